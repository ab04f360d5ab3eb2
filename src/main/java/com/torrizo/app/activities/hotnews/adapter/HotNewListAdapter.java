/*
 * List adapter that shows one row per HotNew with its title, a date and time label, an unread flag
 * and an optional icon. Rows are inflated once and then reused through a ViewHolder whose click
 * listener is rebound to the current item on every getView. A click sends analytics, opens the
 * item's target page through ServiceNavigator, and starts a SaveItemClickThread that stores the
 * item as read and then posts NotifyAdapterRunnable to refresh this adapter. The list comes from
 * setHotNews and is held by reference.
 */
package com.torrizo.app.activities.hotnews.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.a.a.a_2;
import com.f.a.a.f.b_2;
import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.ServiceNavigator;

import java.util.List;

public class HotNewListAdapter extends BaseAdapter {

	/**
	 * Package-private because SaveItemClickThread reads it and casts it to Activity to get back
	 * onto the UI thread.
	 */
	Context context;
	private List<HotNew> hotNews;
	private LayoutInflater inflater;
	private a_2 imageCache;
	private b_2 imageOptions;
	
	/**
	 * Loaded once here, so clicks use the user that was current when the adapter was built.
	 */
	private UserInfo userInfo;
	
	public HotNewListAdapter(Context context) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		imageCache = ZhangdanApplication.getNetworkManager();
		imageOptions = b_2.a(context.getApplicationContext(), R.drawable.square_loading);
		userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
	}

	@Override
	public int getCount() {
		return hotNews == null ? 0 : hotNews.size();
	}
	
	public HotNew getHotNew(int position){
		return hotNews==null?null:hotNews.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getHotNew(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotNew hotNew = hotNews.get(position);
		
		if (convertView == null) {
			ViewHolder holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_hot_new, null);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ImageView_Hot_New_Icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.TextView_Hot_New_Title);
			holder.timeView = (TextView) convertView.findViewById(R.id.TextView_Hot_New_Time);
			holder.flagView = (TextView) convertView.findViewById(R.id.TextView_Hot_New_Flag);
			holder.clickListener = new ItemClickListener();
			
			convertView.setTag(holder);
			convertView.setOnClickListener(holder.clickListener);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.titleView.setText("" + hotNew.getTitle());
		// The createTime in dateTimeSecFormat is split into a date part and a time part; the date
		// part then passes through relativeDayLabel before both are joined with a space.
		String date = DateUtils.reformatDate(hotNew.getCreateTime(), DateUtils.dateTimeSecFormat, DateUtils.dateFormat);
		String time = DateUtils.reformatDate(hotNew.getCreateTime(), DateUtils.dateTimeSecFormat, DateUtils.timeFormat);
		date = DateUtils.relativeDayLabel(date, DateUtils.dateFormat);
		
		holder.timeView.setText(date+" "+time);
		
		// Needed because a reused row's listener still points at the item that row showed before.
		holder.clickListener.hotNew = hotNew;
		
		// Example: read at 10:00 and modified at 11:00 gives lastReadTime < recentModifyTime, so
		// the flag shows; read at 12:00 instead hides it.
		long recentModifyTime = DateUtils.parseDateTimeMillis(hotNew.getLastModifyTime());
		long lastReadTime = DateUtils.parseDateTimeMillis(hotNew.getTimestamp());
		
		// unread when never read or modified after the last read
		if(lastReadTime==0||lastReadTime<recentModifyTime){
			holder.flagView.setVisibility(View.VISIBLE);
		}else{
			holder.flagView.setVisibility(View.GONE);
		}
		
		// The value built from the URL is put on the view's tag before the view is passed to
		// imageCache.a().a, which receives nothing else; an empty URL shows the square_loading
		// drawable instead.
		if(!TextUtils.isEmpty(hotNew.getImgUrl())){
			holder.iconView.setTag(imageOptions.a(hotNew.getImgUrl(), context.getApplicationContext()));
			imageCache.a().a(holder.iconView);
			
		}else{
			holder.iconView.setImageResource(R.drawable.square_loading);
		}
		
		
		return convertView;
	}

	public void setHotNews(List<HotNew> hotNews) {
		this.hotNews = hotNews;
		this.notifyDataSetChanged();
	}
	
	class ItemClickListener implements View.OnClickListener {

		HotNew hotNew;
		final HotNewListAdapter adapter = HotNewListAdapter.this;
		
		@Override
		public void onClick(View arg0) {
			NBSEventTrace.onClickEvent(arg0);
			if(context instanceof Activity){
				AnalyticsUtil.trackPageAction(context, EventCodes.codeB014,"BP025", null);
				f.a(context, "BP025");
				AnalyticsUtil.trackPageAction(context, EventCodes.codeB014,"XXS"+hotNew.getAutoId(), null);
				f.a(context, "XXS"+hotNew.getAutoId());
				
				Activity activity = (Activity)context;
				PageInfo pageInfo = new PageInfo();
				// The link comes from actionValue, and the action type travels in PageInfo's
				// totalCount field.
				pageInfo.setLink(hotNew.getActionValue());
				pageInfo.setTotalCount(hotNew.getActionType());
				ServiceNavigator.dispatchPage(activity, pageInfo, userInfo.getUserId(), userInfo.getToken());
				
				// The save runs off the UI thread and refreshes this adapter when it finishes, so
				// the row's unread flag goes away.
				new SaveItemClickThread(this,activity).start();
			}
		}
		
	}
	
	class ViewHolder {
		public ImageView iconView;
		public TextView titleView;
		public TextView timeView;
		public TextView flagView;
		
		ItemClickListener clickListener;
	}
	
}
