/*
 * Feeds a message list with three row kinds, chosen per item by its type field: TYPE_DATE rows
 * with a title, date and optional picture, TYPE_NOTICE rows with title, content and time, and
 * TYPE_OTHER rows showing only a time. getItemViewType passes the type to onCreateViewHolder,
 * which picks the matching holder and layout, and onBindViewHolder casts the holder back by the
 * same type. Taps on picture rows come back to onClick, which reads the attached notice and hands
 * its link to ServiceNavigator with the current user's id and token.
 */
package com.torrizo.app.msgcenter.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.msgcenter.model.Notice;
import com.torrizo.app.msgcenter.model.NoticeItem;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.ServiceNavigator;

import java.util.ArrayList;
import java.util.List;

public class MsgNoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        View.OnClickListener {

    private List<NoticeItem> notices = new ArrayList<NoticeItem>();
    /**
     * Width in pixels for notice pictures; callers set it through setPicWidth, and the picture
     * height is derived from it as half the width.
     */
    private int picWidth = 100;
    private Context context;

    public MsgNoticeAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is kept by reference, so later changes to it show only after another notify call.
     */
    public void setNotices(List<NoticeItem> notices) {
        this.notices = notices;
        this.notifyDataSetChanged();
    }

    public List<NoticeItem> getNotices() {
        return notices;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder item = null;
        // Each type gets its own layout; the holder built here is later cast in onBindViewHolder
        // according to the same type value.
        if (viewType == NoticeItem.TYPE_DATE) {
            item = new MsgNoticePicViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.msg_notice_has_pic_item, parent, false));
        } else if (viewType == NoticeItem.TYPE_NOTICE) {
            item = new MsgNoticeContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.msg_notice_no_pic_item, parent, false));
        } else if (viewType == NoticeItem.TYPE_OTHER) {
            item = new MsgNoticeTimeViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.msg_notice_time_item, parent, false));
        }
        return item;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int type = this.getItemViewType(position);
        NoticeItem mNotice = notices.get(position);
        if (type == NoticeItem.TYPE_DATE) {
            MsgNoticePicViewHolder viewHandler = (MsgNoticePicViewHolder) holder;

            viewHandler.msgNoticeDate.setText(mNotice.time + "");

            viewHandler.msgNoticeTitle.setText(mNotice.title + "");
            viewHandler.msgNoticeItem.setOnClickListener(this);

            // The notice is stored as the row's tag so the shared click listener can tell which
            // notice was tapped.
            viewHandler.msgNoticeItem.setTag(mNotice.notice);

            // Rows without a picture URL hide the image view entirely so it takes no space.
            if (TextUtils.isEmpty(mNotice.picUrl)) {
                viewHandler.msgNoticePic.setVisibility(View.GONE);
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHandler.msgNoticePic.getLayoutParams();
                if (null != params) {
                    // The height is half the width rounded up: a width of 100 gives 50, a width of
                    // 101 gives 51.
                    if (picWidth % 2 == 0) {
                        params.height = picWidth / 2;
                    } else {
                        params.height = (picWidth / 2) + 1;
                    }
                    params.width = picWidth;
                    viewHandler.msgNoticePic.setLayoutParams(params);
                }
                viewHandler.msgNoticePic.setVisibility(View.VISIBLE);
                BankLogoLoader.displayMsgImage(mNotice.picUrl, viewHandler.msgNoticePic);
            }
        } else if (type == NoticeItem.TYPE_NOTICE) {

            MsgNoticeContentViewHolder viewHandler = (MsgNoticeContentViewHolder) holder;
            viewHandler.msgNoticeContent.setText(mNotice.content + "");
            viewHandler.msgNoticeTitle.setText(mNotice.title + "");
            viewHandler.msgNoticeTime.setText(mNotice.time + "");

        } else if (type == NoticeItem.TYPE_OTHER) {
            MsgNoticeTimeViewHolder viewHandler = (MsgNoticeTimeViewHolder) holder;
            viewHandler.msgNoticeTime.setText(mNotice.time + "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return this.notices == null ? 0 : this.notices.size();
    }

    @Override
    public int getItemViewType(int position) {
        NoticeItem mNotice = notices.get(position);
        if (mNotice.type == NoticeItem.TYPE_OTHER) {
            //时间分隔item
            return NoticeItem.TYPE_OTHER;
        } else if (mNotice.type == NoticeItem.TYPE_DATE) {
            //有图片item
            return NoticeItem.TYPE_DATE;
        } else if (mNotice.type == NoticeItem.TYPE_NOTICE) {
            //无图片item
            return NoticeItem.TYPE_NOTICE;
        }

        // Types outside the three known values fall back to the default view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onClick(View v) {
        // The click is passed to the event tracing hook first, before any filtering.
        NBSEventTrace.onClickEvent(v);

        if (v.getId() == R.id.msg_notice_item) {
            Notice notice = (Notice) v.getTag();
            if (notice == null || TextUtils.isEmpty(notice.noticeUrl)) {
                return;
            }
            // urlType must parse as an integer offer id; a non-numeric value, like any other
            // failure during dispatch, is caught and printed, so the tap then does nothing.
            try {
                int offerId = Integer.parseInt(notice.urlType);
                UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
                ServiceNavigator.dispatchAction((Activity) v.getContext(), offerId, notice.noticeUrl,
                        user.getUserId(), user.getToken());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
