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
        // Assumes the importer's context is still alive; a cleared weak reference throws here.
        Context appCtx = importer.contextRef.get().getApplicationContext();
        String since = SettingDb.queryLastModifyTime(appCtx, importer.userId, "MailBillRecord");
        importer.queryBills(importer.userId, importer.account, importer.password, since, importer.server);
    }
}
