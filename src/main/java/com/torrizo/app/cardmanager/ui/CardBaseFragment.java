/*
 * Base screen for one bank card that drives background net-bank sync and shows its progress.
 * setCardInfo picks the card; a change of account id refreshes the sync button and starts polling.
 * The fragment sends Intents with different "running_mode" extras to SilentNetBankDoLoginService
 * and gets results back through the onEventMainThread overloads. handleSyncResult turns each
 * EngineState into an auth-code dialog, a message dialog, a completed state or a progress update.
 * Progress text and the notice message are shared state that several methods combine into the
 * bankCardImportMsg line, and a main-looper handler receives the delayed progress messages. It
 * also loads bank ads, encrypts scanned card images and marks the detail steps as done or not
 * done.
 */
package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.ad.BankAd;
import com.torrizo.app.ad.BankAdLoader;
import com.torrizo.app.cardmanager.controller.SilentNetBankDoLoginService;
import com.torrizo.app.cardmanager.controller.SilentNetBankDoLoginService.LoginState;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.EngineState;
import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.image.FileStorage;
import com.torrizo.app.ubdetail.task.CardImageEncryptTask;
import com.torrizo.app.ubdetail.ui.AuthStatusListAdapter;
import com.torrizo.app.ubdetail.ui.CardImageSourceMenu;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.dialog.CardPackageManagerAuthCodeEditDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import exocr.bankcard.EXBankCardInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

public abstract class CardBaseFragment extends BaseFragment {
    /**
     * Drawn once per process, from 1 to 10, so every request code below is that seed times a fixed
     * multiplier; with seed 3, requestCodeSign is 300 and requestCodeScan is 303.
     */
    public static final int requestCodeSeed = new Random().nextInt(10)+1;
    public static final int requestCodeSign = requestCodeSeed*100;
    public static final int requestCodeScan = requestCodeSeed*101;
    public static final int requestCodeCamera = requestCodeSeed*102;
    public static final int requestCodeAlbum = requestCodeSeed*111;
    public static final int requestCodeFlash = requestCodeSeed*103;
    public static final int requestCodeTimeout = requestCodeSeed*104;
    public static final int requestCodeRetry = requestCodeSeed*105;
    public static final int requestCodeStop = requestCodeSeed*106;
    public static final int requestCodeEdit = requestCodeSeed*111;
    public static final int requestCodeOpen = requestCodeSeed*112;
    public static final int requestCodeClose = requestCodeSeed*107;
    public static final int requestCodeReset = requestCodeSeed*108;
    public static final int requestCodeLogin = requestCodeSeed*109;
    public static final int requestCodeVerify = requestCodeSeed*110;
    private BankAdLoader adLoader;
    private String lastAdKey = "";
    public Card cardInfo;
    protected int contentHeight; //捕获图像的高度
    /**
     * Only changes through onCardIdChanged; a null card is recorded as 0.
     */
    private long lastCardId = 0;//当前的信用卡id
    private final com.torrizo.app.widget.dialog.CardPackageManagerAuthCodeEditDialog.OnAuthCodeListener authCodeListener = new CardAuthCodeDialogListener(this);
    private String noticeMessage = "";
    //进度相关
    private int progressTarget = 0;
    private int progressCurrent = 0;
    float progressValue = 0;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread; onDestroyView and
     * removeCallbacks clear it.
     */
    private Handler progressHandler = new CardBaseHandler(this,Looper.getMainLooper());
    protected boolean stepThreeChecked = false;
    protected boolean stepThreeVisible = false;
    @Bind(R.id.debit_card_detail_step) LinearLayout debitCardDetailStep;
    @Bind(R.id.debit_card_detail_step_1) TextView debitCardDetailStep1;
    @Bind(R.id.debit_card_detail_step_2) TextView debitCardDetailStep2;
    @Bind(R.id.debit_card_detail_step_3) TextView debitCardDetailStep3;
    @Bind(R.id.debit_card_detail_split_1) TextView debitCardDetailSplit1;
    @Bind(R.id.debit_card_detail_split_2) TextView debitCardDetailSplit2;
    @Bind(R.id.bank_card_bottom_layout) protected View ubDetailBottomRefreshLayout;
    @Bind(R.id.bank_card_bottom_refresh) protected ImageView silentNetBankImportBtn;
    @Bind(R.id.net_bank_notice_text) protected TextView noticeText;
    @Bind(R.id.bank_card_import_msg) protected TextView bankCardImportMsg;
    //helper
    protected        AuthStatusListAdapter ubDetailController;
    protected        CardImageSourceMenu     ubDetailHelper;
    protected        LoadingDialog           loadingDialog;
    protected        CardImageEncryptTask    ubDetailTask;
    SingleButtonDialog messageDialog;
    /**
     * Always has the form "<n>%"; showNotice, setProgressPercent and showImportMessage prefix it
     * to noticeMessage.
     */
    protected String progressText = "0%";
    private CardPackageManagerAuthCodeEditDialog authCodeDialog;

    protected abstract void onSyncCompleted();

    protected abstract void onAdsLoaded(List<BankAd> banner);

    /**
     * 加载广告
     * @param adPrefKey
     */
    public void loadAd(String adPrefKey) {
        // An empty key never starts a load, and neither does a key equal to lastAdKey; otherwise
        // the previous loader is unsubscribed before a new one subscribes.
        if (!TextUtils.isEmpty(adPrefKey) && !lastAdKey.equals(adPrefKey)) {
            cancelAd();
            adLoader = new BankAdLoader(adPrefKey);
            adLoader.subscribe(new AdListSubscriber());
        }
    }

    /**
     * 移除监听
     */
    public void cancelAd() {
        if (adLoader != null) {
            adLoader.unsubscribe();
            adLoader = null;
        }
    }

    //广告监听
    private final class AdListSubscriber extends EmptySubscriber<List<BankAd>> {
        @Override
        public void onNext(List<BankAd> ads) {
            LogUtil.logDebug(CardBaseFragment.class.getSimpleName(), "onNext");
            super.onNext(ads);
            //获取广告成功并保存
            if (ads != null && !ads.isEmpty()) {
                // Each ad is stored as JSON under its bankId, so a later ad with the same bankId
                // in the list overwrites an earlier one.
                com.google.gson.Gson serializer = new com.google.gson.Gson();
                for (BankAd ad : ads) {
                    AppPreferences.setBankAd(ad.bankId + "", serializer.toJson(ad));
                }
            }
            //这是一个abstract方法
            onAdsLoaded(ads);
            lastAdKey = "";
        }

        @Override
        public void onCompleted() {
            super.onCompleted();
            LogUtil.logDebug(CardBaseFragment.class.getSimpleName(), "onCompleted");
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogUtil.logDebug(CardBaseFragment.class.getSimpleName(), "onError" + Log.getStackTraceString(e));
        }
    }

    //信用卡切换的后续操作
    private void onCardIdChanged(long cardId) {
        // Setting the same card again does nothing, so polling is not restarted for a repeated
        // setCardInfo call.
        if (cardId != lastCardId) {
            lastCardId = cardId;
            refreshViews();
        }
    }

    //刷新同步状态并开始轮询
    private void refreshViews() {
        //刷新同步按钮
        refreshSyncState();
        //开始轮询
        startPolling();
    }

    private boolean isSameCard(Card changedCard) {
        // False when either card is null or the incoming accountId is 0, so events for cards
        // without an account are ignored.
        return null!=changedCard&&0L!=changedCard.accountId&&null!=cardInfo&&cardInfo.accountId==changedCard.accountId;
    }

    //网银同步结果
    public void onEventMainThread(SilentNetBankDoLoginService.CardLoadedEvent event) {
        if (!isSameCard(event.card)) { return; }
        // silent is passed through; for a null state it decides whether a network-error toast is
        // shown.
        handleSyncResult(event.account, event.silent);
    }

    //通知网银同步服务
    private void startSilentLogin() {
        // Sends running_mode 4. Like the other service requests here, it is skipped unless the
        // card has a non-zero accountId and the fragment is attached.
        if (null != cardInfo && 0L != cardInfo.accountId && getActivity() != null) {
            //启动后台服务登录
            Intent intent = new Intent(getActivity(), SilentNetBankDoLoginService.class);
            intent.putExtra("running_mode", 4);
            intent.putExtra("card_base", cardInfo);
            getActivity().startService(intent);
        }
    }

    public void onEventMainThread(SilentNetBankDoLoginService.LoginResultEvent event) {
        if (!isSameCard(event.card)) { return; }
        String message = null;
        // A null result or empty msg produces no toast.
        if (event.result != null) {
            message = event.result.msg;
        }
        if (!TextUtils.isEmpty(message) && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showAuthCodeDialog(int type, String imageUrl) {
        if (getActivity() != null) {
            // One dialog is created lazily and reused; only its type changes between calls.
            // handleSyncResult passes 11 for a locked state and 12 for a verify-code state.
            if (authCodeDialog == null) {
                authCodeDialog = new CardPackageManagerAuthCodeEditDialog(getActivity(), type);
                authCodeDialog.setListener(authCodeListener);
            }
            authCodeDialog.setType(type);
            // With no image URL the dialog opens plainly; otherwise it opens with the verify image
            // loaded from that URL.
            if (TextUtils.isEmpty(imageUrl)) {
                authCodeDialog.show();
            } else {
                authCodeDialog.showWithVerifyImage(imageUrl);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending progress messages before the views go away, then stops the sync service.
        progressHandler.removeCallbacksAndMessages(null);
        stopSilentLogin();
        super.onDestroyView();
    }

    //停止后台同步服务
    private void stopSilentLogin() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), SilentNetBankDoLoginService.class);
            getActivity().stopService(intent);
        }
    }

    protected void submitVerifyCode(String code) {
        // Sends running_mode 3 with the entered code as "verify_code".
        if (null != cardInfo && 0L != cardInfo.accountId && getActivity() != null) {
            //提交验证码
            Intent intent = new Intent(getActivity(), SilentNetBankDoLoginService.class);
            intent.putExtra("running_mode", 3);
            intent.putExtra("card_base", cardInfo);
            intent.putExtra("verify_code", code);
            getActivity().startService(intent);
        }
    }

    /**
     * 显示提示信息
     * @param message
     */
    private void showMessageDialog(String message) {
        if (getActivity() != null) {
            // The dialog and its single button listener are set up once; later calls only replace
            // the message.
            if (messageDialog == null) {
                messageDialog = new SingleButtonDialog(getActivity());
                messageDialog.setMessageGravity(Gravity.CENTER);
                messageDialog.setButton(new CardBaseDismissClickListener(this), R.string.i_known);
            }
            messageDialog.setMessage(message);
            messageDialog.show();
        }
    }

    void startSignFlow() {
        if (getActivity() != null && cardInfo != null) {
            ActivityNavigator.openBankMain(this, (int) cardInfo.bankId, cardInfo.nameOnCard, cardInfo.cardNum,
                    requestCodeSign, BankaMainActivity.SignFrom.SIGN_FROM_CARD_AUTHOR_ERROR);
        }
    }

    private void handleSyncResult(EngineState state, boolean silent) {
        // A null state drops pending progress and hides the notice. In silent mode only the sync
        // prompt returns; otherwise a network-error toast is also shown.
        if (null == state) {
            progressHandler.removeCallbacksAndMessages(null);
            resetNotice();
            if (silent) {
                showRefreshNotice();
            } else {
                resetRefreshNotice();
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
                }
            }
        }else if (state.isLocked()) {
            showAuthCodeDialog(11, null);
            updateProgress(state);
            showNotice(state.stateMsg);
        } else if (state.needsVerifyCode()) {
            showAuthCodeDialog(12, state.verifyCodeUrl);
            updateProgress(state);
            showNotice(state.stateMsg);
        } else if (state.isInLoginStates()) {
            // Here the message goes to a dialog, and the progress line is cleared instead of
            // updated.
            showMessageDialog(state.stateMsg);
            progressHandler.removeCallbacksAndMessages(null);
            resetNotice();
            resetRefreshNotice();
        }else if (state.isProcessing()) {
            // In this branch progress is forced to 100 before updateProgress, so the completed
            // state always animates toward full.
            onSyncCompleted();
            showCompleteState();
            state.rate = 100;
            updateProgress(state);
            showNotice(state.stateMsg);
        } else {
            updateProgress(state);
            showNotice(state.stateMsg);
        }
    }

    private void showNotice(String message) {
        noticeMessage = message;
        if (bankCardImportMsg != null) {
            bankCardImportMsg.setVisibility(View.VISIBLE);
            // Shows e.g. "40%   message", using the current percent text plus three spaces.
            bankCardImportMsg.setText(progressText + "   " + noticeMessage);
        }
    }

    private void resetRefreshNotice() {
            showSyncPrompt();
    }

    protected void showRefreshNotice() {
        showSyncPrompt();
    }

    void setProgress(float value) {
        progressValue = value;
        // The float is truncated, so 39.9 shows as "39%".
        progressCurrent = (int) value;
        setProgressPercent(progressCurrent);
    }

    private void setProgressPercent(int percent) {
        progressText = "" + percent + "%";
        if (bankCardImportMsg != null) {
            bankCardImportMsg.setText(progressText + "   " + noticeMessage);
        }
    }

    private void updateProgress(EngineState state) {
        // A negative rate is ignored entirely, and pending messages stay as they were.
        if (state != null && state.rate >= 0) {
            int current = state.rate;
            // If the service reports less than what is shown, the display jumps down to that value
            // first.
            if (progressCurrent > current) {
                setProgress(current);
            }
            if (current > 0 && current < 100) {
                // Aims halfway between shown and reported: with 20 shown and rate 61, the target
                // is (61+20)/2 = 40 by integer division, and the message carries 100*(40-20)/2000
                // = 1.0. Any older message 11 is removed first, so only one is pending.
                progressTarget = (current + progressCurrent) / 2;
                float totalTime = 1 * 100.0f * (progressTarget - progressCurrent) / 2000;
                Message message = progressHandler.obtainMessage(11, totalTime);
                progressHandler.removeMessages(11);
                progressHandler.sendMessageDelayed(message, 100);
            } else if (current >= 100) {
                // At 100 or more the target is full; with 50 shown the message carries
                // 100*(100-50)/500 = 10.0.
                progressTarget = 100;
                float totalTime = 100 * (100.0f - progressCurrent) / 500;
                Message message = progressHandler.obtainMessage(11, totalTime);
                progressHandler.removeMessages(11);
                progressHandler.sendMessageDelayed(message, 100);
            } else {
                // A rate of exactly 0 resets the display to "0%" and cancels the pending animation
                // step.
                progressTarget = 0;
                setProgress(0);
                progressHandler.removeMessages(11);
            }
        }
    }

    /**
     * 清除尚未执行的进度动画消息
     */
    void removeCallbacks() {
        progressHandler.removeCallbacksAndMessages(null);
    }

    protected void resetNotice() {
        // Also resets progressText, so the next notice starts from "0%".
        noticeMessage = "";
        progressText = "0%";
        if (bankCardImportMsg != null) {
            bankCardImportMsg.setVisibility(View.GONE);
        }
    }

    protected boolean startPolling() {
        boolean needPolling = false;
        // Sends running_mode 2. The return value tells the caller whether the request went out,
        // which needs an attached fragment and a card with a non-zero accountId.
        if (getActivity() != null&&null!=cardInfo&&0L!=cardInfo.accountId) {
            Intent intent = new Intent(getActivity(), SilentNetBankDoLoginService.class);
            intent.putExtra("running_mode", 2);
            intent.putExtra("card_base", cardInfo);
            getActivity().startService(intent);
            needPolling = true;
        }
        return needPolling;
    }

    public void setCardInfo(final Card card) {
        // cardInfo is assigned before onCardIdChanged, so refreshViews and startPolling already
        // see the new card.
        this.cardInfo = card;
        if (null != card) {
            onCardIdChanged(card.accountId);
        } else {
            onCardIdChanged(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // CardDetailGuideActivity sets this preference to false when it finishes, so the guide
        // opens on resume only while the flag stays true.
        if (AppPreferences.isCardPkgDetailGuideShown(getActivity())) {
            openDetailGuide();
        }

    }

    public String handleScanResult(Intent data,String imagePath) {
        String cardNum = null;
        // With no scan data, cardNum stays null and the card is left unchanged, but the image is
        // still sent for encryption.
        if (null != data) {
            EXBankCardInfo bankCardInfo = data.getParcelableExtra("exocr.bankcard.scanResult");
            cardNum = bankCardInfo.d;
            if (null != cardNum) {
                // Spaces are removed so the number can be compared with the stored card's suffix.
                cardNum = cardNum.replaceAll(" ", "");
            }
        }
        // The full number is replaced only when the stored one is non-empty but shorter than
        // Card.minCardNumLength, and the scanned number matches the current card number's suffix.
        if ((!TextUtils.isEmpty(cardNum)) && (null != cardInfo)
                && (!TextUtils.isEmpty(cardInfo.getFullCardNum())) && cardInfo.getFullCardNum().length() < Card.minCardNumLength
                && CardNumberFormatter.matchesCardSuffix(cardNum, cardInfo.getCardNum())) {
            //扫描到的卡号与当前卡号匹配，则更新全卡号
            cardInfo.setFullCardNum(cardNum);
        }
        encryptImage(0,imagePath);
        return  cardNum;
    }

    /**
     * 加密处理图像，先取消未完成的任务
     * @param action
     * @param tempFile
     */
    public void encryptImage(int action,String tempFile) {
        // Cancels any running task so only the newest image is processed.
        if (null != ubDetailTask) {
            ubDetailTask.cancel(true);
            ubDetailTask = null;
        }
        resetNotice();
        showLoading("加密处理图像..", true);
        // The current time is passed along with the card, path and action.
        ubDetailTask = new CardImageEncryptTask(cardInfo, tempFile, action, System.currentTimeMillis());
        ubDetailTask.executeInParallel();
    }

    protected void hideDetailSteps() {
        debitCardDetailStep.setVisibility(View.GONE);
    }

    protected void showDetailSteps() {
        debitCardDetailStep.setVisibility(View.VISIBLE);
        //1.检查第一步
        if (cardInfo != null) {
            // Step 1 counts as done if the image file for either key 0 or key 1 exists in app
            // storage.
            String name = cardInfo.buildImageKey(0);
            File file = FileStorage.getFilesFile(ZhangdanApplication.getInstance(), name.toString());
            String name2 = cardInfo.buildImageKey(1);
            File file2 = FileStorage.getFilesFile(ZhangdanApplication.getInstance(), name2.toString());
            boolean hasImage = file.exists() || file2.exists();
            setStepChecked(debitCardDetailStep1, hasImage);
            // Step 2 counts as done only when the full card number has more than 10 characters.
            boolean stepTwoChecked = null != cardInfo.fullCardNum && cardInfo.fullCardNum.length() > 10;
            //2.检查第二步
            setStepChecked(debitCardDetailStep2, stepTwoChecked);
            //3.检查第三步
            if (stepThreeVisible) {
                debitCardDetailStep3.setVisibility(View.VISIBLE);
                debitCardDetailSplit2.setVisibility(View.VISIBLE);
            } else {
                debitCardDetailStep3.setVisibility(View.GONE);
                debitCardDetailSplit2.setVisibility(View.GONE);
            }
            setStepChecked(debitCardDetailStep3, stepThreeChecked);
        }
    }

    private void setStepChecked(TextView view, boolean checked) {
        Drawable drawable = getResources().getDrawable(R.drawable.v8_checked_gray);
        if (checked) {
            drawable = getResources().getDrawable(R.drawable.v8_checked_yellow);
        }
        // setCompoundDrawables does not size the drawable itself, so without these bounds the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(drawable, null, null, null);
        // Only unchecked steps react to taps; a checked step has its listener removed.
        if (!checked) {
            view.setOnClickListener(new DebitDetailStepClickListener(this));
        } else {
            view.setOnClickListener(null);
        }
    }

    protected void openDetailGuide() {
        Intent intent = new Intent(getActivity(),CardDetailGuideActivity.class);
        startActivity(intent);
    }

    protected void startSilentSync() {
        if (null != cardInfo && 0L != cardInfo.accountId && getActivity() != null) {
            //启动后台服务登录
            Intent intent = new Intent(getActivity(), SilentNetBankDoLoginService.class);
            // Sends running_mode 1, with the same card and attachment checks as the other service
            // requests.
            intent.putExtra("running_mode", 1);
            intent.putExtra("card_base", cardInfo);
            getActivity().startService(intent);
        }
    }

    //后台任务状态变更
    public void onEventMainThread(SilentNetBankDoLoginService.StateChangedEvent event) {
        if (!isSameCard(event.card)) {
            return;
        }
        LoginState state = LoginState.IDLE;
        // With no running service instance, the state is treated as IDLE and the spinner stops.
        if (null!= SilentNetBankDoLoginService.getInstance()) {
            state = SilentNetBankDoLoginService.getInstance().getState();
        }
        if(LoginState.IDLE == state||LoginState.JUST_POLLING==state){
            stopRotateAnimation();
        }else if(LoginState.LOGIN == state) {
            // Entering LOGIN resets the shown progress to 0 before the syncing UI starts; other
            // active states keep the current percent.
            setProgress(0);
            showSyncingState();
            startRotateAnimation();
            showImportMessage();
        }else{
            showSyncingState();
            startRotateAnimation();
            showImportMessage();
        }
    }

    protected View.OnClickListener refreshClickListener = new ImportCardClickListener(this);

    protected void bindRefreshClick() {
        // Needs the views to be bound first, since it uses ubDetailBottomRefreshLayout without a
        // null check.
        ubDetailBottomRefreshLayout.setOnClickListener(refreshClickListener);
        ubDetailBottomRefreshLayout.setOnLongClickListener(new CardLongPressListener(this));
    }

    protected boolean canRefreshNow() {
        boolean canRefresh = true;
        if (null != cardInfo) {
            long currentTime = System.currentTimeMillis();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lastLoginTime = DateUtils.parseMillis(cardInfo.lastLoginTime, format);
            // Refresh is blocked within 5 minutes (300000 ms) of the card's last login time. A
            // time that parses to 0 or less never blocks.
            if (lastLoginTime > 0 && currentTime - lastLoginTime <= 5 * 60 * 1000) {
                canRefresh = false;
            }
        }
        return canRefresh;
    }

    private void showSyncingState() {
        // Only the layout is null-checked; the button and text views are assumed to be bound along
        // with it.
        if (ubDetailBottomRefreshLayout != null) {
            silentNetBankImportBtn.setImageResource(R.drawable.card_package_refresh_btn);
            noticeText.setText(R.string.is_syncing);
            ubDetailBottomRefreshLayout.setEnabled(false);
        }
    }

    private void showSyncPrompt() {
        if (ubDetailBottomRefreshLayout != null) {
            ubDetailBottomRefreshLayout.setEnabled(true);
            silentNetBankImportBtn.setImageResource(R.drawable.card_package_refresh_btn);
            String text = "";
            if (null != cardInfo) {
                // The optional second line, the card's update time, is drawn at 8dp under the 12dp
                // "同步网银" label.
                text = CardListStatusItem.parseUpdateTime(cardInfo.lastLoginTime);
            }
            SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText("同步网银",
                    CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 12), getResources().getColor(R.color.v8_gray_2));
            if (!TextUtils.isEmpty(text)) {
                final int size = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 8);
                SpannableStringBuilder stringBuilder = SpannableTextUtil.buildSizedColoredText("\n" + text, size, getResources().getColor(R.color.v8_gray_2));
                builder.append(stringBuilder);
            }
            noticeText.setText(builder);
        }
    }

    private void showCompleteState() {
        if (ubDetailBottomRefreshLayout != null) {
            ubDetailBottomRefreshLayout.setEnabled(false);
            silentNetBankImportBtn.setImageResource(R.drawable.v8_complete);
            SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText("同步完成",
                    CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 12), getResources().getColor(R.color.v8_gray_2));
            noticeText.setText(builder);
        }
    }

    protected void refreshSyncState() {
        boolean needRefresh = canRefreshNow();
        boolean finishLast = cardInfo != null ? cardInfo.isLastLoginSuccess() : false;
        // The completed look is shown only when a refresh is still blocked by the 5-minute rule
        // and the last login succeeded; every other case shows the sync prompt.
        if (!needRefresh && finishLast) {
            showCompleteState();
        } else {
            showSyncPrompt();
        }
    }

    protected void startRotateAnimation() {
        // An animation already on the button is left running, so repeated state events don't
        // restart the spin.
        if(null!=silentNetBankImportBtn&& null== silentNetBankImportBtn.getAnimation()){
            // One full turn around the view's centre every 1000 ms, repeating until
            // stopRotateAnimation clears it.
            RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(1000);
            rotateAnim.setRepeatCount(Animation.INFINITE);
            silentNetBankImportBtn.startAnimation(rotateAnim);
        }
    }

    private void showImportMessage() {
        if (bankCardImportMsg != null) {
            bankCardImportMsg.setVisibility(View.VISIBLE);
            bankCardImportMsg.setText(progressText + "   " + noticeMessage);
        }


    }

    protected void stopRotateAnimation() {
        if (null != silentNetBankImportBtn) {
            silentNetBankImportBtn.clearAnimation();
        }
    }

    protected void showLoading(String loadingMessage, boolean cancelable) {
        Activity activity = getActivity();
        // Skipped while the activity is finishing. The single dialog is reused, and "" +
        // loadingMessage turns a null message into the text "null".
        if (activity != null && !activity.isFinishing()) {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setMessage("" + loadingMessage);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    protected void hideLoading() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected void updateContentHeight() {
        contentHeight = computeContentHeight();
    }

    /**
     * 计算内容的高度
     * @return
     */
    public static int computeContentHeight() {
        // With a 1080px screen and dpToPx returning 30 for 10 and 138 for 46, this gives
        // (1050*3/5) - 138 = 630 - 138 = 492.
        int width = CommonMethod.getAppScreenWidth() - CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 10);
        int contentHeight = width * 3 / 5;
        int imageHeight = contentHeight - CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 46);
        return imageHeight;
    }


}
