/*
 * Runs the identity step of account opening. The user enters a real name and an ID number, and
 * verification runs on a background scheduler. When result.result.isHave() is false, the result
 * saves both values and finishes the activity with RESULT_OK; when it is true, a notice dialog is
 * shown instead. Values from the launching intent can prefill the fields and lock them. The
 * listener, text watcher, VerifyRequestSubscribe and VerifyResultAction classes drive the fragment
 * through its package-private fields and final methods. verifySubscription is shared state:
 * IdentityNextListener sets it, and VerifyResultAction and onDestroyView clear it.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.CommonSchedulers;
import com.torrizo.app.common.ui.DoubleButtonDialog;
import com.torrizo.app.common.ui.PasswordMaskTransformation;
import com.torrizo.app.common.ui.ToastUtils;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.fortune.api.FortuneInfoManager;
import com.torrizo.app.fortune.api.FortuneStatus;
import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.openaccount.model.OpenAccountVerifyResult;
import com.torrizo.app.fortune.ui.AgreeProtocalFragment;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 认证身份
 */
public class VerifyIdentityFragment extends WithBaseUiFragment {
    /**
     * Views bound by ButterKnife in onViewCreated and released in onDestroyView; they are
     * package-private so the listener classes can read them.
     */
    @Bind(R.id.step_view)
    StepNoticeView stepNoticeView;

    @Bind(R.id.name_input_edit)
    EditText nameInputEdit;

    @Bind(R.id.identity_input_edit)
    EditText identityInputEdit;

    @Bind(R.id.next_step_btn)
    TextView nextStepBtn;

    @Bind(R.id.title_layout)
    TitleLayout titleLayout;

    /**
     * Created on first use and reused for later notices.
     */
    private DoubleButtonDialog noticeDialog;

    /**
     * Prefill values from the launching intent; each is null when no such extra was passed.
     */
    private String realName = null;
    private String identity = null;
    /**
     * When true, prefilled fields are disabled; fields that get no prefill stay editable.
     */
    private boolean disableEdit = false;

    private Subscription submitSubscription;
    private TextWatcher nameWatcher = new NameTextWatcher(this);
    private TextWatcher identityWatcher = new IdentityTextWatcher(this);
    /**
     * Non-null while a verification request is pending; startVerify uses it to avoid starting a
     * second request.
     */
    Subscription verifySubscription;

    /**
     * Static bridge that lets IdentityNextListener reach the private trackEvent.
     */
    static void trackPageEvent(VerifyIdentityFragment fragment, String pageId) {
        fragment.trackEvent(pageId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read before the cache is cleared, and clearing in onCreate means each
        // new identity step starts with an empty OpenAccountCache, dropping values from any
        // earlier attempt.
        readIntentExtras();
        OpenAccountCache.getInstance().clear();
    }

    private void readIntentExtras() {
        // getActivity() is non-null here, because onCreate runs after the fragment is attached.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            realName = intent.getStringExtra("real_name");
            identity = intent.getStringExtra("identity");
            disableEdit = intent.getBooleanExtra("disable_edit", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fortune_openaccount_verify_identity_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, because every later call here uses the bound views.
        ButterKnife.bind(this, view);
        initTitleBar();

        stepNoticeView.showStep1();

        bindNameInput();
        bindIdentityInput();
        bindNextButton();
        setupProtocolFragment();
    }

    private void setupProtocolFragment() {
        // Looks up the protocol fragment declared in the layout; if it is absent or of another
        // type, nothing is changed.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.protocal_fragment);
        if (fragment instanceof AgreeProtocalFragment) {
            AgreeProtocalFragment f = (AgreeProtocalFragment)fragment;
            //agree protocol
            f.setTextRange(0, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackPageWithUmeng(getActivity(), EventCodes.codeB074);
    }

    /**
     * Reports pageId under codeB074 through AnalyticsUtil, and then passes the same pageId to a
     * second call.
     */
    private void trackEvent(String pageId) {
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB074, pageId, null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), pageId);
    }

    final String getPageId() {
        return "BP112_1";
    }

    private void bindNextButton() {
        nextStepBtn.setOnClickListener(new IdentityNextListener(this));
    }

    /**
     * Builds the verification stream: VerifyRequestSubscribe does the encryption and the network
     * call on the CommonSchedulers scheduler, and VerifyResultAction receives the result on the
     * main thread. If a request is already pending, the existing subscription is returned and no
     * new request starts, so a second tap while waiting only shows the progress dialog again.
     */
    final Subscription startVerify(String realName, String identity) {

        if (null == verifySubscription) {

            return Observable.create(new VerifyRequestSubscribe(this, realName, identity))
                .subscribeOn(CommonSchedulers.getScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyResultAction(this, realName, identity));

        }

        return verifySubscription;
    }

    final void handleVerifyResult(OpenAccountVerifyResult result, String name, String id) {
        // A null result, a failed result and a missing payload all lead to the error toast;
        // otherwise isHave() decides, with true showing the notice dialog and false saving the
        // name and ID and closing the step.
        if (null == result || !result.isSuccess() || null == result.result) {
            ToastUtils.showErrorToast(result, getActivity());
        } else {
            if (result.result.isHave()) {
                showNoticeDialog(result);
            } else {
                saveIdentityAndFinish(name, id);
            }
        }
    }

    private void showNoticeDialog(OpenAccountVerifyResult result) {
        if (null != getActivity()) {
            // The dialog and its button listener are set up once; later calls only update the
            // message and show it.
            if (null == noticeDialog) {
                noticeDialog = new DoubleButtonDialog(getActivity());
                noticeDialog.setTitle(R.string.notice);
                noticeDialog.setLeftButtonText(R.string.cancel);
                noticeDialog.setRightButtonText(R.string.make_call_right_now);
                noticeDialog.setButtonClickListener(new NoticeDialogClickListener(this));
            }
            // The tip is rendered as HTML; when it is empty, the message from the previous showing
            // stays in the dialog.
            if (null != result && null != result.result && !TextUtils.isEmpty(result.result.tip)) {
                noticeDialog.getMessageView().setText(Html.fromHtml(result.result.tip));
            }
            noticeDialog.show();
        }
    }

    final void dialServicePhone() {
        // Default number, used unless every link of status.result.service.phone is non-null and
        // the phone is non-empty, in which case the configured number replaces it.
        String phone = "4000000000";
        FortuneStatus status = FortuneInfoManager.getInstance().getInfo();
        if (null != status && null != status.result && null != status.result.service &&
                !TextUtils.isEmpty(status.result.service.phone)) {
            phone = status.result.service.phone;
        }

        CommonMethod.dialPhone(getActivity(), phone);
    }

    private void saveIdentityAndFinish(String name, String id) {
        // The raw values go into the shared cache under "real_name" and "identity", not the
        // encrypted ones that were sent to the server.
        OpenAccountCache.getInstance().put("real_name", name);
        OpenAccountCache.getInstance().put("identity", id);

        // The result is set before finish so that the calling activity receives RESULT_OK.
        setResultOk();
        finishActivity();
    }

    private void cancelSubmitSubscription() {
        if (null != submitSubscription && !submitSubscription.isUnsubscribed()) {
            submitSubscription.unsubscribe();
            submitSubscription = null;
        }
    }

    private void cancelVerifySubscription() {
        // Unsubscribing stops VerifyResultAction from receiving a late result, so no result is
        // handled after the views are unbound.
        if (null != verifySubscription) {
            verifySubscription.unsubscribe();
            verifySubscription = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are cancelled before ButterKnife.unbind nulls the views, so a late result
        // cannot reach null views.
        cancelVerifySubscription();
        cancelSubmitSubscription();
        ButterKnife.unbind(this);
    }

    private void setResultOk() {
        Activity activity = getActivity();

        if (null != activity) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    final void finishActivity() {
        Activity activity = getActivity();

        if (null != activity) {
            activity.finish();
        }
    }

    private void initTitleBar() {
        titleLayout.setTitle(getString(R.string.renpin_bao_open_account));
        titleLayout.getLeftImage().setOnClickListener(new IdentityBackListener(this));
    }

    final void updateNextButtonState() {
        // The fields are null before binding and after unbind; in those states this returns
        // without changing anything.
        if (null != nextStepBtn && null != nameInputEdit && null != identityInputEdit) {
            String name = nameInputEdit.getText().toString().trim();
            String id = identityInputEdit.getText().toString().trim();
            // Next is enabled only when both trimmed fields are non-empty and the ID has at least
            // 12 characters; e.g. an 11-character ID keeps it disabled, and an 18-character ID
            // enables it.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(id) || id.length() < 12) {
                nextStepBtn.setEnabled(false);
            } else {
                nextStepBtn.setEnabled(true);
            }
        }
    }

    private void bindNameInput() {
        // The watcher is added before setText, so the prefill also triggers it.
        nameInputEdit.addTextChangedListener(nameWatcher);
        if (!TextUtils.isEmpty(realName)) {
            nameInputEdit.setText(realName);
            nameInputEdit.setEnabled(!disableEdit);
        }
    }

    private void bindIdentityInput() {
        identityInputEdit.addTextChangedListener(identityWatcher);
        if (!TextUtils.isEmpty(identity)) {
            identityInputEdit.setText(identity);
            // A prefilled ID is shown masked; an ID typed into a field that had no prefill is not
            // masked by this code.
            identityInputEdit.setTransformationMethod(new PasswordMaskTransformation());
            identityInputEdit.setEnabled(!disableEdit);
        }
    }

}
