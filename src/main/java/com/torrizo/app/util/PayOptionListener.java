/*
 * Handles a tap on one entry of a MoreItemPayDialog by choosing a repayment path from the entry's
 * getMonth() code. Each recognised code first logs an analytics event whose id joins "BP09", a
 * digit for the hosting screen and a per-option suffix. The branches read shared state from the
 * RepayPathHelper, such as its context, bill, source, repayPlan and payDialog. They then start an
 * activity, run a task owned by the helper or show a dialog. The selection dialog in
 * RepayPathHelper.repayDialog is dismissed only when a branch finishes without returning early.
 */
package com.torrizo.app.util;

import android.content.Intent;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.alipay.AlipayDownloadDialog;
import com.torrizo.app.activities.fuyoupay.FuyouPayActivity;
import com.torrizo.app.activities.renpinpay.UserInfoQueryThread;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.widget.dialog.MoreItemPayDialog;
import com.torrizo.app.widget.dialog.WxPayServerDialog;

import de.greenrobot.event.EventBus;

class PayOptionListener implements MoreItemPayDialog.OnPayItemClickListener {

    /**
     * Helper whose fields every branch reads; it is also handed on, through this listener, to the
     * listeners built for the dialog buttons.
     */
    final RepayPathHelper host;

    PayOptionListener(RepayPathHelper host) {
        this.host = host;
    }

    @Override
    public void onItemClick(BillStatement item) {
        String pageName = host.getFromPage();
        // Screen digit for the analytics id: "1" by default and for MainFragmentActivity, "2" for
        // UserBankDetailActivity; for example, code 5 chosen on the bank detail screen logs
        // "BP092_1".
        String lastValue = "1";
        
        if (host.context instanceof MainFragmentActivity) {
            lastValue = "1";
        } else if (host.context instanceof UserBankDetailActivity) {
            lastValue = "2";
        }
        
        // A null item does nothing at all, not even dismissing the selection dialog.
        if (item != null) {
            if (item.getMonth() == 5) {
                AnalyticsUtil.trackEvent(host.context.getApplicationContext(), pageName, "BP09" + lastValue+"_1");
                // When host.bill.getMonth() is false, a hint toast is shown and the method returns
                // before the selection dialog is dismissed; codes 2 and 1 apply the same gate.
                if (!host.bill.getMonth()){
                    CommonMethod.showToastRes(host.context.getApplicationContext(), R.string.card_detail_sms_alipay_hint);
                    return ;
                }
                // Chooses between running the check task and showing the install prompt, depending
                // on whether an installed app can resolve this URI.
                boolean isSupport = CommonMethod.isIntentResolvable(host.context.getApplicationContext(),
                        "alipays://platformapi/startapp?appId=09999999&clientVersion=%s&outTradeNo=%s"
                                + "&cardNumberType=TAIL&cardNumber=%s&amount=%s&userName=%s&bankMark=%s"
                                + "&returnUrl=%s&repayAmount=%s&holderName=%s&actionType=repayment");
                if (isSupport == true) {
                    new RepayPathHelper.AlipayCheckTask(host.context, host.bill, host.source).execute(
                            new Void[0]);
                } else {
                    new AlipayDownloadDialog(host.context).show();
                }
            } else if (item.getMonth() == 4) {
                AnalyticsUtil.trackEvent(host.context.getApplicationContext(), pageName, "BP09" + lastValue+"_4");
                // Stops with a toast when the installed package's version code is below 540.
                if (CommonMethod.getPackageVersionCode(host.context.getApplicationContext(), "com.tencent.mm") < 540) {
                    CommonMethod.showToastRes(host.context.getApplicationContext(), R.string.weixin_payment_support);
                    return ;
                }

                String neverShow = AppPreferences.getCommonValue(host.context, "never_show");
                if ("true".equals(neverShow)) {
                    // 用户选择过"不再提示",则直接请求微信支付
                    host.onPayClick();
                    return ;
                } else {
                    // The dialog is created once and cached on the host, so later taps reuse it,
                    // while both button listeners are set again on every tap after show().
                    if (host.payDialog == null)
                        host.payDialog = new WxPayServerDialog(host.context);
                    if (!host.payDialog.isShowing())
                        host.payDialog.show();
                    host.payDialog.setOkClickListener(new OptionClickListener(this));
                    host.payDialog.setNoAlertClickListener(new NeverShowClickListener(this));
                }
                
            } else if (item.getMonth() == 2) {
                AnalyticsUtil.trackEvent(host.context.getApplicationContext(), pageName, "BP09" + lastValue+"_2");
                if (!host.bill.getMonth()){
                    CommonMethod.showToastRes(host.context.getApplicationContext(), R.string.card_detail_sms_alipay_hint);
                    return ;
                }
                // Page indexes 1 and 2 end here, starting no activity and leaving the selection
                // dialog open.
                if (item.getPageIndex() == 1 || item.getPageIndex() == 2)
                    return ;
                Intent intent = new Intent();
                intent.setClass(host.context, FuyouPayActivity.class);
                // The credit tip is added only when a repayment plan exists; the bill reaches
                // FuyouPayActivity through the application's object cache under "extra_user_bank",
                // not through the intent.
                if (host.repayPlan != null){
                    intent.putExtra("extra_credit_tip", host.repayPlan.getCreditTip());
                }
                ((ZhangdanApplication) host.context.getApplicationContext()).putCacheObject(
                        "extra_user_bank", host.bill);
                host.context.startActivity(intent);
            } else if (item.getMonth() == 3) {
                AnalyticsUtil.trackEvent(host.context.getApplicationContext(), pageName, "BP09" + lastValue+"_5");
                // The current user's id and token, plus the bill's holder name, are passed to the
                // web page activity.
                UserInfo userInfo = ((ZhangdanApplication) host.context.getApplicationContext()).getCurrentUser();
                Intent intent = new Intent(host.context, WebAdvertiseActivity.class);
                intent.putExtra("user_id",userInfo.getUserId());
                intent.putExtra("token", userInfo.getToken());
                intent.putExtra("from_type_fuyou", "key_from_51huankuan");
                intent.putExtra("true_name", host.bill.getTrueName());
                intent.putExtra("link_url", "https://www.u51.com/ziyingdai/index.html");
                intent.putExtra("title_name", "51还款");
                host.context.startActivity(intent);
            } else if (item.getMonth() == 1) {
                AnalyticsUtil.trackEvent(host.context.getApplicationContext(), pageName, "BP09" + lastValue+"_3");
                if (!host.bill.getMonth()){
                    CommonMethod.showToastRes(host.context.getApplicationContext(), R.string.card_detail_sms_alipay_hint);
                    return ;
                }
                // OpenAccountTask is an inner class of the helper, so it is created through the
                // host instance.
                host.new OpenAccountTask().execute(new String[0]);
            } else if (item.getMonth() == 6) {
                AnalyticsUtil.trackEvent(host.context.getApplicationContext(), pageName, "BP09" + lastValue+"_6");
                host.showLoading("加载中...");

                // The current time is stored as pendingId and given to the query thread; the host
                // is registered on EventBus before startTask so that events posted as soon as the
                // thread begins can reach it.
                host.pendingId = System.currentTimeMillis();
                EventBus.getDefault().register(host);
                new UserInfoQueryThread(host.pendingId, host.bill).startTask();
            } else if(10 == item.getMonth()) {
                AnalyticsUtil.trackEvent(host.context.getApplicationContext(), pageName, "BP09" + lastValue+"_7");
                // Code 10 hands the whole flow to the host's openAdvertise.
                host.openAdvertise();
            }
            // Reached by every branch that did not return early, and also by an unmatched code,
            // which logs no event.
            RepayPathHelper.repayDialog.dismiss();
        }
    }
}
