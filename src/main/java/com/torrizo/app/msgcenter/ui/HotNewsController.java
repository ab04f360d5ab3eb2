/*
 * Builds the hot news screen: a list whose header holds an auto-rotating banner pager with a dot
 * indicator and a title line. setHotNews splits each loaded batch into banner items (hot value 1)
 * and ordinary items, shows the banner header only when banners exist, and swaps the list adapter.
 * A timer started in the constructor runs RotateTask every three seconds to advance the banner,
 * reading the shared bannerNews list; cancelTimer stops it. The title follows the selected banner
 * through this class's own page listener.
 */
package com.torrizo.app.msgcenter.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;
import com.torrizo.app.R;
import com.torrizo.app.activities.hotnews.adapter.HotNewListAdapter;
import com.torrizo.app.activities.hotnews.adapter.HotNewPagerAdapter;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.msgcenter.task.LoadHotNewsTask;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.CustomLoopViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class HotNewsController implements ViewPager.OnPageChangeListener {
	
	private ListView listView;
	
	private TextView titleView;
	private CirclePageIndicator indicator;
	
	private LoadHotNewsTask loadTask;
	CustomLoopViewPager bannerPager;
	
	Activity activity;
	public View rootView;  			// 热点新闻的根布局
	
	private View headerView;
	private HotNewListAdapter hotNewsAdapter;
	private View emptyView;
	
	// 热点所有新闻，不包括轮播图片 
	private List<HotNew> hotNews = new ArrayList<HotNew>();
	// 轮播图新闻
	List<HotNew> bannerNews = new ArrayList<HotNew>();
	
	private HotNewPagerAdapter bannerAdapter = null;
	
	private Timer rotateTimer;
	
	/**
	 * The timer starts here and keeps running until cancelTimer is called; its first tick comes
	 * 3000 ms after construction, then one every 3000 ms.
	 */
	public HotNewsController(Activity activity){
		this.activity = activity;
		initViews();
		
		rotateTimer = new Timer();
		rotateTimer.schedule(new RotateTask(this), 3000, 3000);
	}
	
	/**
	 * 初始化界面
	 */
	private void initViews(){
		
		LayoutInflater inflater = LayoutInflater.from(activity);
		
		rootView = inflater.inflate(R.layout.msg_center_hot_new, null);
		listView = (ListView) rootView.findViewById(R.id.msg_center_hot_new);
		
		emptyView = rootView.findViewById(R.id.msg_hot_new_no_data);
		
		headerView = inflater.inflate(R.layout.inc_hotnew_circles_viewpager, null);
		bannerPager = (CustomLoopViewPager) headerView.findViewById(R.id.ViewPager);
		bannerPager.setParentListView(listView);

		// Banner height keeps a 306:640 ratio to screen width, and multiplying before the integer
		// division keeps precision: a width of 1080 gives 330480 / 640 = 516 px.
		int height = activity.getResources().getDisplayMetrics().widthPixels * 1 * 306 / 640;
		
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();
		params.height = height;
		bannerPager.setLayoutParams(params);
		
		titleView = (TextView) headerView.findViewById(R.id.TextView_Hot_New_Title);
		indicator = (CirclePageIndicator) headerView.findViewById(R.id.CirclePageIndicator);
		
		// bannerAdapter is bound to the bannerNews list object created with the field, which
		// setHotNews clears and refills rather than replaces.
		bannerAdapter = new HotNewPagerAdapter(bannerNews, activity);
		hotNewsAdapter = new HotNewListAdapter(activity);
		
		// The header is added before any adapter is set, is removed when a load has no banner
		// items, and is added back when a later load has them.
		listView.addHeaderView(headerView);
	}

	/**
	 * A null or empty batch only swaps the list for the empty view and returns, leaving the
	 * previous items and adapters in place.
	 */
	public void setHotNews(List<HotNew> newHotNews) {
		if(newHotNews == null || newHotNews.size() == 0){
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			return ;
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
		
		hotNews.clear();
		bannerNews.clear();
		
		// The passed list itself becomes hotNews, so the removeAll below also strips banner items
		// from the caller's list.
		this.hotNews = newHotNews;
		if(hotNews != null && hotNews.size() > 0){
			for(HotNew n : hotNews){
				int type = n.getHot();
				// 类型为 1 的是轮播图新闻
				if(type == 1){
					bannerNews.add(n);
				}
			}
			
			hotNews.removeAll(bannerNews);
		}
		
		
		if(bannerNews != null && bannerNews.size() > 0){
			// Adding a header after an adapter is set throws on older Android versions, so the
			// adapter is cleared first; the count check keeps the header from being added twice.
			if(listView.getHeaderViewsCount() == 0){
				listView.setAdapter(null);
				listView.addHeaderView(headerView);
			}
			bannerAdapter.setHotNews(bannerNews);
			bannerPager.setAdapter(bannerAdapter);
			
			indicator.setViewPager(bannerPager);
			indicator.setOnPageChangeListener(this);
			
			if(bannerNews.size() > 0){
				titleView.setText(bannerNews.get(0).getTitle() + "");
				
				// With a single banner there is nothing to page through, so the dot indicator is
				// hidden.
				if(bannerNews.size() == 1){
					indicator.setVisibility(View.GONE);
				} else {
					indicator.setVisibility(View.VISIBLE);
				}
			}
		} else {
			listView.removeHeaderView(headerView);
		}
		
		hotNewsAdapter.setHotNews(hotNews);
		listView.setAdapter(hotNewsAdapter);
		
		if((hotNews == null || hotNews.size() == 0) && bannerNews == null && bannerNews.size() == 0){
			CommonMethod.showToast(activity, "无新鲜事");
		}
		
	}
	
	protected void cancelTimer() {
		if(rotateTimer != null) {
			rotateTimer.cancel();
		}
	}
	
	/**
	 * Any running load is cancelled before a new task starts, so only the latest request stays
	 * active.
	 */
	public void loadHotNews(){
		if(loadTask != null){
			loadTask.cancel(true);
			loadTask = null;
		}
		
		loadTask = new LoadHotNewsTask();
		loadTask.executeOnSerial();	
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Positions past the last banner are ignored and leave the title as it was.
		if(bannerNews != null && position <= bannerNews.size() - 1){
			titleView.setText(bannerNews.get(position).getTitle() + "");
		}
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	
	
}
