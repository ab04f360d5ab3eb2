/*
 * Shows a centered, read-only dialog of the user's credit cards, drawn by BillCardAdapter in the
 * order BillDateComparator gives. The constructor keeps only non-null cards with a bank id other
 * than YiXinBill.defaultPageSize, alarm type 0 and bank type 0, sizes the window and calls
 * initViews, which sorts a copy of that list and fits the list area to it. The dialog's own click
 * handling covers only the close icon, which dismisses; onStop then clears and drops the list.
 */
package com.torrizo.app.activities.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.main.adapter.BillCardAdapter;
import com.torrizo.app.activities.main.sort.BillDateComparator;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.UserBankInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardListDialog extends Dialog implements View.OnClickListener {
	private TextView titleView;
	private TextView emptyAlertView;
	private ImageView closeView;
	private ListView listView;
	/**
	 * The dialog's own filtered copy, so the caller's list is never changed.
	 */
	private List<UserBankInfo> cards = new ArrayList<UserBankInfo>();
	private Context context;

	public CardListDialog(Context context, List<UserBankInfo> _cards) {
		super(context, R.style.Custom_Dialog);
		setContentView(R.layout.dialog_with_list_view);
		this.context = context;
		List<UserBankInfo> limitedCards = new ArrayList<UserBankInfo>();
		if (_cards != null && !_cards.isEmpty()) {
			for (UserBankInfo card : _cards) {
				// Unlike CardLimitDialog, this filter keeps only cards whose bank type is exactly
				// 0.
				if (card == null
						|| card.getBankId() == YiXinBill.defaultPageSize
						|| card.getAlarmType() != 0 || card.getBankType() != 0) {
					continue;
				}
				limitedCards.add(card);
			}
		}
		this.cards.addAll(limitedCards);
		setCanceledOnTouchOutside(false);
		setDialogWidth(40);
		initViews();
	}

	private void setDialogWidth(int diff) {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams p = window.getAttributes();
		p.alpha = 1.0f;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int pixels = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, diff, dm);
		// Screen width minus diff dp converted to pixels; e.g. 40dp at density 2.0 removes 80px.
		p.width = dm.widthPixels - pixels;
		window.setAttributes(p);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (cards != null) {
			cards.clear();
			cards = null;
		}
	}

	@Override
	public void setTitle(int id) {
		titleView.setText(id);
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.TextView_Title);
		closeView = (ImageView) findViewById(R.id.ImageView_Close);
		listView = (ListView) findViewById(R.id.ListView);
		emptyAlertView = (TextView) findViewById(R.id.TextView_None_Alert);
		closeView.setOnClickListener(this);
		List<UserBankInfo> showCards = new ArrayList<UserBankInfo>();
		// The bank id check repeats the constructor's, so showCards holds the same cards; sorting
		// this copy leaves cards in input order.
		if (cards != null && cards.size() > 0) {
			for (UserBankInfo card : cards) {
				if (card.getBankId() != YiXinBill.defaultPageSize) {
					showCards.add(card);
				}
			}
		}
		Collections.sort(showCards, new BillDateComparator());
		// A missing current user passes empty id and token strings to the adapter instead of
		// failing.
		ZhangdanApplication app = ZhangdanApplication.getInstance();
		UserInfo user = app.getCurrentUser();
		// The rows route through the user's id and token; the free-interest reference is the
		// longest one, as on the bill tab.
		BillCardAdapter adapter = new BillCardAdapter(getContext(), showCards, user == null ? "" : user.getUserId(),
				user == null ? "" : user.getToken(), app.getGlobalState().getMaxBillId());
		listView.setAdapter(adapter);
		RelativeLayout listLayout = (RelativeLayout) findViewById(R.id.RelativeLayout_ListView);
		if (showCards == null || showCards.size() <= 0) {
			emptyAlertView.setVisibility(View.VISIBLE);
			emptyAlertView.setText("还没有添加信用卡哦!");
		} else {
			emptyAlertView.setVisibility(View.GONE);
			float itemHeight = context.getResources().getDimension(
					R.dimen.main_dialog_item_height);
			int size = showCards.size();
			int totalHeight = 0;
			// The list shows between five and seven rows
			if (size <= 5) {
				totalHeight = (int) (itemHeight * 5);
			} else if (size > 5 && size < 7) {
				totalHeight = (int) (itemHeight * size);
			} else {
				totalHeight = (int) (itemHeight * 7);
			}
			// Only lists of five or more get 15 extra pixels; e.g. at 100px per item, 3 cards give
			// 500px, 6 give 615px and 9 give 715px.
			if (size >= 5) {
				totalHeight = totalHeight + 15;
			}
			ViewGroup.LayoutParams p = listLayout.getLayoutParams();
			p.height = totalHeight;
			listLayout.setLayoutParams(p);
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		try {
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
