/*
 * Background task that fetches mail configuration and caches it. The filter "all" loads every
 * mailbox's config, and any other non-empty filter is queried as a single host. Either way the
 * result goes through MailConfigSaver into WebLoginPrefs.
 */
package com.torrizo.app.activities.mailimport.weblogin.task;

import android.text.TextUtils;

import com.torrizo.app.activities.mailimport.weblogin.api.MailConfigApi;
import com.torrizo.app.activities.mailimport.weblogin.model.MailConfigEntry;
import com.torrizo.app.activities.mailimport.weblogin.model.MailConfigResponse;
import com.torrizo.app.common.async.CommonAsyncTask;

public class LoadMailConfigTask extends CommonAsyncTask<Void, Void, Void>
{
    String filter;

    public LoadMailConfigTask(String filter)
    {
        this.filter = filter;
    }

    @Override
    protected Void doInBackground(Void... params)
    {
        // A null or empty filter returns at once, so no request is made and nothing is saved.
        if (TextUtils.isEmpty(filter))
            return null;

        if (filter.equals("all")) {
            MailConfigResponse response = MailConfigApi.fetchAllMailConfigs();
            MailConfigSaver.saveAll(response);
        } else {
            MailConfigEntry entry = MailConfigApi.fetchMailConfig(filter);
            MailConfigSaver.saveEntry(entry);
        }

        return null;
    }
}
