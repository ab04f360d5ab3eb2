/*
 * Result page of the repayment flow. A show method fills the state icon, texts and two buttons for
 * a failure, a payment in progress, a completed repayment or a retry. The success and retry forms
 * also fill the payment details through setPayThreeInof. A tap on either button goes to the
 * OnButtonClickListener with the last outcome and which button was pressed. Each show method
 * reports a page event and shows a banner, which needs the context to be a BaseActivity.
 */
package com.torrizo.app.activities.renpinpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.config.view.BannerFragment;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.TextFormatUtils;

public class RenPinPayThreeView extends RelativeLayout implements View.OnClickListener {
	private static int STATE_SUCCESS = 1;
	private static int STATE_FAILED = 2;
	private ImageView stateImage;
	private TextView stateText, progressText, leftButton, rightButton, payTypeNameText;
	private int state = STATE_SUCCESS;
	private LinearLayout repaymentLayout, deductLayout;
	private TextView creditCardText,creditBankNameText, userNameText, repaymentText, redPaymentText, paymentTimeText;
	private OnContentClickListener contentClickListener;
	private OnButtonClickListener buttonClickListener;
	/**
	 * Outcome set by the last show method; passed to the button listener.
	 */
	private boolean paySuccess;
	/**
	 * Which button was tapped last; keeps its previous value for a click whose id matches neither
	 * button.
	 */
	private boolean leftButtonClicked;
	/**
	 * Used for string lookups and the BaseActivity cast in the show methods.
	 */
	private Context context;

	public RenPinPayThreeView(Context context) {
		super(context);
        this.context = context;
		initViews(context);
	}

	public RenPinPayThreeView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		initViews(context);
	}

	public RenPinPayThreeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        this.context = context;
		initViews(context);
	}

	public void setTextPayTypeName(String text) {
		payTypeNameText.setText(text);
	}
	
	/**
	 * Inflates view_rp_pay_three into this layout and caches the child views; every constructor
	 * calls it, so the show and set methods work as soon as the view exists.
	 */
	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.view_rp_pay_three, this);
		stateImage = (ImageView) findViewById(R.id.ImageView_State);
		stateText = (TextView) findViewById(R.id.TextView_State);
		progressText = (TextView) findViewById(R.id.TextView_Progress);
		leftButton = (TextView) findViewById(R.id.TextView_Left_Button);
		rightButton = (TextView) findViewById(R.id.TextView_Right_Button);
		payTypeNameText = (TextView) findViewById(R.id.TextView_Pay_Type_Name);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        repaymentLayout = (LinearLayout) findViewById(R.id.LinearLayout_Repayment);
		deductLayout = (LinearLayout) findViewById(R.id.LinearLayout_Deduct);

        creditCardText = (TextView) findViewById(R.id.TextView_Credit_Card);
        creditBankNameText = (TextView) findViewById(R.id.TextView_Credit_Bank_Name);
        userNameText = (TextView) findViewById(R.id.TextView_User_Name);
		repaymentText = (TextView) findViewById(R.id.TextView_Repayment);
		redPaymentText = (TextView) findViewById(R.id.TextView_Redpayment);
		paymentTimeText = (TextView) findViewById(R.id.TextView_Payment_Time);
	}

	/**
	 * The given result text goes under the state line and the buttons read contact and retry; the
	 * repayment and deduct layouts are left as they were.
	 */
	public void showPayFailed(String result) {
	    state = STATE_FAILED;
        paySuccess = false;

	    stateImage.setImageResource(R.drawable.fuyou_error_large);
		stateText.setText(context.getString(R.string.repayment_fail));
		progressText.setText(result);
        leftButton.setText(context.getString(R.string.repayment_contact));
        rightButton.setText(context.getString(R.string.repayment_retry));

        AnalyticsUtil.trackPageWithUmeng(context, EventCodes.PAGE_FUYOU_PAY_RESULT_PAGE_FAILURE);
        // The cast needs the context to be a BaseActivity; any other context throws
        // ClassCastException here.
        BannerFragment.showInActivity((BaseActivity)context, R.id.banner_fragment_hold, context.getString(R.string.banner_renpin_pay_failed), EventCodes.PAGE_FUYOU_PAY_RESULT_PAGE_FAILURE);

    }

	/**
	 * Same as showRepaymentSuccess except for the state line, which reports the repayment as in
	 * progress; info takes the six entries read by setPayThreeInof.
	 */
	public void showPaySuccess(String... info) {
        state = STATE_SUCCESS;
        paySuccess = true;

        stateImage.setImageResource(R.drawable.fuyou_complete_large);
		stateText.setText("还款中!");
        leftButton.setText(context.getString(R.string.repayment_contact));
        rightButton.setText("继续还款");
		progressText.setText("请稍后刷新首页数据");

        setPayThreeInof(info);

		repaymentLayout.setVisibility(View.VISIBLE);
		deductLayout.setVisibility(View.GONE);
		// Replaces the contact label set above, so the left button ends with the fixed confirm
		// text.
		leftButton.setText("确认");

		AnalyticsUtil.trackPageWithUmeng(context, EventCodes.PAGE_FUYOU_PAY_RESULT_PAGE_SUCCESS);
        BannerFragment.showInActivity((BaseActivity)context, R.id.banner_fragment_hold, context.getString(R.string.banner_renpin_pay_success), EventCodes.PAGE_FUYOU_PAY_RESULT_PAGE_SUCCESS);
	}

	/**
	 * Shows the details, the repayment layout instead of the deduct layout, and a hint to refresh
	 * later.
	 */
	public void showRepaymentSuccess(String... info) {
		state = STATE_SUCCESS;
        paySuccess = true;

        stateImage.setImageResource(R.drawable.fuyou_complete_large);
		stateText.setText("还款成功!");
        leftButton.setText(context.getString(R.string.repayment_contact));
        rightButton.setText("继续还款");
		progressText.setText("请稍后刷新首页数据");

		setPayThreeInof(info);

		repaymentLayout.setVisibility(View.VISIBLE);
		deductLayout.setVisibility(View.GONE);
		leftButton.setText("确认");

		AnalyticsUtil.trackPageWithUmeng(context, EventCodes.PAGE_FUYOU_PAY_RESULT_PAGE_SUCCESS);
        BannerFragment.showInActivity((BaseActivity)context, R.id.banner_fragment_hold, context.getString(R.string.banner_renpin_pay_success), EventCodes.PAGE_FUYOU_PAY_RESULT_PAGE_SUCCESS);
    }

    /**
     * The pay state is not known yet: shown as failed with a retry, keeping the payment details.
     */
    public void showRetry(String... info) {
        // showPayFailed runs first so the failure texts are in place before the details are
        // filled; the retry text also becomes the progress line.
        showPayFailed(context.getString(R.string.repayment_retry));
        setPayThreeInof(info);
    }

    public void setSuccessMsg(String msg) {
	    // Concatenation turns a null message into the text "null" rather than failing.
	    progressText.setText("" + msg);
    }

	/**
	 * Reads six entries in order: card, bank-name field value, user name, repaid amount, red money
	 * amount and payment time; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public void setPayThreeInof(String[] info) {
        creditCardText.setText(info[0]);
        // Writes the spaced form back into the array, so a caller that passed its own array sees
        // entry 1 changed.
        info[1] = TextFormatUtils.spaceAfterEveryFourChars(info[1]);
        creditBankNameText.setText(info[1]);
		userNameText.setText(info[2]);
		repaymentText.setText(formatAmount(info[3]));
        // An empty red money amount leaves that row and its text untouched.
        if(!TextUtils.isEmpty(info[4])){
            Double redMoney = 0D;
            try {
                redMoney = Double.parseDouble(info[4]);
                if (redMoney > 0) {
                    findViewById(R.id.LinearLayout_Red_Money).setVisibility(VISIBLE);
                } else {
                    findViewById(R.id.LinearLayout_Red_Money).setVisibility(View.GONE);
                }
                // the red money row stays hidden whatever the amount
                findViewById(R.id.LinearLayout_Red_Money).setVisibility(View.GONE);
                // A parsed "5" gives formatAmount("-5.0"); a value that does not parse is only
                // logged.
                redPaymentText.setText(formatAmount("-" + redMoney));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
		paymentTimeText.setText(info[5]);
	}

	/**
	 * An empty NumberFormatter result shows "￥0.00"; otherwise the formatted value gets the yuan
	 * sign.
	 */
	private String formatAmount(String amount) {
		String value = NumberFormatter.format(amount.toString(), NumberFormatter.DECIMAL_FORMAT);
		return !TextUtils.isEmpty(value) ? "￥" + value : "￥0.00";
	}

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();

        if (id == R.id.TextView_Left_Button) {
            leftButtonClicked = true;
        } else if (id == R.id.TextView_Right_Button) {
            leftButtonClicked = false;
        }

        if (buttonClickListener != null) {
            // The left button is the contact button on failure and the confirm button on success,
            // so the listener needs both flags to tell the cases apart.
            buttonClickListener.onButtonClick(paySuccess, leftButtonClicked);
        }
    }

    /**
     * Declares no methods; a listener passed to setOnContentClickListener is only stored.
     */
    public interface OnContentClickListener {

    }

	public void setOnContentClickListener(OnContentClickListener OnContentClickListener) {
		this.contentClickListener = OnContentClickListener;
	}

    public interface OnButtonClickListener {
        void onButtonClick(boolean success, boolean isContact);
    }

    public void setOnClickButtonListener(OnButtonClickListener buttonListener) {
        this.buttonClickListener = buttonListener;
    }
}
