/*
 * Shows the income screen, an expandable pull-to-refresh list of CategoryItem groups with a total
 * amount above it. Results arrive as NoticeEvent on the EventBus, which the fragment subscribes to
 * between onAttach and onDetach. Each result stops the refresh spinner, merges new items by code,
 * sorts them with IncomeComparator, sets each item's bar width and hands the list to
 * IncomeListAdapter. A delayed task posted from onCreateView and a refresh listener both receive
 * this fragment, and lastDate and pageSize are package-visible for them.
 */
package com.torrizo.app.fortune.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.fortune.event.NoticeEvent;
import com.torrizo.app.fortune.model2.CategoryItem;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Description: 总收益列表
 * 
 */
public class IncomeListFragment extends BaseFragment implements View.OnClickListener  {

	PullToRefreshExpandableListView refreshLayout;
	private View rootView;
	private TitleLayout titleLayout;
	private ExpandableListView listView;
	private IncomeListAdapter adapter;
	private List<CategoryItem> items = new ArrayList<CategoryItem>();
	String lastDate = "2015-09-15 10:49:15";
	int pageSize = 30;

	public static IncomeListFragment newInstance() {
		return new IncomeListFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}

	boolean isHistory = false;

	private TextView amountView;

	/**
	 * A null event shows a network error toast and a nonzero status shows the server message. In
	 * both cases, and when the list is empty, the items already held stay unchanged. The
	 * empty-list toast depends on isHistory.
	 */
	public void onEventMainThread(NoticeEvent event) {
		refreshLayout.onRefreshComplete();
		if (event == null) {
			CommonMethod.showToast(getActivity(), R.string.net_error_check);
			return;
		} else if (event.getStatus() != 0) {
			CommonMethod.showTextToast(getActivity(), ""+event.getMessage());
			return;
		} else {
			if (event.getNotice() != null) {
				amountView.setText(""+event.getNotice().getEarnTotal());
			}
			List<CategoryItem> list = event.getItems();
			if (list == null || list.isEmpty()) {
				if (isHistory) {
					CommonMethod.showTextToast(getActivity(), "\u65e0\u66f4\u591a\u5386\u53f2\u6570\u636e");
				} else {
					CommonMethod.showTextToast(getActivity(), "\u6570\u636e\u5df2\u7ecf\u6700\u65b0\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
				}
				return;
			}
			// The first non-empty result replaces the list object itself, so items becomes the
			// event's list; later results are merged into it.
			if (items == null || items.isEmpty()) {
				items = list;
			} else {
				mergeItems(list);
			}
			sortItems();
			scaleItemWidths();
			// The first group is expanded again after every successful load, so whichever group
			// sorts first is shown open.
			if (adapter != null) {
				adapter.setItems(items);
				if (items.size() > 0) {
					listView.expandGroup(0);
				}
			}
			updateLastDate();
		}
	}

	/**
	 * Gives each item a pixel width in proportion to its amount against the largest amount, with a
	 * floor of 60% of the available width, which is the screen width less 40dp. For example, with
	 * 1040px available, minWidth is 624; amounts 50 and 200 give 260, raised to 624, and 1040.
	 */
	private void scaleItemWidths() {
		if (items == null || items.isEmpty()) return;

		double max = 0;
		for (CategoryItem item : items) {
			max = item.getAmount().doubleValue() > max ? item.getAmount().doubleValue() : max;
		}
		int maxWidth = CommonMethod.getScreenWidth(getActivity()) - CommonMethod.dipToPx(getActivity(), 40);
		int minWidth = (int)(maxWidth * 0.6);
		for (CategoryItem item : items) {
			int width = (int)(maxWidth * item.getAmount()/max);
			width = width < minWidth ? minWidth : width;
			item.setLimit(width);
		}
	}

	/**
	 * The name of the last item after sorting becomes the next lastDate. An empty name keeps the
	 * previous value.
	 */
	private void updateLastDate() {
		if (items == null || items.isEmpty()) return;
		if (items.size() > 0) {
			CategoryItem item = items.get(items.size() - 1);
			if (item != null && !TextUtils.isEmpty(item.getName())) {
				lastDate = item.getName();
			}
		}
	}

	private void sortItems() {
		if (items == null || items.isEmpty())
			return;
		Collections.sort(items, new IncomeComparator(this));
	}

	/**
	 * Adds only the incoming items whose code equals no code already held. getCode is called on
	 * the existing items, so it must not return null for them. The matches are removed from
	 * srcList itself, so the event's list is changed.
	 */
	private void mergeItems(List<CategoryItem> srcList) {
		if (items == null || items.isEmpty() || srcList == null
				|| srcList.isEmpty())
			return;
		List<CategoryItem> sameList = new ArrayList<CategoryItem>();
		for (CategoryItem src : srcList) {
			for (CategoryItem item : items) {
				if (item.getCode().equals(src.getCode())) {
					sameList.add(src);
				}
			}
		}
		srcList.removeAll(sameList);
		items.addAll(srcList);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (inflater == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}
		rootView = inflater.inflate(R.layout.fortune_income_fragment_layout, null);
		initListView();
		initTitle();
		// Loading starts 500 ms later through IncomeDelayedLoadTask. initListView must run before
		// then, because the event handler uses refreshLayout, listView and amountView.
		rootView.postDelayed(new IncomeDelayedLoadTask(this), 500);
		return rootView;
	}

	private void initTitle() {
		titleLayout = (TitleLayout) rootView
				.findViewById(R.id.TitleLayout);
		titleLayout.setTitle("\u603b\u6536\u76ca");
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	private void initListView() {
		refreshLayout  = (PullToRefreshExpandableListView) rootView.findViewById(R.id.fortune_income_list);
		amountView = (TextView) rootView.findViewById(R.id.fortune_sheet_amount);
		listView = refreshLayout.getRefreshableView();
		// The adapter is created once and kept, and it is given the current items each time the
		// view is built.
		if (adapter == null) {
			adapter = new IncomeListAdapter(getActivity());
		}
		adapter.setItems(items);
		listView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new IncomeRefreshListener(this));
	}

	/**
	 * Only the left title image does anything: it finishes the activity. The right-text branch is
	 * empty.
	 */
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (view.getId() == R.id.ImageView_Left) {
			if (getActivity() != null)
				getActivity().finish();
		} else if (view.getId() == R.id.TextView_Right_Text) {

		}
	}
}
