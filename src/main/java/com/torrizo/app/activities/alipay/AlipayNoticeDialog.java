/*
 * Dialog that warns about Alipay repayment before opening AlipayActivity. Its HTML text comes from
 * the global app config. The confirm and never-show buttons both call openAlipay and then dismiss.
 * Any dismissal runs NoticeDismissListener, which finishes a RepayEntryActivity owner and then
 * calls the caller's listener.
 */
package com.torrizo.app.activities.alipay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.ui.RepayEntryActivity;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.InterestUtil;

import java.util.List;

//支付宝还款提示浮层
public class AlipayNoticeDialog extends Dialog {

    View confirmButton;
    View noMoreButton;
    TextView noticeText;
    private UserBankInfo notice;
    private List<ShoppingSheetInfo> entries;
    OnDismissListener dismissListener;


    public AlipayNoticeDialog(Context context) {
        super(context, R.style.Custom_Dialog);
    }

    /**
     * Must be set before a button is pressed, because openAlipay calls getMinPayment on it.
     */
    public void setNotice(UserBankInfo notice) {
        this.notice = notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alipay_notice);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        android.view.WindowManager.LayoutParams params = window
                .getAttributes();
        params.alpha = 1.0f;
        DisplayMetrics dm = getContext().getResources()
                .getDisplayMetrics();
        // Uses a wider margin than the other dialogs here. For example, 110 dp at density 2.0 is
        // 220 px, so a 1080 px screen gives an 860 px dialog.
        int mHorizontalMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 110, dm);
        params.width = dm.widthPixels - mHorizontalMargin;

        window.setAttributes(params);

        noticeText = (TextView) findViewById(R.id.alipay_notice_text);

        AppConfig config = AppGlobal.getInstance().getAppConfig();
        // Without a loaded config the text is an empty string rather than null.
        String noticeStr = config != null ? config.getSettingH() : "";
        noticeText.setText(Html.fromHtml(noticeStr));
        confirmButton = findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new NoticeConfirmListener(this));
        noMoreButton = findViewById(R.id.no_more_notice_btn);
        noMoreButton.setOnClickListener(new NoticeNeverShowListener(this));
        // Registered with super because this class's setOnDismissListener only stores the caller's
        // listener for NoticeDismissListener to forward to.
        super.setOnDismissListener(new NoticeDismissListener(this));
    }

    @Override
    public void show() {
        super.show();
        AnalyticsUtil.trackPageWithUmeng(ZhangdanApplication.getInstance(), EventCodes.codeB094);
    }

    final void finishRepayEntry() {
        Activity context = this.getOwnerActivity();
        if (RepayEntryActivity.class.isInstance(context)) {
            ((RepayEntryActivity) context).finish();
        }
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        this.dismissListener = listener;
    }

    final void openAlipay() {
        // Does nothing unless the dialog is showing, so the buttons must call this before dismiss.
        // Both button listeners keep that order.
        if (this.isShowing()) {
            Intent intent = new Intent();
            intent.setClass(this.getContext(), AlipayActivity.class);
            // Interest is worked out before launch from the notice, the entries and the minimum
            // payment, then passed as an extra along with from set to 0.
            intent.putExtra("interest", InterestUtil.calculateInterest(notice, entries, notice.getMinPayment()));
            intent.putExtra("from", 0);
            // The notice reaches the new screen through the application cache under this key
            // rather than inside the intent.
            ZhangdanApplication.getInstance().putCacheObject(
                    "key_user_bank", notice);
            getContext().startActivity(intent);
        }
    }

    public void setEntries(List<ShoppingSheetInfo> entries) {
        this.entries = entries;
    }
}
