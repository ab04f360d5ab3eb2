/*
 * Builds the message list screen: it inflates the layout, binds its views and sets up a
 * RecyclerView with a linear layout, an adapter sized to the card width and a refresh listener.
 * requestNotices and requestNoticeCount each cancel the task they started before and start a new
 * one, so at most one of each is held. showNotices and showNoDataView switch between the list and
 * the empty view. showNotices uses pageIndex and lastPosition to choose where to scroll and which
 * toast to show.
 */
package com.torrizo.app.msgcenter.ui;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.torrizo.app.R;
import com.torrizo.app.msgcenter.model.NoticeItem;
import com.torrizo.app.msgcenter.task.MessageGroupTask;
import com.torrizo.app.msgcenter.task.NoticeFetchTask;
import com.torrizo.app.util.CommonMethod;

import java.util.List;

public class MsgViewHolder {
	@Bind(R.id.msg_user_center_list)
	public PullToRefreshRecyclerView msgUserCenterList;
	@Bind(R.id.msg_user_center_no_data)
	public View msgUserCenterNoDataView;
	private int pageSize = 50;
    int pageIndex = 1;
	public RecyclerView recyclerView;
	private int lastPosition = 0;
	public LinearLayoutManager layoutManager;
	public MsgNoticeAdapter adapter;
	public boolean showLatestTip = false;
	private MessageGroupTask countTask;
	private NoticeFetchTask noticeTask;
	private Activity activity;
	public View rootView;

	public MsgViewHolder(Activity activity) {
		this.activity = activity;
		rootView = LayoutInflater.from(activity).inflate(R.layout.msg_layout,  null);
        ButterKnife.bind(this, rootView);
		setupRecyclerView();
	}

	private void setupRecyclerView() {
		int screenWidth = CommonMethod.getScreenWidth(activity);
		// The 40 (20 + 10 + 10) goes through dipToPx and is subtracted from the screen width to
		// give the picture width passed to the adapter.
		int leftRightMargin = CommonMethod.dipToPx(activity, 20 + 10 + 10);
		final int cardWidth = screenWidth - leftRightMargin;
		recyclerView = msgUserCenterList.getRefreshableView();
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(activity);
		recyclerView.setLayoutManager(layoutManager);

		adapter = new MsgNoticeAdapter(activity);
		adapter.setPicWidth(cardWidth);
		recyclerView.setAdapter(adapter);

		msgUserCenterList.setOnRefreshListener(new RefreshListener(this));
		
	}

	public void requestNotices() {
		if (null != noticeTask) {
	        noticeTask.cancel(true);
			noticeTask = null;
		}
		noticeTask = new NoticeFetchTask(pageSize, pageIndex);
		noticeTask.executeInParallel();
	}
	
	public void requestNoticeCount() {
		if (null != countTask) {
			countTask.cancel(true);
			countTask = null;
		}
		countTask = new MessageGroupTask();
		countTask.executeOnSerial();
	}
	
	
    public void showNotices(MessageGroupTask.GroupHolder holder) {
    	this.msgUserCenterNoDataView.setVisibility(View.GONE);
    	this.recyclerView.setVisibility(View.VISIBLE);
        List<NoticeItem> oldNotices = adapter.getNotices();
        // pageIndex starts at 1. When it is 0 and the new group list is the same size as the one
        // shown, the list is left unchanged and a toast is shown instead.
        if (pageIndex == 0 && oldNotices != null && oldNotices.size() == holder.messages.size()) {
        	CommonMethod.showToast(activity,"暂无更多数据");
        } else {
        	adapter.setNotices(holder.messages);
        	if (pageIndex == 1) {
        		recyclerView.scrollToPosition(0);
        		// lastPosition still holds the previous last index here. With 20 rows before and
        		// 20 now (19 == 20 - 1) and showLatestTip set, the user is told the data is
        		// already current.
        		if (lastPosition == holder.messages.size() - 1 && holder.messages.size() != 0 && showLatestTip) {
        			CommonMethod.showToast(activity,"数据已是最新");
        		}
        	} else {
        		recyclerView.scrollToPosition(lastPosition);
        	}
        	// Saved for the next call; an empty list leaves it at -1.
        	lastPosition = holder.messages.size() - 1;
        }
    }

	public void showNoDataView() {
		this.msgUserCenterNoDataView.setVisibility(View.VISIBLE);
		this.recyclerView.setVisibility(View.GONE);
	}
}
