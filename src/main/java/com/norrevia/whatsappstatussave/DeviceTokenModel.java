/*
 * Jackson target for the token upload reply, mapping ResultCode and Message and ignoring any other
 * JSON fields.
 */
package com.norrevia.whatsappstatussave;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceTokenModel {

    @JsonProperty("ResultCode")
    public int mResultCode;

    @JsonProperty("Message")
    public String mMessage;

}
