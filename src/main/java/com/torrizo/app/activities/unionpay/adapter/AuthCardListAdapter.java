/*
 * Feeds a list view with UnionpayShopping cards. Each row shows a bank logo and one formatted
 * message whose text after the first line break is highlighted in blue. A tapped row is handed to
 * the registered CardSelectListener. The adapter keeps the caller's list by reference rather than
 * a copy, and getCount treats a null list as empty. Selection callbacks fire only once this
 * adapter is also set as the list's item click listener.
 */
package com.torrizo.app.activities.unionpay.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.util.BankLogoLoader;

import java.util.List;

/**
 * 卡列表适配器
 *
 */
public class AuthCardListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
	private List<UnionpayShopping> cards;
	private LayoutInflater inflater;
	private CardSelectListener selectListener;
	private Context context;
	
	public interface CardSelectListener{
		public void onCardSelected(View view, UnionpayShopping card);
	}
	
	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	public AuthCardListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	public void setSelectListener(CardSelectListener listener){
		this.selectListener = listener;
	}
	
	/**
	 * Clears the old list in place before taking the new one, unless the same instance is passed
	 * back.
	 */
	public void setCards(List<UnionpayShopping> cards){
		// A caller that still holds the old list will find it empty after this call; passing the
		// same instance again refreshes the rows without losing its items.
		if(this.cards != null && this.cards != cards)
			this.cards.clear();
		this.cards = cards;
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if(cards == null)
			return 0;
		return cards.size();
	}

	public UnionpayShopping getCard(int position){
		return cards.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CardViewHolder holder = null;
		if(convertView == null){
			holder = new CardViewHolder();
			convertView = inflater.inflate(R.layout.list_item_unionpay_item,  null);
			holder.icon = (ImageView)convertView.findViewById(R.id.ImageView_Unionpay_Bank_Icon);
			holder.info = (TextView)convertView.findViewById(R.id.TextView_Info);
			convertView.setTag(holder);
		}
		holder = (CardViewHolder)convertView.getTag();
		
		UnionpayShopping card = getCard(position);
		if(card != null){
			String bankIdstr = card.getBankId();
			// Falls back to 0 when the bank id is empty or not an integer, e.g. "12" gives 12 and
			// "A1" gives 0, so the logo loader gets a number in every case.
			int bankId = 0;
			if(!TextUtils.isEmpty(bankIdstr)){
				try {
					bankId = Integer.parseInt(bankIdstr);
				} catch (Exception e) {
					e.printStackTrace();
					bankId = 0;
				}
			}

			// A new loader is started on each bind with a non-null card, recycled rows included,
			// and it targets this row's icon view.
			new BankLogoLoader(context, bankId, holder.icon).start();
			// Card kind 1 picks the credit card label; any other value picks the deposit card
			// label.
			String cradtype =  card.getCardKind() == 1 ? context.getResources().getString(R.string.union_credit_card): context.getResources().getString(R.string.union_deposit_card);
			String trasNo = TextUtils.isEmpty(card.getTransNo()) ? "": card.getTransNo();
			String cardNum = card.getCardNameOrUnknown();
			// The format string receives the transaction number, the card type label and the card
			// name, in that order; a missing transaction number becomes an empty string.
			String messageText = context.getResources().getString(R.string.union_auth_item_text, trasNo,cradtype,cardNum);
			setHighlightedText(holder.info, messageText);
		}
		
		return convertView;
	}
	
	class CardViewHolder{
		ImageView icon;
		TextView info;
	}
	
	/**
	 * Colors from just after the first newline to the end. With no newline, indexOf gives -1, so
	 * the span starts at 0 and the whole text turns blue; for "a\nbc" it starts at 2 and covers
	 * "bc". Null or empty text leaves the view unchanged.
	 */
	private void setHighlightedText(TextView tv, String str){
		if(str != null && str.length() > 0){
			int index = str.indexOf("\n") + 1;
			int end = str.length();
			
			SpannableStringBuilder builder = new SpannableStringBuilder(str);
			ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#28BAFF"));
			builder.setSpan(blueSpan, index, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			tv.setText(builder);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// The position is used directly as the list index, and the listener runs only when both
		// the card and the listener are non-null.
		UnionpayShopping card = getCard(position);
		if(card != null){
			if(selectListener != null){
				selectListener.onCardSelected(view, card);
			}
		}
	}
}
