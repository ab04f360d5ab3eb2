/*
 * Shows UnionAuthCard rows, each with a bank logo, the bank name with its card type, the holder
 * name with the card number, and a UnionStateView built from the card. Clicks on any row's state
 * button go through one shared UnionStateForwarder. The forwarder reads stateCallback at click
 * time, so a callback set after rows are bound still receives them. Long presses are mapped to a
 * card and passed to CardResultCallback. setCards copies the given cards into a new list owned by
 * the adapter, so later edits to the caller's list do not reach it.
 */
package com.torrizo.app.activities.unionpay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.unionpay.UnionStateView;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.util.BankLogoLoader;

import java.util.ArrayList;
import java.util.List;

public class UnionCardAdapter extends BaseAdapter implements AdapterView.OnItemLongClickListener {

	private List<UnionAuthCard> cards;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * One instance serves every row, so it holds no row state; the card arrives through the state
	 * view's callback arguments.
	 */
	private UnionStateView.OnStateButtonClickListener stateButtonListener = new UnionStateForwarder(this);
	/**
	 * Package-private so that UnionStateForwarder can read it directly on each click.
	 */
	CardStateCallback stateCallback;
	private CardResultCallback resultCallback;

	public interface CardStateCallback {
		public void onStateButtonClick(UnionAuthCard card, UnionStateView stateView);
	}
	
	public interface CardResultCallback {
		public void onCardLongPressed(UnionAuthCard card);
	}

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	public UnionCardAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setStateCallback(CardStateCallback callback) {
		stateCallback = callback;
	}

	public void setResultCallback(CardResultCallback callback) {
		this.resultCallback = callback;
	}

	/**
	 * The cards argument must not be null, because addAll throws NullPointerException on null. The
	 * adapter never clears or alters the caller's list.
	 */
	public void setCards(List<UnionAuthCard> cards) {
		this.cards = new ArrayList<UnionAuthCard>();
		
		if (this.cards !=null  && this.cards.size() > 0) {
			this.cards.clear();
		}
		
		this.cards.addAll(cards);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (cards == null)
			return 0;
		return cards.size();
	}

	public UnionAuthCard getCard(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		UnionCardViewHolder holder = null;

		if (convertView == null) {
			holder = new UnionCardViewHolder();
			convertView = inflater.inflate(R.layout.list_item_union_open_state, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.ImageView_Bank_Icon);
			holder.bankName = (TextView) convertView.findViewById(R.id.TextView_Bank_Name);
			holder.nameWithNum = (TextView) convertView.findViewById(R.id.TextView_Name_With_Num);
			holder.stateView = (UnionStateView) convertView.findViewById(R.id.RelativeLayout_UnionStateView);

			convertView.setTag(holder);
		}
		holder = (UnionCardViewHolder) convertView.getTag();

		UnionAuthCard card = getCard(position);
		if (card != null) {
			new BankLogoLoader(context, card.getBankId(), holder.icon).start();
			String creditCard = context.getResources().getString(R.string.union_credit_card);
			String deposite_card = context.getResources().getString(R.string.union_deposit_card);
			//卡类型为1时是信用卡，否则为储蓄卡
		    String card_type_str = card.getCardType() == 1 ? creditCard : deposite_card; 
		    // A null or empty bank name is shown as "未知"; the cardholder name and card number
		    // below go into the format string as they are.
		    String bank_name =  TextUtils.isEmpty(card.getBankName()) ? "未知" : card.getBankName();
			String bankNameWithType = context.getResources().getString(R.string.union_open_messager_bank_name_with_type, bank_name,card_type_str);
			holder.bankName.setText(bankNameWithType);
			
			String nameWithNum = context.getResources().getString(R.string.union_open_messager_bank_name_with_nums, card.getCardholderName(),card.getCardNumber());
			holder.nameWithNum.setText(nameWithNum);

			// 设置状态按钮的监听
			holder.stateView.setState(card);
			// This is set again on every bind, but it is always the same shared forwarder, so
			// recycled rows need no per-card listener.
			holder.stateView.setOnStateButtonClickListener(stateButtonListener);
		}

		return convertView;
	}

	class UnionCardViewHolder {
		ImageView icon;
		TextView bankName;
		TextView nameWithNum;
		UnionStateView stateView;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions above 0 are shifted down by one before lookup, e.g. position 3 reads card 2;
		// positions 0 and 1 both read card 0.
		if(position > 0) position -=1;
		// Clamps positions at or above size to the last card.
		if(cards != null && position >= cards.size()){
			position = cards.size() - 1; 
		}
		UnionAuthCard card = getCard(position);
		if (resultCallback != null && card != null) {
			resultCallback.onCardLongPressed(card);
		}
		// Returning false reports the long press as not consumed.
		return false;
	}
	
}
