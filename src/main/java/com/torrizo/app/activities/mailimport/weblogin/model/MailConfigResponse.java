/*
 * JSON model of the all-mailboxes response: a list of per-mailbox entries under "configsInfos" and
 * an errors list. MailConfigApi fills configs directly on success, and MailConfigSaver skips the
 * whole response when errors is non-null.
 */
package com.torrizo.app.activities.mailimport.weblogin.model;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.ArrayList;

public class MailConfigResponse
{
    @SerializedName("configsInfos")
    public ArrayList<MailConfigEntry> configs;

    @SerializedName("errors")
    public ArrayList<ApiErrorItem> errors;

    public ArrayList<MailConfigEntry> getConfigs() {
        return configs;
    }

    public void setConfigs(ArrayList<MailConfigEntry> configs) {
        this.configs = configs;
    }

    public ArrayList<ApiErrorItem> getErrors() {
        return errors;
    }
}
