package com.torrizo.app.msgcenter.model;

import android.text.TextUtils;

import com.torrizo.app.util.DateUtils;

import java.text.SimpleDateFormat;

public class NoticeItem {
    public static int TYPE_DATE = 0;
    public static int TYPE_NOTICE = 1; // 消息
    public static int TYPE_OTHER = 2;

    public int type = TYPE_NOTICE;

    public String title;
    public String time;
    public String content;
    public int state;
    public String noticeUrl;
    public String picUrl;

    public Notice notice;

    public void bind(Notice notice) {
        this.notice = notice;
        this.title = notice.title;
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.time = DateUtils.formatMillis(notice.createTime, dateformat);
        this.content = notice.content;
        try {
            this.state = Integer.parseInt(notice.urlType);
        } catch (Exception e) { }
        this.noticeUrl = notice.noticeUrl;
        this.picUrl = notice.picUrl;

        if (state > 0 && !TextUtils.isEmpty(noticeUrl)) {
            type = TYPE_DATE;
        }
    }
}
