/*
 * Drives a one-row charge form that shows the selected bank card's icon, name and limit, an
 * agreement link, an amount input and a charge button. The selected card is the last preferred
 * entry of the list given to the constructor or setBankCards, and the row stays unfilled until
 * there is one. Tapping the card area opens a BankSelectorDialog over the full card list. The
 * agreement link opens a web page carrying the user's token and id, and the charge button checks
 * the amount before opening a ChargePwdDialog. createHolder stores the holder and context in
 * fields because onClick reads them later.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.fortune.HintTextWatcher;
import com.torrizo.app.fortune.model.UserIdentity;
import com.torrizo.app.fortune.model2.CardItem;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.input.LeadingZeroWatcher;

import java.util.List;

import org.json.JSONObject;

public class ChargeAdapter extends RecyclerView.Adapter implements View.OnClickListener{
	private Context context;
	/**
	 * A new dialog is created on each valid charge click.
	 */
	private ChargePwdDialog confirmDialog;
	private BankSelectorDialog bankDialog;
	private List<CardItem> bankCards;
	private UserIdentity chargeListener;
	private CardItem selectedCard;
	/**
	 * Holder of the only row, stored by createHolder; onClick reads the amount from it, so clicks
	 * need a created row.
	 */
	private ChargeHoldView holder;
	private boolean loaded = false;
	/**
	 * A negative value means there is no preset amount; otherwise it fills an empty input when the
	 * row is bound.
	 */
	private double initialMoney = -1;
	private boolean bankSelectEnabled = true;
	/**
	 * topUp becomes the preset amount; pass a negative value for none.
	 */
	public ChargeAdapter(List<CardItem> cardItems, boolean loaded, double topUp){
		super();
		updateBankCards(cardItems, loaded);
		initialMoney = topUp;
	}
	
	/**
	 * Read only when the bank selector opens, so a change takes effect on the next tap.
	 */
	public void setBankSelectEnabled(boolean enable){
		if(bankSelectEnabled != enable){
			bankSelectEnabled = enable;
		}
	}
	
	/**
	 * A null list leaves the current cards and selection unchanged, and a list with no preferred
	 * card keeps the previous selectedCard.
	 */
	private void updateBankCards(List<CardItem> cardItems, boolean loaded){
		if(cardItems != null){
			this.bankCards = cardItems;
			// the last preferred card in the list becomes the selected one
			for(CardItem cardItem : cardItems){
				if(cardItem != null && cardItem.getPreferred()){
					selectedCard =  cardItem;
				}
			}
		}
	}
	
	public void setChargeListener(UserIdentity listener){
		this.chargeListener = listener;
	}
	
	/**
	 * Rebinds the row so it shows the selection just worked out.
	 */
	public void setBankCards(List<CardItem> cardItems, boolean loaded){
		updateBankCards(cardItems, loaded);
		notifyDataSetChanged();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindHolder((ChargeHoldView)viewHolder, position);
	}

	public ChargeHoldView createHolder(ViewGroup parent, int viewType){
		View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.charge_adpter, parent, false);  
		// The adapter gets no context in its constructor, so it keeps this one for the dialogs and
		// toasts in onClick.
		context = parent.getContext();
		return holder = new ChargeHoldView(root);
	}
	
	public void bindHolder(ChargeHoldView holder, int position){
		if(selectedCard != null){
			// The icon URL is the service base, a slash and the card's title.
			BankLogoLoader.displayPayWayIcon(ApiUrls.rpdServiceUrl + "/" + selectedCard.getTitle(), holder.bankiconImageView);
			holder.bankNameTextView.setText(selectedCard.getCode());
			// Enabled cards show their name, or an empty string if it is missing; the others show
			// subtitle and remark separated by a space.
			if(selectedCard.getEnabled()){
				holder.nameOnBankTextView.setText(TextUtils.isEmpty(selectedCard.getName()) ? "" : selectedCard.getName());
			}else{
				holder.nameOnBankTextView.setText(selectedCard.getSubtitle() + " " +selectedCard.getRemark());
			}
			holder.bankLimitLabelTextView.setText(selectedCard.getLabel());
			SpannableStringBuilder stringBuilder = SpannableTextUtil.buildThreePartText("\u540C\u610F", " \u300A\u81EA\u52A8\u8BA4\u8D2D\u670D\u52A1\u300B", "", 0xff47a0db);
			holder.bankagreementTextView.setText(stringBuilder);
			holder.bankRelativeLayout.setOnClickListener(this);
			holder.bankagreementTextView.setOnClickListener(this);
			// Both watchers react to edits of the amount input, and the first is also given the
			// charge button.
			holder.bankInputMoneyEditText.addTextChangedListener(new HintTextWatcher(holder.bankCharge, "\u5145\u503C", "\u5145\u503C"));
			holder.bankInputMoneyEditText.addTextChangedListener(new LeadingZeroWatcher(holder.bankInputMoneyEditText));
			String inputText = holder.bankInputMoneyEditText.getText().toString().trim();
			// The charge button starts enabled only if the input already holds text; otherwise the
			// hint watcher is expected to enable it once text is entered.
			holder.bankCharge.setEnabled(!TextUtils.isEmpty(inputText));
			holder.bankCharge.setOnClickListener(this);
			// The preset fills the field only when it is empty, so a typed value survives
			// rebinding; initialMoney 50.0 gives "50.0" with the cursor at its end.
			if(TextUtils.isEmpty(inputText) && initialMoney >=0){
                String textDouble = initialMoney + "" ;
                holder.bankInputMoneyEditText.setText(textDouble);
                holder.bankInputMoneyEditText.setSelection(textDouble.length());
			}
		}
	}
	
	@Override
	public int getItemCount() {
		return 1;//只有一个item
	}

	@Override
	public void onClick(View v) {
		
		JSONObject dataJson;
		NBSEventTrace.onClickEvent(v);
		if(v.getId() == R.id.fortune_charge_bank_relative_layout){
			// A new dialog is built on each tap, using bankSelectEnabled as it is at that moment.
			bankDialog = new BankSelectorDialog(context, bankSelectEnabled);
			// The dialog receives chargeListener as set through setChargeListener, which may still
			// be null.
			bankDialog.setSelectedCard(chargeListener);
			bankDialog.showBankCards(bankCards);
			bankDialog.show();
		}else if(v.getId() == R.id.fortune_charge_bank_agreement_text_view){
			try{
				// The JSON text is appended directly after "?data=", and any exception while
				// building it is only printed.
				dataJson = new JSONObject();
				final UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
				// With no logged-in user, tapping the link does nothing.
				if(userInfo != null){
					dataJson.put("token", userInfo.getToken());
					dataJson.put("userId", userInfo.getUserId());
					dataJson.put("cmd", "B000082");
					dataJson.put("version", "1.0.0");
					String url = ApiUrls.rpAgreementUrl + "?data=" + dataJson.toString();  
					ActivityNavigator.openWebUrlWithTitle(v.getContext(), url, "自动认购服务");
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else if(v.getId() == R.id.fortune_charge_text_view){
			AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076, "BP114_4", null);
			com.g.a.f.a(ZhangdanApplication.getInstance(), "BP114_4");
			// The amount comes from the stored holder, not from the clicked view.
			String amount = holder.bankInputMoneyEditText.getText().toString();
			if(TextUtils.isEmpty(amount)){
				CommonMethod.showToast(v.getContext(), "请输入金额");
			}else{
				try{
					// Text such as "1..2" throws and leads to the invalid-amount toast, while "0"
					// or "-3" parse and lead to the must-be-positive toast.
					double money = Double.parseDouble(amount);
					if(money <= 0){
						CommonMethod.showToast(context, "请输入金额必须大于0");
					}else{
						// The dialog gets the raw input string, not the parsed double, together
						// with the selected card.
						confirmDialog = new ChargePwdDialog(context, amount, selectedCard);
						confirmDialog.show();
						AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076, "BP114_5", null);
						com.g.a.f.a(ZhangdanApplication.getInstance(), "BP114_5");
					}
				}catch(Exception e){
					CommonMethod.showToast(context, "请输入正确的金额");
				}
			}
		}
	}

}
