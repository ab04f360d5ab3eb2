package com.torrizo.app.activities.mailimport.weblogin.model;

import com.b.a.a.c_2;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.ArrayList;

/**
 * Result of fetching all mailbox configs; errors is set instead of configs when the server reports
 * a failure.
 */
public class MailConfigResponse
{
    @c_2(a = "configsInfos")
    public ArrayList<MailConfigEntry> configs;

    @c_2(a = "errors")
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
