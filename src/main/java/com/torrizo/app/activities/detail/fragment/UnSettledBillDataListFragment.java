package com.torrizo.app.activities.detail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.detail.adapter.DetailAdapter;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.ShoppingSheetRemarkDb;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;

import java.util.ArrayList;
import java.util.List;

/**
 * Card detail, unbilled page: the card's transactions since its last bill; a transaction can be
 * deleted (RemarkTask).
 */
public class UnSettledBillDataListFragment extends ScrollHeaderHolderFragment {

	private UserBankInfo bankInfo;
	public DetailAdapter billAdapter;

	public static UnSettledBillDataListFragment newInstance(final int position, final UserBankInfo ubInfo) {
		UnSettledBillDataListFragment fragment = new UnSettledBillDataListFragment();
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
		rootView = inflater.inflate(R.layout.fragment_unsettled_bill, null);
		listView = (ListView) rootView.findViewById(R.id.ListView_Unsettled);
		TextView headerSpaceView = new TextView(getActivity());
		headerSpaceView.setHeight(headerHeight);
		listView.addHeaderView(headerSpaceView, null, false);
		listView.setOnScrollListener(this);
		billAdapter = new DetailAdapter(getActivity(), bankInfo, null, new ArrayList<ShoppingSheetRemark>());
		billAdapter.setOnDeleteListener(new UnsettledBillListener(this));
		listView.setAdapter(billAdapter);
		if (bankInfo != null) {
			new LoadRemarksTask().execute();
		}
		return rootView;
	}

	private class LoadRemarksTask extends CommonAsyncTask<Void, Void, List<ShoppingSheetRemark>> {

		@Override
		protected List<ShoppingSheetRemark> doInBackground(Void... params) {
			if (getActivity() == null) {
				return null;
			}
			return ShoppingSheetRemarkDb.queryByUbIdAndDate(getActivity().getApplicationContext(), bankInfo.getUbId(),
					bankInfo.getLastBillDate());
		}

		@Override
		protected void onPostExecute(List<ShoppingSheetRemark> remarks) {
			if (getActivity() == null || isDetached() || remarks == null) {
				return;
			}
			billAdapter.updateData(null, remarks);
		}
	}

	/** Loads the transactions again, after the bills changed. */
	public void refresh() {
		if (billAdapter != null && bankInfo != null) {
			new LoadRemarksTask().execute();
		}
	}

	/** Deletes a transaction and shows the list again. */
	class RemarkTask extends CommonAsyncTask<ShoppingSheetRemark, Void, Void> {

		@Override
		protected Void doInBackground(ShoppingSheetRemark... remarks) {
			if (getActivity() == null) {
				return null;
			}
			List<Long> autoIds = new ArrayList<Long>();
			for (ShoppingSheetRemark remark : remarks) {
				autoIds.add(remark.getAutoId());
			}
			ShoppingSheetRemarkDb.deleteByAutoIds(getActivity().getApplicationContext(), autoIds);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (getActivity() != null && !isDetached()) {
				new LoadRemarksTask().execute();
			}
		}
	}
}
