/*
 * Screen listing the banks a user can import from. onCreate takes the user id and token from the
 * current user and signFrom from the intent, then starts LoadBankListTask. That task tries the
 * server up to three times and stores what it gets through ImportBankConfigDao. It drops banks
 * whose id is in ApiUrls.supportedBankCodes, then shows the rest or a retry panel. After the first
 * load, an empty_bill_import extra opens the matching bank's import page directly. Imports use
 * request code 10, and RESULT_OK for it brings up a dialog whose yes button returns to the main
 * page.
 */
package com.torrizo.app.activities.ebank;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.ebank.banklist.BankListAdapter;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.bankconfig.BankLoginInfoApi;
import com.torrizo.app.data.db.dao.ImportBankConfigDao;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.EmptyBillAlertConfig;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择导入的银行列表
 */
public class ImportBankListActivity extends WrappedActivity implements View.OnClickListener{
	private ListView listView;
	private RelativeLayout retryLayout;
	private TextView actionButton;
	private ProgressBar progressBar;
	private LoadBankListTask loadTask;
	private TitleLayout titleLayout;
	/**
	 * Cleared by the first processEmptyBillImport call, so retries and later loads never auto-open
	 * a bank again.
	 */
	private Boolean shouldProcessEmptyBill = true;
	/**
	 * Package-private so BankItemClickListener can pass them on.
	 */
	String userId, token;
	private BankListAdapter.BankSelectListener bankClickListener = new BankItemClickListener(this);
	/**
	 * Null when the intent has no signFrom extra. It is forwarded unchanged either way.
	 */
	BankaMainActivity.SignFrom signFrom;

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.trackPage(this, EventCodes.codeB033);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_list_import);
		
		UserInfo userInfo = getCurrentUser();
		userId = userInfo.getUserId();
        token  = userInfo.getToken();

		Intent intent = getIntent();
		signFrom = (BankaMainActivity.SignFrom)
				intent.getSerializableExtra("signFrom");

		// initViews must run before loadBankList, because the task's onPreExecute immediately uses
		// progressBar, retryLayout and listView.
		initViews();
		loadBankList();
		initTitleBar();
	}

	private void initTitleBar() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle("\u94f6\u884c\u5217\u8868");
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	/**
	 * If this page was opened from an empty-bill alert, opens the import page
	 * of the bank named by that alert.
	 */
	private void processEmptyBillImport(List<ImportBankConfig> banks) {
		// The flag is cleared before any early return. So if the first load fails and calls this
		// with null, a later successful retry does not auto-open the bank.
		shouldProcessEmptyBill = false;

		if (banks == null || banks.size() == 0) {
			return;
		}

		Intent intent = getIntent();
		if (null == intent) {
			return;
		}

		EmptyBillAlertConfig emptyBillImport = intent
				.getParcelableExtra("empty_bill_import");
		if (null == emptyBillImport) {
			return;
		}

		for (ImportBankConfig bank : banks) {
			if (emptyBillImport.getBankId() == bank.getBankId()) {
				if (bankClickListener != null) {
					String currentUserInfo = SettingDb.getCurrentUserInfo(this);
					AppPreferences.setCommonValue(this, "CurrentUserInfo",currentUserInfo);
					Intent tempIntent = new Intent(ImportBankListActivity.this,
							BankaMainActivity.class);
					tempIntent.putExtra("bank_id", bank.getBankId());
					tempIntent.putExtra("from", 1);
					tempIntent.putExtra("flag", 4);
					tempIntent.putExtra("signFrom", signFrom);
					tempIntent.putExtra("user_id", userId);
					tempIntent.putExtra("token", token);
					// pwd_lcok is forwarded only when the launching intent set it to true.
					if (intent.getBooleanExtra(
							"pwd_lcok",
							false)) {
						tempIntent.putExtra(
								"pwd_lcok", true);
					}
					startActivityForResult(tempIntent, 10);
				}

				// Only the first bank with a matching id is opened.
				break;
			}
		}
	}
	
	private void initViews(){
		listView = (ListView)findViewById(R.id.ListView_Add_Account);
		retryLayout = (RelativeLayout)findViewById(R.id.RelativeLayout_Re_Try);
		actionButton = (TextView)findViewById(R.id.TextView_Button);
		progressBar = (ProgressBar)findViewById(R.id.ProgressBar);
		actionButton.setOnClickListener(this);
	}
	
	private void loadBankList(){
		loadTask = new LoadBankListTask();
		loadTask.execute();
	}
	
	/** 异步任务，加载银行列表*/
	class LoadBankListTask extends CommonAsyncTask<Void, Void, List<ImportBankConfig>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressBar.setVisibility(View.VISIBLE);
			retryLayout.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		}

		@Override
		protected List<ImportBankConfig> doInBackground(Void... params) {
			List<ImportBankConfig> bankList = null;
			// 如果网络失败，重试两次
			for (int i = 0; i < 3; ++i) {
				bankList = BankLoginInfoApi.getBankList(userId, token);
				if (bankList != null && bankList.size() > 0) {
					break;
				}
			}
			
			// A non-null result is stored even when it is empty, and before excludeBanks filters
			// it, so the DAO gets the full list.
			if (bankList!=null) {
				ImportBankConfigDao.replaceAllBankConfigs(getApplicationContext(), bankList);
			}
			
			// A cancelled task hands back null instead of a filtered list.
			return isCancelled()?null:excludeBanks(bankList);
		}

		@Override
		protected void onPostExecute(List<ImportBankConfig> result) {
			super.onPostExecute(result);
			progressBar.setVisibility(View.GONE);
			// Null or empty, including the case where every bank was excluded, shows the retry
			// panel. The list stays hidden from onPreExecute.
			if (result == null || result.size() <= 0) {
				retryLayout.setVisibility(View.VISIBLE);
			} else {

				BankListAdapter adapter = new BankListAdapter(
						ImportBankListActivity.this,
						0);
				adapter.setBankSelectListener(bankClickListener);

				adapter.setBanks(result);

				listView.setVisibility(View.VISIBLE);
				listView.setAdapter(adapter);
				// The adapter also serves as the item click listener and reports picks to
				// bankClickListener.
				listView.setOnItemClickListener(adapter);
			}
			
			// Checked after every completed load, but it only does work until
			// processEmptyBillImport clears the flag.
			if (shouldProcessEmptyBill) {
				Log.i("ImportBankListActivity", "processEmptyBillImport");
				processEmptyBillImport(result);
			}
		}

	}
	
	/**
	 * 排除 ApiUrls.supportedBankCodes 中列出的银行
	 */
	private List<ImportBankConfig> excludeBanks(List<ImportBankConfig> allBanks){
		// Returns null for null or empty input and skips null entries. Example: ids [1, 2, 3] with
		// supportedBankCodes containing 2 gives [1, 3]. If every id is listed, the result is an
		// empty, non-null list.
		List<ImportBankConfig> bankList = null;
		if (allBanks!=null&&allBanks.size()!=0) {
			bankList = new ArrayList<ImportBankConfig>();
			for (ImportBankConfig bank: allBanks) {
				if (bank!=null) {
					int bankId = bank.getBankId();
					boolean supported = false;
					// The loop does not break on a match. Only the final supported flag decides,
					// so duplicate codes have no effect.
					for (int bId: ApiUrls.supportedBankCodes) {
						if (bId == bankId) {
							supported = true;
						}
					}
					
					if (!supported) {
						bankList.add(bank);
					}
				}
			}
		}
		return bankList;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 10 is the request code used by both launch paths, the list tap and the empty-bill
		// auto-open.
		if (resultCode == RESULT_OK && requestCode == 10) {

			Log.d("ImportBankListActivity", "ImportBankListActivity onActivityResult import complete");

			showImportCompleteDialog();
		}
	}

	private void showImportCompleteDialog() {
		final DoubleButtonDialog dialog = new DoubleButtonDialog(this);
		dialog.setTitle(R.string.alert);
		dialog.setMessage(R.string.import_parse_done_msg);
		dialog.setPositiveButton(new ImportDialogYesListener(this,dialog),
                R.string.ok);
		dialog.setNegativeButton(new ImportDialogNoListener(this,dialog),
                R.string.cancel);
		dialog.show();
	}

	/**
	 * Package-private so ImportDialogYesListener can call it. finish runs after startActivity, so
	 * this screen is not left behind the main page.
	 */
	final void goToMainPage() {
		Intent intent = new Intent();
		intent.setClass(ImportBankListActivity.this,MainFragmentActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any running load and drops the reference when the screen goes away.
		if (loadTask!=null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

	@Override
	public void onClick(View v) {
		
		NBSEventTrace.onClickEvent(v);
		
		int id = v.getId();
		// The retry panel's button runs the load again with a newly created task.
		if (id == R.id.TextView_Button) {
			loadTask = new LoadBankListTask();
			loadTask.execute();
		} else if (id == R.id.ImageView_Left) {
			// Closes the screen without setting a result.
			ImportBankListActivity.this.finish();
		}
	}  
}
