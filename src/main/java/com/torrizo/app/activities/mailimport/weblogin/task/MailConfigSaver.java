/*
 * Turns API config entries into WebMailLoginInfo records and saves each as JSON under its host,
 * skipping anything that carries an errors list.
 */
package com.torrizo.app.activities.mailimport.weblogin.task;

import com.google.gson.Gson;
import com.torrizo.app.activities.mailimport.weblogin.model.MailConfigEntry;
import com.torrizo.app.activities.mailimport.weblogin.model.MailConfigItems;
import com.torrizo.app.activities.mailimport.weblogin.model.MailConfigResponse;
import com.torrizo.app.activities.mailimport.weblogin.model.WebLoginPrefs;
import com.torrizo.app.activities.mailimport.weblogin.model.WebMailLoginInfo;

import java.util.ArrayList;

public class MailConfigSaver {

    public static void saveAll(MailConfigResponse response) {
        // A non-null errors list, even an empty one, discards the whole response, so no entry is
        // saved.
        if (response == null || response.getErrors() != null)
            return;

        ArrayList<MailConfigEntry> list = response.getConfigs();
        if (list == null) {
            return;
        }

        for (MailConfigEntry entry : list) {
            saveEntry(entry);
        }
    }

    public static void saveEntry(MailConfigEntry entry) {
        if (entry == null || entry.getErrors() != null)
            return;

        // When items is null, the record keeps its defaults. The host is then stored as not
        // supporting web login, replacing any earlier config for it.
        WebMailLoginInfo info = new WebMailLoginInfo();
        MailConfigItems items = entry.getItems();
        if (items != null) {
            info.setLoginUrl(items.getLoginUrl());
            info.setLoginJsUrl(items.getJsUrl());
            info.setUserAgentStr(items.getUserAgent());
            info.setCanUseWebLogin(items.isWebLoginAvailable());
        }

        String host = entry.getHost();
        info.setMailHostName(host);
        // The host is the key, so a later entry with the same host replaces the earlier one.
        WebLoginPrefs.storeWebLoginConfig(host, new Gson().toJson(info));
    }
}
