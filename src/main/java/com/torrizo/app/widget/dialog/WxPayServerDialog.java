/*
 * Shows a notice about repaying through WeChat Pay, whose sync-time text comes from the app
 * configuration. Views are built in onCreate, so setNoAlertClickListener takes effect only after
 * the first show. The dialog installs WxPayDismissListener as its real dismiss listener and
 * overrides setOnDismissListener to only store the caller's listener, so every dismiss first tries
 * to finish the owning RepayEntryActivity and then forwards. The OK tap goes through
 * WxPayOkClickListener, which records analytics and then calls okClickListener.
 */
package com.torrizo.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.SpannableTextUtil;

public class WxPayServerDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView descriptionView;
    private TextView okView;
    /**
     * Holds the caller's listener and is read by WxPayDismissListener. It is never registered on
     * the dialog directly.
     */
    DialogInterface.OnDismissListener dismissListener;
    private TextView noAlertView;
    View.OnClickListener okClickListener;


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wx_pay_server);
        initViews();
        setDialogWidth(40);
    }

    @Override
    public void show() {
        super.show();
        // Each show records a page view for code B096.
        AnalyticsUtil.trackPageWithUmeng(getContext(), EventCodes.codeB096);
    }

    private void initViews() {
        // "2小时内" is the default, used when there is no global state or when the configured value
        // is empty.
        String hour = "2小时内";
        AppGlobal appState = ((ZhangdanApplication) context.getApplicationContext()).getGlobalState();
        if (appState != null) {
            AppConfig appConfig = appState.getAppConfig();
            if (TextUtils.isEmpty(appConfig.getSettingD())) {
                hour = "2小时内";
            } else {
                hour = appConfig.getSettingD();
            }
        }
        descriptionView =  (TextView) findViewById(R.id.TextView_Wx_Server_Des);
        okView =  (TextView) findViewById(R.id.TextView_Ok);
        okView.setOnClickListener(new WxPayOkClickListener(this));
        noAlertView =  (TextView) findViewById(R.id.TextView_No_Alert);
        // The time text goes between a fixed prefix and suffix and is passed Color.RED.
        SpannableStringBuilder spannable = SpannableTextUtil.buildThreePartText("温馨提示\n本服务有示例钱包和微信支付联合提供，还款成功后",
                hour, "内状态同步，请稍后打开APP查看。", Color.RED);
        descriptionView.setText(spannable);
        // super is used here because this class's own setOnDismissListener only stores the
        // listener.
        super.setOnDismissListener(new WxPayDismissListener(this));
    }

    final void finishOwnerActivity() {
        Activity ownerActivity = getOwnerActivity();
        // isInstance returns false for null, so nothing happens when there is no owner activity or
        // it is of another type.
        if (RepayEntryActivity.class.isInstance(ownerActivity)) {
            RepayEntryActivity repay = (RepayEntryActivity) ownerActivity;
            repay.finish();
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }


    public void setOkClickListener(View.OnClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setNoAlertClickListener(View.OnClickListener listener) {
        // Before onCreate the view is null and the listener is silently dropped.
        if (noAlertView != null) {
            noAlertView.setOnClickListener(listener);
        }
    }

    public WxPayServerDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        this.context = context;
    }

    public void setDialogWidth(int dimen) {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // The width is always the screen width less 110 dp. For example, at density 3.0 a 1080 px
        // screen gives 750 px.
        int marginDimenPixs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, dm);
        int w = dm.widthPixels - marginDimenPixs;
        lp.width = w;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

}
