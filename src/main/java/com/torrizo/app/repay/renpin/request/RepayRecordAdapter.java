/*
 * Renders repayment records as two row kinds picked by each record's last state: item rows with
 * channel and status labels, a time label, a two-decimal amount and a bank logo, cached through a
 * ViewHolder in the row tag, and title rows with two text fields. Count, items and positions all
 * come from the records list rather than ArrayAdapter's own storage.
 */
package com.torrizo.app.repay.renpin.request;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.DateUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RepayRecordAdapter extends ArrayAdapter {
	/**
	 * Same list passed to the constructor, or a new empty one when that was null, so never null
	 * afterwards.
	 */
	List<RepayRecord> records;

	public static int TYPE_TITLE = 0;
	public static int TYPE_ITEM = 1;
	/**
	 * Always two decimals and at least one integer digit, e.g. 7.1 becomes "7.10" and 0.5 becomes
	 * "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("#0.00");

	Context context;
	int itemLayoutRes;
	LayoutInflater inflater;

	public RepayRecordAdapter(Context context, int res, List objects) {
		super(context, res, objects);
		this.context = context;
		this.setRecords(objects);
		itemLayoutRes = res;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public int getPosition(Object item) {
		// Uses List.indexOf, so matching goes by equals and an absent record gives -1; a
		// non-RepayRecord argument throws ClassCastException.
		return this.indexOfRecord((RepayRecord)item);
	}

	private void setRecords(List<RepayRecord> passed) {
		if (passed != null) {
			records = passed;
		} else {
			records = new ArrayList<RepayRecord>();
		}
	}

	public int indexOfRecord(RepayRecord rec) {
		return records.indexOf(rec);
	}

	@Override
	public int getItemViewType(int position) {
		// Android requires this to lie between 0 and getViewTypeCount() - 1, so a record's last
		// state is expected to be 0 or 1.
		return getRecord(position).getLastState();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	public static class ViewHolder {
		ImageView logoView;
		TextView channelView;
		TextView statusView;
		TextView timeView;
		TextView amountView;

		public ViewHolder(View view) {
			logoView = (ImageView) view.findViewById(R.id.repayment_channel_image);
			amountView = (TextView) view.findViewById(
					R.id.repayment_amount_text);
			statusView = (TextView) view.findViewById(
					R.id.repayment_status_text);
			channelView = (TextView) view.findViewById(
					R.id.repayment_channel_text);
      timeView = (TextView) view.findViewById(R.id.repayment_time_text);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == TYPE_ITEM) {
			ViewHolder h = null;
			// Reuses the cached holder only when the recycled row has one; otherwise a fresh row
			// is inflated and its holder stored as the tag.
			if (convertView != null && convertView.getTag() != null) {
				h = (ViewHolder)convertView.getTag();
			} else {
				convertView = inflater.inflate(itemLayoutRes, parent, false);
				h = new ViewHolder(convertView);
			        convertView.setTag(h);
			}
			//channel
			switch (getRecord(position).getRepayType()) {
			// Codes 4, 6 and any other unlisted value get the same label as 0.
			case 0:
				h.channelView.setText("其他方式还款");
				break;
			case 1:
				h.channelView.setText("支付宝还款");
				break;
			case 2:
				h.channelView.setText("富友还款");
				break;
			case 3:
				h.channelView.setText("手动还款");
				break;
			case 5:
				h.channelView.setText("微信还款");
				break;
			case 7:
				h.channelView.setText("人品宝还款");
				break;
			default:
				h.channelView.setText("其他方式还款");
				break;
			}
			//status
			switch (getRecord(position).getStatus()) {
			case 0:
				h.statusView.setText("还款中");
				break;
			case 1:
				h.statusView.setText("还款失败");
				break;
			case 2:
				h.statusView.setText("还款成功");
				break;
			// Other status values leave the text untouched, so a recycled row keeps its earlier
			// status.
			default:
				break;
			}
			//time
			h.timeView.setText(DateUtils.formatTimeLabel(getRecord(position).getCardNo()));
			//amount
			BigDecimal number = new BigDecimal(getRecord(position).getRepayDate());
			// Rounds half up to two places before formatting, e.g. 7.125 gives 7.13.
			double doublevalue = number.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			h.amountView.setText(df.format(doublevalue));
			//logo
			BankLogoLoader.displayBankIcon(getRecord(position).getRepayNote(),
			    h.logoView);
		} else {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.repayment_record_list_title_item,
						parent, false);
			}
			TextView amountText = (TextView) convertView.findViewById(
					R.id.repayment_title_text);
			TextView monthText = (TextView)
					convertView.findViewById(R.id.repayment_title_time);
			amountText.setText(getRecord(position).getUserName());
			monthText.setText(getRecord(position).getCardNo());
		}

		return convertView;
	}

	public RepayRecord getRecord(int position) {
		if (records != null) {
			return records.get(position);
		} else {
			return null;
		}
	}

	@Override
	public int getCount() {
		if (records != null) {
			return records.size();
		} else {
			return 0;
		}
	}

	/**
	 * Removes from the list backing this adapter but does not notify; call notifyDataSetChanged to
	 * refresh the list view.
	 */
	public void removeRecord(int pos) {
		if (records != null) {
			records.remove(pos);
		}
	}
}
