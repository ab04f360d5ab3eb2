/*
 * Shows the repayment records of one bill in a list. onCreate reads the bill id from the intent,
 * or else from saved state, and starts LoadRecordsTask for the signed-in user. The task shows a
 * progress hint, reads the bill's records from the local database in the background, and then
 * either fills the list through RecordAdapter, shows an empty hint, or shows a network error when
 * no list comes back. The bill id is saved with the instance state so that a recreated activity
 * reloads the same bill.
 */
package com.torrizo.app.activities.fuyoupay;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.widget.TitleLayout;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The activity is the click listener for the title bar's left image, and each click closes the
 * screen.
 */
@Deprecated
public class RepaymentRecordListActivity extends WrappedActivity implements View.OnClickListener{

	private long billId;
	private ProgressBar progressBar;
	private TextView hintView;
	private TitleLayout titleLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_repayment_record_list);

		initTitleBar();

		// An id of 0 means none was passed, and only then is saved state read, so an id given in
		// the intent takes priority.
		billId = getIntent().getLongExtra("bill_id", 0);
		if (billId == 0 && savedInstanceState != null) {
			billId = savedInstanceState.getLong("bill_id");
		}
		progressBar = (ProgressBar) findViewById(R.id.ProgressBar);
		hintView = (TextView) findViewById(R.id.TextView_Repayment_Record_Hint);

		// With no current user, no task is started and no records are loaded.
		UserInfo user = getCurrentUser();
		if (user != null) {
			LoadRecordsTask task = new LoadRecordsTask();
			// The parameters are positional: token, then user id, then the bill id as a decimal
			// string, so 42 becomes "42".
			task.execute(new String[] {user.getToken(), user.getUserId(), billId + ""});
		}
	}

	/**
	 * 标题栏
	 */
	private void initTitleBar(){
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
		titleLayout.getLeftImage().setOnClickListener(this);
		titleLayout.setTitle(R.string.repayment_record);
	}

	/**
	 * Binds RepayRecord entries to rows of the trade-record item layout and reuses rows through a
	 * ViewHolder kept in each row's tag.
	 */
	static class RecordAdapter extends BaseAdapter {

		private Context context;
		private List<RepayRecord> records;
		private DecimalFormat amountFormat;
		
		public RecordAdapter(Context context, List<RepayRecord> records) {
			this.context = context;
			this.records = records;
			amountFormat = new DecimalFormat("#0.00");
		}
		
		@Override
		public int getCount() {
			// A null list counts as empty, so the list shows no rows instead of throwing.
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int pos) {
			return records.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return 0;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Only a new row is inflated and has its child views looked up. A recycled row takes
			// them from its tag, which must be the ViewHolder set below.
			if (convertView == null) {
				LayoutInflater infalter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = infalter.inflate(R.layout.alipay_trade_record_item, null);

				TextView timeView = (TextView) convertView.findViewById(R.id.TextView_Alipay_Trade_Time);
				TextView statusView = (TextView) convertView.findViewById(R.id.TextView_Alipay_Trade_Status);
				TextView amountView = (TextView) convertView.findViewById(R.id.TextView_Alipay_Trade_Amount);
				TextView nameView = (TextView) convertView.findViewById(R.id.TextView_Alipay_Trade_Name);
				ImageView iconView = (ImageView) convertView.findViewById(R.id.ImageView_Return_Icon);

				holder = new ViewHolder();
				holder.timeView = timeView;
				holder.statusView = statusView;
				holder.amountView = amountView;
				holder.nameView = nameView;
				holder.iconView = iconView;

				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			RepayRecord record = (RepayRecord) getItem(pos);
			// A NumberFormatException while setting the amount, icon or name is printed and
			// skipped, and those fields keep whatever they held, which may be a recycled row's old
			// values.
			try {
				holder.amountView.setText("" + NumberFormatter.format(record.getRepayDate(), NumberFormatter.DECIMAL_FORMAT));
				BankLogoLoader.displayBankIcon(record.getRepayNote(), holder.iconView);
				holder.nameView.setText(record.getRepayStatusText());
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			
			// These two fields are set outside the try, so they are updated even when the fields
			// above failed.
			holder.timeView.setText(DateUtils.formatTimeRelative(record.getCardNo()));
			holder.statusView.setText("" + record.getStatusText());
			
			return convertView;
		}

		static class ViewHolder {
			TextView timeView;
			TextView statusView;
			TextView amountView;
			TextView nameView;
			ImageView iconView;
		}
	};
	
	/**
	 * Loads one bill's records off the main thread and updates the activity's progress bar, hint
	 * and list. Its inputs are token, user id and bill id, in that order.
	 */
	class LoadRecordsTask extends CommonAsyncTask<String, Void, List<RepayRecord>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText(R.string.getting_repayment_record);
		}

		@Override
		protected List<RepayRecord> doInBackground(String... params) {
			String token = params[0];
			String userId = params[1];
			String billId = params[2];
			
			// The sync check runs first, and then the bill's records are read from the local
			// database through BillReturnDao.
			SyncManager manager = new SyncManager();
			manager.isBillReturnSynced();
			
			//从数据库读取数据
			List<RepayRecord> records = BillReturnDao.listBillReturnsByBill(RepaymentRecordListActivity.this, billId);
			return records;
		}

		/**
		 * 展示返款数据
		 */
		@Override
		protected void onPostExecute(List<RepayRecord> result) {
			super.onPostExecute(result);
			// Progress and hint are both hidden first, and the hint comes back only when the list
			// is empty.
			progressBar.setVisibility(View.INVISIBLE);
			hintView.setVisibility(View.INVISIBLE);
			if (result != null) {
				// An empty list shows the no-records hint; a non-empty list gets a new adapter on
				// each load.
				if (result.isEmpty()) {
					hintView.setVisibility(View.VISIBLE);
					hintView.setText(R.string.no_repayment_record);
				}
				else {
					RecordAdapter adapter = new RecordAdapter(RepaymentRecordListActivity.this, result);
					ListView listView = (ListView) findViewById(R.id.ListView_Repyment_Record_List);
					listView.setAdapter(adapter);
				}
			}
			else {
				// A null result is reported to the user as a network error.
				CommonMethod.showMessage(RepaymentRecordListActivity.this, getString(R.string.network_error));
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// This pairs with the fallback in onCreate, so a recreated activity reloads the same bill.
		outState.putLong("bill_id", billId);
	}
}
