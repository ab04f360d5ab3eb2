/*
 * Binds UnionCardInfo items to deal rows that show a picture, several text fields and an amount.
 * Tapping a row whose item has a non-empty remark opens UnionDpWebActivity with that remark as the
 * "deal_url" extra. The list starts empty, and setDeals replaces the reference without copying it.
 * Each row holder owns one DealClickListener, which is re-pointed at the current item on every
 * bind.
 */
package com.torrizo.app.activities.unionpay.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.unionpay.UnionDpWebActivity;
import com.torrizo.app.data.model.unionpay.UnionCardInfo;
import com.torrizo.app.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class UnionDpDealAdapter extends BaseAdapter{
	private List<UnionCardInfo> deals;
	private Context context;
	private LayoutInflater inflater;
	private com.f.a.a.a_2 imageLoader;
	private com.f.a.a.f.b_2 displayOptions;

	public UnionDpDealAdapter(Context context){
		this.deals = new ArrayList<UnionCardInfo>();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		imageLoader = ZhangdanApplication.getNetworkManager();
		// displayOptions is built once, with the application context and the square_loading
		// drawable, and is reused for every row.
		displayOptions = com.f.a.a.f.b_2.a(context.getApplicationContext(), R.drawable.square_loading);		
	}
	
	public void setDeals(List<UnionCardInfo> deals) {
		this.deals = deals;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return deals.size();
	}

	@Override
	public Object getItem(int position) {
		return deals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UnionCardInfo cardinfo = deals.get(position);
		DealViewHolder holder = null ;
		if(convertView == null){
			holder = new DealViewHolder();
			convertView = inflater.inflate(R.layout.list_item_dp_deal_info, null);
			holder.image = (ImageView)convertView.findViewById(R.id.TextView_UnionDp_Deal_Pic);
			holder.name = (TextView)convertView.findViewById(R.id.TextView_UnionDp_Deal_Name);
			holder.desc = (TextView)convertView.findViewById(R.id.TextView_UnionDp_Deal_Des);
			holder.distance = (TextView)convertView.findViewById(R.id.TextView_UnionDp_Deal_Distance);
			holder.money = (TextView)convertView.findViewById(R.id.TextView_UnionDp_Deal_Money);
			holder.listener = new DealClickListener();
			convertView.setTag(holder);
		}
		holder = (DealViewHolder) convertView.getTag();
		if(cardinfo != null){
			
			// Concatenating with "" turns each value into a string, so a null getter result shows
			// as the text "null"; the card level gets the literal suffix "m".
			holder.name.setText(""+ cardinfo.getBankName()); 
			holder.desc.setText(""+ cardinfo.getCardType()); 
			holder.distance.setText(""+ cardinfo.getCardLevel()+"m" );
			// The credit limit is unboxed with doubleValue, formatted, and prefixed with ￥.
			holder.money.setText("￥"+ TextFormatUtils.formatNumber(cardinfo.getCreditLimit().doubleValue()));
			
			// With a non-empty issuer, the result of displayOptions.a for it is stored as the
			// image view's tag before the view is passed to imageLoader.a().a; otherwise the
			// square_loading drawable is set directly.
			if(!TextUtils.isEmpty(cardinfo.getIssuer())){
				holder.image.setTag(displayOptions.a(cardinfo.getIssuer(), context.getApplicationContext()));
				imageLoader.a().a(holder.image);
			}
			else{
				holder.image.setImageResource(R.drawable.square_loading);
			}
			
			// Rebinding the holder's listener to this item means a tap on a recycled row opens the
			// current deal, not an earlier one.
			holder.listener.setDeal(cardinfo);
			convertView.setOnClickListener(holder.listener);
		}
		
		return convertView;
	}
	
	class DealViewHolder {
		ImageView image;
		TextView name;
		TextView desc;
		TextView distance;
		TextView money;
		DealClickListener listener;
	}
	class DealClickListener implements View.OnClickListener{
		private UnionCardInfo deal;
		public void setDeal(UnionCardInfo deal) {
			this.deal = deal;
		}

		@Override
		public void onClick(View v) {
		    // The click is reported to NBSEventTrace before the remark check, so taps that open
		    // nothing are reported too.
		    NBSEventTrace.onClickEvent(v);
			if(deal != null && !TextUtils.isEmpty(deal.getRemark())){
				Intent dealIntent =new Intent(context,UnionDpWebActivity.class);
				dealIntent.putExtra("deal_url", deal.getRemark());
				context.startActivity(dealIntent);
			}
		}
	}
}
