/*
 * Dialog that shows an approximate exchange rate to yuan for one currency. The currency is chosen
 * by the amount value passed in, which is used as a CurrencyType id. The id is clamped at
 * construction, looked up when the dialog is created, and formatted into one text line. OK and the
 * close icon only dismiss the dialog.
 */
package com.torrizo.app.activities.alipay;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.CurrencyType;

import java.text.DecimalFormat;

/**
 * 币种弹出对话框
 */
public class CurrencyDialog extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Used as a CurrencyType id, not a money amount, and never below 2 after construction.
     */
    private int amount;
    private Context context;

    public CurrencyDialog(Context context, int amount) {
        super(context, R.style.Custom_Dialog);
        this.context = context;
        this.amount = amount;
        // Values of 2 or less all become 2, so 0, 1 and negative values show the same currency as
        // 2.
        if (this.amount <= 2) {
            this.amount = 2;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alipay_currency);
        applyWindowLayout(40);
        showCurrencyRate();
    }

    private void applyWindowLayout(int offset) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, offset, dm);
        params.width = dm.widthPixels - padding;
        window.setAttributes(params);
    }

    private void showCurrencyRate() {
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
        findViewById(R.id.TextView_Ok).setOnClickListener(this);

        StringBuffer buffer = new StringBuffer();
        CurrencyType currencyType = CurrencyType.fromId(amount);
        // An id with no matching CurrencyType leaves the text empty.
        if (currencyType != null) {
            DecimalFormat format = new DecimalFormat("#0.00");
            // The #0.00 pattern keeps two decimals and a leading zero, so a rate of 0.0456 shows
            // as 0.05 and 6.5 shows as 6.50.
            buffer.append("1").append(currencyType.getDisplayName()).append("     ≈     ")
                    .append(format.format(currencyType.getRate())).append("人民币");
        }
        ((TextView) findViewById(R.id.TextView_Alipay_Currency)).setText(buffer.toString());
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.TextView_Ok || v.getId() == R.id.ImageView_Close) {
            try {
                this.dismiss();
            } catch (Exception e) {
                // Nothing to do for now
            }
        }
    }
}
