/*
 * Shows the bills parsed from an imported mailbox, read from the application cache, as an
 * expandable list grouped by bank id, bank name and card number, under a header with the number of
 * distinct banks and of bills. onCreate binds views, sets the title and then calls loadData, which
 * reads the cached bills and the selected card key and lets showResults build groupedBills and set
 * bankCount and billCount. When the selected card key lists several card numbers, their groups
 * merge into one; when no group matches that card, an empty group is added for it. With no bills,
 * a fallback view offers importing a bank, changing mailbox or going home.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.activities.mailimport.form.MailResultAdapter;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.email.BillMailChild;
import com.torrizo.app.data.model.email.BillMailParent;
import com.torrizo.app.data.model.http.MailBillInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 邮箱解析结果页
 * 
 */
public class MailParseResultActivity extends WrappedActivity implements
		View.OnClickListener {

	/**
	 * Distinct bank ids among the groups, and number of parsed bills; both stay 0 when nothing was
	 * parsed. billCount also decides whether returning to the mailbox list sends the new-bill
	 * broadcast.
	 */
	private int bankCount;
	private int billCount;

	private TitleLayout titleLayout;
	private RelativeLayout resultSpace;
	private TextView billCountText;
	private TextView mailNameText;
	private ExpandableListView resultList;

	/**
	 * Cards from the global state keyed by bank id; supplies bank names and bank types for the
	 * groups.
	 */
	private Map<Integer, BankCardInfo> bankInfoById;

	private Map<BillMailParent, List<BillMailChild>> groupedBills;
	private String mailName;
	/**
	 * Selected card as bankName_cardNum_bankId, taken from the cache; when null or empty, the
	 * merge and empty-group steps are skipped.
	 */
	private String bankCardId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mail_parse_result);
		Intent intent = getIntent();
		mailName = intent.getStringExtra("extra_mail_name");
		// The intent extra wins; the saved copy is used only when the intent has no name.
		if (TextUtils.isEmpty(mailName) && savedInstanceState != null) {
			mailName = savedInstanceState
					.getString("extra_mail_name");
		}

		// loadData writes into the views bound by initViews, so this order must hold.
		initViews();
		initTitle();
		loadData();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("extra_mail_name", mailName);
	}

	private void initViews() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		resultSpace = (RelativeLayout) findViewById(R.id.RelativeLayout_Result_Space);
		billCountText = (TextView) findViewById(R.id.TextView_Bill_Count);
		mailNameText = (TextView) findViewById(R.id.TextView_Mail_Name);
		resultList = (ExpandableListView) findViewById(R.id.ExpandableListView_Result);
		findViewById(R.id.TextView_Check_Button).setOnClickListener(this);
	}

	private void initTitle() {
		titleLayout.setTitle(R.string.mail_result_title);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	private void loadData() {
		ZhangdanApplication app = (ZhangdanApplication) getApplication();
		@SuppressWarnings("unchecked")
		List<MailBillInfo> mailBills = (List<MailBillInfo>) app
				.getCacheObject("bill_mail_result");

		bankCardId = (String) app.getCacheObject("name_card_bankid");

		// Both cache entries are cleared right after reading, so this screen uses the parsed
		// results once.
		app.removeCacheObject("bill_mail_result");

		app.removeCacheObject("name_card_bankid");

		bankInfoById = app.getGlobalState().getCardsById();

		// showResults sets bankCount and billCount, so the header text is built only after it.
		showResults(mailBills);

		billCountText.setText(getString(
				R.string.mail_result_bank_with_bill_counts, bankCount,
				billCount));
		mailNameText.setText(mailName);
	}

	private void showResults(final List<MailBillInfo> mailBills) {
		// Null and empty lists both hide the result area and inflate the fallback stub; a ViewStub
		// inflates only once, and showResults runs once per onCreate.
		if (mailBills == null || mailBills.isEmpty()) {
			resultSpace.setVisibility(View.GONE);

			ViewStub noneVS = (ViewStub) findViewById(R.id.ViewStub_None_Result);
			View noneSpace = noneVS.inflate();
			noneSpace.findViewById(R.id.TextView_Import_Bank)
					.setOnClickListener(this);
			noneSpace.findViewById(R.id.TextView_Change_Mail)
					.setOnClickListener(this);
			noneSpace.findViewById(R.id.TextView_Go_Back_Home)
					.setOnClickListener(this);
		} else {
			// 解析出来的账单按银行ID、银行名和卡号分组，分组显示在同一个列表中
			groupedBills = new HashMap<BillMailParent, List<BillMailChild>>();

			for (MailBillInfo mailBill : mailBills) {
				// The parsed bills carry no bank name: it comes from the bank of their id (BankDao
				// keeps a bank's name as cardNo).
				BankCardInfo bank = bankInfoById.get(mailBill.getBankId());
				if (bank != null) {
					mailBill.setBankName(bank.getCardNo());
				}
				// groupedBills was created just above, so this branch only means the map is still
				// empty, i.e. the first bill.
				if (groupedBills == null || !groupedBills.entrySet().iterator()
						.hasNext()) {
					Log.d("MailParseResultActivity", "map 为空");
					BillMailParent parent = new BillMailParent();
					parent.setBankId(mailBill.getBankId());
					parent.setBankName(mailBill.getBankName());
					parent.setCardNum(mailBill.getLastNum());
					BankCardInfo bankCard = bankInfoById.get(parent.getBankId());
					if (bankCard != null) {
						parent.setBankType(bankCard.getBankType());
					}

					BillMailChild child = new BillMailChild();
					child.setBillDate(mailBill.getBillDate());
					child.setBillAmount(mailBill.getBillAmount());
					child.setBillId(mailBill.getBillId());
					List<BillMailChild> children = new ArrayList<BillMailChild>();
					children.add(child);

					groupedBills.put(parent, children);
				} else {
					boolean equals = false;
					Iterator<Map.Entry<BillMailParent, List<BillMailChild>>> it = groupedBills
							.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry<BillMailParent, List<BillMailChild>> entry = it
								.next();
						// The match key joins bank id, bank name and lastNum with no separator;
						// the first matching group takes the bill and the scan stops.
						String mailBillKey = mailBill.getBankId() + mailBill.getBankName()
								+ mailBill.getLastNum();
						BillMailParent bmp = entry.getKey();
						String bmpKeyStr = bmp.getBankId() + bmp.getBankName() + bmp.getCardNum();
						if (mailBillKey.equals(bmpKeyStr)) {
							equals = true;
							Log.d("MailParseResultActivity", "相同");
							// A bill added to an existing group also records its bill id.
							BillMailChild child = new BillMailChild();
							child.setBillDate(mailBill.getBillDate());
							child.setBillAmount(mailBill.getBillAmount());
							child.setBillId(mailBill.getBillId());
							List<BillMailChild> valueList = entry.getValue();
							if (valueList == null) {
								valueList = new ArrayList<BillMailChild>();
							}
							valueList.add(child);
							entry.setValue(valueList);
							break;
						}
					}

					// No group matched, so the bill starts a new group the same way the first bill
					// did.
					if (!equals) {
						Log.d("MailParseResultActivity", "不同");
						BillMailParent parent = new BillMailParent();
						parent.setBankId(mailBill.getBankId());
						parent.setBankName(mailBill.getBankName());
						parent.setCardNum(mailBill.getLastNum());
						BankCardInfo bankCard = bankInfoById
								.get(parent.getBankId());
						if (bankCard != null) {
							parent.setBankType(bankCard.getBankType());
						}

						BillMailChild child = new BillMailChild();
						child.setBillDate(mailBill.getBillDate());
						child.setBillAmount(mailBill.getBillAmount());
						child.setBillId(mailBill.getBillId());
						List<BillMailChild> children = new ArrayList<BillMailChild>();
						children.add(child);

						groupedBills.put(parent, children);
					}
				}
			}

			// 计算bankCount
			if (groupedBills != null && groupedBills.size() > 0) {
				// Several cards of one bank count once: groups (3, A, 1111), (3, A, 2222) and (7,
				// B, 0000) give bankCount 2.
				Set<Integer> bankIds = new HashSet<Integer>();
				for (BillMailParent parent : groupedBills.keySet()) {
					bankIds.add(parent.getBankId());
				}
				bankCount = bankIds.size();
			} else {
				bankCount = 0;
			}
			// 计算billCount
			if (mailBills != null && mailBills.size() > 0) {
				// mailBills is non-empty in this branch, so billCount is the number of parsed
				// bills, however they were grouped.
				billCount = mailBills.size();
			} else {
				billCount = 0;
			}

			try {
				if (!TextUtils.isEmpty(bankCardId)) {
					// 拆分bankCardId
					// 格式: 银行名_卡号_银行ID，卡号可能以逗号分隔多个
					String[] strArray = bankCardId.split("_");
					String bankName = strArray[0];
					String cardNum = strArray[1];
					String bankId = strArray[2];
					if (cardNum.contains(",")) {
						String[] cardNumArray = splitCardKey(cardNum);
						if (cardNumArray != null && cardNumArray.length > 0) {
							String t1 = null;
							String bmpKeyStr = null;
							List<BillMailParent> bmpList = new ArrayList<BillMailParent>();
							// Each card number gives a key in the bankCardId layout, so
							// BankA_1111_5 and BankA_2222_5 are both looked up and every group
							// matching either is collected.
							for (int i = 0; i < cardNumArray.length; i++) {
								t1 = bankName + "_" + cardNumArray[i] + "_"
										+ bankId;
								for (BillMailParent parent : groupedBills
										.keySet()) {
									bmpKeyStr = parent.getBankName() + "_" + parent.getCardNum()
											+ "_" + parent.getBankId();
									Log.i("xx", "t1: " + t1 + " bmpKeyStr:"
											+ bmpKeyStr);
									if (bmpKeyStr.equals(t1)) {
										bmpList.add(parent);
									}
								}
							}

							// Matched groups are replaced by one group whose cardNum is the whole
							// comma list, so its key equals bankCardId; children are appended in
							// match order.
							if (bmpList != null && !bmpList.isEmpty()) {
								// 新建parent
								BillMailParent newParent = new BillMailParent();
								newParent.setBankName(bankName);
								newParent.setBankId(Integer.parseInt(bankId));
								newParent.setBankType(-1);
								newParent.setCardNum(cardNum);
								List<BillMailChild> tempList = new ArrayList<BillMailChild>();
								// The initial -1 bank type is overwritten by each matched group's
								// type, ending with the last one; removals happen after the keySet
								// loop has ended, so the map is not changed while it is iterated.
								for (BillMailParent oldKey : bmpList) {
									newParent.setBankType(oldKey.getBankType());
									tempList.addAll(groupedBills.get(oldKey));
									groupedBills.remove(oldKey);
								}
								groupedBills.put(newParent, tempList);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// 检查选中的卡是否已有分组，并对每组账单排序
			int tag = 0;
			// tag becomes 1 when some group's key equals bankCardId, a merged group included; the
			// same pass sorts each group's bills with MailParseResultComparator.
			for (BillMailParent parent : groupedBills.keySet()) {
				if (!TextUtils.isEmpty(bankCardId)) {
					if (bankCardId.equals(parent.getBankName() + "_" + parent.getCardNum() + "_"
							+ parent.getBankId())) {
						tag = 1;
					}
				}
				Collections.sort(groupedBills.get(parent), new MailParseResultComparator(this));
			}
			try {
				// groupedBills is non-empty here because every bill joined a group. If
				// bankInfoById has no card for the id, getBankType is called on null, and the
				// catch skips adding the group.
				if (tag == 0 && groupedBills != null
						&& !TextUtils.isEmpty(bankCardId)
						&& !groupedBills.isEmpty()) { // 选中的卡没有分组时为其添加一个空分组
					BillMailParent newParent = new BillMailParent();
					String[] strArray = bankCardId.split("_");
					newParent.setBankName(strArray[0]);
					newParent.setCardNum(strArray[1]);
					newParent.setBankId(Integer.parseInt(strArray[2]));
					newParent
							.setBankType(bankInfoById.get(Integer.parseInt(strArray[2]))
									.getBankType());
					groupedBills.put(newParent, new ArrayList<BillMailChild>());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			MailResultAdapter adapter = new MailResultAdapter(this,
					groupedBills, resultList, bankCardId);

			resultList.setAdapter(adapter);
			resultList.setOnChildClickListener(adapter);
			// Collapsing after setAdapter makes every group start closed.
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				resultList.collapseGroup(i);
			}
		}
	}

	/**
	 * Splits a comma list of card numbers and returns null for null or empty input; "1111,2222"
	 * gives [1111, 2222], and String.split drops trailing empty parts, so "1111," gives [1111].
	 */
	private String[] splitCardKey(String bankCardShowStr) {
		String[] ret = null;
		if (!TextUtils.isEmpty(bankCardShowStr)) {
			try {
				ret = bankCardShowStr.split(",");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page view is tracked on every resume, not only on first display.
		AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB086_1);
	}

	@Override
	public void finish() {
		super.finish();
		// Every path that ends this activity gets the same exit animation.
		overridePendingTransition(R.anim.no_anim, R.anim.out_to_left);
	}

	@Override
	public void onBackPressed() {
		// returnToImportList opens the list and finishes this activity before the default back
		// handling runs.
		returnToImportList();
		super.onBackPressed();
	}

	/**
	 * 返回导入邮箱列表
	 */
	private void returnToImportList() {
		// The broadcast is sent only when bills were parsed.
		if (billCount > 0) {
			sendNewBillBroadcast(1, false);
		}

		Intent intent = new Intent(this, MailImportListActivity.class);
		intent.putExtra("RESULT_ACTIVITY", true);
		// CLEAR_TOP with SINGLE_TOP brings an existing list activity forward, closes the
		// activities above it and delivers this intent to it instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
        // Records the click with the NBS tracing agent before the switch handles it.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {

		case R.id.ImageView_Left:
			// 返回
			returnToImportList();
			break;
		case R.id.TextView_Import_Bank:
			// 导入银行账单
			Intent intent = new Intent();
			intent.setClass(this, ImportBankListActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.TextView_Change_Mail:
			// 更换邮箱
			returnToImportList();
			break;
		// With no break, the check button falls through and acts exactly like going home.
		case R.id.TextView_Check_Button:
			// 查看账单
		case R.id.TextView_Go_Back_Home:
			// 回到首页
			intent = new Intent();
			intent.setClass(this, MainFragmentActivity.class);
			intent.putExtra("from_refresh", true);
			startActivity(intent);
			// Sent with count 1 whether or not any bills were parsed.
			sendNewBillBroadcast(1, false);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Posts action com.torrizo.app.new_bill with the given count in bill_count through
	 * LocalBroadcastManager, so only receivers in this app's process get it; the billCount
	 * parameter shadows the field.
	 */
	private void sendNewBillBroadcast(int billCount, boolean hasQuotaBill) {
		LogUtil.logDebug("MailParseResultActivity", "sendNewBillBroadcast");
		Intent intent = new Intent();
		intent.setAction("com.torrizo.app.new_bill");
		intent.putExtra("bill_count", billCount);
		LocalBroadcastManager.getInstance(this)
				.sendBroadcast(intent);
	}

}
