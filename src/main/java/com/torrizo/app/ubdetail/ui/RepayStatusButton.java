/*
 * Drives one repayment TextView from a card's bill state. The refresh method inherited from
 * RepayStatusBase picks a show method, which sets a coloured label and a matching outlined
 * background and makes this object the button's click listener. A click then routes through
 * AdRouteUtil with the current user and the callback given to the constructor. Labels pass through
 * resolveLabel, so setRepaying must be called before refresh for the repaying label to appear.
 * Every refresh also reports an analytics page action.
 */
package com.torrizo.app.ubdetail.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.SpannableTextUtil;

public class RepayStatusButton extends RepayStatusBase implements View.OnClickListener {
    private TextView button;
    private Context context;
    private AdRouteUtil.AdClickListener callback;
    private Resources resources;
    /**
     * The constructor replaces this with the pixel size of 14 dp, so the initial 14 never reaches
     * the text.
     */
    private int textSize = 14;
    /**
     * When true, every state shows the same repaying string in place of its own label, while
     * colour and background still follow the state.
     */
    private boolean isRepaying;

    public RepayStatusButton(UserBankInfo bankInfo, TextView button, AdRouteUtil.AdClickListener callback) {
        super(bankInfo);
        this.button = button;
        this.context = button.getContext();
        this.resources = this.context.getResources();
        this.textSize = CommonMethod.dpToPx(this.context, 14);
        this.callback = callback;
    }

    public void setRepaying(boolean isRepaying) {
        this.isRepaying = isRepaying;
    }

    @Override
    public void showImportState() {
        // The label depends on whether AdRouteUtil.isAddCardNeeded reports that a card must still
        // be added. Both variants use the same red style as the repay-now state.
        SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText(resolveLabel(AdRouteUtil.isAddCardNeeded(this.context, this.bankInfo) ? "导入账单" : "一键收取"), this.textSize, this.resources.getColor(R.color.v8_red_1));
        this.button.setText(builder);
        this.button.setOnClickListener(this);
        this.button.setBackgroundResource(R.drawable.v8_bg_red_corner_5dp_stroke);
        this.button.setOnClickListener(this);
    }

    @Override
    public void showNoRepayment() {
        SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText(resolveLabel("无需还款"), this.textSize, this.resources.getColor(R.color.v8_gray_2));
        this.button.setText(builder);
        this.button.setBackgroundResource(R.drawable.v8_bg_gray_2_corner_5dp_stroke);
        this.button.setOnClickListener(this);
    }

    @Override
    public void showAllRepaid() {
        SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText(resolveLabel("全部还清"), this.textSize, this.resources.getColor(R.color.v8_green_1));
        this.button.setBackgroundResource(R.drawable.v8_bg_green_1_corner_5dp_stroke);
        this.button.setText(builder);
        this.button.setOnClickListener(this);
    }

    @Override
    public void showRepayNow() {
        SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText(resolveLabel("立即还款"), this.textSize, this.resources.getColor(R.color.v8_red_1));
        this.button.setBackgroundResource(R.drawable.v8_bg_red_corner_5dp_stroke);
        this.button.setText(builder);
        this.button.setOnClickListener(this);
    }

    @Override
    public void showRepaidMinimum() {
        SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText(resolveLabel("已还最低"), this.textSize, this.resources.getColor(R.color.v8_gray_2));
        this.button.setBackgroundResource(R.drawable.v8_bg_gray_2_corner_5dp_stroke);
        this.button.setText(builder);
        this.button.setOnClickListener(this);
    }

    @Override
    public void showPartiallyRepaid() {
        SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText(resolveLabel("已还部分"), this.textSize, this.resources.getColor(R.color.v8_blue_1));
        this.button.setBackgroundResource(R.drawable.v8_bg_blue_1_corner_5dp_stroke);
        this.button.setText(builder);
        this.button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only clicks on the bound button are acted on. If no current user loads, the click does
        // nothing.
        if (v.equals(this.button)) {
            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(Boolean.valueOf(false));
            if (userInfo != null) {
                AdRouteUtil.routeAd(this.context, this.bankInfo, userInfo.getUserId(), userInfo.getToken(), this.callback, BankaMainActivity.SignFrom.SIGN_FROM_CARD_ONE_IMPORT);
            }
        }
    }

    @Override
    public void refresh() {
        // This runs on every refresh, so the page action is reported once per refresh rather than
        // once per screen.
        super.refresh();
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB088_1, "BP138_4", null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), "BP138_4");
    }

    /**
     * For example, with isRepaying false the repay-now state shows its own label; with it true,
     * the is_repaying string is shown whatever the state.
     */
    private String resolveLabel(String str) {
        return this.isRepaying ? this.context.getString(R.string.is_repaying) : str;
    }
}
