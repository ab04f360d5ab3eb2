/*
 * Shows the current user's cards, loaded from the local database, in a list and lets the user
 * restore one card with its row button or every listed card with a footer button. Both buttons
 * build a list of cards and run a RecoverCardTask. The task calls the bill-setting API for each
 * card in the background and updates that card's local database entry when the call returns code
 * 0. When every call succeeds the task reloads the list through loadCards and starts
 * ReadLocalDataService; the first failure instead shows its message and stops. The adapter's card
 * list is the shared state: loadCards fills it and the buttons read it.
 */
package com.torrizo.app.activities.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.BillSettingApi;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.service.ReadLocalDataService;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 隐藏的信用卡管理
 */
public class HiddenCardManagerActivity extends WrappedActivity implements
		OnClickListener {

	/**
	 * Holds the displayed cards; the footer button's click handler hands this adapter's list to
	 * the task.
	 */
	private HiddenCardListAdapter adapter;
	private TitleLayout titleLayout;
	private Button recoverAllButton;

	@Override
	protected void onResume() {
		AnalyticsUtil.trackPageWithUmeng(getApplicationContext(),
				EventCodes.codeB043);
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hidden_card_mgr);
		initTitle();
		ListView listView = (ListView) findViewById(R.id.ListView);

		// 添加footer
		View footer = getLayoutInflater()
				.inflate(R.layout.layout_hidden_card_footer, null);
		// The footer is added before setAdapter, which older platform versions require for
		// ListView footers.
		listView.addFooterView(footer);
		// 设置监听
		recoverAllButton = (Button) footer.findViewById(R.id.Button_Recover_All);
		recoverAllButton.setOnClickListener(this);

		adapter = new HiddenCardListAdapter();
		listView.setAdapter(adapter);
		// loadCards needs both the adapter and recoverAllButton to be set, so it runs last.
		loadCards();
	}

	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.card_manager);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (view.getId() == R.id.ImageView_Left) {
			finish();
		} else if (view.getId() == R.id.Button_Recover_All) {
			// Nothing is restored when the list is null or empty; the task receives the adapter's
			// own list, not a copy.
			if (adapter.getCards() == null || adapter.getCards().size() <= 0) {
				return;
			}
			UserInfo userInfo = this.getCurrentUser();
			RecoverCardTask task = new RecoverCardTask(adapter.getCards());
			task.execute(new String[] { userInfo.getToken(), userInfo.getUserId() });
		}
	}

	private void loadCards() {
		// 从数据库载入已隐藏的信用卡
		List<UserBankInfo> userBanks = UserBankDao.listUserBanksWithBills(this,
				this.getCurrentUser().getUserId());
		adapter.setCards(userBanks);

		// The no-card hint shows only for an empty result, and the restore-all button shows only
		// with at least two cards. For example, one card hides both the hint and the button, while
		// three cards show the button.
		boolean isEmpty = userBanks == null || userBanks.isEmpty();
		View hint = findViewById(R.id.TextView_No_Card_Hint);
		hint.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
		boolean noOrOneVisible = isEmpty || userBanks.size() <= 1;
		recoverAllButton.setVisibility(noOrOneVisible ? View.INVISIBLE
				: View.VISIBLE);
	}

	class HiddenCardListAdapter extends BaseAdapter implements OnClickListener {
		private List<UserBankInfo> cards;

		public void setCards(List<UserBankInfo> cards) {
			this.cards = cards;
			notifyDataSetChanged();
		}

		public List<UserBankInfo> getCards() {
			return cards;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so getView is not called before setCards.
			return cards == null ? 0 : cards.size();
		}

		@Override
		public Object getItem(int position) {
			return cards.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			// Row views are inflated once and reused; the ViewHolder caches their child views, and
			// the recover button gets this adapter as its listener only at inflation.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.list_item_hidden_card, null);
				ViewHolder vh = new ViewHolder();
				vh.bankName = (TextView) view
						.findViewById(R.id.TextView_Bank_Name);
				vh.cardName = (TextView) view
						.findViewById(R.id.TextView_Card_Name);
				vh.cardNo = (TextView) view.findViewById(R.id.TextView_Card_No);
				vh.recoverButton = (Button) view
						.findViewById(R.id.Button_Recover);
				vh.recoverButton.setOnClickListener(this);
				view.setTag(vh);
			}
			ViewHolder vh = (ViewHolder) view.getTag();
			UserBankInfo userBank = (UserBankInfo) getItem(position);
			// Missing names fall back to dashes, and long names are cut. A card name of eight
			// characters such as "ABCDEFGH" shows as "ABCDEF", and a bank name longer than 4
			// characters shows its first 4.
			String cardName = !TextUtils.isEmpty(userBank.getNameOnBill()) ? userBank
					.getNameOnBill() : "---";
			String bankName = !TextUtils.isEmpty(userBank.getSimpleName()) ? userBank
					.getSimpleName() : "----";
			vh.cardName.setText(cardName.length() > 6 ? cardName.substring(0,
					6) : cardName);
			vh.cardNo.setText(userBank.getCardNo());
			vh.bankName.setText(bankName.length() > 4 ? bankName.substring(0,
					4) : bankName);
			// The tag is reset on every bind, so a reused row's button restores the card that row
			// now shows.
			vh.recoverButton.setTag(userBank);
			return view;
		}

		@Override
		public void onClick(View view) {
			NBSEventTrace.onClickEvent(view);
			if (view.getId() == R.id.Button_Recover) {
				UserBankInfo card = (UserBankInfo) view.getTag();
				UserInfo userInfo = HiddenCardManagerActivity.this.getCurrentUser();
				// A one-element list lets the single-card restore share RecoverCardTask with
				// restore-all.
				List<UserBankInfo> cardList = new ArrayList<UserBankInfo>(1);
				cardList.add(card);
				RecoverCardTask task = new RecoverCardTask(cardList);
				task.execute(new String[] { userInfo.getToken(),
						userInfo.getUserId() });
			}
		}

		class ViewHolder {
			TextView bankName;
			TextView cardName;
			TextView cardNo;
			Button recoverButton;
		}
	}

	/**
	 * Takes the token and then the user id as parameters; each result pairs a card with its server
	 * response, which is null when the call gave none.
	 */
	class RecoverCardTask extends
			CommonAsyncTask<String, Void, List<RecoverResult>> {

		private List<UserBankInfo> cards;
		private Dialog progressDialog;

		public RecoverCardTask(List<UserBankInfo> cards) {
			this.cards = cards;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = CommonMethod.createMessageDialog(
					HiddenCardManagerActivity.this, "",
					HiddenCardManagerActivity.this.getString(R.string.recovering_deleted_card));
			// The dialog cannot be cancelled, so it covers the screen until onPostExecute
			// dismisses it.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		protected List<RecoverResult> doInBackground(String... params) {
			String token = params[0];
			String userId = params[1];
			List<RecoverResult> results = new ArrayList<RecoverResult>();
			for (UserBankInfo card : cards) {
				// Each card is sent separately with its ubId as a string and the flag false. The
				// local record is updated with hideUserBank(..., false) only on code 0, and a
				// failing card does not stop the later cards.
				BaseResponse response = BillSettingApi.setBillCardVisible(
						token, userId, "" + card.getUbId(), false);
				if (response != null && response.getCode() == 0) {
					UserBankDao.hideUserBank(HiddenCardManagerActivity.this, ""
							+ card.getUbId(), false);
				}
				RecoverResult result = new RecoverResult();
				result.card = card;
				result.response = response;
				results.add(result);
			}
			return results;
		}

		@Override
		protected void onPostExecute(List<RecoverResult> results) {
			super.onPostExecute(results);
			// Exceptions from dismissing the dialog are ignored so the results are still reported.
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
			// Results are checked in order. The first null response shows a network error, and the
			// first non-zero code shows the server message. Either case returns without reloading
			// the list, even though earlier cards in the batch may already be updated locally.
			for (RecoverResult result : results) {
				if (result.response == null) {
					CommonMethod.showMessage(
							HiddenCardManagerActivity.this,
							HiddenCardManagerActivity.this.getString(R.string.network_error));
					return;
				} else if (result.response.getCode() != 0) {
					CommonMethod.showMessage(
							HiddenCardManagerActivity.this,
							result.response.getMessage());
					return;
				}
			}

			// Only reached when every response had code 0: the list is reloaded from the database
			// and ReadLocalDataService is started.
			CommonMethod.showMessage(
					HiddenCardManagerActivity.this,
					HiddenCardManagerActivity.this.getString(R.string.recover_success));
			HiddenCardManagerActivity.this.loadCards();
			Intent intent = new Intent();
			intent.setClass(HiddenCardManagerActivity.this,
					ReadLocalDataService.class);
			HiddenCardManagerActivity.this.startService(intent);
		}
	}

	/**
	 * Pairs a card with the response that its restore call returned.
	 */
	class RecoverResult {
		UserBankInfo card;
		BaseResponse response;
	}
}
