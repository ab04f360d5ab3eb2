/*
 * Lists CreditCardInfo records, each row showing only the card number, passed through
 * maskSensitiveNumber and then spaced every four characters. setPups stores the given list by
 * reference. getView reads it through getPup and reuses recycled rows via a PupViewHolder tag. It
 * shares its row layout with GroupedRecordAdapter.
 */
package com.torrizo.app.activities.fuyoupay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.util.TextFormatUtils;

import java.util.List;

public class PupContentAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<CreditCardInfo> pups;

	public PupContentAdapter(Context ctx) {
		this.context = ctx;
		inflater = LayoutInflater.from(context);
	}

	public void setPups(List<CreditCardInfo> pups) {
		if(this.pups != null) {
			this.pups.clear();
		}
		// The caller's list becomes the adapter's list. No change notification is sent here, so a
		// bound ListView refreshes only when notifyDataSetChanged is called.
		this.pups = pups;
	}

	@Override
	public int getCount() {
		return pups == null ? 0 : pups.size();
	}

	public CreditCardInfo getPup(int position) {
		return pups == null ? null : pups.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getPup(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			PupViewHolder holder = new PupViewHolder();
			convertView = inflater.inflate(R.layout.list_item_fuyou_pup, null);
			holder.contentText = (TextView) convertView.findViewById(R.id.TextView_Content);
			convertView.setTag(holder);
		}

		PupViewHolder holder = (PupViewHolder) convertView.getTag();
		CreditCardInfo pup = getPup(position);
		if(pup != null) {
			String cardNum = pup.getCardNum();
			// Masking runs before spacing, so the grouping applies to the masked string.
			cardNum = TextFormatUtils.spaceEveryFourChars(TextFormatUtils.maskSensitiveNumber(cardNum));
			holder.contentText.setText(cardNum);
		}
		return convertView;
	}

	class PupViewHolder {
		TextView contentText;
	}

}
