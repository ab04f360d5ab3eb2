/*
 * Shows the repayment channels available for one bank card and starts the flow for whichever
 * channel the user taps. onCreate reads the card from the arguments and starts RepayListTask; its
 * subscriber stores the channel list and plan, and on completion or error updateChannelView shows
 * either the list or an empty notice. A tap goes through ChannelItemClickListener to one handler
 * per channel, which logs an event named from actionLogPrefix and then opens another activity or a
 * dialog, or starts a background task whose subscriber picks the next screen. The channel task
 * lives from onCreate to onDestroy, while the tap-started tasks are cancelled in onDestroyView, so
 * channel callbacks can run after the bound views are cleared; that is why the view helpers check
 * for null.
 */
package com.torrizo.app.repay.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.sdk.openapi.d_2;
import com.tencent.mm.sdk.openapi.i;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.alipay.AlipayActivity;
import com.torrizo.app.activities.alipay.AlipayDownloadDialog;
import com.torrizo.app.activities.alipay.AlipayNoticeDialog;
import com.torrizo.app.activities.banka.PrivateHTML5Activity;
import com.torrizo.app.activities.fivepay.FivePayCreditActivity;
import com.torrizo.app.activities.fivepay.view.RepaymentPromptDialog;
import com.torrizo.app.activities.fuyoupay.FuyouPayActivity;
import com.torrizo.app.activities.renpinpay.RenPinPayResultDispatcher;
import com.torrizo.app.activities.renpinpay.model.RenPinPayResponse;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.data.model.fuyou.FuyouConfig.PayChannel;
import com.torrizo.app.data.model.http.CardDetailResult;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.repay.controller.RenPinPayTask;
import com.torrizo.app.repay.controller.RepayDetailTask;
import com.torrizo.app.repay.controller.RepayInfoTask;
import com.torrizo.app.repay.controller.RepayListTask;
import com.torrizo.app.repay.model.RepayDetail;
import com.torrizo.app.repay.model.RepayItem;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.InterestUtil;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.PageRouter;
import com.torrizo.app.widget.dialog.WxPayServerDialog;

import java.util.List;

import rx.Subscriber;

public class ChooseRepayChannelFragment extends WithBaseUiFragment {

    @Bind(R.id.repay_channel_list)
    ListView repayChannelList;

    @Bind(R.id.repay_with_other_channel_notice_text)
    TextView repayWithOtherChannelNoticeText;

    @Bind(R.id.set_all_paid_layout)
    RelativeLayout setAllPaidLayout;

    @Bind(R.id.set_paid_part_layout)
    RelativeLayout setPaidPartLayout;

    @Bind(R.id.set_repay_status_layout)
    LinearLayout setRepayStatusLayout;

    @Bind(R.id.repay_channel_empty_layout)
    ViewGroup repayChannelEmptyLayout;

    @Bind(R.id.repay_channel_empty_notice_text)
    TextView repayChannelEmptyNoticeText;

    /**
     * The card this screen works on, read from the "user_bank_info" argument. When it is null,
     * onCreate finishes the activity and onCreateView skips all setup, so the handlers assume it
     * is set.
     */
    UserBankInfo userBankInfo;

    /**
     * Latest channel list from RepayListTask; it is null before the first response and after a
     * null response. The adapter and the click listener both hold this same list reference.
     */
    private List<RepayItem> repayChannels;

    RepayListTask channelTask;

    RenPinPayTask renPinPayTask;

    private AlipayDownloadDialog alipayDialog;

    private RepayDetailTask weixinPayTask;

    WxPayServerDialog weixinHintDialog;

    RepaymentPromptDialog fivePayDialog;

    private RepayChannelListAdapter channelAdapter;

    /**
     * Set once a bill-installment channel has been seen in a response, so logFenQiPage runs for
     * the first response that contains one and not for later responses.
     */
    private boolean billFenQiHandled;

    private RepayInfoTask quickPayTask;

    /**
     * Base of every event label in this class, for example "BP084_4" from onWeixinClicked. A
     * non-empty "action_log_pre" argument replaces it, and it also selects the page code in
     * logFenQiPage.
     */
    String actionLogPrefix = "BP084";

    /**
     * Plan part of the last channel response; only its title is read, and it is passed to
     * FuyouPayActivity when non-null.
     */
    private FuyouConfig repayBill;

    private void loadRepayChannels() {
        // Any running request is unsubscribed first, so two responses can never race to set
        // repayChannels.
        cancelChannelTask();
        channelTask = new RepayListTask(userBankInfo.getBankId(), userBankInfo.isMailBill());
        channelTask.subscribe(new RepayChannelListSubscriber());
    }

    private boolean isLoadingChannels() {
        // A non-null task means the channel request is still running. Both onCompleted and
        // onError clear it.
        return channelTask != null;
    }

    private void logFenQiPage() {
        // Maps the log prefix to a page code: "BP091" gives "B100_2" and "BP092" gives "B100_3",
        // while "BP084" or any other value keeps "B100_1".
        String prefix = "B100_1";
        switch (actionLogPrefix) {
            case "BP084":
                prefix = "B100_1";
                break;
            case "BP091":
                prefix = "B100_2";
                break;
            case "BP092":
                prefix = "B100_3";
                break;

        }
        AnalyticsUtil.trackPageWithUmeng(getActivity(), prefix);
    }

    private void updateChannelView() {
        // The empty notice appears only when there are no channels and the request has finished,
        // so while it is still running neither the notice nor the list is visible. After it ends
        // with no channels, the notice text depends on isMailBill. The list decision below is
        // separate: at least one channel shows it.
        if ((repayChannels == null || repayChannels.isEmpty()) && !isLoadingChannels()) {
            if (userBankInfo.isMailBill()) {
                showEmptyNotice(getString(R.string.un_support_any_repay_method_manul_input));
            } else {
                showEmptyNotice(getString(R.string.un_support_any_repay_method));
            }
        } else {
            hideEmptyNotice();
        }

        if (repayChannels == null || repayChannels.isEmpty()) {
            hideChannelList();
        } else {
            showChannelList();
        }
    }

    /**
     * Resolves a tapped row to its PayChannel and calls the matching handler. Rows with a null
     * item or detail, and channels with no branch here, are ignored.
     */
    private class ChannelItemClickListener implements AdapterView.OnItemClickListener {

        List<RepayItem> channels;

        public void setChannels(List<RepayItem> channels) {
            this.channels = channels;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // A null list gives size 0, so every position is rejected; a non-null list rejects any
            // position at or past its end.
            int size = channels == null ? 0 : channels.size();
            if (channels != null && position < size) {
                RepayItem repayItem = channels.get(position);
                if (repayItem != null && repayItem.getDetail() != null) {
                    PayChannel channel = repayItem.getDetail();
                    if (PayChannel.ALIPAY == channel) {
                        // 支付宝
                        onAlipayClicked();
                    } else if (PayChannel.FU_YOU == channel) {
                        // 富友支付
                        onFuYouClicked();
                    } else if (PayChannel.W1_BAO == channel) {
                        onW1BaoClicked();
                    } else if (PayChannel.W1_PAY == channel) {
                        onW1PayClicked();
                    } else if (PayChannel.WEI_XIN == channel) {
                        // 微信
                        onWeixinClicked();
                    } else if (PayChannel.REN_PIN_BAO == channel) {
                        // 人品宝
                        onRenPinPayClicked();
                    } else if (PayChannel.BILL_FEN_QI == channel) {
                        // 账单分期
                        onFenQiClicked();
                    }
                }
            }
        }
    }

    private void showChannelList() {
        // The null check matters because the channel response can arrive after ButterKnife.unbind.
        // Each call builds a new adapter and a new listener over the current repayChannels, so the
        // rows shown and the taps handled always use the same list.
        if (repayChannelList != null) {
            repayChannelList.setVisibility(View.VISIBLE);
            channelAdapter = new RepayChannelListAdapter(getActivity());
            channelAdapter.setChannels(repayChannels);
            repayChannelList.setAdapter(channelAdapter);

            ChannelItemClickListener listener = new ChannelItemClickListener();
            listener.setChannels(repayChannels);
            repayChannelList.setOnItemClickListener(listener);
        }

    }

    private void onFenQiClicked() {
        String prefix = getRepayLogTag();
        // Event suffix "_7", then the installment page opens.
        AnalyticsUtil.trackEvent(ZhangdanApplication.getInstance(), prefix, actionLogPrefix + "_7");
        openBillFenQi();
    }

    private void openBillFenQi() {
        // Passes the card's last bill id and card id with a source key in a Bundle. finishActivity
        // is called whether or not the page could be opened.
        if (getActivity() != null && userBankInfo != null) {
            Activity activity = getActivity();
            Bundle b = new Bundle();
            b.putString("from_type_fuyou", "from_bill_fenqi_key");
            b.putLong("bill_id", userBankInfo.getLastBillId());
            b.putLong("ubid", userBankInfo.getUbId());
            PageRouter.openAdvertise(activity, FuyouConfig.loanUrl, activity.getString(R.string.bill_fen_qi), b);
        }

        finishActivity();
    }

    private void onRenPinPayClicked() {
        String prefix = getRepayLogTag();
        // Event suffix "_6". RenPinPayResultSubscriber dismisses the progress dialog shown here on
        // its next, error or completion callback.
        AnalyticsUtil.trackEvent(ZhangdanApplication.getInstance(), prefix, actionLogPrefix + "_6");
        showProgressDialog();
        startRenPinPayTask();
    }

    private void startRenPinPayTask() {
        // The earlier task is cancelled first so only one subscriber delivers a result; the
        // request input is the card's name on bill.
        cancelRenPinPayTask();
        renPinPayTask = new RenPinPayTask(userBankInfo.getNameOnBill());
        renPinPayTask.subscribe(new RenPinPayResultSubscriber());
    }

    private void cancelRenPinPayTask() {
        if (renPinPayTask != null) {
            renPinPayTask.unsubscribe();
            renPinPayTask = null;
        }
    }

    private void onWeixinClicked() {
        // 统计:
        String prefix = getRepayLogTag();
        // Event suffix "_4". Cards that are not email bills only get a hint. Otherwise the
        // installed version code of the named package must be at least 540; for example, 539 shows
        // the unsupported toast. If the "never_show" preference equals "true", payment starts at
        // once; otherwise the guide dialog opens.
        AnalyticsUtil.trackEvent(ZhangdanApplication.getInstance(), prefix, actionLogPrefix + "_4");
        if (!userBankInfo.isEmailUserBank()) {
            CommonMethod.showMessage(ZhangdanApplication.getInstance(),
                    getString(R.string.card_detail_sms_alipay_hint));
        } else {
            int version = CommonMethod.getPackageVersionCode(
                    ZhangdanApplication.getInstance(), "com.tencent.mm");

            if (version < 540) {
                Toast.makeText(ZhangdanApplication.getInstance(),
                        R.string.weixin_payment_support, Toast.LENGTH_SHORT).show();

            } else {
                // 是否显示新手指导
                String showHint = AppPreferences.getCommonValue(
                        ZhangdanApplication.getInstance(), "never_show");
                // 如果新手指导已经关闭，直接跳到微信app
                if ("true".equals(showHint)) {
                    launchWeixinPay();
                } else { // 显示新手指导
                    clearPendingDialogs();
                    // The guide dialog is created once and reused on later taps. isShowing
                    // prevents a second show, and both listeners are attached again after each
                    // show.
                    if (weixinHintDialog == null) {
                        weixinHintDialog = new WxPayServerDialog(getActivity());
                        weixinHintDialog.setOwnerActivity(getActivity());
                    }
                    if (!weixinHintDialog.isShowing()) {
                        weixinHintDialog.show();
                    }
                    weixinHintDialog
                            .setOkClickListener(new ChooseRepayChannelShowClickListener(
                                    ChooseRepayChannelFragment.this
                            ));
                    weixinHintDialog
                            .setNoAlertClickListener(new ChooseRepayChannelNeverShowClickListener(
                                    ChooseRepayChannelFragment.this
                            ));
                }
            }
        }
    }

    final void launchWeixinPay() {
        // Reached directly or through the guide dialog's listener. A false result from api.a()
        // shows the install hint; otherwise a detail request starts with type 1, instead of the 0
        // that onAlipayClicked passes.
        final d_2 api = i.a(ZhangdanApplication.getInstance(), "YOUR_WECHAT_APP_ID");
        api.a("YOUR_WECHAT_APP_ID");
        if (!api.a()) {
            CommonMethod.showMessage(ZhangdanApplication.getInstance(),
                    getString(R.string.install_weixin_client_hint));
        } else {
            startWeixinPay(1);
        }
    }

    /**
     * W1宝支付
     */
    private void onW1BaoClicked() {
        // 统计:
        String prefix = getRepayLogTag();
        // Event suffix "_3". Only email-bill cards go on to the progress dialog and the quick-pay
        // request, whose subscriber dismisses the dialog.
        AnalyticsUtil.trackEvent(ZhangdanApplication.getInstance(), prefix, actionLogPrefix + "_3");

        if (!userBankInfo.isEmailUserBank()) {
            CommonMethod.showToastRes(ZhangdanApplication.getInstance(), R.string.card_detail_sms_alipay_hint);
        } else {
            showProgressDialog();
            startQuickPay();
        }
    }

    private void startQuickPay() {
        cancelQuickPay();
        // cancelQuickPay always leaves quickPayTask null, so this check passes and every call
        // starts a fresh RepayInfoTask with the name on bill.
        if (quickPayTask == null) {
            quickPayTask = new RepayInfoTask(userBankInfo.getNameOnBill());
            quickPayTask.subscribe(new FivePayResultSubscriber());
        }
    }

    private void cancelQuickPay() {
        if (quickPayTask != null) {
            quickPayTask.unsubscribe();
            quickPayTask = null;
        }
    }

    private void showFivePayDialog(String productType, String desc) {
        // The dialog is shown before its description and listener are set; the listener receives
        // this fragment and the product type.
        fivePayDialog = new RepaymentPromptDialog(getActivity());
        fivePayDialog.show();
        fivePayDialog.setDesc(desc);
        fivePayDialog.setActionListener(new ChooseRepayChannelSelectListener(
                ChooseRepayChannelFragment.this, productType));
    }

    void openUrl(String url) {
        // Opens the given address in PrivateHTML5Activity under the "extra_url" key.
        Intent intent = new Intent(getActivity(), PrivateHTML5Activity.class);
        intent.putExtra("extra_url", url);
        startActivity(intent);
    }

    final void finishActivity() {
        Activity activity = getActivity();
        // Does nothing when there is no activity or it is already finishing, so several paths in
        // one flow can call it.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private void openFivePayCredit() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), FivePayCreditActivity.class);
        // The card is handed over through the application's object cache under "extra_user_bank",
        // the same key onFuYouClicked uses, not as an intent extra.
        ZhangdanApplication.getInstance().putCacheObject("extra_user_bank",
                userBankInfo);
        startActivity(intent);
    }

    /**
     * 还款页面
     */
    private void onW1PayClicked() {
        String prefix = getRepayLogTag();
        // Event suffix "_5", logged with the activity as context unlike the other handlers; then
        // the page opens and this screen closes.
        AnalyticsUtil.trackEvent(getActivity(), prefix, actionLogPrefix + "_5");
        openWebAdvertise();
        finishActivity();
    }

    // 打开还款页面
    private void openWebAdvertise() {
        // User id and token come from the current user and the true name from the card; the page
        // address and title are fixed.
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        Intent intent = new Intent(getActivity(), WebAdvertiseActivity.class);
        intent.putExtra("user_id", user.getUserId());
        intent.putExtra("token", user.getToken());
        intent.putExtra("from_type_fuyou", "key_from_51huankuan");
        intent.putExtra("true_name", userBankInfo.getNameOnBill());
        String firstUrl = "https://www.lender.example/ziyingdai/index.html";
        intent.putExtra("link_url", firstUrl);
        intent.putExtra("title_name", "易还款");
        startActivity(intent);
    }

    /**
     * 富友支付
     */
    private void onFuYouClicked() {
        String prefix = getRepayLogTag();
        // Event suffix "_2", and only for email-bill cards. The plan title is added only when a
        // plan arrived. The transition is set right after finish, so it animates this activity's
        // exit.
        AnalyticsUtil.trackEvent(ZhangdanApplication.getInstance(), prefix, actionLogPrefix + "_2");
        if (!userBankInfo.isEmailUserBank()) {
            CommonMethod.showToastRes(ZhangdanApplication.getInstance(), R.string.card_detail_sms_alipay_hint);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), FuyouPayActivity.class);
            if (repayBill != null) {
                intent.putExtra("extra_credit_tip", repayBill.getTitleName());
            }
            ZhangdanApplication.getInstance().putCacheObject("extra_user_bank",
                    userBankInfo);
            startActivity(intent);
            getActivity().finish();
            getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.fade_out);

        }
    }

    /**
     * 点击支付宝支付
     */
    private void onAlipayClicked() {
        String prefix = getRepayLogTag();
        // Event suffix "_1". For email-bill cards, the repayment link template is checked for an
        // app that can handle it. If one exists, a detail request starts with type 0; otherwise
        // the download dialog is shown.
        AnalyticsUtil.trackEvent(ZhangdanApplication.getInstance(), prefix, actionLogPrefix + "_1");
        if (!userBankInfo.isEmailUserBank()) {
            CommonMethod.showToastRes(getActivity(), R.string.card_detail_sms_alipay_hint);
        } else if (CommonMethod.isIntentResolvable(ZhangdanApplication.getInstance(),
                "alipays://platformapi/startapp?appId=09999999&clientVersion=%s&outTradeNo=%s&cardNumberType=TAIL&cardNumber=%s&amount=%s&userName=%s&bankMark=%s&returnUrl=%s&repayAmount=%s&holderName=%s&actionType=repayment")) {
            startWeixinPay(0);
        } else {
            // Alipay cannot handle the repayment link: offer the download dialog
            alipayDialog = new AlipayDownloadDialog(getActivity());
            alipayDialog.setOwnerActivity(getActivity());
            alipayDialog.show();
            clearPendingDialogs();
        }
    }

    private void cancelWeixinTask() {
        if (weixinPayTask != null) {
            weixinPayTask.unsubscribe();
            weixinPayTask = null;
        }
    }

    void startWeixinPay(int type) {
        // Any earlier detail request is cancelled so a single AlipayChannelSubscriber handles the
        // result. The type is 0 from onAlipayClicked and 1 from launchWeixinPay, and the request
        // uses the card's last bill id.
        cancelWeixinTask();
        weixinPayTask = new RepayDetailTask(userBankInfo.getLastBillId(), type);
        weixinPayTask.subscribe(new AlipayChannelSubscriber());
    }

    // Currently does nothing.
    private void clearPendingDialogs() { }

    public interface  RepayChangeListener {

        public void onRepayChanged();

    }

    /**
     * Handles the task started by startRenPinPayTask. Every callback dismisses the progress
     * dialog, and a response clears the task and goes to RenPinPayResultDispatcher together with
     * the card.
     */
    private final class RenPinPayResultSubscriber extends Subscriber<RenPinPayResponse> {
        @Override
        public void onCompleted() {
            dismissProgressDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
        }

        @Override
        public void onNext(RenPinPayResponse response) {
            renPinPayTask = null;
            dismissProgressDialog();
            RenPinPayResultDispatcher.dispatch(response, getActivity(), userBankInfo);
        }
    }

    private final class FivePayResultSubscriber extends Subscriber<CardDetailResult> {
        @Override
        public void onCompleted() {
            dismissProgressDialog();
        }

        @Override
        public void onError(Throwable e) {
            dismissProgressDialog();
        }

        @Override
        public void onNext(CardDetailResult result) {
            quickPayTask = null;

            if (result == null) {
                Toast.makeText(getActivity(), R.string.network_error,
                        Toast.LENGTH_SHORT).show();
            } else if (result.getCode() == 0
                    && result.getCard() != null) {
                switch (result.getCard().getStatus()) {
                    case 0:
                        openFivePayCredit();
                        finishActivity();
                        break;
                    case 1:
                        String productType = result.getCard().getMessage();
                        if (!TextUtils.isEmpty(productType)) {
                            showFivePayDialog(productType, result.getCard().getErrorDetailUrl());
                        } else {
                            Toast.makeText(getActivity(),
                                    R.string.system_busy_please_try_later, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        Toast.makeText(getActivity(),
                                R.string.name_should_equal_with_zhizhunbao, Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                Toast.makeText(getActivity(),
                        R.string.system_busy_please_try_later, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * onNext only stores the data. The view changes in onCompleted or onError, which both clear
     * channelTask first so updateChannelView treats loading as finished.
     */
    private final class RepayChannelListSubscriber extends Subscriber<RepayDetail> {
        @Override
        public void onCompleted() {
            channelTask = null;
            updateChannelView();
        }

        @Override
        public void onError(Throwable e) {
            channelTask = null;
            updateChannelView();
        }

        @Override
        public void onNext(RepayDetail data) {
            List<RepayItem> channels = null;
            FuyouConfig bill = null;
            if (data != null) {
                channels = data.getItems();
                bill = data.getPlan();
            } else {
                channels = null;
            }
            repayChannels = channels;
            repayBill = bill;
            // Logs the installment page at most once per fragment: the first response containing
            // that channel logs it, and later responses skip the loop.
            if (!billFenQiHandled && channels != null && !channels.isEmpty()) {
                for (RepayItem item : channels) {
                    if (item != null && PayChannel.BILL_FEN_QI == item.getDetail()) {
                        logFenQiPage();
                        billFenQiHandled = true;
                    }

                }
            }
        }
    }

    private final class AlipayChannelSubscriber extends Subscriber<List<ShoppingSheetInfo>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onNext(List<ShoppingSheetInfo> list) {
            // The status is read before the task reference is dropped, and nothing is shown once
            // the fragment is detached or being removed.
            int from = weixinPayTask.getStatus();
            weixinPayTask = null;

            if (isDetached() || isRemoving()) {
                return;
            }

            AppConfig config = AppGlobal.getInstance().getAppConfig();
            boolean hasDiscount = config != null && config.hasDiscount();
            // The notice dialog opens only when from is 0, the app config has no discount (a null
            // config counts as none) and the never-show preference is not "true". For example,
            // from 1 always starts AlipayActivity with the computed interest, passes the card
            // through the cache under "key_user_bank" and closes this screen.
            if (from == 0
                    && !hasDiscount
                    && !"true".equals(AppPreferences.getCommonValue(
                    ZhangdanApplication.getInstance(), "alipay_notice_dialog_never_show"))) {
                AlipayNoticeDialog dialog = new AlipayNoticeDialog(getActivity());
                dialog.setNotice(userBankInfo);
                dialog.setEntries(list);
                dialog.setOwnerActivity(getActivity());
                dialog.show();
                clearPendingDialogs();
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), AlipayActivity.class);
                intent.putExtra("interest", InterestUtil.calculateInterest(userBankInfo, list,
                        userBankInfo.getMinPayment()));
                intent.putExtra("from", from);
                ZhangdanApplication.getInstance().putCacheObject("key_user_bank",
                        userBankInfo);
                startActivity(intent);

                finishActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A value of the wrong type under "user_bank_info" throws, and the exception is caught
            // and logged, leaving the card null so the activity finishes below. An empty
            // "action_log_pre" keeps "BP084".
            try {
                userBankInfo = (UserBankInfo) args
                        .getSerializable("user_bank_info");

                String actionLogTmp = args
                        .getString("action_log_pre");
                if (!TextUtils.isEmpty(actionLogTmp)) {
                    actionLogPrefix = actionLogTmp;
                }

            } catch (Exception e) {
                LogUtil.logDebug("error", Log.getStackTraceString(e));
            }
        }

        if (userBankInfo == null) {
            getActivity().finish();
        } else {
            // The channel request starts here rather than in onCreateView, so it runs once per
            // fragment instance and is cancelled only in onDestroy.
            loadRepayChannels();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.choose_repay_method_fragment,
                container, false);
        ButterKnife.bind(this, view);

        if (userBankInfo == null) {
            // Without a card, no listeners or state are set up, since onCreate has already
            // finished the activity.
            return view;
        }

        initPaidPartListener();

        setActivityTitle();

        updateRepayStatusVisibility();

        initAllPaidListener();

        // Shows whatever the channel request has produced so far. If it is still running, list and
        // notice stay hidden until onCompleted or onError calls this again.
        updateChannelView();

        return view;
    }

    private void initAllPaidListener() {
        setAllPaidLayout.setOnClickListener(new ChooseRepayChannelConfirmClickListener(
                ChooseRepayChannelFragment.this));
    }

    private void updateRepayStatusVisibility() {
        int state = userBankInfo.getBillState();
        // Bill states 3 and 2 hide the status controls and the other-channel notice; every other
        // state shows both.
        if (state == 3
                || state == 2) {
            setRepayStatusLayout.setVisibility(View.GONE);
            repayWithOtherChannelNoticeText.setVisibility(View.GONE);
        } else {
            setRepayStatusLayout.setVisibility(View.VISIBLE);
            repayWithOtherChannelNoticeText.setVisibility(View.VISIBLE);
        }
    }

    private void setActivityTitle() {
        if (RepayTitleHost.class.isInstance(getActivity())) {
            ((RepayTitleHost) getActivity()).setActionBarTitle(getString(R.string.choose_repay_method));
        }
    }

    final String getRepayLogTag() {
        // Returns the previous page code when hosted by RepayEntryActivity, otherwise an empty
        // string; every handler uses this as the event category.
        if (RepayEntryActivity.class.isInstance(getActivity())) {
            return ((RepayEntryActivity) getActivity()).getPrePageCode();
        }
        return "";
    }

    private void initPaidPartListener() {
        setPaidPartLayout.setOnClickListener(new ChooseRepayChannelDoneClickListener(
                ChooseRepayChannelFragment.this));
    }

    private void hideChannelList() {
        if (repayChannelList != null) {
            repayChannelList.setVisibility(View.GONE);
        }
    }

    private void showEmptyNotice(String notice) {
        // Only the layout is null-checked, because the text view is bound and unbound together
        // with it.
        if (repayChannelEmptyLayout != null) {
            repayChannelEmptyLayout.setVisibility(View.VISIBLE);
            repayChannelEmptyNoticeText.setText(notice);
        }
    }

    private void hideEmptyNotice() {
        if (repayChannelEmptyLayout != null) {
            repayChannelEmptyLayout.setVisibility(View.GONE);

        }
    }

    private void cancelChannelTask() {
        if (channelTask != null) {
            channelTask.unsubscribe();
            channelTask = null;
        }
    }

    @Override
    public void onDestroy() {
        // The channel task belongs to the fragment's lifetime rather than its view, so it is
        // cancelled here and survives a view rebuild.
        cancelChannelTask();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The three tap-started tasks are cancelled before the view goes; ButterKnife.unbind then
        // clears the bound fields.
        cancelRenPinPayTask();
        cancelQuickPay();
        cancelWeixinTask();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
