/*
 * Shows one bank card's details (card number, bank name, credit limit, bill and due days, points)
 * as the single row of a list under a blank header, so the scroll-header handling of
 * ScrollHeaderHolderFragment applies to it. newInstance keeps the card both in a field and in the
 * arguments bundle. onCreateView restores it from the bundle when the field is empty, as on a
 * recreated fragment. The one row is a prebuilt detailView whose height is chosen so that header
 * plus row always come to the screen height plus 20 pixels.
 */
package com.torrizo.app.activities.detail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

/**
 * 银行卡详情。
 *
 */
@Deprecated
public class DetailCardFragment extends ScrollHeaderHolderFragment implements View.OnClickListener {

	/**
	 * Set directly by newInstance, or read back from the arguments; when it is null onCreateView
	 * falls back to the superclass view.
	 */
	private UserBankInfo bankInfo;
	/**
	 * Inflated once in onCreateView and returned by getView for its only row, whatever convertView
	 * holds.
	 */
	private View detailView;

	/**
	 * 创建银行卡详情页面。
	 * 
	 * @param position 页面位置
	 * @param ubInfo 银行卡信息
	 * @return 新的页面实例
	 */
	public static DetailCardFragment newInstance(final int position, final UserBankInfo ubInfo) {
		DetailCardFragment cardFragment = new DetailCardFragment();

		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		// The field saves deserializing the card on first creation; the bundle copy is what
		// survives when the fragment is recreated.
		cardFragment.bankInfo = ubInfo;
		bundle.putSerializable("user_bank_info_key", ubInfo);
		cardFragment.setArguments(bundle);

		return cardFragment;
	}

	@Override
	public void onResume() {
		// The page view is reported before the superclass resume runs.
		AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB062);
		LogUtil.logInfo("DetailCardFragment", "onResume");
		super.onResume();
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// position is the inherited field that onScroll passes to the scroll callback as the list
		// id.
		position = getArguments().getInt("position");
		if (bankInfo == null) {
			bankInfo = (UserBankInfo) getArguments().getSerializable("user_bank_info_key");
		}
		// Without an inflater or card there is nothing to show, so the superclass view is used.
		if (inflater != null && bankInfo != null) {
			rootView = inflater.inflate(R.layout.fragment_card_detail, null);
			detailView = inflater.inflate(R.layout.inc_card_detail, null);
			listView = (ListView) rootView.findViewById(R.id.ListView_CardDetail_List);
			// init a full height listView
			TextView headerSpaceView = new TextView(getActivity());
			headerSpaceView.setBackgroundColor(Color.LTGRAY);
			// headerHeight is 500 unless setScrollCallback set another value before the view was
			// created.
			headerSpaceView.setHeight(headerHeight);

			// Example: a 1920 px screen with a 500 px header gives a 1440 px row, since 1920 + 20
			// - 500 = 1440, so the content is 20 px taller than the screen.
			int spaceHeight = getActivity().getResources().getDisplayMetrics().heightPixels + 20;

			AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, spaceHeight
					- headerHeight);
			detailView.setLayoutParams(params);
			// Passing false keeps the blank header from being selected or clicked.
			listView.addHeaderView(headerSpaceView, null, false);
			// Scroll events go to the base class, which forwards them to the registered callback.
			listView.setOnScrollListener(this);

			CardInfoAdapter cdAdapter = new CardInfoAdapter();
			listView.setAdapter(cdAdapter);
			return rootView;
		} else {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks are only reported to the event tracer; no other action is taken.
		NBSEventTrace.onClickEvent(v);	
	}

	/**
	 * Adapter with exactly one row, the detail view; getItem returns null since no data object
	 * backs the row.
	 */
	class CardInfoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The text views are looked up on every getView call, from the shared detailView and
			// not from convertView.
			TextView textViewEndNumber = (TextView) (detailView.findViewById(R.id.TextView_CardDetail_EndNum));
			TextView textViewBankName = (TextView) (detailView.findViewById(R.id.TextView_CardDetail_BankName));
			TextView textViewLimit = (TextView) (detailView.findViewById(R.id.TextView_CardDetail_Limit));
			TextView textViewBillDate = (TextView) (detailView.findViewById(R.id.TextView_CardDetail_BillDate));
			TextView textViewRepaymentDate = (TextView) (detailView.findViewById(R.id.TextView_CardDetail_RepaymentDate));
			TextView textViewYearFee = (TextView) (detailView.findViewById(R.id.TextView_CardDetail_YearFee));
			TextView textViewCreditPoint = (TextView) (detailView.findViewById(R.id.TextView_CardDetail_CreditPoint));

			// Without card data the view is returned with whatever text it already holds.
			if (bankInfo == null) {
				return detailView;
			}

			textViewEndNumber.setText("" + bankInfo.getCardNo());
			textViewBankName.setText("" + bankInfo.getSimpleName());
			// A missing formatted limit is shown as "---".
			textViewLimit.setText("" + (bankInfo.getFormatCreditLimit() == null ? "---" : bankInfo.getFormatCreditLimit()));
			// dayOf pulls the day part out of each date, read with dateFormat, for the "every
			// month on day N" texts.
			String strBillDay = DateUtils.dayOf(bankInfo.getBillDate(), DateUtils.dateFormat);
			String strPaymentDate = DateUtils.dayOf(bankInfo.getPaymentDueDate(), DateUtils.dateFormat);
			textViewBillDate.setText("每月" + strBillDay + "日");
			textViewRepaymentDate.setText("每月" + strPaymentDate + "日");
			textViewYearFee.setText("");
			// The annual fee row is cleared and hidden.
			textViewYearFee.setVisibility(View.GONE);
			textViewCreditPoint.setText(bankInfo.getIntegral() + "分");
			return detailView;
		}
	}
}
