/*
 * Jackson target for the more-apps reply: result code, message and the apps_list entries, ignoring
 * unrecognized JSON fields.
 */
package com.norrevia.whatsappstatussave;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoreGamesModel {

    @JsonProperty("ResultCode")
    public int mResultCode;
    @JsonProperty("Message")
    public String mMessage;
    @JsonProperty("apps_list")
    public ArrayList<MoreGameModelList> mMoreGames;


}
