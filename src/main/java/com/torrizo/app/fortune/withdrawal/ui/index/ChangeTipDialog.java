/*
 * Shows a notice that withdrawals only go to the account-opening bank card and that changing the
 * card needs another app. The dialog is centered, sized to the screen width minus a margin,
 * ignores touches outside it, and closes when its OK button is tapped.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

/**
 * 提示
 */

public class ChangeTipDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public ChangeTipDialog(Context context) {
        // The content layout must be set before initViews, because findViewById looks up the OK
        // button and message inside it.
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.withdrawal_alter_dialog);
        setCanceledOnTouchOutside(false);
        this.context = context;
        initViews();
    }
    private void initViews() {
        // The 40 dp passed here becomes the total horizontal margin subtracted from the screen
        // width, not a width.
        setDialogWidth(40);
        findViewById(R.id.msg_ok).setOnClickListener(this);
        ((TextView) findViewById(R.id.msg_content)).setText("管家目前仅支持提现到开户银行卡,如需更换, " +
                "请下载\"示例应用\"app进行操作");
    }

    private void setDialogWidth(int dp) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // Converts dp to pixels with the display density; e.g. 40 dp at density 3 gives 120 px, so
        // on a 1080 px wide screen the dialog is 960 px wide.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        params.width = metrics.widthPixels - margin;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.msg_ok) {
            dismiss();
        }
    }
}
