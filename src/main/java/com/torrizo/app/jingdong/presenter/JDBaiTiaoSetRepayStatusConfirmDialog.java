/*
 * Shows a centred confirm/cancel dialog in the Custom_Dialog style. onCreate inflates the layout,
 * binds both buttons, sizes the window to the screen width minus 40dp and attaches the confirm and
 * cancel click listeners, each given this dialog. A ResultListener can be stored through
 * setListener to receive a yes/no answer.
 */
package com.torrizo.app.jingdong.presenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class JDBaiTiaoSetRepayStatusConfirmDialog extends Dialog {
    ResultListener listener;
    
    @Bind(R.id.confirm_text) TextView confirmText;
    @Bind(R.id.cancel_text) TextView cancelText;

    public JDBaiTiaoSetRepayStatusConfirmDialog(Context context) {
        super(context, R.style.Custom_Dialog);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jd_baitiao_set_repay_status_dialog);
        // Binding must follow setContentView, since the binder looks the views up in the content
        // that was just inflated.
        ButterKnife.bind(this, this);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);

        window.setGravity(Gravity.CENTER);
        lp = window.getAttributes();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The 40dp is split across both sides of the centred window; at density 3 on a 1080px-wide
        // screen it is 120px, so the dialog is 960px wide.
        int sideSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40, dm);
        lp.width = dm.widthPixels - sideSize;

        window.setAttributes(lp);

        confirmText.setOnClickListener(new RepayConfirmClickListener(this));
        cancelText.setOnClickListener(new RepayCancelClickListener(this));
    }

    public interface ResultListener {
        void onResult(boolean confirmed);
    }
}
