/*
 * Pager adapter that builds one full-bleed ImageView per HotNew on demand, adds it to the
 * ViewPager and uses the view itself as the page key. Tapping a page sends analytics, opens the
 * item's target page for the user loaded at that moment, and starts a SaveClickedHotNewThread that
 * stores the item as read; nothing here refreshes the pager afterwards.
 */
package com.torrizo.app.activities.hotnews.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import com.torrizo.app.util.ServiceNavigator;

import java.util.ArrayList;
import java.util.List;

public class HotNewPagerAdapter extends PagerAdapter{

	private Context context;
	private List<HotNew> hotNews = new ArrayList<HotNew>();
	
	private a_2 imageCache;
	private b_2 imageOptions;
	
	public HotNewPagerAdapter(List<HotNew> hotNews, Context context){
		this.context = context;
		this.setHotNews(hotNews);
		imageCache = ZhangdanApplication.getNetworkManager();
		imageOptions = b_2.a(context.getApplicationContext(), R.drawable.square_loading);
	}
	
	/**
	 * A null argument clears the held list, which after an earlier call is the caller's own list;
	 * otherwise the list is kept by reference. Neither branch calls notifyDataSetChanged.
	 */
	public void setHotNews(List<HotNew> hotNews){
		if(hotNews==null){
			this.hotNews.clear();
		}else{
			this.hotNews = hotNews;
		}
	}
	
	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// instantiateItem returns the ImageView itself, so a view matches only its own page
		// object.
		return arg0.equals(arg1);
	}
	
	@Override
	public void destroyItem(ViewGroup container,int position,Object object){
		((ViewPager)container).removeView((View)object);
	}
	
	@Override
	public Object instantiateItem(ViewGroup container,int position){
		HotNew hotNew = hotNews.get(position);
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		
		// With an empty URL no image is set, so the page stays blank instead of showing the
		// placeholder the list adapter uses.
		if(!TextUtils.isEmpty(hotNew.getImgUrl())){
			image.setTag(imageOptions.a(hotNew.getImgUrl(), context.getApplicationContext()));
			imageCache.a().a(image);
		}
		image.setOnClickListener(new ImageClickListener(hotNew));
		
		((ViewPager)container).addView(image);
		return image;
	}
	
	class ImageClickListener implements View.OnClickListener {
		
		HotNew hotNew;
		
		public ImageClickListener(HotNew hotNew){
			this.hotNew = hotNew;
		}
		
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
				pageInfo.setLink(hotNew.getActionValue());
				pageInfo.setTotalCount(hotNew.getActionType());
				// Unlike the list adapter, the user is loaded at click time.
				UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
				ServiceNavigator.dispatchPage(activity, pageInfo, userInfo.getUserId(), userInfo.getToken());
				new SaveClickedHotNewThread(this,activity).start();
			}
		}
		
	}
	
	@Override
	public int getCount() {
		return hotNews.size();
	}
}
