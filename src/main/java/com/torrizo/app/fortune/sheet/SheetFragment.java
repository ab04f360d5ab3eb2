/*
 * Shows an account flow list for one of three account kinds chosen by the type argument. It is a
 * pull-to-refresh RecyclerView of RecordItem rows under a header that shows a label and a
 * formatted total. Type is read from the arguments in onCreateView and decides the title, the
 * label and which totals the header shows. A SheetDelayedLoadTask posted 500 ms after the view is
 * created and a SheetRefreshListener both receive this fragment. Results return as SummaryEvent on
 * the EventBus, subscribed between onAttach and onDetach, and each one updates the header, merges
 * rows by detail, sorts them with SheetComparator and advances page.
 */
package com.torrizo.app.fortune.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.fortune.event.SummaryEvent;
import com.torrizo.app.fortune.model2.RecordItem;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Description: 账户流水列表
 * 
 */
public class SheetFragment extends BaseFragment implements View.OnClickListener  {

	PullToRefreshRecyclerView refreshLayout;
	private View rootView;
	private TitleLayout titleLayout;
	private RecyclerView recyclerView;
	private LinearLayoutManager layoutManager;
	private SheetAdapter adapter;
	private List<RecordItem> items;
	int page = 1;
	int pageSize = 30;
	boolean isHistory = true;
	// 0: total assets, 1: cash pot, 2: fortune product
	int type = 1;
	private TextView amountView;
	private TextView amountLabelView;
	private double totalIncome;

	/**
	 * The type travels as the "arg_type" argument, so it is kept when the fragment is recreated,
	 * and onCreateView reads it back.
	 */
	public static SheetFragment newInstance(int type) {
		SheetFragment sheetFragment = new SheetFragment();
		Bundle args = new Bundle();
		args.putInt("arg_type", type);
		sheetFragment.setArguments(args);
		return sheetFragment;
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

	/**
	 * The totals are written before the status check, so the header changes even when the status
	 * is nonzero. Only a null event leaves it untouched.
	 */
	public void onEventMainThread(SummaryEvent event) {
		refreshLayout.onRefreshComplete();
		if (event == null) {
			CommonMethod.showToast(getActivity(), R.string.net_error_check);
			return;
		} else {
			totalIncome = event.getTotalEarn();
			String incomeText = null;
			// incomeText stays null when total earnings are zero or less, and null is then passed
			// as the second text for types 0 and 1. A positive value such as 12.5 gets a plus
			// sign, the formatted number and a fixed suffix.
			if (totalIncome > 0) {
				incomeText = "+"+TextFormatUtils.decimalFormat.format(totalIncome) + "(\u7406\u8d22\u91d1)";
			}

			// These are the two text sizes, 30dp and 16dp converted to pixels, used for the main
			// figure and for the secondary text.
			int lS = CommonMethod.dipToPx(getActivity(), 30);
			int sS = CommonMethod.dipToPx(getActivity(), 16);
			if (type == 0) {
				amountLabelView.setText("\u603b\u8d44\u4ea7(\u5143)");
				SpannableStringBuilder builder = SpannableTextUtil.buildTwoSizeText(NumberFormatter.format(event.getTotalBalance(), NumberFormatter.GROUPED_FORMAT) + "", incomeText, lS, sS);
				amountView.setText(builder);
			} else if (type == 1) {
				amountLabelView.setText("\u5b58\u94b1\u7f50\u603b\u8d44\u4ea7(\u5143)");
				SpannableStringBuilder builder = SpannableTextUtil.buildTwoSizeText(NumberFormatter.format(event.getTotalAmount(), NumberFormatter.GROUPED_FORMAT) + "", incomeText, lS, sS);
				amountView.setText(builder);
			} else if (type == 2) {
				amountLabelView.setText("\u4eba\u54c1\u5b9d\u603b\u8d44\u4ea7(\u5143)");
				SpannableStringBuilder builder = SpannableTextUtil.buildTwoSizeText(NumberFormatter.format(event.getTotalBalance()-event.getTotalAmount(), NumberFormatter.GROUPED_FORMAT) + "", "", lS, sS);
				amountView.setText(builder);
			}
			if (event.getStatus() != 0) {
				CommonMethod.showTextToast(getActivity(), ""+event.getMessage());
				return;
			} else {
				List<RecordItem> list = event.getDetails();
				if (list == null || list.isEmpty()) {
					if (isHistory) {
						CommonMethod.showTextToast(getActivity(), "\u65e0\u66f4\u591a\u5386\u53f2\u6570\u636e");
					} else {
						CommonMethod.showTextToast(getActivity(), "\u6570\u636e\u5df2\u7ecf\u6700\u65b0\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
					}
					return;
				}
				// The first non-empty list becomes items itself and is not sorted here. Later
				// lists are merged and then sorted.
				if (items == null || items.isEmpty()) {
					items = list;
				} else {
					mergeItems(list);
					sortItems();
				}
				// While isHistory is true, which is its starting value, page rises after every
				// result. With isHistory false, it rises only once, from 1 to 2.
				if (isHistory || page == 1) {
					page ++;
				}
				if (adapter != null) {
					adapter.setItems(items);
				}
			}
		}
	}

	private void sortItems() {
		if (items == null || items.isEmpty())
			return;
		Collections.sort(items, new SheetComparator(this));
	}

	/**
	 * A row counts as a duplicate when its detail equals that of a row already held. getDetail
	 * must not be null for the held rows, and the duplicates are removed from srcList itself.
	 */
	private void mergeItems(List<RecordItem> srcList) {
		if (items == null || items.isEmpty() || srcList == null
				|| srcList.isEmpty())
			return;
		List<RecordItem> sameList = new ArrayList<RecordItem>();
		for (RecordItem src : srcList) {
			for (RecordItem item : items) {
				if (item.getDetail().equals(src.getDetail())) {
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
		// getArguments must not be null, which newInstance ensures. type has to be set before
		// initTitle and before any event arrives.
		type = getArguments().getInt("arg_type");
		rootView = inflater.inflate(R.layout.sheet_fragment_layout, null);
		amountLabelView = (TextView) rootView.findViewById(R.id.fortune_sheet_amount_label);
		amountView = (TextView) rootView.findViewById(R.id.fortune_sheet_amount);
		initRecyclerView();
		initTitle();
		rootView.postDelayed(new SheetDelayedLoadTask(this), 500);
		return rootView;
	}

	private void initTitle() {
		titleLayout = (TitleLayout) rootView
				.findViewById(R.id.TitleLayout);
		if (type == 0) {
			titleLayout.setTitle("\u603b\u8d44\u4ea7\u6d41\u6c34");
			amountLabelView.setText("\u603b\u8d44\u4ea7(\u5143)");
		} else if (type == 1) {
			titleLayout.setTitle("\u5b58\u94b1\u7f50\u6d41\u6c34");
			amountLabelView.setText("\u5b58\u94b1\u7f50\u603b\u8d44\u4ea7(\u5143)");
		} else if (type == 2) {
			titleLayout.setTitle("\u4eba\u54c1\u5b9d\u6d41\u6c34");
			amountLabelView.setText("\u4eba\u54c1\u5b9d\u603b\u8d44\u4ea7(\u5143)");
		}
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	private void initRecyclerView() {
		refreshLayout  = (PullToRefreshRecyclerView) rootView.findViewById(R.id.sheet_recycler_view);
		recyclerView = refreshLayout.getRefreshableView();
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(layoutManager);
		refreshAdapter();
		recyclerView.setAdapter(adapter);
		refreshLayout.setOnRefreshListener(new SheetRefreshListener(this));
	}

	/**
	 * Creates the list and the SheetAdapter only on first use, then hands the current items to the
	 * adapter again. Repeated calls therefore rebind without creating new objects.
	 */
	public void refreshAdapter() {
		if (items == null)
			items = new ArrayList<RecordItem>();
		if (adapter == null) {
			adapter = new SheetAdapter(items);
		}
		adapter.setItems(items);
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
