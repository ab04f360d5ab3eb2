/*
 * List adapter for a dialog of bank card entries, where each row shows a bank logo, the bank name
 * and a description built from the bank id and card number. The list is passed at construction and
 * read by reference, and rows reuse inflated views through a holder stored as the view tag.
 */
package com.torrizo.app.activities.sms.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.sms.SmsBillData;
import com.torrizo.app.util.BankLogoLoader;

import java.util.List;

public class SmsBillDialogAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private Context context;
	private List<SmsBillData> items;
	
	public SmsBillDialogAdapter(Context context, List<SmsBillData> list){
		inflater = LayoutInflater.from(context);
		this.context = context;
		items = list;
	}
	
	@Override
	public int getCount() {
		// A null list gives no rows, and getItem returns null in that case.
		return items == null? 0: items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null? null: items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogViewHolder holder;
		// Only new rows inflate the layout and attach a holder; the holder is then read back from
		// the tag for both new and recycled rows.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_bill_msg_dialog, null);
			ImageView icon = (ImageView)convertView.findViewById(R.id.ImageView_Left);
			TextView title = (TextView)convertView.findViewById(R.id.Tv_Title);
			TextView description = (TextView)convertView.findViewById(R.id.Tv_Des);
			DialogViewHolder holder2 = new DialogViewHolder();
			holder2.icon = icon;
			holder2.title = title;
			holder2.description = description;
			convertView.setTag(holder2);
		}
		SmsBillData item = items.get(position);
		holder = (DialogViewHolder)convertView.getTag();
		
		// A fresh logo loader, keyed by the item's type, is started on every bind.
		BankLogoLoader bankLogoLoader = new BankLogoLoader(context, item.getType(), holder.icon);
		bankLogoLoader.start();
		
		holder.title.setText(item.getBankName());
		// Example: id "A" and card "1234" give "A 1234"; an empty id gives "1234", and when both
		// are empty the description is an empty string.
		StringBuilder des = new StringBuilder();
		if(!TextUtils.isEmpty(item.getBankId())){
			des.append(item.getBankId()).append(" ");
		}
		if(!TextUtils.isEmpty(item.getCardNumber())){
			des.append(item.getCardNumber());
		}
		holder.description.setText(des.toString());
		
		return convertView;
	}

	
	class DialogViewHolder{
		ImageView icon;
		TextView title;
		TextView description;
	}
}
