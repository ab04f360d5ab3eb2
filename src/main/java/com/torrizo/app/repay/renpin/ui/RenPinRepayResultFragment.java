/*
 * Shows the outcome of one repayment. In mode 0 the data comes straight from a RepayRecord in the
 * activity intent; in mode 1 a RepayRecordItem is loaded by trade number through
 * RepayRecordLoader. onViewCreated binds the views and then bindResultData reads the intent. Both
 * paths copy the record into the same string fields, and bindRepayInfo plus updateStepView render
 * only from those fields, so either source feeds one renderer. A missing record or an unknown mode
 * closes the activity, and onDestroyView drops the pending delayed refresh and the load
 * subscription before the views are unbound.
 */
package com.torrizo.app.repay.renpin.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.common.model.PlatConfigHelper;
import com.torrizo.app.config.view.BannerFragment;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.redbagshare.ui.RedBagShareFragment;
import com.torrizo.app.repay.renpin.model.RepayRecord;
import com.torrizo.app.repayrecord.loader.RepayRecordLoader;
import com.torrizo.app.repayrecord.model.RepayRecordItem;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.ExpendStepView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 还款结果
 */
public class RenPinRepayResultFragment extends BaseFragment implements View.OnClickListener {
    
    @Bind(R.id.TitleLayout_Title)
    TitleLayout TitleLayoutTitle;
    @Bind(R.id.repay_status_text)
    TextView repayStatusText;
    @Bind(R.id.repay_amount_text)
    TextView repayAmountText;
    @Bind(R.id.repay_status_layout)
    RelativeLayout repayStatusLayout;
    @Bind(R.id.repay_failed_message_text)
    TextView repayFailedMessageText;
    @Bind(R.id.repay_fail_layout)
    LinearLayout repayFailLayout;
    @Bind(R.id.ExpendStepView)
    ExpendStepView ExpendStepView;
    @Bind(R.id.credit_card_name_text)
    TextView creditCardNameText;
    @Bind(R.id.repay_channel_text)
    TextView repayChannelText;
    @Bind(R.id.repay_real_amount_text)
    TextView repayRealAmountText;
    @Bind(R.id.repay_huankuanjin_title_text)
    TextView repayHuankuanjinTitleText;
    @Bind(R.id.repay_huanuanjin_amount_text)
    TextView repayHuanuanjinAmountText;
    @Bind(R.id.repay_time_text)
    TextView repayTimeText;
    @Bind(R.id.repay_advertising_layout)
    FrameLayout repayAdvertisingLayout;
    @Bind(R.id.custom_care_phone)
    TextView customCarePhone;
    @Bind(R.id.share_for_huankuanjin_button)
    Button shareForHuankuanjinButton;
    @Bind(R.id.content_layout)
    LinearLayout contentLayout;
    @Bind(R.id.content_error_text)
    TextView contentErrorText;
    @Bind(R.id.content_error_image)
    ImageView contentErrorImage;
    @Bind(R.id.content_error_layout)
    RelativeLayout contentErrorLayout;
    
    /**
     * Repay status: 1 is failure (fail layout and failure tracking code), 2 shows success and 0
     * shows the in-progress text. Any other value skips the status texts and the step updates.
     */
    int status;
    String failMessage;
    String amount;
    String cardName;
    String cardSuffix;
    String channel;
    String realAmount;
    String refundAmount;
    String repayTime;
    String stepTimeFirst;
    String stepTimeSecond;
    String stepTimeThird;
    /**
     * Created only in mode 1; the retry click on the error image reuses it.
     */
    LoadingDialog loadingDialog;
    
    /**
     * Source of the record, read from getEventSource. Mode 0 renders the intent data, mode 1 loads
     * by trade number, and any other value makes bindResultData fail.
     */
    int mode;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without an inflater the base class's view is used. Otherwise the layout is inflated
        // unattached, because the container adds it itself.
        return inflater == null ? super.onCreateView(inflater, container, savedInstanceState) :
                inflater.inflate(R.layout.renpin_pay_result_fragment_layout, container, false);
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("on_save_instance", true);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Views must be bound first, because bindResultData and setTitleByMode write into them
        // straight away.
        ButterKnife.bind(this, view);
        // A false result means there is no record or the mode is unknown, so the host activity is
        // closed instead of showing an empty screen.
        boolean isFinish = !bindResultData();
        if (isFinish) {
            getActivity().finish();
        }
    }
    
    /**
     * The red-bag fragment is added before any refresh so sharing can find it by tag later; a
     * restored instance finds the one the fragment manager restored.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        boolean isFirstCreate = savedInstanceState == null;
        if (isFirstCreate) {
            addRedBagFragment();
        }
        
        // Only a fresh mode-0 result still in status 0 schedules ResultRefreshRunnable, 200 ms
        // later on the main looper. onDestroyView removes it if the view goes first.
        if (isFirstCreate && mode == 0 && status == 0) {
            handler.postDelayed(new ResultRefreshRunnable(this), 200);
        }
    }
    
    private void addRedBagFragment() {
        RedBagShareFragment fragment = new RedBagShareFragment();
        // Added without a container view under REDBAG_TAG, which is the tag shareToRedBag later
        // looks up.
        getActivity().getFragmentManager().beginTransaction().add(fragment, RedBagShareFragment.REDBAG_TAG).commit();
    }
    
    /**
     * Main-thread handler that holds the delayed refresh; onDestroyView clears all its callbacks
     * and messages.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    
    private void trackRepayStatus() {
        // Status 1 reports the failure page code; every other status, including 0, reports the
        // success code.
        if (1 == status) {
            AnalyticsUtil.trackPage(ZhangdanApplication.getInstance(),EventCodes.codeB086_5);//失败
        } else {
            AnalyticsUtil.trackPage(ZhangdanApplication.getInstance(),EventCodes.codeB086_4);//成功
        }
    }
    
    private boolean bindResultData() {
        boolean bindSuccess = true;
        // The record comes from the hosting activity's intent under this fixed key, not from
        // fragment arguments.
        RepayRecord repayResultModel = (RepayRecord) getActivity().getIntent().getSerializableExtra(
            "RenPinRepayResultFragment_repay_result_extra");
        if (repayResultModel == null) {
            bindSuccess = false;
        } else {
            mode = repayResultModel.getEventSource();
            setTitleByMode();
            if (mode == 0) {
                // Mode 0 already has its data, so the content is shown at once and the error
                // layout hidden.
                contentLayout.setVisibility(View.VISIBLE);
                contentErrorLayout.setVisibility(View.GONE);
                status = repayResultModel.getRepayStatus();
                trackRepayStatus();
                
                // Only the field that matches the outcome is taken: the fail message on failure,
                // the amount otherwise.
                if (1 == status) {
                    failMessage = repayResultModel.getRepayFailMessage();
                } else {
                    amount = repayResultModel.getRepayAmount();
                }
                cardName = repayResultModel.getRepayCreditCardName();
                cardSuffix = repayResultModel.getRepayAccountName();
                channel = repayResultModel.getRepayChannel();
                realAmount = repayResultModel.getRepayAmountOnChannel();
                refundAmount = repayResultModel.getRepayHuankuanjinAmount();
                repayTime = repayResultModel.getRepayTime();
                
                stepTimeFirst = repayResultModel.getRepayStepOneTime();
                stepTimeSecond = repayResultModel.getRepayStepTwoTime();
                stepTimeThird = repayResultModel.getRepayStepThreeTime();
                //绑定还款信息
                bindRepayInfo();
                //绑定流程信息
                updateStepView();
                
            } else if (1 == mode) {
                // The dialog cannot be cancelled, so the user waits until RepayResultCallback
                // dismisses it on completion or error.
                loadingDialog = new LoadingDialog(getActivity());
                loadingDialog.setCancelable(false);
                loadingDialog.setMessage("正在获取还款信息");
                loadingDialog.show();
                
                // Kept in a field so the error-image retry can reload the same trade.
                repayId = repayResultModel.getTradeNo();
                loadRepayRecord(repayId);
            } else {
                bindSuccess = false;
            }
        }
        
        return bindSuccess;
    }
    
    private String repayId;
    RepayRecordLoader repayRecordLoader;
    
    private void loadRepayRecord(String repayId) {
        // Drops any earlier subscription first, so at most one load can deliver into the fields.
        cancelRepayLoad();
        repayRecordLoader = new RepayRecordLoader(repayId);
        repayRecordLoader.subscribe(new RepayResultCallback());
    }
    
    private void cancelRepayLoad() {
        if (repayRecordLoader != null) {
            // Unsubscribing cuts off the old loader's callbacks; the field is nulled so this stays
            // a no-op when called again.
            repayRecordLoader.unsubscribe();
            repayRecordLoader = null;
        }
    }
    
    private void setTitleByMode() {
        // Mode 0 is a final result page: the back controls are hidden and the right text, handled
        // in onClick, becomes the way out. Mode 1 keeps back navigation and sends the left image's
        // click to onClick. Other modes leave the title untouched.
        switch (mode) {
            case 0:
                TitleLayoutTitle.setTitle("还款结果");
                TitleLayoutTitle.getLeftText().setVisibility(View.INVISIBLE);
                TitleLayoutTitle.getLeftImage().setVisibility(View.INVISIBLE);
                TitleLayoutTitle.findViewById(R.id.go_back_tv).setVisibility(View.INVISIBLE);
                TitleLayoutTitle.getRightText().setVisibility(View.VISIBLE);
                TitleLayoutTitle.getRightText().setText("完成");
                TitleLayoutTitle.getRightText().setOnClickListener(this);
                break;
            case 1:
                TitleLayoutTitle.setTitle("还款详情");
                TitleLayoutTitle.getLeftImage().setOnClickListener(this);
                break;
        }
        
    }
    
    private void bindRepayInfo() {
        
        // Status 1 swaps the status block for the fail layout. Statuses 0 and 2 print the amount
        // with a leading minus, so "100.00" shows as "-100.00". Only status 2 can reveal the share
        // button, and only while PlatConfigHelper.isSwitchA() holds.
        switch (status) {
            case 0:
                repayStatusText.setText("还款中");
                repayAmountText.setText("-" + amount);
                break;
            case 1:
                repayStatusLayout.setVisibility(View.GONE);
                repayFailLayout.setVisibility(View.VISIBLE);
                repayFailedMessageText.setText(failMessage);
                break;
            case 2:
                repayStatusText.setText("还款成功");
                repayAmountText.setText("-" + amount);
                if (PlatConfigHelper.isSwitchA()) {
                    shareForHuankuanjinButton.setVisibility(View.VISIBLE);
                    shareForHuankuanjinButton.setOnClickListener(this);
                } else {
                    shareForHuankuanjinButton.setVisibility(View.GONE);
                }
                break;
        }
        
        // Cached in a field because onClick reads the same config for the customer-care dialog.
        // Without a service phone, the label falls back to a fixed number.
        appConfig = getGlobalState().getAppConfig();
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getServicePhone())) {
            customCarePhone.setText("客服电话: " + appConfig.getServicePhone());
        } else {
            customCarePhone.setText("客服电话: 4000000000");
        }
        
        // Mode 1 hides the banner and the phone but keeps their space. Mode 0 shows a banner
        // chosen by outcome and makes the phone clickable.
        if (mode == 1) {
            repayAdvertisingLayout.setVisibility(View.INVISIBLE);
            customCarePhone.setVisibility(View.INVISIBLE);
        } else {
            if (status != 1) {
                BannerFragment.showInFragment(this, R.id.repay_advertising_layout, getString(R.string.banner_renpin_pay_success), EventCodes.codeB086_4);
            } else {
                BannerFragment.showInFragment(this, R.id.repay_advertising_layout, getString(R.string.banner_renpin_pay_failed), EventCodes.codeB086_4);
            }
            customCarePhone.setOnClickListener(this);
        }
        
        // Card name and suffix are joined by a space, so name A with suffix 1234 gives "A 1234".
        // The channel gets a trailing colon.
        creditCardNameText.setText(cardName + " " + cardSuffix);
        repayChannelText.setText(channel + ": ");
        repayRealAmountText.setText(realAmount);
        
        // The refund row shows only for a positive number. "" or "0" hides both the title and the
        // amount, while "5.5" is shown as given.
        if (TextUtils.isEmpty(refundAmount) || Double.valueOf(refundAmount) <= 0) {
            repayHuankuanjinTitleText.setVisibility(View.GONE);
            repayHuanuanjinAmountText.setVisibility(View.GONE);
        } else {
            repayHuanuanjinAmountText.setText(refundAmount);
        }
        
        repayTimeText.setText(repayTime);
    }
    
    
    private void updateStepView() {
        // The step view is driven by status and mode. Step texts are set only when every time they
        // need is non-empty, so a time that failed formatting leaves the step view's own texts in
        // place.
        switch (status) {
            case 0:
                
                // A mode-0 pending result has only its first step time filled.
                if (mode == 0) {
                    ExpendStepView.setStepText(0,stepTimeFirst);
                } else if (1 == mode) {

                    if (!TextUtils.isEmpty(stepTimeFirst) && !TextUtils.isEmpty(stepTimeSecond)) {
                        ExpendStepView.setStepText(0,stepTimeFirst);
                        ExpendStepView.setStepText(1,stepTimeSecond);
                    }
                    // Marks step index 1 as current whether or not the times were set.
                    ExpendStepView.setCurrentStep(1);
                }
                break;
            case 1:
                ExpendStepView.showFailed();
                if (mode == 0) {
                    ExpendStepView.showFailed();
                } else if (1 == mode) {

                    if (!TextUtils.isEmpty(stepTimeFirst) && !TextUtils.isEmpty(stepTimeSecond) && !TextUtils
                            .isEmpty
                                    (stepTimeThird)) {
                        ExpendStepView.setStepText(0,stepTimeFirst);
                        ExpendStepView.setStepText(1,stepTimeSecond);
                        ExpendStepView.setStepText(2,stepTimeThird);
                    }
                    // In mode 1 a failure is marked at step index 2.
                    ExpendStepView.setProgressFailture(2);
                }
                break;
            case 2:
                if (!TextUtils.isEmpty(stepTimeFirst) && !TextUtils.isEmpty(stepTimeSecond) && !TextUtils.isEmpty(
                        stepTimeThird)) {
                    ExpendStepView.setStepText(0,stepTimeFirst);
                    ExpendStepView.setStepText(1,stepTimeSecond);
                    ExpendStepView.setStepText(2,stepTimeThird);
                }
                ExpendStepView.showSuccess();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onDestroyView() {
        // Removes the delayed refresh and ends the load before unbinding, so no callback can touch
        // the nulled view fields.
        handler.removeCallbacksAndMessages(null);
        cancelRepayLoad();
        super.onDestroyView();
        // Runs last; it nulls every bound field.
        ButterKnife.unbind(this);
    }
    
    @Override
    public void onClick(View v) {
        // Reports the click to the NBSEventTrace instrumentation before handling it.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ImageView_Left:
                getActivity().finish();
                break;
            case R.id.custom_care_phone:
                // If a service message is configured, the dial dialog shows it with the configured
                // phone. Otherwise a plain customer-service dialog uses the fixed number.
                if (appConfig != null && !TextUtils.isEmpty(appConfig.getServiceMessage())) {
                    CommonMethod.showDialWithMessage(getActivity(), appConfig.getServiceMessage(),
                            appConfig.getServicePhone());
                } else {
                    CommonMethod.showCustomerServiceDialog(getActivity(), "4000000000");
                }
                break;
            case R.id.share_for_huankuanjin_button:
                shareToRedBag();
                break;
            case R.id.content_error_image:
                // This listener is set only in onError of a mode-1 load, where loadingDialog was
                // already created, so it is non-null here.
                if (!loadingDialog.isShowing()) {
                    loadingDialog.show();
                }
                loadRepayRecord(repayId);
                break;
            case R.id.TextView_Right_Text:
                getActivity().finish();
                break;
        }
    }
    
    final void shareToRedBag() {
        // The switch is checked again at click time. isInstance is false for null, so a missing or
        // different fragment under the tag makes this a no-op.
        if (PlatConfigHelper.isSwitchA()) {
            Class<RedBagShareFragment> clazz = RedBagShareFragment.class;
            Fragment object = getActivity().getFragmentManager().findFragmentByTag(RedBagShareFragment.REDBAG_TAG);
            if (clazz.isInstance(object)) {
                clazz.cast(object).share();
            }
        }
    }
    
    /**
     * Set in bindRepayInfo and null until the first render.
     */
    AppConfig appConfig;
    
    private String formatTime(String time) {
        // Turns a yyyy-MM-dd HH:mm:ss timestamp into MM-dd HH:mm, dropping the year and seconds.
        // Any exception, such as null input or another pattern, is logged and yields "", which
        // updateStepView treats as missing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat targetFormat = new SimpleDateFormat("MM-dd HH:mm");
        String result = "";
        try {
            Date date = format.parse(time);
            result = targetFormat.format(date);
        } catch (Exception e) {
            LogUtil.logError("error", Log.getStackTraceString(e));
        }
        return result;
    }
    
    /**
     * Receives the mode-1 load; onNext fills the fields and onCompleted then renders them.
     */
    private class RepayResultCallback extends EmptySubscriber<RepayRecordItem> {
        
        @Override
        public void onCompleted() {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            contentErrorLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            
            //绑定还款信息
            bindRepayInfo();
            //绑定流程信息
            updateStepView();
        }
        
        @Override
        public void onError(Throwable e) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            contentLayout.setVisibility(View.GONE);
            contentErrorLayout.setVisibility(View.VISIBLE);
            contentErrorImage.setOnClickListener(RenPinRepayResultFragment.this);
        }
        
        @Override
        public void onNext(RepayRecordItem result) {
            // The status arrives as a string and is parsed into the int that bindRepayInfo and
            // updateStepView switch on.
            status = Integer.valueOf(result.getStatus());
            trackRepayStatus();
            failMessage = result.getFailMessage();
            amount = result.getAmount();
            cardName = result.getCardName();
            cardSuffix = result.getCardSuffix();
            // The channel is a fixed label here, not taken from the loaded item.
            channel = "人品宝";
            realAmount = result.getRealAmount();
            refundAmount = result.getRefundAmount();
            repayTime = result.getRepayTime();
            // The first step time is the repay time itself, reformatted; the other two come from
            // their own step times.
            stepTimeFirst = formatTime(result.getRepayTime());
            stepTimeSecond = formatTime(result.getSecondStepTime());
            stepTimeThird = formatTime(result.getThirdStepTime());
        }
    }


}
