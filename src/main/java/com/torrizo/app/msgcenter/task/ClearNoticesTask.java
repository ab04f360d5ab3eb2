package com.torrizo.app.msgcenter.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.msgcenter.model.api.NoticeApi;

public class ClearNoticesTask extends CommonAsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        return clearNotices(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onFinished(aVoid);
    }

    protected Void clearNotices(Void... params) {
        NoticeApi.markAllRead();
        return null;
    }

    protected void onFinished(Void aVoid) {
        super.onPostExecute(aVoid);
    }
}
