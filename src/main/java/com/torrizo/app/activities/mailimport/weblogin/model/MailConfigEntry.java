/*
 * JSON model of one mailbox's configuration from the config API. It holds the host, its login
 * settings and an errors list. MailConfigSaver treats that list as a failure marker whenever it is
 * non-null, even if it is empty.
 */
package com.torrizo.app.activities.mailimport.weblogin.model;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.ArrayList;
import java.util.List;

public class MailConfigEntry {
    @SerializedName("host")
    public String host;

    @SerializedName("items")
    public MailConfigItems items;

    @SerializedName("errors")
    public ArrayList<ApiErrorItem> errors;

    public String getHost() {
        return host;
    }

    public MailConfigItems getItems() {
        return items;
    }

    public List<ApiErrorItem> getErrors() {
        return errors;
    }
}
