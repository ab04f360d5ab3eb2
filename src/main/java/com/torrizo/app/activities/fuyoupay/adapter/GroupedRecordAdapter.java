/*
 * Lists DebitCardInfo records in one of three modes fixed at construction. Mode 1 shows every
 * record by card number, while modes 2 and 3 keep only the first record for each distinct ID card
 * or mobile number. setRecords does this filtering once, so getCount, getRecord and getView all
 * work on the reduced list, and getView formats each row by the same mode. getTitle looks up a
 * card number by bank id in that list.
 */
package com.torrizo.app.activities.fuyoupay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;
import com.torrizo.app.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupedRecordAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<DebitCardInfo> records;
	private int mode;	// 1-卡号 2-身份证号 3-手机号

	public GroupedRecordAdapter(Context ctx, int mode, List<DebitCardInfo> records) {
		// mode must be set before setRecords, which reads it to choose the filtering.
		this.mode = mode;
		this.setRecords(records);
		this.context = ctx;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * Returns the card number of the first record whose bank id matches, or an empty string when
	 * there is no list or no match.
	 */
	public String getTitle(int bankId) {
		String title = "";
		if(records != null && records.size() > 0) {
			for(DebitCardInfo r : records) {
				if(r.getBankId() == bankId) {
					title = r.getCardNum();
					break;
				}
			}
		}
		return title;
	}

	public void setRecords(List<DebitCardInfo> records) {
		if(this.records != null) {
			this.records.clear();
		}
		// A null or empty list is stored as given, so getCount returns 0 in either case.
		if(records != null && !records.isEmpty()) {
			if(mode == 1) {
				// Mode 1 keeps the caller's list itself rather than a copy.
				this.records = records;
			} else if(mode == 2) {
				// Keeps the first record seen for each ID card value, in input order; for example
				// ID cards A, B, A, C give records A, B, C. The inner scan makes this quadratic in
				// the list size.
				List<DebitCardInfo> ret = new ArrayList<DebitCardInfo>();
				for(DebitCardInfo record : records) {
					boolean isAlreadyIn = false;
					for(DebitCardInfo r : ret) {
						if(r.getIdCard().equals(record.getIdCard())) {
							isAlreadyIn = true;
							break;
						}
					}
					if(!isAlreadyIn) {
						ret.add(record);
					}
				}
				this.records = ret;
			} else if(mode == 3) {
				// Same first-wins filtering as mode 2, keyed on mobile number.
				List<DebitCardInfo> ret = new ArrayList<DebitCardInfo>();
				for(DebitCardInfo record : records) {
					boolean isAlreadyIn = false;
					for(DebitCardInfo r : ret) {
						if(r.getMobile().equals(record.getMobile())) {
							isAlreadyIn = true;
							break;
						}
					}
					if(!isAlreadyIn) {
						ret.add(record);
					}
				}
				this.records = ret;
			}
		} else {
			this.records = records;
		}
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	public DebitCardInfo getRecord(int position) {
		return records == null ? null : records.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			RecordViewHolder holder = new RecordViewHolder();
			convertView = inflater.inflate(R.layout.list_item_fuyou_pup, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.TextView_Content);
			convertView.setTag(holder);
		}

		RecordViewHolder holder = (RecordViewHolder) convertView.getTag();
		DebitCardInfo record = getRecord(position);
		if(record != null) {
			StringBuffer sb = new StringBuffer();
			// Mode 1 row: the masked card number grouped in fours, followed by bank name and user
			// name in parentheses, with null names shown as empty.
			if(mode == 1) {
				String cardNum = record.getCardNum();
				cardNum = TextFormatUtils.spaceEveryFourChars(TextFormatUtils.maskSensitiveNumber(cardNum));
				sb.append(cardNum);
				sb.append(" (");
				sb.append(TextFormatUtils.nullToEmpty(record.getBankName()));
				sb.append(", ");
				sb.append(TextFormatUtils.nullToEmpty(record.getUserName()));
				sb.append(")");
			} else if(mode == 2) {
				// Mode 2 row: masked ID card number followed by the user name. The mode 3 row
				// below is the masked mobile number alone.
				sb.append(TextFormatUtils.maskSensitiveNumber(record.getIdCard()));
				sb.append(" (");
				sb.append(TextFormatUtils.nullToEmpty(record.getUserName()));
				sb.append(")");
			} else if(mode == 3) {
				sb.append(TextFormatUtils.maskSensitiveNumber(record.getMobile()));
			}
			holder.contentText.setText(sb.toString());
		}
		return convertView;
	}

	class RecordViewHolder {
		TextView contentText;
	}

}
