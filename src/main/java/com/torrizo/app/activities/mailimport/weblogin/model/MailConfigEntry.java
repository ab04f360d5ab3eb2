package com.torrizo.app.activities.mailimport.weblogin.model;

import com.b.a.a.c_2;
import com.torrizo.app.common.model.ApiErrorItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One mailbox config from the server: the host it applies to, its settings, and errors when the
 * request failed.
 */
public class MailConfigEntry {
    @c_2(a = "host")
    public String host;

    @c_2(a = "items")
    public MailConfigItems items;

    @c_2(a = "errors")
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
