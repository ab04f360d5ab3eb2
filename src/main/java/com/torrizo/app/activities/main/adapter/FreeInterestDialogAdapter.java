/*
 * Binds a list of UserBankInfo to rows of the free-interest dialog. Each row shows the bank logo,
 * the bank name, the holder and card number, the credit limit, the available limit with a usage
 * bar, and the maximum interest-free days. A row is inflated once and its views cached in a
 * ViewHolder set as the row's tag, so a recycled row skips the lookups. A null list counts as
 * empty, and every row reports item id 0.
 */
package com.torrizo.app.activities.main.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.List;

public class FreeInterestDialogAdapter extends BaseAdapter {

	public FreeInterestDialogAdapter(Context context, List<UserBankInfo> items) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			ViewHolder viewholder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.list_item_free_interest_dialog, null);
			ImageView bankIcon = (ImageView) convertView
					.findViewById(R.id.ImageView_Bank_Icon);
			TextView bankName = (TextView) convertView
					.findViewById(R.id.TextView_Bank_Name);
			TextView cardNameAndNo = (TextView) convertView
					.findViewById(R.id.TextView_Card_NameAndNo);
			TextView creditLimit = (TextView) convertView
					.findViewById(R.id.TextView_Credit_Limit);
			TextView availLimit = (TextView) convertView
					.findViewById(R.id.TextView_Card_Avail_Limit);
			TextView freeInterestDays = (TextView) convertView
					.findViewById(R.id.TextView_Free_Interest_Days);
			ProgressBar progressBar = (ProgressBar) convertView
					.findViewById(R.id.ProgressBar_Amount);
			viewholder.progressBar = progressBar;
			viewholder.bankIcon = bankIcon;
			viewholder.bankName = bankName;
			viewholder.cardNameAndNo = cardNameAndNo;
			viewholder.freeInterestDays = freeInterestDays;
			viewholder.creditLimit = creditLimit;
			viewholder.availLimit = availLimit;
			convertView.setTag(viewholder);
		}

		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		UserBankInfo ubi = (UserBankInfo) getItem(position);
		// 装配数据
		if (ubi != null) {
			Resources resources = context.getResources();
			// The logo load is started for the bank id and targets this row's icon view.
			new BankLogoLoader(context, ubi.getBankId(), viewHolder.bankIcon)
					.start();
			viewHolder.bankName.setText(ubi.getSimpleName() + " ");
			String cardNo = ubi.getCardNo();
			if (TextUtils.isEmpty(cardNo)) {
				cardNo = "---";
			} else if (cardNo.contains(",")) {
				String[] cardNos = cardNo.split(",");
				if (cardNos != null && cardNos.length > 1) {
					cardNo = cardNos[0] + "等" + cardNos.length + "张卡片";
				}
			}
			viewHolder.cardNameAndNo.setText(resources.getString(
					R.string.free_interest_dialog_name_and_cardno,
					TextFormatUtils.truncateToFourChars(ubi.getNameOnBill()),
					cardNo));
			String creL = ubi.getFormatCreditLimit();
			// An empty limit or the placeholder "--" is displayed as 未知.
			viewHolder.creditLimit.setText(resources.getString(
					R.string.dialog_credit_limit,
					(TextUtils.isEmpty(creL)) ? "未知"
							: "--".equals(creL) ? "未知" : ubi
									.getFormatCreditLimit()));
			StringBuffer sb = new StringBuffer();
			double remain = ubi.getRemainingBalance();
			// The available amount counts as unknown when the balance is negative or the limit
			// text is empty or 未知; the bar is then reset to 0 of 100.
			if (remain < 0 || TextUtils.isEmpty(creL) || "未知".equals(creL)) {
				sb.append("").append("未知");
				viewHolder.progressBar.setMax(100);
				viewHolder.progressBar.setProgress(0);
				viewHolder.availLimit.setText(resources.getString(
						R.string.dialog_avail_limit_2, sb.toString()));
			} else {
				// Otherwise the balance is shown in units of ten thousand with two decimals, e.g.
				// 25000 becomes "2.50" followed by the wan suffix.
				sb.append("")
						.append(decimalFormat.format(remain / 10000.0))
						.append(resources.getString(R.string.wan));
				// The bar shows the used part of the limit: with a limit of 30000 and 25000
				// remaining it is 5000 of 30000. Both values are truncated to int first.
				viewHolder.progressBar.setMax((int) ubi.getCreditLimit());
				viewHolder.progressBar
						.setProgress((int) ubi.getCreditLimit() - (int) remain);
				viewHolder.availLimit.setText(resources.getString(
						R.string.dialog_avail_limit, sb.toString()));
			}
			String freeInteDays = ubi.getMaxFreeInterestDays()
					+ resources.getString(R.string.day);
			viewHolder.freeInterestDays.setText(freeInteDays);
		}

		return convertView;
	}

	class ViewHolder {
		/**
		 * 银行Logo
		 */
		ImageView bankIcon;
		/**
		 * 银行名称
		 */
		TextView bankName;
		/**
		 * 持卡人 卡號
		 */
		TextView cardNameAndNo;
		/**
		 * 免息期desc；
		 */
		TextView freeInterestDays;
		/**
		 * 信用额度
		 */
		TextView creditLimit;
		/**
		 * 可用额度
		 */
		TextView availLimit;
		/**
		 * 額度progressbar
		 */
		ProgressBar progressBar;
	}

	private Context context;
	private LayoutInflater inflater;
	private List<UserBankInfo> items;
	/**
	 * Gives two decimals and at least one integer digit, so 0.5 formats as "0.50".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#0.00");
	@SuppressWarnings("unused")
	private AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14);
}
