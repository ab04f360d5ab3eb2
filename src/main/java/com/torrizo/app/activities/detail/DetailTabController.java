/*
 * Manages four tab views in a root layout. A selected tab shows the child at index 2 of its
 * layout, and that child is hidden on the other tabs. A tap also moves a ViewPager to the matching
 * page and reports an analytics label for that tab. The constructor wires the click listeners and
 * highlights the first tab. setViewPager must be called before any tab is tapped, because onClick
 * calls the pager directly.
 */
package com.torrizo.app.activities.detail;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签控制类
 */
public class DetailTabController implements OnClickListener {

	private View rootView;
	private ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * The order tab1 to tab4 defines the position that highlightTab returns, and that position is
	 * used as the pager page.
	 */
	private List<View> tabViews = new ArrayList<View>();
	private ViewPager viewPager;

	public DetailTabController(View rootView, ViewPager.OnPageChangeListener pageChangeListener) {
		this.rootView = rootView;
		this.pageChangeListener = pageChangeListener;

		View tab1 = this.rootView.findViewById(R.id.RelativeLayout_Tab_1);
		View tab2 = this.rootView.findViewById(R.id.RelativeLayout_Tab_2);
		View tab3 = this.rootView.findViewById(R.id.RelativeLayout_Tab_3);
		View tab4 = this.rootView.findViewById(R.id.RelativeLayout_Tab_4);

		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);

		tabViews.add(tab1);
		tabViews.add(tab2);
		tabViews.add(tab3);
		tabViews.add(tab4);

		highlightTab(tab1);
	}

	/**
	 * 选择默认的标签Index
	 * 
	 * @param selectTabIndex
	 */
	public void selectTab(int selectTabIndex) {
		// An index at or past the number of tabs is ignored. Only the highlight changes; the pager
		// is not moved.
		if (tabViews == null || tabViews.size() <= selectTabIndex) {
			return;
		}
		View tab = tabViews.get(selectTabIndex);
		highlightTab(tab);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// 信用卡详情页标签页统计
		int index = highlightTab(v);

		// Tapping the third tab gives index 2, so the pager shows page 2.
		viewPager.setCurrentItem(index);

		// Each position sends its own page label, both to AnalyticsUtil under codeB053 and through
		// com.g.a.f.a.
		if (index == 0) {
			AnalyticsUtil.trackPageAction(rootView.getContext(), EventCodes.codeB053, "BP066", null);
			com.g.a.f.a(rootView.getContext(), "BP066");
		} else if (index == 1) {
			AnalyticsUtil.trackPageAction(rootView.getContext(), EventCodes.codeB053, "BP067", null);
			com.g.a.f.a(rootView.getContext(), "BP067");
		} else if (index == 2) {
			AnalyticsUtil.trackPageAction(rootView.getContext(), EventCodes.codeB053, "BP068", null);
			com.g.a.f.a(rootView.getContext(), "BP068");
		} else if (index == 3) {
			AnalyticsUtil.trackPageAction(rootView.getContext(), EventCodes.codeB053, "BP077", null);
			com.g.a.f.a(rootView.getContext(), "BP077");
		}
	}

	/**
	 * Walks the tabs in list order while counting positions. The matching tab has its child at
	 * index 2 made VISIBLE and every other tab has that child set to GONE. Views that are not
	 * RelativeLayouts are skipped. If nothing matches, 0 is returned, so the first page is used.
	 */
	private int highlightTab(View selectTab) {
		int index = 0;
		int selectIndex = 0;
		for (View tab : tabViews) {
			if (tab.equals(selectTab)) {
				if (selectTab instanceof RelativeLayout) {
					RelativeLayout tempTabView = (RelativeLayout) selectTab;
					View v = tempTabView.getChildAt(2);
					v.setVisibility(View.VISIBLE);
					selectIndex = index;
				}
			} else {
				if (tab instanceof RelativeLayout) {
					RelativeLayout tempTabView = (RelativeLayout) tab;
					tempTabView.getChildAt(2).setVisibility(View.GONE);
				}
			}

			index++;
		}

		return selectIndex;
	}

	/**
	 * 设置ViewPager
	 * 
	 * @param viewPager
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}
}
