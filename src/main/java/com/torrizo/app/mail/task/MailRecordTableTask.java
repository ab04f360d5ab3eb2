package com.torrizo.app.mail.task;

import android.content.Context;

import com.torrizo.app.data.db.dao.SettingDb;

/**
 * Runnable that fetches mail bills changed since the last recorded modify time for the
 * "MailBillRecord" table.
 */
class MailRecordTableTask implements Runnable {

    final MailBillFetcher importer;

    MailRecordTableTask(MailBillFetcher importer) {
        this.importer = importer;
    }

    @Override
    public void run() {
        // The importer's context may no longer be alive; the fetch is skipped once the weak
        // reference is cleared.
        Context ownerCtx = importer.contextRef.get();
        if (ownerCtx == null) {
            return;
        }
        Context appCtx = ownerCtx.getApplicationContext();
        String since = SettingDb.queryLastModifyTime(appCtx, importer.userId, "MailBillRecord");
        importer.queryBills(importer.userId, importer.account, importer.password, since, importer.server);
    }
}
