/*
 * Shows a centred share dialog whose width leaves a 40dp margin on the screen width. On
 * construction it inflates the layout, sizes the window, binds views through ButterKnife, then
 * fills a banner image and two HTML titles from an ActivityConfigItem and attaches the cancel and
 * confirm click listeners. Setup runs only once, and each show records a page event through
 * AnalyticsUtil. Outside touches do not close it.
 */
package com.torrizo.app.activities.renpinpay;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.activityconfig.model.ActivityConfigItem;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * 分享红包弹窗
 */
public class ShareRedMoneyDialog extends Dialog {

    @Bind(R.id.cancel_btn)
    View cancelView;
    @Bind(R.id.share_redbag_layout)
    View confirmView;
    @Bind(R.id.ImageView_Banner)
    ImageView imageViewBanner;
    @Bind(R.id.TextView_Title)
    TextView textViewTitle;
    @Bind(R.id.TextView_Title_Two)
    TextView textViewTitleTwo;

    /**
     * Guards initialize so the layout, binding and listeners are set up only once per dialog.
     */
    private boolean initialized = false;
    private ActivityConfigItem activityConfig;
    /**
     * Set through setListener; the dialog itself never calls it.
     */
    ShareActionListener listener;

    /**
     * Shared by every instance: the same background drawable shows while loading and on failure,
     * and images are cached in memory and on disk.
     */
    public static com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                                             .showImageOnLoading(R.drawable.v8_pay_share_dialog_bg)
                                             .showImageOnFail(R.drawable.v8_pay_share_dialog_bg)
                                             .cacheInMemory(true)
                                             .cacheOnDisk(true)
                                             .build();

    public void setListener(ShareActionListener l) {
        this.listener = l;
    }

    public ShareRedMoneyDialog(Context context, ActivityConfigItem config) {
        super(context, R.style.Custom_Dialog);
        this.activityConfig = config;
        initialize();
    }

    private void initialize() {
        if (!initialized) {
            // The layout is inflated before binding, because ButterKnife looks the views up in it.
            setContentView(R.layout.renpin_pay_share_red_money_dialog);

            configureWindow();
            ButterKnife.bind(this, this);

            fillContent();
            setCanceledOnTouchOutside(false);// 禁止点击外部关闭

            cancelView.setOnClickListener(new ShareRedMoneyCancelListener(this));
            confirmView.setOnClickListener(new ShareRedMoneyConfirmListener(this));

            initialized = true;
        }
    }

    @Override
    public void show() {
        super.show();
        // Every call to show reports page event codeB098.
        AnalyticsUtil.trackPageWithUmeng(getContext(), EventCodes.codeB098);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    private void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 1.0f;

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Width is the screen width minus 40dp, e.g. a 1080px screen at density 3 gives 1080 - 120
        // = 960px.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
        params.width = dm.widthPixels - spacing;
        window.setAttributes(params);
    }

    private void fillContent() {
        // With no config the layout's own image and texts stay; an empty title or subtitle
        // likewise keeps its layout text.
        if (activityConfig != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(activityConfig.getImageUrl(), imageViewBanner, imageOptions);
            if (!TextUtils.isEmpty(activityConfig.getTitle())) {
                textViewTitle.setText(Html.fromHtml(activityConfig.getTitle()));
            }
            if (!TextUtils.isEmpty(activityConfig.getSubTitle())) {
                textViewTitleTwo.setText(Html.fromHtml(activityConfig.getSubTitle()));
            }
        }
    }

    /**
     * Callbacks for the two choices offered by this dialog.
     */
    public interface ShareActionListener {
        void onCancel();
        void onConfirm();
    }
}
