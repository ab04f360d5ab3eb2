/*
 * Shows amount strings as selectable tiles: the row at selectedPosition gets a blue background and
 * text color, and the other rows get gray. selectedPosition starts at 0, setItems resets it to 0,
 * and onItemClick moves it, redrawing only when the position changes. getSelectedValue reads the
 * string at that position. Taps change the selection only once this adapter is registered as the
 * list's item click listener.
 */
package com.torrizo.app.activities.unionpay.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

import java.util.List;

/**
 * 刷卡宝历史记录适配器
 *
 */
public class UnionPayHistoryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private List<String> items;
	private LayoutInflater inflater;
	private Context context;
	private int selectedPosition = 0;
	
	public UnionPayHistoryAdapter(Context context){
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public void setItems(List<String> items){
		// Clears the previous list object in place, unless the same instance is passed back.
		if(this.items != null && this.items != items) this.items.clear();
		this.items = items;
		// The reset means the first item is selected after every new list, including a refresh
		// with the same instance.
		selectedPosition = 0;
		notifyDataSetChanged();
	}
	
	/**
	 * With a null list this returns ""; with an empty non-null list, get(0) throws
	 * IndexOutOfBoundsException.
	 */
	public String getSelectedValue(){
		return getValue(selectedPosition);
	}
	
	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return getValue(position);
	}

	public String getValue(int position){
		return items == null ? "" : items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int backgroudId = -1;//item 背景id
		int textColor = -1;//item 文字颜色
		// A fresh row is inflated on every call and convertView is ignored, so the margins,
		// padding and background below are applied to a new view each time.
		convertView = inflater.inflate(R.layout.list_item_union_history_antu, null);
		TextView amoutTextView = (TextView) convertView.findViewById(R.id.TextView_Amount);
		LinearLayout itemLayout = (LinearLayout)convertView.findViewById(R.id.LinearLayout_Space);
		String amoutstr =  getValue(position);
		// An empty or null amount shows the placeholder "￥000.00"; any other amount gets ￥
		// prepended, e.g. "12.50" becomes "￥12.50".
		amoutstr = TextUtils.isEmpty(amoutstr) ? "￥000.00" : "￥"+amoutstr ;
		if(selectedPosition == position){
			backgroudId = R.drawable.bg_blue_union_histroy_auth_ground;
			textColor = context.getResources().getColor(R.color.blue_1);
		}
		else{
			backgroudId = R.drawable.bg_gray_union_histroy_auth_ground;
			textColor = context.getResources().getColor(R.color.gray_4);
		}
		int lrpadding = CommonMethod.dpToPx(context, 5);//上下内边距的基数
		
		amoutTextView.setText(builderNumber(amoutstr));
		amoutTextView.setTextColor(textColor);
		
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// The margins are 7dp at top and bottom and 5dp at left and right; the padding set below
		// is 2 × 5dp = 10dp at top and bottom, with none at the sides.
		params.topMargin  = params.bottomMargin = CommonMethod.dpToPx(context, 7);
		params.leftMargin = params.rightMargin = CommonMethod.dpToPx(context, 5);
		itemLayout.setLayoutParams(params);
		itemLayout.setBackgroundResource(backgroudId);
		itemLayout.setPadding(0, lrpadding * 2, 0, lrpadding * 2 );
		return convertView;
	}
	
	/**
	 * 缩小额度文字中小数点及其以后部分的字体
	 */
	private SpannableStringBuilder builderNumber(String number){
		// The span is created with dip set to true, so the text from the dot onward is drawn at
		// 10dp.
		int textSize = 10;
		// The span runs from the dot to the end, e.g. "￥12.50" shrinks ".50". With no dot, no span
		// is set.
		int index = number.indexOf(".");
		int length = number.length();
		SpannableStringBuilder builder = new SpannableStringBuilder(number);
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
		if(index >= 0) builder.setSpan(sizeSpan, index, length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
		// Tapping the row that is already selected skips the redraw.
		if(selectedPosition != position){
			selectedPosition = position;
			notifyDataSetChanged();
		}
	}
}
