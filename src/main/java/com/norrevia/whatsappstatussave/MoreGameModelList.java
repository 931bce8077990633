/*
 * One entry of the apps_list array, with each JSON key mapped onto a public string field.
 */
package com.norrevia.whatsappstatussave;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MoreGameModelList {
    @JsonProperty("apps_id")
    public String apps_id;
    @JsonProperty("icon")
    public String icon;
    @JsonProperty("title")
    public String title;
    @JsonProperty("url")
    public String url;
}
