/*
 * Renders UnionpayShopping records as transaction rows showing the card description, merchant
 * name, a colored amount, the time and a bank logo. The adapter starts with an empty list and
 * keeps the caller's list by reference. setShoppings ignores null, so the previous list stays in
 * place. today is fixed when the adapter is constructed, so the same-day check compares against
 * the construction date, not the date at bind time. The date and number formats are static and
 * shared by every instance.
 */
package com.torrizo.app.activities.unionpay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UnionShoppingAdapter extends BaseAdapter{
	private List<UnionpayShopping> shoppings;
	private Context context;
	private LayoutInflater inflater;
	private String today = "";
	private static SimpleDateFormat dateTimeSlashFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	private static SimpleDateFormat dateTimeDashFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * Gives at least one integer digit and exactly two decimals, e.g. 5 gives "5.00" and 0.5 gives
	 * "0.50".
	 */
	private static DecimalFormat decimalFormat = new DecimalFormat("########0.00");
	
	public UnionShoppingAdapter(Context context) {
		this.shoppings = new ArrayList<UnionpayShopping>();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		
		Date date = Calendar.getInstance().getTime();
		today = dateFormat.format(date);
	}
	
	public void setShoppings(List<UnionpayShopping> shoppings) {
		if(shoppings != null){
			this.shoppings = shoppings;
			notifyDataSetChanged();				
		}
	}
	
	@Override
	public int getCount() {
		return shoppings.size();
	}

	@Override
	public Object getItem(int position) {
		return shoppings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShoppingViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_unionpay_item_2, null);
			holder = new ShoppingViewHolder();
			holder.lineView = (TextView)convertView.findViewById(R.id.TextView_Line);
			holder.cardNameView = (TextView)convertView.findViewById(R.id.TextView_Shopping_Card_Name);
			holder.moneyView = (TextView)convertView.findViewById(R.id.TextView_Shopping_Money);
			holder.shoppingNameView = (TextView)convertView.findViewById(R.id.TextView_Shopping_Name);
			holder.timeView = (TextView)convertView.findViewById(R.id.TextView_Shopping_Time);
			holder.bankIconView = (ImageView)convertView.findViewById(R.id.ImageView_Unionpay_Bank_Icon);
			holder.redDotView = (TextView)convertView.findViewById(R.id.TextView_Red_Dot);
			convertView.setTag(holder);
		}
		holder = (ShoppingViewHolder)convertView.getTag();
		
		UnionpayShopping shopping = shoppings.get(position);
		
		holder.cardNameView.setText(shopping.getCardDescription());
		holder.shoppingNameView.setText(shopping.getDisplayNameOrDefault("未知商户"));
		holder.moneyView.setText("￥ " + decimalFormat.format(shopping.getAmountValue()));
		// A sort index of 1 colors the amount 0xFF34CF95 green; any other value colors it red.
		if(shopping.getSortIndex() == 1){
			holder.moneyView.setTextColor(0xFF34CF95);
		}else{
			holder.moneyView.setTextColor(0xFFFF0000);
		}
		
		// The divider line is hidden only for the first row.
		if(position == 0){
			holder.lineView.setVisibility(View.GONE);
		}else{
			holder.lineView.setVisibility(View.VISIBLE);
		}
		
		if(shopping.isDueWithin(-7)){
			holder.redDotView.setVisibility(View.VISIBLE);
		}else{
			// INVISIBLE, rather than GONE, keeps the dot's space in the layout.
			holder.redDotView.setVisibility(View.INVISIBLE);
		}
		
		String shoppingTimeStr = shopping.getTransTime();
		
		// The time needs at least 12 characters. The first 11 are read as a date plus a separator,
		// trimmed, and compared with today in yyyy-MM-dd form. A same-day record shows the rest of
		// the string from index 11, e.g. the HH:mm:ss part of a dash-formatted timestamp. Other
		// records are passed to convertDateFormat with the dash and slash formats. Shorter or null
		// times leave the time view unchanged.
		if(shoppingTimeStr != null && shoppingTimeStr.length() >= 12){
			String shoppingDate = shoppingTimeStr.substring(0, 11).trim();
			if(today.equals(shoppingDate)){
				//如果是今天，只显示时间
				String time = shoppingTimeStr.substring(11, shoppingTimeStr.length());
				holder.timeView.setText(time);
			}else{
				String timestr = TextFormatUtils.convertDateFormat(shopping.getTransTime(), dateTimeDashFormat, dateTimeSlashFormat);
				holder.timeView.setText(timestr);

			}
		}

		// A new logo loader starts on every bind for this row's icon, using the bank id from
		// getBankIdAsInteger.
		new BankLogoLoader(context, shopping.getBankIdAsInteger(), holder.bankIconView).start();
		return convertView;
	}
	
	class ShoppingViewHolder{
		TextView lineView;
		TextView cardNameView;
		TextView shoppingNameView;
		TextView moneyView;
		TextView timeView;
		TextView redDotView;
		
		ImageView bankIconView;
	}

}
