package com.torrizo.app.activities.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.activities.detail.adapter.BillAnalyzeAdapter;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.UserBankInfo;

import java.util.List;

/**
 * Card detail, analysis page: the card's bills by month with the spending of the largest one.
 */
public class BillAnalyzeFragment extends ScrollHeaderHolderFragment {

	private UserBankInfo bankInfo;
	private BillAnalyzeAdapter adapter;

	public static BillAnalyzeFragment newInstance(final int position, final UserBankInfo ubInfo) {
		BillAnalyzeFragment fragment = new BillAnalyzeFragment();
		fragment.bankInfo = ubInfo;
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		bundle.putSerializable("user_bank_info_key", ubInfo);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		position = getArguments().getInt("position");
		if (bankInfo == null) {
			bankInfo = (UserBankInfo) getArguments().getSerializable("user_bank_info_key");
		}
		rootView = inflater.inflate(R.layout.fragment_bill_analyze, null);
		listView = (ListView) rootView.findViewById(R.id.ListView_Analyze);
		TextView headerSpaceView = new TextView(getActivity());
		headerSpaceView.setHeight(headerHeight);
		listView.addHeaderView(headerSpaceView, null, false);
		listView.setOnScrollListener(this);
		adapter = new BillAnalyzeAdapter(getActivity());
		listView.setAdapter(adapter);
		if (bankInfo != null) {
			new LoadBillsTask().execute();
		}
		return rootView;
	}

	private class LoadBillsTask extends CommonAsyncTask<Void, Void, List<StoredBillInfo>> {

		@Override
		protected List<StoredBillInfo> doInBackground(Void... params) {
			if (getActivity() == null) {
				return null;
			}
			return bankInfo.getUbId() == -1 ? CardDataLoader.createSampleBills()
					: CardDataLoader.loadBillsWithCurrency(getActivity().getApplicationContext(), bankInfo.getUbId());
		}

		@Override
		protected void onPostExecute(List<StoredBillInfo> bills) {
			if (getActivity() == null || isDetached() || bills == null) {
				return;
			}
			adapter.setData(bills, null);
			adapter.setData(bills, adapter.findMaxBill());
			adapter.notifyDataSetChanged();
		}
	}
}
