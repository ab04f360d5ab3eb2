package com.torrizo.app.activities.fivepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.TextFormatUtils;

/**
 * Result page. The left button ends the flow (close on success, contact service on failure); the
 * right one goes back to the first step to pay again.
 */
public class FivePayThreeView extends RelativeLayout implements View.OnClickListener {

	private ImageView stateImage;
	private TextView stateText;
	private TextView progressText;
	private TextView leftButton;
	private TextView rightButton;
	private View repaymentLayout;
	private TextView creditCardText;
	private TextView creditBankNameText;
	private TextView userNameText;
	private TextView repaymentText;
	private TextView paymentTimeText;
	private Context context;
	private boolean paySuccess;
	private ButtonClickListener buttonClickListener;
	private ContentClickListener contentClickListener;

	public FivePayThreeView(Context context) {
		super(context);
		init(context);
	}

	public FivePayThreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_rp_pay_three, this);
		stateImage = (ImageView) findViewById(R.id.ImageView_State);
		stateText = (TextView) findViewById(R.id.TextView_State);
		progressText = (TextView) findViewById(R.id.TextView_Progress);
		leftButton = (TextView) findViewById(R.id.TextView_Left_Button);
		rightButton = (TextView) findViewById(R.id.TextView_Right_Button);
		repaymentLayout = findViewById(R.id.LinearLayout_Repayment);
		creditCardText = (TextView) findViewById(R.id.TextView_Credit_Card);
		creditBankNameText = (TextView) findViewById(R.id.TextView_Credit_Bank_Name);
		userNameText = (TextView) findViewById(R.id.TextView_User_Name);
		repaymentText = (TextView) findViewById(R.id.TextView_Repayment);
		paymentTimeText = (TextView) findViewById(R.id.TextView_Payment_Time);
		findViewById(R.id.LinearLayout_Deduct).setVisibility(View.GONE);
		findViewById(R.id.LinearLayout_Red_Money).setVisibility(View.GONE);
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}

	public void setOnClickButtonListener(ButtonClickListener listener) {
		this.buttonClickListener = listener;
	}

	public void setOnContentClickListener(ContentClickListener listener) {
		this.contentClickListener = listener;
	}

	public void setStateText(String text) {
		progressText.setText(text);
	}

	public void showFailure(String message) {
		paySuccess = false;
		stateImage.setImageResource(R.drawable.fuyou_error_large);
		stateText.setText(context.getString(R.string.repayment_fail));
		progressText.setText(message);
		repaymentLayout.setVisibility(View.GONE);
		leftButton.setText(context.getString(R.string.repayment_contact));
		rightButton.setText(context.getString(R.string.repayment_retry));
	}

	/**
	 * title is the card's name, cardId the full card number; amount is what was asked, paid what
	 * was taken from the balance.
	 */
	public void showSuccess(String title, String cardId, String name, String amount, String paid, String time) {
		paySuccess = true;
		stateImage.setImageResource(R.drawable.fuyou_complete_large);
		stateText.setText("还款成功!");
		progressText.setText("请稍后刷新首页数据");
		creditCardText.setText(title);
		creditBankNameText.setText(TextFormatUtils.spaceAfterEveryFourChars(cardId));
		userNameText.setText(name);
		repaymentText.setText("￥" + NumberFormatter.format(paid, NumberFormatter.DECIMAL_FORMAT));
		paymentTimeText.setText(time);
		repaymentLayout.setVisibility(View.VISIBLE);
		leftButton.setText("确认");
		rightButton.setText("继续还款");
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (buttonClickListener != null) {
			buttonClickListener.onResult(paySuccess, v.getId() == R.id.TextView_Left_Button);
		}
	}

	public interface ButtonClickListener {
		void onResult(boolean success, boolean completed);
	}

	public interface ContentClickListener {
	}
}
