package com.torrizo.app.activities.fivepay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.widget.dialog.MoreCharEditDialog;

import java.math.BigDecimal;

/**
 * Second step: the amount against the wallet balance. With enough balance the button asks for
 * the payment password; otherwise it leads to the top-up page.
 */
public class FivePayTwoView extends RelativeLayout implements View.OnClickListener {

	private TextView amountText;
	private TextView balanceText;
	private TextView okText;
	private Context context;
	private double amount;
	private double balance;
	private boolean enough;

	MoreCharEditDialog passwordDialog;
	TwoStepClickListener twoStepListener;

	public FivePayTwoView(Context context) {
		super(context);
		init(context);
	}

	public FivePayTwoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_rp_pay_two, this);
		amountText = (TextView) findViewById(R.id.TextView_Repayment_Amount);
		balanceText = (TextView) findViewById(R.id.TextView_Payment_Balance);
		okText = (TextView) findViewById(R.id.TextView_Ok);
		okText.setOnClickListener(this);
		// The wallet pays with its password only, no SMS code.
		findViewById(R.id.RelativeLayout_Verification).setVisibility(View.GONE);
		findViewById(R.id.TextView_Split_Payment_Verification_Top_Line).setVisibility(View.GONE);
		findViewById(R.id.TextView_Split_Payment_Verification_Bottom_Line).setVisibility(View.GONE);
	}

	public void setOnTwoStepClickListener(TwoStepClickListener listener) {
		this.twoStepListener = listener;
	}

	public void setData(double amount) {
		amountText.setText("￥" + NumberFormatter.format(amount, NumberFormatter.DECIMAL_FORMAT));
		this.amount = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public double getAmount() {
		return amount;
	}

	public void setHuanKuanData(double balance) {
		balanceText.setText("￥" + NumberFormatter.format(balance, NumberFormatter.DECIMAL_FORMAT));
		this.balance = new BigDecimal(balance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * Call after setData and setHuanKuanData.
	 */
	public void handleBalance() {
		enough = amount <= balance;
		okText.setText(enough ? "马上还款" : "余额不足,前往充值");
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (enough) {
			passwordDialog = new MoreCharEditDialog(context, 6);
			passwordDialog.setTitleText("支付密码");
			passwordDialog.setContentText("为了您的账户安全,\n请填写您的交易密码完成支付");
			passwordDialog.setOnInputListener(new PromptInputListener(this));
			passwordDialog.setMasked(true);
			passwordDialog.show();
		} else if (twoStepListener != null) {
			twoStepListener.onNextStep();
		}
	}

	public interface TwoStepClickListener {
		void onPasswordEntered(String password);

		void onNextStep();
	}
}
