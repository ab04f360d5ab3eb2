package com.torrizo.app.msgcenter.task;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.model.HotNew;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LoadHotNewsTask extends CommonAsyncTask<Void, Void, Void> {

    private HotNewsHolder holder = new HotNewsHolder();

    @Override
    protected Void doInBackground(Void... params) {
        holder.hotNews = HotNewDao.getHotNews(ZhangdanApplication.getInstance());
        holder.post();
        return null;
    }

    public static class HotNewsHolder {

        public List<HotNew> hotNews = new ArrayList<>();

        public void post() {
            EventBus.getDefault().post(this);
        }

    }
}
