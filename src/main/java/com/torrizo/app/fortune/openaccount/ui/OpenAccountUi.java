package com.torrizo.app.fortune.openaccount.ui;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.DoubleButtonDialog;
import com.torrizo.app.fortune.homepage.model.AccountStatusResponse;
import com.torrizo.app.fortune.homepage.presenter.FortuneStatusTask;
import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.openaccount.model.OpenAccountInfo;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.widget.dialog.LoadingDialog;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Headless gate in front of every page that needs a wealth account. It loads the account status;
 * an opened account goes straight on to the pending request, otherwise the missing steps run in
 * order (identity, bank card, trade password, success) and the request follows the last one.
 */
public class OpenAccountUi extends Fragment implements DialogInterface.OnClickListener {
    private static final int REQUEST_IDENTITY = 3001;
    private static final int REQUEST_BANK_CARD = 3002;
    private static final int REQUEST_PASSWORD = 3003;
    private static final int REQUEST_SUCCESS = 3004;

    /**
     * What to start once the account is open; null only shows the account flow.
     */
    private ActivityResultRequest request;
    private boolean showRenpinIntro;
    private int firstStep;
    private OpenAccountInfo info;

    private FortuneStatusTask statusTask;
    /**
     * Held here because the task keeps its listener weakly.
     */
    private final AccountStatusListener statusListener = new AccountStatusListener(this);
    /**
     * Non-null while the account info is loading; cleared by OpenAccountInfoAction.
     */
    Subscription infoSubscription;
    private LoadingDialog loadingDialog;
    private DoubleButtonDialog introDialog;

    public static void openAccount(Activity activity, ActivityResultRequest request) {
        ServiceNavigator.openAccount(activity, request);
    }

    public void setRequest(ActivityResultRequest request) {
        this.request = request;
    }

    public void setShowRenpinIntro(boolean showRenpinIntro) {
        this.showRenpinIntro = showRenpinIntro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment just added by the navigator is shown as soon as it is attached.
        show();
    }

    /**
     * Loads the account status; a load already running is not started twice.
     */
    public void show() {
        if (null == getActivity() || null != statusTask || null != infoSubscription) {
            return;
        }
        showLoading();
        statusTask = new FortuneStatusTask();
        statusTask.setListener(statusListener);
        statusTask.executeInParallel();
    }

    static void showAccountStatus(OpenAccountUi ui, AccountStatusResponse result) {
        ui.statusTask = null;
        if (null == ui.getActivity()) {
            return;
        }
        if (null == result || 0 != result.code || null == result.result) {
            String message = null == result || TextUtils.isEmpty(result.msg)
                    ? ui.getString(R.string.net_error_check) : result.msg;
            Toast.makeText(ui.getActivity(), message, Toast.LENGTH_SHORT).show();
            ui.close();
            return;
        }
        AccountStatusResponse.AccountStatus status = result.result;
        if (status.realName && status.withdrawStep && status.payPasswordStep) {
            ui.completeRequest(null == ui.request ? null : ui.request.intent);
            return;
        }
        ui.firstStep = !status.realName ? REQUEST_IDENTITY
                : !status.withdrawStep ? REQUEST_BANK_CARD : REQUEST_PASSWORD;
        if (ui.showRenpinIntro) {
            ui.showIntro();
        } else {
            ui.startFlow();
        }
    }

    private void showIntro() {
        if (null == introDialog) {
            introDialog = new DoubleButtonDialog(getActivity());
            introDialog.setTitle(R.string.renpin_bao_open_account);
            introDialog.getMessageView().setText(R.string.renpin_bao_intro);
            introDialog.setLeftButtonText(R.string.cancel);
            introDialog.setRightButtonText(R.string.renpin_bao_open_now);
            introDialog.setButtonClickListener(this);
        }
        introDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 1 is the right (open) button of the intro, 0 the left (cancel) one.
        if (1 == which) {
            startFlow();
        } else {
            close();
        }
    }

    private void startFlow() {
        // Every run starts with an empty cache, so no answer of an earlier run is reused.
        OpenAccountCache.getInstance().clear();
        if (REQUEST_IDENTITY == firstStep) {
            // The identity step is prefilled with what the server already knows of the user.
            showLoading();
            infoSubscription = Observable.create(new OpenAccountInfoRequest(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OpenAccountInfoAction(this));
        } else {
            startStep(firstStep);
        }
    }

    static void showInfo(OpenAccountUi ui, OpenAccountInfo info) {
        ui.info = info;
        if (null != ui.getActivity()) {
            ui.startStep(REQUEST_IDENTITY);
        }
    }

    private void startStep(int step) {
        Intent intent;
        switch (step) {
            case REQUEST_IDENTITY:
                intent = new Intent(getActivity(), VerifyIdentityActivity.class);
                if (null != info && null != info.result) {
                    intent.putExtra("real_name", info.result.name);
                    intent.putExtra("identity", info.result.identity);
                    // Values the server has verified before are not edited again.
                    intent.putExtra("disable_edit", !TextUtils.isEmpty(info.result.name)
                            && !TextUtils.isEmpty(info.result.identity));
                }
                break;
            case REQUEST_BANK_CARD:
                intent = new Intent(getActivity(), VerifyBankCardActivity.class);
                if (null != info && null != info.result) {
                    intent.putExtra("mobile", info.result.mobile);
                }
                break;
            case REQUEST_PASSWORD:
                intent = new Intent(getActivity(), SetPasswordActivity.class);
                break;
            default:
                intent = new Intent(getActivity(), OpenAccountSuccessActivity.class);
                if (null != request) {
                    intent.putExtra("target_intent", request.intent);
                }
                break;
        }
        startActivityForResult(intent, step);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK != resultCode) {
            // Leaving a step ends the flow; the pending request is dropped.
            close();
            return;
        }
        switch (requestCode) {
            case REQUEST_IDENTITY:
                startStep(REQUEST_BANK_CARD);
                break;
            case REQUEST_BANK_CARD:
                startStep(REQUEST_PASSWORD);
                break;
            case REQUEST_PASSWORD:
                startStep(REQUEST_SUCCESS);
                break;
            case REQUEST_SUCCESS:
                // The success page returns the page the user chose, or nothing.
                completeRequest(data);
                break;
            default:
                break;
        }
    }

    /**
     * Starts the page; the pending request keeps its request code so that the page's result goes
     * to the activity that asked for it.
     */
    private void completeRequest(Intent target) {
        Activity activity = getActivity();
        if (null != activity && null != target && null != target.getComponent()) {
            if (null != request && target.filterEquals(request.intent)) {
                activity.startActivityForResult(request.intent, request.requestCode);
            } else {
                activity.startActivity(target);
            }
        }
        close();
    }

    private void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ends this run; the fragment stays added and the next show() starts again.
     */
    private void close() {
        dismissLoading();
        request = null;
        info = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != statusTask) {
            statusTask.clearListener();
            statusTask.cancel(true);
            statusTask = null;
        }
        if (null != infoSubscription) {
            infoSubscription.unsubscribe();
            infoSubscription = null;
        }
        dismissLoading();
    }

    /**
     * The page to open once the account is open, and the request code it is started with (-1
     * starts it without waiting for a result).
     */
    public static class ActivityResultRequest {
        public final Intent intent;
        public final int requestCode;

        public ActivityResultRequest(Intent intent, int requestCode) {
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }
}
