/*
 * Lists the user's saved mail accounts and starts importing bills from one of them. On creation it
 * loads stored accounts and hidden cards on a background task. It then shows the list,
 * auto-selects an account named by the caller, or, when nothing is stored, opens
 * MailImportListActivity or MailImportLoginActivity, whose result comes back through
 * onActivityResult. Picking an account either opens the status screen for the mailbox already
 * being fetched, asks to switch mailboxes, or hands the credentials to the shared
 * MailLoginManager, whose callbacks can request a captcha, one-time password or phone code through
 * a VerifyCodeDialog. Helper methods post dialogs and toasts to the UI thread, and onDestroy
 * cancels tasks, resets the login session and unregisters receivers.
 */
package com.torrizo.app.activities.mailimport;

import android.app.Activity;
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
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.mailimport.adapter.MailAccountAdapter;
import com.torrizo.app.activities.mailimport.listener.AccountSelectListener;
import com.torrizo.app.activities.setting.HiddenCardManagerActivity;
import com.torrizo.app.api.ApiConfig;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.constants.AnalyticsKeys;
import com.torrizo.app.data.db.dao.HiddenCardDao;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.model.BillSummary;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.data.model.email.MailStatusResult;
import com.torrizo.app.mail.login.MailLoginManager;
import com.torrizo.app.net.VerifyCodeFetcher;
import com.torrizo.app.net.VerifyCodeSession;
import com.torrizo.app.receiver.MailStatusReceiver;
import com.torrizo.app.service.SnatchMailStatusService;
import com.torrizo.app.startup.AppStartupManager;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.Logger;
import com.torrizo.app.util.SpanUtils;
import com.torrizo.app.util.TextDecodeUtil;
import com.torrizo.app.util.ToastUtil;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.ChoiceDialog;
import com.torrizo.app.widget.dialog.MessageDialog;
import com.torrizo.app.widget.dialog.ProgressDialog;
import com.torrizo.app.widget.dialog.VerifyCodeDialog;
import com.torrizo.app.widget.dialog.WaitDialog;

import java.util.List;

/**
 * Serves as click listener for the title buttons and the hidden-card hint, and as the adapter's
 * AccountSelectListener, so every user action ends in onClick or onAccountSelected.
 */
public class MailImportActivity extends WrappedActivity implements View.OnClickListener, AccountSelectListener {
    private static final String TAG = "MailImportActivity";
    /**
     * One request code for both the list and login screens; onActivityResult handles them the same
     * way.
     */
    private static final int REQUEST_EMAIL_LOGIN = 600;
    /**
     * Key used both for the incoming intent extra and for saved instance state; it names an email
     * to select automatically once accounts are loaded.
     */
    private static final String EXTRA_FROM_ACCOUNT = "extra_from_account";
    /**
     * Cleared and set to null in onDestroy; showVerifyCodeDialog creates a new one if it is called
     * after that.
     */
    private Handler mainHandler = new Handler();

    private LayoutInflater inflater;

    private ListView mailListView;
    private TextView hiddenCardHint;
    private BroadcastReceiver stopLoadingReceiver;

    MailAccountAdapter mailAccountAdapter;
    private AccountLoadTask accountLoadTask;
    /**
     * Email to auto-select after loading; set to null once matched so the match is acted on only
     * once.
     */
    private String fromAccount;

    String userId;
    String userAccount;

    // snatching state data
    boolean mailSnatching = false;
    /**
     * Copy of the snatch service's email, refreshed only by checkSnatching; null when no fetch is
     * running.
     */
    String snatchingEmail;
    private MailStatusReceiver mailStatusReceiver;
    private MailStatusReceiver.StatusListener snatchCallback = new SnatchStatusListener(this);

    // verify code data
    private VerifyCodeTask verifyCodeTask;
    /**
     * Last captcha image loaded by VerifyCodeTask, kept here so onDestroy can recycle it.
     */
    private Bitmap verifyCodeBitmap;
    private MailLoginManager.VerifyCodeCallback verifyCodeCallback = new VerifyCodeCallbackImpl(this);

    // page state data
    private boolean selectionPending = false;

    // dialogs
    WaitDialog waitDialog;
    WaitDialog tipDialog;
    MessageDialog alertDialog;
    VerifyCodeDialog verifyCodeDialog;
    ChoiceDialog snatchNoticeDialog;
    ChoiceDialog changeMailboxDialog;
    private ProgressDialog loadingDialog;

    // login data
    boolean loginInProgress;
    private MailLoginManager mailLoginManager;
    /**
     * Set by both onAccountSelected and startLogin to the account of the latest selection or login
     * attempt.
     */
    MailAccountInfo selectedAccount;
    private MailLoginManager.LoginResultCallback loginResultCallback = new LoginResultCallbackImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "MailImportActivity onCreate: " + this);

        setContentView(R.layout.activity_mail_import);

        // The intent extra wins; the saved copy is used only when the extra is empty, as after the
        // system recreates the activity.
        fromAccount = getIntent().getStringExtra(EXTRA_FROM_ACCOUNT);
        if (TextUtils.isEmpty(fromAccount) && savedInstanceState != null) {
            fromAccount = savedInstanceState.getString(EXTRA_FROM_ACCOUNT);
        }

        inflater = LayoutInflater.from(this);

        // userId must be set before startAccountLoad, since the load task queries both DAOs by it.
        userId = getCurrentUser().getUserId();
        userAccount = getCurrentUser().getUserAccount();

        registerReceivers();
        initTitle();
        initListViews();
        checkSnatching();
        // Runs after initListViews because the task's onPostExecute writes to hiddenCardHint and
        // mailListView.
        startAccountLoad();

        AppStartupManager.getInstance(ZhangdanApplication.getInstance()).start();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the fallback read in onCreate.
        outState.putString(EXTRA_FROM_ACCOUNT, fromAccount);
    }

    @Override
    protected void onResume() {
        AnalyticsUtil.onPageStart(this, AnalyticsKeys.PAGE_MAIL_IMPORT);
        super.onResume();
    }

    /**
     * Re-reads the snatch service singleton on every call and updates snatchingEmail as a side
     * effect; a missing service instance counts as not snatching.
     */
    private boolean checkSnatching() {
        boolean isSnatching;
        if (SnatchMailStatusService.getInstance() != null && SnatchMailStatusService.getInstance().isSnatching()) {
            snatchingEmail = SnatchMailStatusService.getInstance().getEmail();
            isSnatching = true;
        } else {
            snatchingEmail = null;
            isSnatching = false;
        }
        return isSnatching;
    }

    /**
     * Refreshes the field first, so the result is the email only while a fetch is running.
     */
    private String getSnatchingEmail() {
        return checkSnatching() ? snatchingEmail : null;
    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed before the handler is dropped so no queued runnable runs after
        // the activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;

        if (accountLoadTask != null) {
            accountLoadTask.a(true);
            accountLoadTask = null;
        }

        // Also clears loginInProgress.
        resetLoginSession();

        unregisterReceivers();
        dismissSnatchNoticeDialog();

        // The isRecycled check keeps the bitmap from being recycled twice.
        if (verifyCodeBitmap != null && !verifyCodeBitmap.isRecycled()) {
            verifyCodeBitmap.recycle();
            verifyCodeBitmap = null;
        }

        if (verifyCodeTask != null) {
            verifyCodeTask.a(true);
            verifyCodeTask = null;
        }

        dismissLoadingDialog();

        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * If no login has run yet, the manager is fetched with the application context just so it can
     * be reset; the call order is cancel, reset, release.
     */
    final void resetLoginSession() {
        loginInProgress = false;

        if (mailLoginManager == null) {
            mailLoginManager = MailLoginManager.getInstance(getApplicationContext());
        }
        mailLoginManager.cancel();
        mailLoginManager.reset();
        mailLoginManager.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result leaves the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_EMAIL_LOGIN:
                    if (data != null) {
                        // A returned account goes straight into onAccountSelected; without one,
                        // the screen closes only when it has no accounts to show.
                        MailAccountInfo loginedInfo = data.getParcelableExtra("extra_accountinfo_for_logined");
                        if (loginedInfo != null) {
                            onAccountSelected(loginedInfo);
                        } else if (mailAccountAdapter == null || mailAccountAdapter.getCount() <= 0) {
                            finish();
                        }
                    } else if (mailAccountAdapter == null || mailAccountAdapter.getCount() <= 0) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Re-entries flagged RESULT_ACTIVITY are ignored; otherwise, with fewer than two stored
        // accounts, the login or list screen is opened again. With no adapter, nothing happens.
        if (intent == null || !intent.getBooleanExtra("RESULT_ACTIVITY", false)) {
            if (mailAccountAdapter != null) {
                int accountCount = mailAccountAdapter.getCount();
                if (accountCount < 2) {
                    openLoginOrList("");
                }
            }
        }
    }

    private void initTitle() {
        TitleLayout title = (TitleLayout) findViewById(R.id.TitleLayout);

        title.setTitle(R.string.add_card_email_list);

        title.getLeftImage().setVisibility(View.VISIBLE);
        title.getLeftImage().setOnClickListener(this);

        title.setRightImage(R.drawable.union_add_union_alert);
        title.getRightImage().setVisibility(View.VISIBLE);
        title.getRightImage().setOnClickListener(this);
    }

    private void initListViews() {
        hiddenCardHint = (TextView) findViewById(R.id.TextView_Mail_UserBank_Hidden_Card);
        hiddenCardHint.setOnClickListener(this);

        mailListView = (ListView) findViewById(R.id.ListView_Mail);
        View headView = inflater.inflate(R.layout.list_head_email_title, null);
        View footView = inflater.inflate(R.layout.list_foot_email_list_delete_alert, null);
        // The false argument makes the header and footer non-selectable, so they do not act as
        // account rows.
        mailListView.addHeaderView(headView, null, false);
        mailListView.addFooterView(footView, null, false);
    }

    /**
     * Starts a fresh load only when there is no task, its status equals FINISHED, or its d() check
     * is true; otherwise the existing task is left alone.
     */
    final void startAccountLoad() {
        if ((this.accountLoadTask == null)
                || (com.e.a.a.e.a.a_2.c_2.FINISHED == this.accountLoadTask.a())
                || this.accountLoadTask.d()) {
            accountLoadTask = new AccountLoadTask();
            accountLoadTask.c();
        }
    }

    /**
     * Loads stored accounts and hidden cards for userId off the UI thread; cardList carries the
     * second query's result from doInBackground to onPostExecute.
     */
    class AccountLoadTask extends CommonAsyncTask<Void, Void, List<MailAccountInfo>> {
        private List<BillSummary> cardList = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<MailAccountInfo> doInBackground(Void... params) {
            List<MailAccountInfo> mailAccountInfo = MailAccountDao.queryByUserId(MailImportActivity.this, userId);
            cardList = HiddenCardDao.queryByUserId(MailImportActivity.this, userId);
            return mailAccountInfo;
        }

        @Override
        protected void onPostExecute(List<MailAccountInfo> result) {
            super.onPostExecute(result);
            // With accounts, the list and hidden-card hint are shown; for example, 3 hidden cards
            // give a hint whose count 3 is drawn in red.
            if (result != null && result.size() > 0) {
                showAccounts(result);
                if (cardList != null && cardList.size() > 0) {
                    SpannableStringBuilder str = SpanUtils.buildSpannable("您有", "" + cardList.size(), "张隐藏卡片>", Color.RED);
                    hiddenCardHint.setText(str);
                    hiddenCardHint.setVisibility(View.VISIBLE);
                } else {
                    hiddenCardHint.setText("");
                    hiddenCardHint.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(fromAccount)) {
                    MailAccountInfo from = null;
                    for (MailAccountInfo info : result) {
                        if (info != null && info.getEmail() != null
                                && info.getEmail().trim().equals(fromAccount)) {
                            from = info;
                            break;
                        }
                    }
                    if (from != null) {
                        // Cleared before selecting, so a later reload does not select the same
                        // account again.
                        fromAccount = null;
                        onAccountSelected(from);
                    } else {
                        if (mailAccountAdapter != null) {
                            mailAccountAdapter.notifyDataSetChanged();
                        }
                        // The requested email is not stored, so the login or list screen opens
                        // with no email filled in.
                        openLoginOrList(null);
                    }
                }
            } else {
                if (mailAccountAdapter != null) {
                    mailAccountAdapter.notifyDataSetChanged();
                }
                // Dropping the adapter makes the checks in onActivityResult and onNewIntent treat
                // the screen as having no accounts.
                mailAccountAdapter = null;
                openLoginOrList(null);
            }
        }
    }

    /**
     * Always dismisses the loading dialog first. A null or empty email with QQ login enabled opens
     * MailImportListActivity; any other case opens MailImportLoginActivity with the email as an
     * extra. Each target is skipped while its isAlive() reports true.
     */
    private void openLoginOrList(String loginEmail) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(loginEmail) && MailImportLoginQQActivity.isQqLoginEnabled()) {
            if (!MailImportListActivity.isAlive()) {
                Intent listIntent = new Intent();
                // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target instead of
                // stacking another.
                listIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                listIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                listIntent.setClass(this, MailImportListActivity.class);
                startActivityForResult(listIntent, REQUEST_EMAIL_LOGIN);
            }
        } else if (!MailImportLoginActivity.isAlive()) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            intent.setClass(this, MailImportLoginActivity.class);
            intent.putExtra("extra_mailname_for_login", loginEmail);
            startActivityForResult(intent, REQUEST_EMAIL_LOGIN);
        }
    }

    private void showAccounts(List<MailAccountInfo> accounts) {
        // The first load builds the adapter and gives it the email being fetched; later loads only
        // replace its data, so the snatching email is not refreshed there.
        if (this.mailAccountAdapter == null) {
            this.mailAccountAdapter = new MailAccountAdapter(this, accounts);
            this.mailAccountAdapter.setSnatchingEmail(getSnatchingEmail());
            this.mailAccountAdapter.setOnAccountSelectListener(this);
        } else {
            this.mailAccountAdapter.updateAccounts(accounts);
        }

        if (this.mailListView != null) {
            this.mailListView.setAdapter(this.mailAccountAdapter);
            this.mailListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        int id = v.getId();
        if (id == R.id.ImageView_Left) {
            finish();
        } else if (id == R.id.ImageView_Right) {
            AnalyticsUtil.onEvent(this, AnalyticsKeys.PAGE_MAIL_IMPORT, "BP107");
            // While a fetch runs, adding a mailbox needs confirmation first, and the confirm
            // action receives a null account.
            if (checkSnatching()) {
                mailSnatching = true;
                confirmChangeMailbox(null);
            } else {
                openLoginOrList((String) null);
            }
        } else if (id == R.id.TextView_Mail_UserBank_Hidden_Card) {
            Intent intent = new Intent();
            intent.setClass(this, HiddenCardManagerActivity.class);
            AnalyticsUtil.onEvent(getApplicationContext(), AnalyticsKeys.PAGE_MAIL_IMPORT, "BP085", null);
            com.g.a.f.a(getApplicationContext(), "BP085");
            startActivity(intent);
        }
    }

    private void registerReceivers() {
        mailStatusReceiver = new MailStatusReceiver(getApplicationContext(), 32);
        // Status updates from this receiver go to snatchCallback; destroy() is called on it in
        // unregisterReceivers.
        mailStatusReceiver.setStatusListener(snatchCallback);

        stopLoadingReceiver = new StopLoadingReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        // Local broadcasts with this action reach StopLoadingReceiver until onDestroy unregisters
        // it.
        intentFilter.addAction("com.u51.zhangdan.pasermail.stoploding");
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(stopLoadingReceiver, intentFilter);
    }

    private void unregisterReceivers() {
        if (mailStatusReceiver != null) {
            mailStatusReceiver.destroy();
        }
        mailStatusReceiver = null;

        LocalBroadcastManager.getInstance(this).unregisterReceiver(stopLoadingReceiver);
    }

    private void confirmChangeMailbox(MailAccountInfo account) {
        // The dialog is built once, but its positive action is rebound on every call, so it acts
        // on the account from the latest request.
        if (changeMailboxDialog == null) {
            changeMailboxDialog = createChangeMailboxDialog();
        }
        changeMailboxDialog.setPositiveButton(new ChangeMailboxRunnable(this, account), R.string.confirm);
        changeMailboxDialog.show();
    }

    private ChoiceDialog createChangeMailboxDialog() {
        ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setMessage(R.string.change_snatch_mailbox_notice);
        dialog.setNegativeButton(new CancelChangeRunnable(this, dialog), R.string.cancel);
        return dialog;
    }

    @Override
    public void onAccountSelected(MailAccountInfo account) {
        Logger.debug(TAG, "开始邮箱抓取");
        selectedAccount = account;
        if (snatchingEmail != null) {
            if (account.getEmail().equals(snatchingEmail)) {
                Intent intent = new Intent();
                intent.setClass(this, MailParseStatusActivity.class);
                intent.putExtra("extra_message", "");
                intent.putExtra("extra_mail", account.getEmail());
                intent.putExtra("extra_sid", account.getSid());
                intent.putExtra("extra_email_key", account.getEmailKey());
                intent.putExtra("extra_from_type", 0);
                startActivity(intent);
            } else {
                confirmChangeMailbox(account);
            }
        } else {
            startLogin(account, "", "");
        }
        // Set for every selection and cleared again in onStop.
        selectionPending = true;
    }

    @Override
    protected void onStop() {
        selectionPending = false;
        super.onStop();
    }

    /**
     * Calls made while a login is in progress are ignored. Otherwise it builds a fixed nine-slot
     * array (user id, user account, email, password, token, captcha id, code, sid, email key) and
     * registers both callbacks before calling login.
     */
    private void startLogin(MailAccountInfo account, String captchaId, String verifyCode) {
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        Logger.debug(TAG, "doLogin");

        if (account == null) {
            return;
        }

        this.selectedAccount = account;
        String[] params = new String[9];
        params[0] = userId;
        params[1] = userAccount;
        params[2] = account.getEmail();
        params[3] = account.getPassword();
        params[4] = account.getToken();
        params[5] = captchaId;
        params[6] = verifyCode;
        params[7] = account.getSid();
        params[8] = account.getEmailKey();
        if (mailLoginManager == null) {
            mailLoginManager = MailLoginManager.getInstance(this);
        }

        mailLoginManager.setVerifyCodeCallback(this.verifyCodeCallback);
        mailLoginManager.setLoginResultCallback(this.loginResultCallback);
        mailLoginManager.login(params);
    }

    private void postLoginResult(MailStatusResult result) {
        // Runs on the UI thread whatever thread calls it.
        runOnUiThread(new LoginFailRunnable(this, result));
    }

    public static MailAccountInfo toAccountInfo(MailStatusResult result) {
        MailAccountInfo account = null;
        if (result != null) {
            account = new MailAccountInfo();
            account.setSid(result.getSid());
            String content = TextDecodeUtil.decode(result.getContent());
            if (!TextUtils.isEmpty(content)) {
                String[] array = content.split("\\|");
                int len = array.length;
                if (len <= 0) {
                    return null;
                }
                if (len >= 1) {
                    account.setEmail(array[0]);
                }
                if (len >= 2) {
                    account.setPassword(array[1]);
                }
                if (len >= 3) {
                    account.setToken(array[2]);
                }
            }
        }
        return account;
    }

    /**
     * Downloads the captcha image for showInputDialog; verifyKey holds the full captcha URL.
     */
    class VerifyCodeTask extends CommonAsyncTask<Void, Void, Bitmap> {
        private Context context;
        private String verifyKey;
        private ImageView imageView;
        private TextView hintView;

        public VerifyCodeTask(Context context, String url, ImageView imageView, TextView hintView) {
            this.verifyKey = url;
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
            // d() is checked before and after the network fetch, and a true result discards the
            // image.
            if (d()) {
                return null;
            }
            Bitmap bitmap = null;
            try {
                VerifyCodeSession session = new VerifyCodeSession(context, "VerifyCode");
                session.init();
                bitmap = VerifyCodeFetcher.fetchBitmap(session, verifyKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (d()) {
                return null;
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (d()) {
                return;
            }
            // Stored on the activity so onDestroy can recycle it.
            verifyCodeBitmap = bitmap;
            if (verifyCodeBitmap != null && !verifyCodeBitmap.isRecycled()) {
                if (hintView != null) {
                    hintView.setVisibility(View.GONE);
                }
                imageView.setImageBitmap(bitmap);
                Log.d(TAG, "LoadVerifyCodeTask onPostExecute ");
            } else {
                if (hintView != null) {
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(R.string.import_email_verify_submit_error);
                }
            }
        }
    }

    final void dismissWaitDialog() {
        if (waitDialog != null)
            waitDialog.dismiss();
    }

    final void postDialogMessage(String message, String mailName) {
        // Runs DialogMessageRunnable on the UI thread so callers on any thread can use it.
        runOnUiThread(new DialogMessageRunnable(this, mailName, message));
    }

    private void showVerifyCodeDialog(MailStatusResult data) {
        // The captcha URL is ApiConfig.VERIFY_CODE_URL followed by the result content. Status 5
        // gives type 1, 13 gives 2, 12 gives 3, and a status outside the listed ones, such as 7,
        // keeps type 0.
        String url = ApiConfig.VERIFY_CODE_URL + data.getContent();
        String statuMsg = data.getStatusMsg();
        int statu = data.getStatus();
        // dialog type: 1 image captcha, 2 one-time password, 3 phone verify code
        int dialogType = 0;
        if (statu == 4 || statu == 5) {
            dialogType = 1;
        } else if (statu == 6 || statu == 13) {
            dialogType = 2;
        } else if (statu == 11 || statu == 12) {
            dialogType = 3;
        }
        Log.d(TAG, "initMailVerifyCodeDialog url " + url + ", statuMsg " + statuMsg + ", statu"
                + statu);
        // mainHandler is null after onDestroy, so a new one is created instead of failing.
        if (mainHandler == null) {
            mainHandler = new Handler();
        }
        mainHandler.post(new VerifyRunnable(this, statuMsg, url, dialogType));
    }

    private void showInputDialog(String statMsg, String url, int dialogType) {
        // A new dialog is built on every call. Types 2 and 3 hide the captcha and only change the
        // prompt; type 1 shows it and starts VerifyCodeTask to fill its image view; type 0 keeps
        // the dialog's default text and layout.
        verifyCodeDialog = new VerifyCodeDialog(this);
        verifyCodeDialog.setCancelText(R.string.cancel);
        verifyCodeDialog.setConfirmText(R.string.submit);

        EditText editText = verifyCodeDialog.getInputView();
        ImageView iv = verifyCodeDialog.getImageView();
        TextView hintView = verifyCodeDialog.getHintView();
        if (dialogType == 3) {
            verifyCodeDialog.hideCaptcha();
            verifyCodeDialog.setMessageText(R.string.import_email_input_phone_verify);
        } else if (dialogType == 2) {
            verifyCodeDialog.hideCaptcha();
            verifyCodeDialog.setMessageText(R.string.import_email_input_single_psw);
        } else if (dialogType == 1) {
            verifyCodeDialog.showCaptcha();
            verifyCodeDialog.showInputField();
            verifyCodeDialog.setMessageText(R.string.import_email_input_verify);
            verifyCodeTask = new VerifyCodeTask(this, url, iv, hintView);
            verifyCodeTask.c();
        }
        // A non-empty server status message is set on the dialog as well.
        if (!TextUtils.isEmpty(statMsg)) {
            verifyCodeDialog.setMessage(statMsg);
        }

        // The confirm listener gets the input field and the type, so it can read the entered code
        // for the right kind of check.
        verifyCodeDialog.setOnConfirmListener(new VerifyConfirmListener(this, editText, dialogType));
        verifyCodeDialog.setOnCancelListener(new VerifyCancelListener(this));
        verifyCodeDialog.show();
    }

    private void postVerifyResult(MailStatusResult data) {
        runOnUiThread(new MailResultRunnable(this, data));
    }

    private void postErrorMessage(String message) {
        runOnUiThread(new ErrorMessageRunnable(this, message));
    }

    private void postAlert(String message) {
        runOnUiThread(new AlertRunnable(this, message));
    }

    final void dismissSnatchNoticeDialog() {
        // The dialog is nulled only when it was showing; a hidden instance is kept.
        if (snatchNoticeDialog != null && snatchNoticeDialog.isShowing()) {
            snatchNoticeDialog.dismiss();
            snatchNoticeDialog = null;
        }
    }

    private void postPrompt(String last) {
        runOnUiThread(new PromptRunnable(this, last));
    }

    private void showActionDialog(final String first, final String last,
            final View.OnClickListener onOKClick) {
        runOnUiThread(new ActionDialogRunnable(this, last, first, onOKClick));
    }

    final void showMessage(String message) {
        // Posts the toast through ToastRunnable on the UI thread.
        runOnUiThread(new ToastRunnable(this, message));
    }

    final void showEmptyTip() {
        runOnUiThread(new EmptyTipRunnable(this));
    }

    final void showToast(String text) {
        // Empty or null text shows no toast.
        if (!TextUtils.isEmpty(text)) {
            ToastUtil.show(getApplicationContext(), text);
        }
    }

    private void dismissLoadingDialog() {
        // Dismisses only a dialog that exists and is showing.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
