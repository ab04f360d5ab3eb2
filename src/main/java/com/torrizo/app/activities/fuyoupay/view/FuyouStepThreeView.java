/*
 * Shows the last step of a card repayment flow as one compound view with three states: loading,
 * success with payment details, and error. Callers switch states through setLoadContent,
 * setCompleteContent or showError. Each of these resets which widgets are visible and sets the
 * completed flag that onClick later reports. Taps on the two buttons go to one registered listener
 * along with that flag and which button was pressed, so the same buttons mean different actions in
 * each state. Success and failure banners are attached to the hosting activity, which the cast
 * requires to be a BaseActivity.
 */
package com.torrizo.app.activities.fuyoupay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.config.view.BannerFragment;
import com.torrizo.app.data.model.fuyou.CompleteCardResult;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.SoundEffectPlayer;

public class FuyouStepThreeView extends RelativeLayout implements View.OnClickListener {
	
	/**
	 * finished is true only after setCompleteContent, so the host can tell "confirm" from
	 * "continue" on success and "contact support" from "retry" on error.
	 */
	public interface ClickButtonListener {
		void onButtonClick(boolean finished, boolean leftButton);
	}
	
	private Context context;
	
	private ImageView stateImage;
	private TextView stateText, progressText;
	private TextView leftButton, rightButton;
	private View repaymentLayout, deductLayout;
	private TextView creditCardText, creditBankNameText, userNameText;
	private TextView repaymentText, redpaymentText, deductPaymentText, 
						debitCardText, debitBankNameText, debitBankCommonText;
	private BannerFragment bannerFragment;
	
	private ClickButtonListener clickListener;
	/**
	 * completed is rewritten by every state method; leftSelected keeps its last value and starts
	 * false.
	 */
	private boolean completed, leftSelected;
	/**
	 * Fetched on the first success and reused afterwards.
	 */
	private SoundEffectPlayer loadingHelper;
	
	public void setOnClickButtonListener(ClickButtonListener listener) {
		this.clickListener = listener;
	}
	
	public FuyouStepThreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public FuyouStepThreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	public FuyouStepThreeView(Context context) {
		super(context);
		initView(context);
	}
	
	/**
	 * All three constructors end here, so the child references and click listeners are set before
	 * any state method can run.
	 */
	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_fuyou_step_three, this);
		stateImage = (ImageView)findViewById(R.id.ImageView_State);
		stateText = (TextView)findViewById(R.id.TextView_State);
		progressText = (TextView)findViewById(R.id.TextView_Progress);
		leftButton = (TextView)findViewById(R.id.TextView_Left_Button);
		rightButton = (TextView)findViewById(R.id.TextView_Right_Button);
		repaymentLayout = findViewById(R.id.LinearLayout_Repayment);
		deductLayout = findViewById(R.id.LinearLayout_Deduct);
		creditCardText = (TextView)findViewById(R.id.TextView_Credit_Card);
		creditBankNameText = (TextView)findViewById(R.id.TextView_Credit_Bank_Name);
		userNameText = (TextView)findViewById(R.id.TextView_User_Name);
		repaymentText = (TextView)findViewById(R.id.TextView_Repayment);
		redpaymentText = (TextView)findViewById(R.id.TextView_Redpayment);
		deductPaymentText = (TextView)findViewById(R.id.TextView_Deduct_Payment);
		debitCardText = (TextView)findViewById(R.id.TextView_Debit_Card);
		debitBankNameText = (TextView)findViewById(R.id.TextView_Debit_Bank_Name);
		debitBankCommonText = (TextView)findViewById(R.id.TextView_Debit_Bank_Common);
		
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	private void bindData(CompleteCardResult completeResult) {
		creditCardText.setText(formatCardNumber(completeResult.getCreditCardNum()));
		debitCardText.setText(formatCardNumber(completeResult.getDebitCardNum()));
		creditBankNameText.setText(completeResult.getCreditCardName());
		debitBankNameText.setText(completeResult.getDebitCardName());
		userNameText.setText(completeResult.getUserName());
		repaymentText.setText("￥" + completeResult.getRepayment());
		redpaymentText.setText("￥" + completeResult.getRedPayment());
		deductPaymentText.setText("￥" + completeResult.getDeductPayment());
		// Only the exact strings "0.00" and "0" count as a zero fee and show "免费"; any other
		// value, such as "0.0", is shown as "￥0.0".
		if("0.00".equals(completeResult.getCommonAmount()) || "0".equals(completeResult.getCommonAmount())){
			debitBankCommonText.setText("免费");
		}
		else{
			debitBankCommonText.setText("￥" + completeResult.getCommonAmount());
		}
	}
	
	/**
	 * Puts a space after every fourth character, so "1234567890123456" becomes "1234 5678 9012
	 * 3456 " with a trailing space when the length is a multiple of four; null or empty input
	 * returns "".
	 */
	private String formatCardNumber(String num){
		int len = 0;
		String result = "";
		if(!TextUtils.isEmpty(num)){
			len = num.length();
			StringBuffer buffer = new StringBuffer();
			for (int i = 1; i <= len; i++) {
				buffer.append(num.charAt(i - 1));
				if(i % 4 == 0 && i != 1){
					buffer.append(" ");
				}
			}
			result = buffer.toString();
		}
		return result;
	}
	
	public void setLoadContent(String title) {
		/*
		 * icon_image: invisible
		 * title: visible
		 * content: invisible
		 * buttons: invisible
		 */
		stateImage.setVisibility(View.GONE);
		progressText.setVisibility(View.GONE);
		repaymentLayout.setVisibility(View.GONE);
		deductLayout.setVisibility(View.GONE);
		// INVISIBLE rather than GONE keeps the buttons' space reserved in the layout while
		// loading.
		leftButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		
		stateText.setText(title);
		// If a button is tapped in this state, the listener receives finished=false.
		completed = false;
	}
	
	public void setCompleteContent(CompleteCardResult completeResult) {
		/*
		 * icon_image: visible
		 * title: visible
		 * content: visible, repayment or deduct
		 * buttons: visible
		 */
		stateImage.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.VISIBLE);
		repaymentLayout.setVisibility(View.VISIBLE);
		stateImage.setImageResource(R.drawable.fuyou_complete_large);
		deductLayout.setVisibility(View.GONE);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		
		stateText.setText("还款成功!");
		progressText.setText("请稍后刷新首页数据");
		leftButton.setText("确 定");
		rightButton.setText("继续还款");
		completed = true;
		// The player is looked up once and kept, so later successes reuse it.
		if(null == loadingHelper){
			loadingHelper = SoundEffectPlayer.getInstance(context);
		}
		loadingHelper.playSound(2, false);
		// The payment details are filled in before the success banner is shown; showing the banner
		// also records an analytics page event.
		bindData(completeResult);
		showSuccessBanner();
	}
	
	/**
	 * No banner is shown here; callers that want one call showFailureBanner separately.
	 */
	public void showError(String title, String error) {
		/*
		 * icon_image: visible
		 * title: visible
		 * content: error message
		 * buttons: visible
		 */
		stateImage.setVisibility(View.VISIBLE);
		progressText.setVisibility(View.VISIBLE);
		leftButton.setVisibility(View.VISIBLE);
		rightButton.setVisibility(View.VISIBLE);
		repaymentLayout.setVisibility(View.GONE);
		deductLayout.setVisibility(View.GONE);
		stateImage.setImageResource(R.drawable.fuyou_error_large);
		leftButton.setText("联系客服");
		rightButton.setText("重 试");	
		
		stateText.setText(title);
		progressText.setText(error);
		// Keeping this false lets the listener read the left button as contact support and the
		// right one as retry.
		completed = false;
	}
	
	/**
	 * Removes only the banner shown most recently, because every show call overwrites
	 * bannerFragment.
	 */
	public void removeBanner(){
		if(null != bannerFragment){
			BannerFragment.removeBannerFragment(bannerFragment);
		}
	}
	
	public void showSuccessBanner() {
		AnalyticsUtil.trackPageWithUmeng(context, EventCodes.codeB086_2);
		// The cast throws ClassCastException if this view's context is not a BaseActivity.
		bannerFragment = BannerFragment.showInActivity(
				(BaseActivity)context, R.id.banner_fragment_hold, 
				context.getString(R.string.banner_fuyou_pay_success),
				EventCodes.codeB086_2);
	}
	
	public void showFailureBanner() {
		AnalyticsUtil.trackPageWithUmeng(context, EventCodes.codeB086_3);
		bannerFragment = BannerFragment.showInActivity(
				(BaseActivity)context, R.id.banner_fragment_hold,
				context.getString(R.string.banner_fuyou_pay_failed),
				EventCodes.codeB086_3);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		// Any other view id leaves leftSelected at its previous value; only these two buttons
		// register this listener.
		if (id == R.id.TextView_Left_Button) { // Left button
			leftSelected = true;
		} else if (id == R.id.TextView_Right_Button) { // right button
			leftSelected = false;
		}
		
		// Without a listener, a tap is traced and otherwise ignored.
		if (null != clickListener) {
			clickListener.onButtonClick(completed, leftSelected);
		}
	}
}
