/*
 * Lists the user's saved mailboxes and drives importing bills from them. Accounts are read from
 * the local database on a background task and shown in a swipe list. Choosing one opens the status
 * screen, asks whether to switch away from the mailbox currently being fetched, or hands a login
 * request to the shared import manager. Login progress reaches listener objects built around this
 * activity, and the final post... helpers wrap the resulting UI work in runnables run on the UI
 * thread. When no account is stored, or the requested one is absent, the mailbox chooser opens
 * instead; tasks, receivers, manager listeners and the verify-code bitmap are released in
 * onDestroy.
 */
package com.torrizo.app.activities.mailimport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.handinput.HandInputBillActivity;
import com.torrizo.app.activities.mailimport.callback.AccountInfoListener;
import com.torrizo.app.activities.mailimport.form.MailAccountAdapter;
import com.torrizo.app.activities.mailimport.weblogin.MailImportWebLoginActivity;
import com.torrizo.app.activities.mailimport.weblogin.task.LoadMailConfigTask;
import com.torrizo.app.activities.mailimport.weblogin.util.MailHostUtil;
import com.torrizo.app.activities.setting.HiddenCardManagerActivity;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.image.FileStorage;
import com.torrizo.app.image.ImageDownloader;
import com.torrizo.app.location.BaiduLocationManager;
import com.torrizo.app.mail.task.MailImportManager;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.service.SnatchMailStatusService;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TripleDesCipher;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.MailVerifyDialog;
import com.torrizo.app.widget.dialog.SingleButtonDialog;

import java.util.List;

/**
 * Passes itself to the account adapter as its AccountInfoListener, so a tapped account arrives in
 * onAccountReady.
 */
public class MailImportListActivity extends WrappedActivity implements View.OnClickListener, AccountInfoListener {
    private static final String TAG = "MailImportActivity";
    /**
     * Mailbox to open automatically once the list has loaded; it comes from the launching intent
     * or saved state and is cleared after a match so a later reload does not reopen it.
     */
    private String fromAccount;
    private SwipeMenuListView mailListView;
    private LayoutInflater inflater;
    /**
     * Holds the last downloaded verify-code image so onDestroy can recycle it.
     */
    private Bitmap verifyCodeBitmap;
    private BroadcastManager mailStatusReceiver;
    private BroadcastReceiver stopLoadingReceiver;

    MailAccountAdapter mailAdapter;
    
    String userId;
    String token;

    Handler handler = new Handler();

    /**
     * Set by startLogin and reset only by releaseSnatchManager, so a second login request is
     * ignored while one is running.
     */
    boolean loginInProgress;

    SingleButtonDialog waitDialog;
    private LoadingDialog loadingDialog;
    private TextView hiddenCardHint;
    DoubleButtonDialog snatchDialog;
    MailVerifyDialog verifyDialog;
    SingleButtonDialog alertDialog;
    SingleButtonDialog changeBoxDialog;
    DoubleButtonDialog changeSnatchDialog;
    MailAccountInfo selectedAccount;
    /**
     * Refreshed on every isSnatchServiceRunning call; null whenever the fetch service is absent or
     * not running.
     */
    String currentSnatchAccount;
    private MailImportManager snatchManager;
    LoadMailConfigTask loginTask;
    private LoadAccountListTask accountListTask;
    private LoadVerifyCodeTask verifyCodeTask;
    /**
     * Set when the plus button is tapped while a fetch is running, just before the switch-mailbox
     * dialog opens with no account.
     */
    boolean pendingSnatch = false;
    
    /**
     * These listeners are built at field initialisation with this activity, so callbacks from the
     * manager and receivers reach this instance.
     */
    private BroadcastManager.MailAccountListener receiverListener = new ActivityRefreshListener(this);
    private MailImportManager.LoginListener loginCallback = new SubmitCallback(this);
    private MailImportManager.LoginProgressListener loginResultCallback = new MailStatusCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfo(TAG, "MailImportActivity onCreate: " + this);
        setContentView(R.layout.activity_mail_import);
        fromAccount = getIntent().getStringExtra("extra_from_account");
        // The intent extra wins; saved state is used only when the extra is empty, so a recreated
        // activity still opens the requested mailbox.
        if (TextUtils.isEmpty(fromAccount) && savedInstanceState != null) {
            fromAccount = savedInstanceState.getString("extra_from_account");
        }
        inflater = LayoutInflater.from(this);
        userId = getCurrentUser().getUserId();
        token = getCurrentUser().getToken();

        registerReceivers();
        initTitleLayout();
        initListViews();
        // Called for its side effect of refreshing currentSnatchAccount before the account list is
        // built.
        isSnatchServiceRunning();
        startAccountLoad();
        BaiduLocationManager.getInstance(ZhangdanApplication.getInstance()).start();
        loginTask = new LoadMailConfigTask("all");
        // onDestroy cancels this task without a null check, relying on it being created here.
        loginTask.executeInParallel();

        // Request code 10001 pairs with onActivityResult, where a 10001 result finishes this list
        // as well.
        if (getIntent().getBooleanExtra("navigate_to_mail_list", false)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setClass(this, MailImportSelectMailBoxActivity.class);
            startActivityForResult(intent, 10001);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps fromAccount across recreation so the automatic open still happens after the list
        // reloads.
        outState.putString("extra_from_account", fromAccount);
    }

    /**
     * True only between onStart and onStop; openMailAccountOrLogin does nothing outside that
     * window.
     */
    private boolean isStarted = false;

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    protected void onResume() {
        AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB064);
        super.onResume();
    }

    /**
     * Re-checks the service first, so a stale mailbox name is never returned after the service
     * stops.
     */
    private String getSnatchingAccount() {
        if (isSnatchServiceRunning()) {
            return currentSnatchAccount;
        } else {
            return null;
        }
    }

    private boolean isSnatchServiceRunning() {
        if(SnatchMailStatusService.getInstance() != null && SnatchMailStatusService.getInstance().isRunning()) {
            currentSnatchAccount = SnatchMailStatusService.getInstance().getMail();
            return true;
        } else {
            currentSnatchAccount = null;
            return false;
        }
    }
    
    @Override
    protected void onDestroy() {
        // The handler is emptied and dropped; showVerifyCodeDialog creates a new one if it is
        // later needed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        loginTask.cancel(true);
        if (accountListTask != null) {
            accountListTask.cancel(true);
            accountListTask = null;
        }

        // Cancels pending logins and drops this activity's manager listeners before the receivers
        // go, so no callback lands on a destroyed activity.
        releaseSnatchManager();
        unregisterReceivers();
        dismissSnatchDialog();

        // Only a bitmap not yet recycled is recycled, then the field is cleared.
        if (verifyCodeBitmap != null && !verifyCodeBitmap.isRecycled()) {
            verifyCodeBitmap.recycle();
            verifyCodeBitmap = null;
        }
        if (verifyCodeTask != null) {
            verifyCodeTask.cancel(true);
            verifyCodeTask = null;
        }
        dismissVerifyDialog();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Fetches the manager singleton if no login ever started, so cancel and clear still run;
     * loginInProgress is reset so a new login can begin.
     */
    final void releaseSnatchManager() {
        loginInProgress = false;
        if (snatchManager == null) {
            snatchManager = MailImportManager.getInstance(getApplicationContext());
        }
        snatchManager.cancelAll();
        snatchManager.clearListeners();
        snatchManager.clearTasks();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 600 is the chooser opened from this list: a 10001 result closes the list only
        // when no account is shown, e.g. a null or empty adapter. Request 10001 comes from
        // onCreate and always closes it.
        switch (requestCode) {
        case 600: {
            if (10001 == resultCode) {
                if (mailAdapter == null || mailAdapter.getCount() <= 0) {
                    finish();
                }
            }
            break;
        }
        case 10001: {
            if (10001 == resultCode) {
                finish();
            }
            break;
        }
        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A mailbox returned from a login screen is handled exactly like a tap in the list.
            MailAccountInfo accountinfo = (MailAccountInfo) intent.getParcelableExtra("extra_accountinfo_for_logined");
            if (accountinfo != null) {
                onAccountReady(accountinfo);
            }
            if (intent.getBooleanExtra("RESULT_ACTIVITY", false)) {
            }
        }
    }

    /**
     * 初始化通用标题栏
     */
    private void initTitleLayout() {
        TitleLayout title = ((TitleLayout) findViewById(R.id.TitleLayout));
        title.setTitle(R.string.add_card_email_list);
        title.getLeftImage().setVisibility(View.VISIBLE);
        title.getLeftImage().setOnClickListener(this);
        title.setRightImage(R.drawable.v8_white_plus);
        title.getRightImage().setVisibility(View.VISIBLE);
        title.getRightImage().setOnClickListener(this);
    }

    /**
     * 初始化邮件列表
     */
    private void initListViews() {
        hiddenCardHint = (TextView) findViewById(R.id.TextView_Mail_UserBank_Hidden_Card);
        hiddenCardHint.setOnClickListener(this);
        mailListView = (SwipeMenuListView) findViewById(R.id.ListView_Mail);
        initSwipeMenu();
        View headView = inflater.inflate(R.layout.list_head_email_title, null);
        View footView = inflater.inflate(R.layout.list_foot_email_list_delete_alert, null);
        mailListView.addHeaderView(headView, null, false);
        mailListView.addFooterView(footView, null, false);

        findViewById(R.id.LinearLayout_Bill_Forward).setOnClickListener(this);
        findViewById(R.id.LinearLayout_Bill_Handinput).setOnClickListener(this);
    }

    /**
     * A new load starts only when none exists, the last one finished or it was cancelled; calls
     * while a load is running are ignored.
     */
    final void startAccountLoad() {
        if (accountListTask == null || CommonAsyncTask.Status.FINISHED == accountListTask.getStatus() || accountListTask.isCancelled()) {
            accountListTask = new LoadAccountListTask();
            accountListTask.execute();
        }
    }

    /**
     * 初始化滑动菜单
     */
    private void initSwipeMenu() {
        SwipeDeleteMenuCreator creator = new SwipeDeleteMenuCreator(this);
        mailListView.setMenuCreator(creator);
        mailListView.setOnMenuItemClickListener(new DeleteAccountMenuListener(this));
    }

    final void openMailAccount(String mailName) {
        // first is true, so nothing opens if the target screen is already active.
        openMailAccountOrLogin(mailName, true);
    }

    /**
     * 根据选择的邮箱类型，进入登录界面。 如果已有网页登录界面，则跳转到网页登录界面，否则跳转到旧的本地登录界面
     * **/
    final void openMailAccountOrLogin(String mailName, boolean first) {
        // The loading dialog is closed before any navigation.
        dismissVerifyDialog();
        if(!isStarted) {
            return;
        }
        if (!TextUtils.isEmpty(mailName)) {
            // With first true, an already active local login screen is left alone rather than
            // relaunched.
            if (first && MailImportLocalLoginActivity.isActive()) {
                return;
            }
            Intent intent = new Intent();
            // 单实例模式
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            // The web login screen needs selectedAccount to be set already, since the mailbox name
            // is written into it and the whole account is passed along.
            if(MailHostUtil.isWebLoginAvailable(mailName)){
                selectedAccount.setMailAccount(mailName);
                intent.putExtra("title", getCurrentUser().getUserId());
                intent.putExtra("token", getCurrentUser().getToken());
                intent.putExtra("extra_accountinfo_for_logined", selectedAccount);
                intent.setClass(this, MailImportWebLoginActivity.class);
            }else{
                // Mailboxes without web login go to the local login screen with only the mailbox
                // name.
                intent.putExtra("extra_mailname_for_login", mailName);
                intent.setClass(this, MailImportLocalLoginActivity.class);
            }
            startActivity(intent);
        } else {
            if (first && MailImportSelectMailBoxActivity.isActive()) {
                return;
            }
            Intent intent = new Intent();
            // 单实例模式
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setClass(this, MailImportSelectMailBoxActivity.class);
            // Request code 600 lets onActivityResult close this list when the chooser returns
            // 10001 and no account exists.
            startActivityForResult(intent, 600);
        }
    }

    private void showAccountList(List<MailAccountInfo> accountList) {
        // The first call builds the adapter and highlights the mailbox being fetched; later calls
        // only swap in the new accounts.
        if (mailAdapter == null) {
            mailAdapter = new MailAccountAdapter(this, accountList);
            mailAdapter.setSelectedAccount(getSnatchingAccount());
            mailAdapter.setListener(this);
        } else {
            mailAdapter.setAccounts(accountList);
        }
        if (mailListView != null) {
            mailListView.setAdapter(mailAdapter);
            mailListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
        case R.id.LinearLayout_Bill_Forward: {// 转发账单
            Intent intent = new Intent();
            intent.setClass(this, MailImportManualActivity.class);
            startActivity(intent);
            AnalyticsUtil.trackEvent(this, EventCodes.codeB070, "BP098");
            break;
        }
        case R.id.LinearLayout_Bill_Handinput: {// 手动输入
            Intent intent = new Intent();
            intent.setClass(this, HandInputBillActivity.class);
            startActivity(intent);
            AnalyticsUtil.trackEvent(this, EventCodes.codeB070, "BP099");
            break;
        }
        case R.id.TextView_Mail_UserBank_Hidden_Card: {
            Intent intent = new Intent();
            intent.setClass(this, HiddenCardManagerActivity.class);
            AnalyticsUtil.trackPageAction(getApplicationContext(), EventCodes.codeB064,
                    "BP085", null);
            com.g.a.f.a(getApplicationContext(), "BP085");
            startActivity(intent);
            break;
        }
        case R.id.ImageView_Left: {
            finish();
            break;
        }
        case R.id.ImageView_Right: {
            AnalyticsUtil.trackEvent(this, EventCodes.codeB064, "BP107");
            // When a fetch is running, adding a mailbox must first be confirmed in the switch
            // dialog; otherwise the chooser opens directly.
            if (isSnatchServiceRunning()) {
                pendingSnatch = true;
                showChangeSnatchDialog(null);
            } else {
                openMailAccount(null);
            }
            break;
        }
        }
    }

    private static final int ALL_FILTERS = 0X20;

    private void registerReceivers() {
        // Feeds mailbox account changes to receiverListener until unregisterReceivers clears it.
        mailStatusReceiver = new BroadcastManager(getApplicationContext(), ALL_FILTERS);
        mailStatusReceiver.setMailAccountListener(receiverListener);

        // Listens on the local broadcast manager only; unregisterReceivers removes the same
        // instance in onDestroy.
        stopLoadingReceiver = new StopLoadingReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.u51.zhangdan.pasermail.stoploding");
        LocalBroadcastManager.getInstance(this).registerReceiver(stopLoadingReceiver, filter);
    }

    private void unregisterReceivers() {
        if (mailStatusReceiver != null) {
            mailStatusReceiver.clear();
        }
        mailStatusReceiver = null;
        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopLoadingReceiver);
    }


    private void showChangeSnatchDialog(MailAccountInfo account) {
        // The dialog is built once, but its confirm button is rebound on every call so it carries
        // the latest account, which is null for the plus button.
        if (changeSnatchDialog == null) {
            changeSnatchDialog = createChangeSnatchDialog();
        }
        changeSnatchDialog.setRightButton(new MailAccountClickListener(this, account), R.string.confirm);
        changeSnatchDialog.show();
    }

    private DoubleButtonDialog createChangeSnatchDialog() {
        DoubleButtonDialog dialog = new DoubleButtonDialog(this);
        dialog.setMessage(R.string.change_snatch_mailbox_notice);
        // Cancel only dismisses this dialog; no account is touched.
        dialog.setLeftButton(new DialogDismissListener(this, dialog), R.string.cancel);
        return dialog;
    }

    @Override
    public void onAccountReady(MailAccountInfo account) {
        LogUtil.logDebug(TAG, "开始邮箱抓取");
        // Stored first because the switch dialog and openMailAccountOrLogin both read
        // selectedAccount.
        selectedAccount = account;
        // Three outcomes: the mailbox already being fetched opens its status screen, a different
        // mailbox asks to switch, and with no fetch running login starts straight away with empty
        // message and action.
        if (getSnatchingAccount() != null) {
            if (account.getMailAccount().equals(currentSnatchAccount)) {
                Intent intent = new Intent();
                intent.setClass(this, MailParseStatusActivity.class);
                intent.putExtra("extra_message", "");
                intent.putExtra("extra_mail", account.getMailAccount());
                intent.putExtra("extra_sid", account.getSid());
                // The sid is sent both as sid and as the email key.
                intent.putExtra("extra_email_key", account.getSid());
                intent.putExtra("extra_from_type", 0);
                startActivity(intent);
            } else {
                showChangeSnatchDialog(account);
            }
        } else {
            startLogin(account, "", "");
        }
    }

    @Override
    protected void onStop() {
        isStarted = false;
        super.onStop();
    }

    final void startLogin(MailAccountInfo account, String message, String action) {
        // The flag is set before the manager is touched, so a repeated tap during login does
        // nothing until releaseSnatchManager resets it.
        if (!loginInProgress) {
            loginInProgress = true;
            LogUtil.logDebug(TAG, "doLogin");
            if (account != null) {
                selectedAccount = account;
                // The manager reads these values by position: user id, token, mailbox, password,
                // special password, message, action, sid, cookie; reordering them changes what it
                // receives.
                String[] extraInfoForEAST = new String[] {userId, token, account.getMailAccount(), account.getPassword(),
                        account.getSpecialPassword(), message, action,
                        account.getSid(), account.getCookie() };
                if (snatchManager == null) {
                    snatchManager = MailImportManager.getInstance(this);
                }
                // Both listeners are added on every login and removed together by clearListeners
                // in releaseSnatchManager.
                snatchManager.addLoginListener(loginCallback);
                snatchManager.addLoginProgressListener(loginResultCallback);
                snatchManager.startLogin(extraInfoForEAST);
            }
        }
    }
    

    /**
     * Manager callbacks may arrive off the UI thread, so this and the other post... helpers hand
     * their work to runOnUiThread.
     */
    final void postLoginStatus(MailStatusResult result) {
        runOnUiThread(new MailStatusUpdater(this, result));
    }

    /**
     * Rebuilds an account from a status result: sid is copied, the data is decrypted and split on
     * '|' into mailbox, password and special password. E.g. decrypted "x|y" sets mailbox x and
     * password y and leaves the special password unset; an empty decryption gives an account with
     * only the sid, and a null result gives null.
     */
    public static MailAccountInfo accountFromStatus(MailStatusResult result) {
        MailAccountInfo returned = null;
        MailAccountInfo account = new MailAccountInfo();
        if (result != null) {
            account.setSid(result.getSid());
            String info = TripleDesCipher.decrypt(result.getData());
            if (!TextUtils.isEmpty(info)) {
                String[] accountInfos = info.split("\\|");
                int len = accountInfos.length;
                if (len <= 0) {
                    return null;
                }
                if (len >= 1) {
                    account.setMailAccount(accountInfos[0]);
                }
                if (len >= 2) {
                    account.setPassword(accountInfos[1]);
                }
                if (len >= 3) {
                    account.setSpecialPassword(accountInfos[2]);
                }
            }
            returned = account;
        }
        return returned;
    }

    /** 展示验证码图片，已经其他信息。 */
    final void showVerifyCodeDialog(MailStatusResult result) {

        // The result data is a path appended to the API base URL to build the verify-code image
        // URL.
        String url = ApiUrls.baseUrl + result.getData();
        String statuMsg = result.getStatusMsg();
        int status = result.getCode();
        // Codes outside the three groups leave the type at 0, so the dialog shows with neither the
        // image nor a specific hint set; e.g. status 12 gives type 3, an SMS code prompt without
        // the image area.
        int mailParseStatueType = 0;

        if (status == 4 || status == 5) {// 需要验证码登陆
            mailParseStatueType = 1;
        } else if (status == 6 || status == 13) {// 需要授权码
            mailParseStatueType = 2;
        }  else if (status == 11 || status == 12) {// 需要短信验证码
            mailParseStatueType = 3;
        }

        Log.d(TAG, "initMailVerifyCodeDialog url " + url + ", statuMsg " + statuMsg + ", statu"
                + status);

        // The handler may have been nulled by onDestroy, so one is created again before posting.
        if (null == handler) {
            handler = new Handler();
        }

        handler.post(new ShowImportResultRunnable(this, statuMsg, url, mailParseStatueType));
    }

    final void showVerifyDialog(String statuMsg, String url, int mailParseStatueType) {
        // A new dialog replaces the field on every call.
        verifyDialog = new MailVerifyDialog(this);
        verifyDialog.setLeftButtonText(R.string.cancel);
        verifyDialog.setRightButtonText(R.string.submit);

        EditText etCode = verifyDialog.getVerifyCodeInput();
        ImageView verifyCodeIv = verifyDialog.getVerifyCodeImage();
        TextView verifyCodeLoadingTv = verifyDialog.getLoadingView();

        if (mailParseStatueType == 1) {//验证码输入
            verifyDialog.showVerifyPlace();
            verifyDialog.showLoading();
            verifyDialog.setVerifyHint(R.string.import_email_input_verify);
            // Only type 1 downloads an image; the task is kept so onDestroy can cancel it.
            verifyCodeTask = new LoadVerifyCodeTask(this, url, verifyCodeIv, verifyCodeLoadingTv);
            verifyCodeTask.execute();
        } else if (mailParseStatueType == 2){// 授权码
            verifyDialog.hideVerifyPlace();
            verifyDialog.setVerifyHint(R.string.import_email_input_single_psw);
        } else if (mailParseStatueType == 3){// 短信验证码
            verifyDialog.hideVerifyPlace();
            verifyDialog.setVerifyHint(R.string.import_email_input_phone_verify);
        }

        if (!TextUtils.isEmpty(statuMsg)) {
            verifyDialog.setTitleText(statuMsg);
        }

        // The click listener gets the input field and the type, so the submitted code can be
        // matched to what was asked for.
        verifyDialog.setRightClickListener(new ImportCodeClickListener(this, etCode,
                mailParseStatueType));
        verifyDialog.setLeftClickListener(new DismissDialogClickListener(this));
        verifyDialog.show();
    }

    /**
     * Downloads the verify-code image into a dedicated file storage and shows it, or an error hint
     * on failure.
     */
    class LoadVerifyCodeTask extends CommonAsyncTask<Void, Void, Bitmap> {
        private String url;
        private ImageView imageView;
        private Context context;
        private TextView hintView;

        public LoadVerifyCodeTask(Context context, String url, ImageView imageView, TextView hintView) {
            super();
            this.url = url;
            this.imageView = imageView;
            this.context = context;
            this.hintView = hintView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (hintView != null) {
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(R.string.import_email_verify_loading);
            }
            Log.d(TAG, "LoadVerifyCodeTask onPreExecute() ");
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // Cancellation is checked before and after the download, so a task cancelled midway
            // returns null instead of the bitmap.
            if (!isCancelled()) {
                Bitmap bitmap = null;
                try {
                    FileStorage fileStorage = new FileStorage(context, "VerifyCode");
                    fileStorage.prepare();
                    bitmap = ImageDownloader.downloadBitmap(fileStorage, url);
                } catch (Exception e) {
                    // Any download error leaves the bitmap null, which onPostExecute shows as the
                    // error hint.
                    e.printStackTrace();
                }
                if (!isCancelled()) {
                    return bitmap;
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (!isCancelled()) {
                // Stored on the activity so onDestroy can recycle it; a null or recycled bitmap
                // shows the failure text instead.
                verifyCodeBitmap = bitmap;
                if (verifyCodeBitmap != null && !verifyCodeBitmap.isRecycled()) {
                    if (hintView != null) {
                        hintView.setVisibility(View.GONE);
                    }
                    imageView.setImageBitmap(bitmap);
                    Log.d(TAG, "LoadVerifyCodeTask onPostExecute ");
                } else if (hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(R.string.import_email_verify_submit_error);
                }
            }
        }
    }

    class LoadAccountListTask extends CommonAsyncTask<Void, Void, List<MailAccountInfo>> {
        /**
         * Written in doInBackground and read in onPostExecute, which the task runs after the
         * background work.
         */
        private List<UserBankInfo> userBanks = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<MailAccountInfo> doInBackground(Void... params) {
            // Both database reads run off the UI thread; banks listed here feed the hidden-card
            // hint.
            List<MailAccountInfo> mailAccounts = MailAccountDao.getMailAccounts(MailImportListActivity.this, userId);
            userBanks = UserBankDao.listUserBanksWithBills(MailImportListActivity.this, userId);
            return mailAccounts;
        }

        @Override
        protected void onPostExecute(List<MailAccountInfo> result) {
            super.onPostExecute(result);
            if (result != null && result.size() > 0) {
                showAccountList(result);
                // With no such banks the hint is cleared and hidden.
                if (userBanks != null && userBanks.size() > 0) {
                    // Builds the hint from a count shown in red between two text parts.
                    SpannableStringBuilder text = SpannableTextUtil.buildThreePartText("您有", userBanks.size() + "",
                            "张隐藏卡片>", Color.RED);
                    hiddenCardHint.setText(text);
                    hiddenCardHint.setVisibility(View.VISIBLE);
                } else {
                    hiddenCardHint.setText("");
                    hiddenCardHint.setVisibility(View.GONE);
                }
                // Matching trims the stored name but compares it with fromAccount exactly; a match
                // clears fromAccount before onAccountReady, and no match opens the chooser.
                if (!TextUtils.isEmpty(fromAccount)) {
                    MailAccountInfo selected = null;
                    for (MailAccountInfo info : result) {
                        if (info == null) {
                            continue;
                        }
                        String name = info.getMailAccount();
                        if (name != null && name.trim().equals(fromAccount)) {
                            selected = info;
                            break;
                        }
                    }
                    if (selected != null) {
                        fromAccount = null;
                        onAccountReady(selected);
                    } else {
                        if (mailAdapter != null) {
                            mailAdapter.notifyDataSetChanged();
                        }
                        openMailAccount(null);
                    }
                }
            } else {
                // An empty or null list drops the adapter, so a later chooser result of 10001
                // closes this list, and then opens the chooser to add a first mailbox.
                if (mailAdapter != null) {
                    mailAdapter.notifyDataSetChanged();
                }
                mailAdapter = null;

                openMailAccount(null);
            }
        }
    }

    /**
     * Shows the error status from the manager on the UI thread.
     */
    final void postSnatchError(MailStatusResult result) {
        runOnUiThread(new ShowMailStatusRunnable(this, result));
    }

    private void postToastMessage(String tip) {
        runOnUiThread(new ShowImportFailedRunnable(this, tip));
    }

    /**
     * The mailbox is imported by another account already: the mailbox chooser opens, so another
     * one can be imported.
     */
    final void handleUsedAccount(String mail) {
        LogUtil.logDebug(TAG, "mailbox in use: " + mail);
        openMailAccount(null);
    }

    /**
     * Only dismisses the dialog; the field keeps the instance for reuse.
     */
    final void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    final void postMessageDialog(String title, String message) {
        runOnUiThread(new ShowAlertRunnable(this, message, title));
    }

    final void postDialogWithAction(String positiveText, String message, View.OnClickListener listener) {
        runOnUiThread(new ShowAlertWithListenerRunnable(this, message, positiveText, listener));
    }

    final void postInfoDialog(String message) {
        runOnUiThread(new ShowLoginErrorRunnable(this, message));
    }

    final void dismissSnatchDialog() {
        // The field is cleared only after a showing dialog is dismissed.
        if (snatchDialog != null && snatchDialog.isShowing()) {
            snatchDialog.dismiss();
            snatchDialog = null;
        }
    }

    final void postErrorDialog(String message) {
        runOnUiThread(new ShowBlockingDialogRunnable(this, message));
    }

    final void postNoticeDialog(String message) {
        runOnUiThread(new UpdateDialogMessageRunnable(this, message));
    }

    final void postCloseDialogs() {
        runOnUiThread(new DismissDialogRunnable(this));
    }

    final void openLink(String link) {
        if (!TextUtils.isEmpty(link)) {
            CommonMethod.showToast(getApplicationContext(), link);
        }
    }

    /**
     * Closes the loading dialog only when it exists and is showing, so it is safe to call before
     * it was ever created.
     */
    private void dismissVerifyDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
