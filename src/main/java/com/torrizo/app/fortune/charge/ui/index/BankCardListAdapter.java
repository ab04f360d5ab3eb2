/*
 * Shows a list of bank cards as rows, each labelled with the card's code, remark and subtitle, and
 * marks preferred cards with a selector. Each row carries its CardItem as a view tag, and the
 * adapter itself handles row clicks: an enabled card only shows a toast, while any other card
 * starts a CardDetailTask and dismisses the hosting dialog. Each new row registers a one-shot
 * layout listener that stores the row's height in cardHeight and passes it to an optional
 * HeightListener.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.model2.CardItem;
import com.torrizo.app.fortune.task.CardDetailTask;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;

import java.util.List;

public class BankCardListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

	/**
	 * Can be null, in which case getItemCount reports zero rows.
	 */
	private List<CardItem> cards;
	private Dialog dialog;
	/**
	 * Written by GlobalLayoutHeightListener after each newly created row is first laid out, and 0
	 * until then.
	 */
	int cardHeight;
	HeightListener heightListener;

	public BankCardListAdapter(List<CardItem> list, Dialog dialog) {
		this.dialog = dialog;
		this.cards = list;
	}
	
	public void setHeightListener(HeightListener heightListener){
		this.heightListener = heightListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindHolder((ChargeBankCardHoldView)viewHolder, position);
	}

	public ChargeBankCardHoldView createHolder(ViewGroup parent, int viewType){
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_bank_card_item, parent, false);
		ChargeBankCardHoldView holdView = new ChargeBankCardHoldView(root);
		// A row's height is known only after layout, so it is read in a global layout callback
		// rather than here.
		root.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutHeightListener(this, root));
		return holdView;
	}

	public void bindHolder(ChargeBankCardHoldView holder, int position){
		CardItem card = cards.get(position);
		// For example, code "X", remark "1234" and subtitle "Y" give "X1234(Y)".
		holder.bankCardName.setText(card.getCode() + card.getRemark() + "(" + card.getSubtitle() + ")");
		// Enabled cards show their name in grey for both texts; the others show their label, with
		// darker text.
		if(card.getEnabled()){
			holder.bankCardDes.setText(card.getName());
			holder.bankCardName.setTextColor(0xff9f9f9f);
			holder.bankCardDes.setTextColor(0xff9f9f9f);
		}else{
			holder.bankCardDes.setText(card.getLabel());
			holder.bankCardName.setTextColor(0xff666666);
			holder.bankCardDes.setTextColor(0xff999999);
		}
		if (card.getPreferred()) {
			holder.bankCardSeletor.setVisibility(View.VISIBLE);
		} else {
			holder.bankCardSeletor.setVisibility(View.GONE);
		}
		// The tag lets onClick get the card back without a position lookup, and every row shares
		// the adapter as its listener.
		holder.bankCard.setOnClickListener(this);
		holder.bankCard.setTag(card);
	}

	@Override
	public int getItemCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// All rows share this listener, so the view id limits handling to the card row.
		if(v.getId() == R.id.charge_bank_card){
		    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076, "BP114_2", null);
		    com.g.a.f.a(ZhangdanApplication.getInstance(), "BP114_2");
				CardItem card = (CardItem) v.getTag();
				UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
				// Without a tagged card or a logged-in user, the click stops after tracking.
				if(card != null && userInfo != null){
					if(card.getEnabled()){
						CommonMethod.showToast(v.getContext(), "" + card.getName());
					}else{
						// The card's position is passed as a string, and the dialog is closed only
						// in this branch.
						new CardDetailTask(userInfo, "" + card.getPosition()).executeInParallel();
						if(dialog != null && dialog.isShowing()){
							dialog.dismiss();
						}
					}
					
				}
			}
	}
	
	/**
	 * Receives row heights; set it through setHeightListener before rows are laid out, or the
	 * values are missed.
	 */
	public interface HeightListener{
		void onHeightChanged(int height);
	}
}
