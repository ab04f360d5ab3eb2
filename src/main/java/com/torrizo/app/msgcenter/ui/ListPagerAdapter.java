/*
 * Pages through a fixed list of ready-made views. Each view is added to the pager when its page is
 * created, returned as its own page key, and removed again when the page is destroyed. setViews
 * swaps the list and asks the pager to refresh.
 */
package com.torrizo.app.msgcenter.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ListPagerAdapter extends PagerAdapter {
	private List<View> views = new ArrayList<View>();
	
	public void setViews(List<View> views){
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the view itself, so matching a page to its view
		// is a plain equals check.
		return view.equals(object);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager)container).removeView((View)object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		((ViewPager)container).addView(view);
		return view;
	}

}
