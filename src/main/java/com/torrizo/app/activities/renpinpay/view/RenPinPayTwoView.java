/*
 * Second step of the repayment: shows the amount due and the balance, holds the SMS code field,
 * and decides what the ok button does. refreshOkButton compares the rounded amount and balance to
 * pick mode 1 (pay) or mode 2 (recharge). A tap opens the password dialog, asks for a recharge, or
 * in mode 3 pays at once with the stored password. The typed password comes back through
 * PwdDialogCallback, which forwards it to the OnTwoStepClickListener.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.widget.dialog.MoreCharEditDialog;

import java.math.BigDecimal;

public class RenPinPayTwoView extends RelativeLayout implements View.OnClickListener {
	private TextView balanceText, okText, amountText, balanceLabelText, msgCountDownText;
	private EditText msgEditText;

	OnTwoStepClickListener stepClickListener;

	private double amount;
	private double balance;
	private Context context;
	/**
	 * Set by PwdDialogCallback or setPwd; sent as is when mode is 3.
	 */
	String pwd;
	/**
	 * Open password dialog, or null once PwdDialogCallback has closed it.
	 */
	MoreCharEditDialog pwdDialog;
	/**
	 * Number of characters the password dialog asks for.
	 */
	private int pwdBit = 6;

	private int mode = 1; // 1: 支付 2：无余额还款

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public EditText getRenPinMsgEditText() {
		return  msgEditText;
	}

	public void setVerificationVisible(int visible) {
		findViewById(R.id.TextView_Split_Payment_Verification_Top_Line).setVisibility(visible);
		findViewById(R.id.TextView_Split_Payment_Verification_Bottom_Line).setVisibility(visible);
		findViewById(R.id.RelativeLayout_Verification).setVisibility(visible);

		// Hiding the verification row also empties the code field.
		if (visible == View.GONE) {
			if (msgEditText != null) {
                msgEditText.setText("");
            }
		}
	}

	public TextView getRenPinMsgCountDownTextView() {
		return msgCountDownText;
	}

	public void setOnTwoStepClickListener(OnTwoStepClickListener onTwoStepClickListener) {
		this.stepClickListener = onTwoStepClickListener;
	}

	public RenPinPayTwoView(Context context) {
		super(context);
		initViews(context);
	}

	public RenPinPayTwoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	public RenPinPayTwoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_rp_pay_two, this);

		amountText = (TextView) findViewById(R.id.TextView_Repayment_Amount);
		balanceText = (TextView) findViewById(R.id.TextView_Payment_Balance);
		balanceLabelText = (TextView) findViewById(R.id.TextView_Payment_Balance_Label);
		msgEditText = (EditText) findViewById(R.id.EditText_Payment_Msg);
		msgCountDownText = (TextView) findViewById(R.id.TextView_Payment_Msg);

		okText = (TextView) findViewById(R.id.TextView_Ok);
		okText.setOnClickListener(this);
	}

	public void setData(double amount_in) {
		amountText.setText("￥" + NumberFormatter.format(amount_in, NumberFormatter.DECIMAL_FORMAT));
		// The label shows the raw value; the stored value is rounded half-up to two places, e.g.
		// 0.125 is kept as 0.13.
		amount = new BigDecimal(amount_in).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public void setTextPaymentBalanceLabel(String text) {
		balanceLabelText.setText(text);
	}

	public double getAmount() {
		return amount;
	}

	public void setHuanKuanData(double balance_in) {
		this.balanceText.setText("￥" + NumberFormatter.format(balance_in, NumberFormatter.DECIMAL_FORMAT));
		this.balance = new BigDecimal(balance_in).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	public TextView getmTextOk() {
		return okText;
	}

    public void refreshOkButton() {
        // Needs setData and setHuanKuanData first; amount 100.00 with balance 80.50 gives mode 2,
        // and equal values give mode 1.
        if (amount - balance > 0) {
            mode = 2;
            okText.setText("余额不足,前往充值");
        } else {
            mode = 1;
            okText.setText("马上还款");
        }
    }

	public void setMoudle(int mode) {
		this.mode = mode;
	}

    public int getMoudle() {
        return this.mode;
    }

    public void setTextOk(String text) {
		okText.setText("" + text);
	}

	public int getPwdBit() {
		return pwdBit;
	}

	public void setPwdBit(int pwdBit) {
		this.pwdBit = pwdBit;
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Mode 3 is only reached through setMoudle; a mode other than 1, 2 or 3 makes the tap do
        // nothing.
        if (mode == 1) {
            // A new dialog on each tap, masked and expecting pwdBit characters, with
            // PwdDialogCallback handling the input.
            pwdDialog = new MoreCharEditDialog(context, pwdBit);
            pwdDialog.setTitleText("支付密码");
            pwdDialog.setContentText("为了您的账户安全,\n请填写您的交易密码完成支付");
            pwdDialog.setOnInputListener(dialogCallback);
            pwdDialog.setMasked(true);
            pwdDialog.show();
        } else if (mode == 3) {
            if (stepClickListener != null) {
                stepClickListener.onPayWithPassword(pwd);
            }
        } else if (mode == 2) {
            if (stepClickListener != null) {
                stepClickListener.onRecharge();
            }
        }
	}

	/**
	 * Created when the view is constructed, before initViews runs, and holds this view for the
	 * callback.
	 */
	private MoreCharEditDialog.OnInputListener dialogCallback = new PwdDialogCallback(this);

	public interface OnTwoStepClickListener {
		void onPayWithPassword(String pwd);
        void onRecharge();
	}
}
