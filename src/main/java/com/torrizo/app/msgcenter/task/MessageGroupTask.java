package com.torrizo.app.msgcenter.task;

import android.text.TextUtils;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.msgcenter.model.dao.NoticeDao;
import com.torrizo.app.msgcenter.model.Notice;
import com.torrizo.app.msgcenter.model.NoticeItem;
import com.torrizo.app.util.DateUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MessageGroupTask extends CommonAsyncTask<Void, Void, Void> {

    private GroupHolder holder = new GroupHolder();

    @Override
    protected Void doInBackground(Void... params) {
        return loadGroupedNotices(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onFinished(aVoid);
    }

    protected Void loadGroupedNotices(Void... params) {
        groupByDate();
        return null;
    }

    private void groupByDate() {
        List<Notice> notices = NoticeDao.queryNotices(true);
        if (notices != null && notices.size() > 0) {
            String lastDate = "";
            for (Notice notice : notices) {
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                String formatDate = DateUtils.formatMillis(notice.createTime, dateformat);
                if (TextUtils.isEmpty(lastDate) || !lastDate.equals(formatDate)) {
                    NoticeItem date = new NoticeItem();
                    date.time = formatDate;
                    date.type = NoticeItem.TYPE_OTHER;
                    holder.messages.add(date);
                    lastDate = formatDate;
                }

                NoticeItem item = new NoticeItem();
                item.bind(notice);
                holder.messages.add(item);
            }
        }
    }

    protected void onFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        holder.post();
    }

    public static class GroupHolder {

        public List<NoticeItem> messages = new ArrayList<>();

        public List<HotNew> hotNews = new ArrayList<>();

        public void post() {
            EventBus.getDefault().post(this);
        }

    }

}
