/*
 * List adapter that shows SMS bill entries as rows with a bank logo, the merchant text and a
 * formatted timestamp. The list is set from outside through setItems and read on every getView
 * call, and rows reuse inflated views through a holder stored as the view tag.
 */
package com.torrizo.app.activities.sms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.sms.SmsBillInfo;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.DateUtils;

import java.util.List;

public class SmsMessageAdapter extends BaseAdapter{

	private List<SmsBillInfo> items;
	private LayoutInflater inflater;
	private Context context;
	
	public SmsMessageAdapter(Context context){
		this.context = context;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Keeps the given reference as is; nothing here notifies observers, so the caller must trigger
	 * a refresh for the list to redraw.
	 */
	public void setItems(List<SmsBillInfo> items){
		this.items = items;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter can be attached before any data is set.
		return items != null? items.size(): 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only new rows inflate the layout and look up child views; recycled rows take the cached
		// holder from the tag instead of searching again.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.list_item_bank_simple_msg, null);
			viewHolder=new ViewHolder();
			viewHolder.icon=(ImageView)convertView.findViewById(R.id.ImageView_Left);
			viewHolder.content=(TextView)convertView.findViewById(R.id.Tv_Msg_Content);
			viewHolder.date = (TextView)convertView.findViewById(R.id.Tv_Msg_Date);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		SmsBillInfo msg = items.get(position);
		
		// A new loader is created and started on every bind, keyed by the statement-day value and
		// writing into this row's icon view.
		BankLogoLoader bankLogoLoader = new BankLogoLoader(context, msg.getStatementDay(), viewHolder.icon);
		bankLogoLoader.start();
		viewHolder.content.setText(msg.getMerchant());
		viewHolder.date.setText(DateUtils.formatMillis(msg.getTimestamp(), DateUtils.dateTimeMinFormat));
		
		return convertView;
	}
	
	class ViewHolder {
		public ImageView icon;
		public TextView content;
		public TextView date;
	}

}
