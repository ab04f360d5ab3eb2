package com.torrizo.app.msgcenter.task;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.msgcenter.model.dao.NoticeDao;
import com.torrizo.app.msgcenter.model.Notice;
import com.torrizo.app.msgcenter.model.api.NoticeApi;
import com.torrizo.app.msgcenter.model.api.NoticeListResponse;
import com.torrizo.app.msgcenter.model.api.UnreadCountResponse;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NoticeFetchTask extends CommonAsyncTask<Void, Void, Void> {

    private FetchResult result;
    private long lastTime;
    private int pageSize = 30;
    private int direction = 1; // 0=down,1=up
    private boolean shouldCount = false;


    public NoticeFetchTask(int size, int direction) {
        this.pageSize = size;
        this.direction = direction;
        result = new FetchResult();
        result.count = direction;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchNotices(params);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        onFinished(aVoid);
    }

    protected Void fetchNotices(Void... params) {
        if (direction == 1) {
            lastTime = NoticeDao.getMaxCreateTime(); // up
            shouldCount = true;
        } else if (direction == 0) {
            lastTime = NoticeDao.getMinCreateTime(); // down
        }

        if (lastTime == 0) {
            lastTime = System.currentTimeMillis();
            direction = 0;
            shouldCount = true;
        }
        //compute hot news first for latter use
        int unreadHot = countUnreadHot();

        String resultStr = NoticeApi
                .getNotices("" + (lastTime + 1), "" + pageSize, "" + direction);
        if (!TextUtils.isEmpty(resultStr)) {
            NoticeListResponse listModel = null;
            try {
                listModel = new Gson().fromJson(resultStr, NoticeListResponse.class);
            } catch (Exception e) {
            }
            if (listModel != null) {
                if ("0".equals(listModel.code)) {
                    result.code = 0;
                    if (direction == 1) {
                        result.message = "暂无最新";
                    } else if (direction == 0) {
                        result.message = "暂无更多历史记录";
                    }
                    int unreadCount = countUnread();
                    // 获取数据
                    if (listModel.result != null) {
                        List<Notice> notices = listModel.result.notices;
                        if (notices != null && notices.size() > 0) {
                            NoticeDao.saveNotices(ZhangdanApplication.getInstance(), notices);
                            result.message = "获得数据";
                        }
                    }

                    if (shouldCount) {
                        // mark red key
                        AppPreferences.setMsgCenterRedKey(ZhangdanApplication.getInstance(), unreadCount);
                        // handle red key
                        int unreadAll = unreadHot + unreadCount;
                        AppPreferences
                                .setMsgCenterAndHotRedKey(ZhangdanApplication.getInstance(), unreadAll);
                    }
                } else {
                    try {
                        result.code = Integer.parseInt(listModel.code);
                        result.message = listModel.msg;
                    } catch (Exception e) {
                    }
                }
                LogUtil.logInfo("GetMsgNoticsAsyncTask", "GetMsgNoticsAsyncTask" + resultStr);
            }
        }


        return null;
    }

    public int countUnread() {
        int unreadCount = 0;
        String resultStr = NoticeApi.getUnreadCount();
        if (!TextUtils.isEmpty(resultStr)) {
            UnreadCountResponse unreadModel = null;
            try {
                unreadModel = new Gson().fromJson(resultStr, UnreadCountResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (unreadModel != null) {
                if (unreadModel.code == 0 && unreadModel.result != null) {
                    unreadCount = unreadModel.result.unread;
                }
            }
        }
        return unreadCount;
    }

    protected void onFinished(Void aVoid) {
        super.onPostExecute(aVoid);
        result.post();
    }

    public int countUnreadHot() {
        List<HotNew> list = HotNewDao.getHotNews(ZhangdanApplication.getInstance());
        if (list == null || list.size() == 0) {
            return 0;
        }
        int count = 0;
        for (HotNew hotNew : list) {
            long modifyTime = DateUtils.parseDateTimeMillis(hotNew.getLastModifyTime()); // web端修改的时间
            long refreshTime = DateUtils.parseDateTimeMillis(hotNew.getTimestamp()); // app上次刷新的时间
            if (refreshTime == 0) {
                count += 1;
            } else if (refreshTime < modifyTime) {
                // 如果列表所有的数据中，只要有一个的更新时间晚于上次更新的时间，则看作有更新
                count += 1;
            }
        }
        return count;
    }


    public static class FetchResult {
        public int code = 1;
        public String message = "";
        public int count = 1;

        public void post() {
            EventBus.getDefault().post(this);
        }
    }
}
