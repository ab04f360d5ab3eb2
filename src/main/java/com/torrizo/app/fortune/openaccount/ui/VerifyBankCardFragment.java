package com.torrizo.app.fortune.openaccount.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.OcrChooseDialog;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.fortune.cardmanager.model.CardInfoForm;
import com.torrizo.app.fortune.cardmanager.model.CardSubmitResponse;
import com.torrizo.app.fortune.cardmanager.task.CardDetailTask;
import com.torrizo.app.fortune.cardmanager.task.CardSubmitTask;
import com.torrizo.app.fortune.openaccount.model.BindResult;
import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.openaccount.model.VerifySmsResult;
import com.torrizo.app.fortune.openaccount.task.BindAccountTask;
import com.torrizo.app.fortune.openaccount.task.VerifySmsCodeTask;
import com.torrizo.app.fortune.ui.ChooseCityDialog;
import com.torrizo.app.fortune.ui.VerifyCodeDialog;
import com.torrizo.app.widget.TitleLayout;

import de.greenrobot.event.EventBus;

/**
 * 开户第二步: the withdrawal bank card. When the identity was verified in this run (it is in
 * OpenAccountCache), the card is bound to the new account with its opening address (bind, then the
 * SMS code); otherwise the account exists and the card is checked with the bank (submit, then the
 * SMS code with the card detail).
 */
public class VerifyBankCardFragment extends WithBaseUiFragment {
    @Bind(R.id.title_layout)
    TitleLayout titleLayout;
    @Bind(R.id.step_view)
    StepNoticeView stepNoticeView;
    @Bind(R.id.bank_card_input_edit)
    EditText bankCardEditText;
    @Bind(R.id.next_step_btn)
    TextView nextStepBtn;
    @Bind(R.id.scan_bank_card_icon)
    View scanBankCardIcon;
    @Bind(R.id.open_card_address_edit)
    TextView openCardAddressEdit;
    @Bind(R.id.phone_number_edit)
    EditText phoneNumberEditText;

    VerifyCodeDialog codeErrorView;
    /**
     * The card form: the input, the ticket of the submit, the SMS code and the detail answer.
     */
    final CardInfoForm params = new CardInfoForm();

    private final long requestId = System.currentTimeMillis();
    private boolean bindMode;
    private ChooseCityDialog chooseCityDialog;
    private CardSubmitTask submitTask;
    private CardDetailTask detailTask;
    /**
     * The task and dialog listeners are held weakly by their owners, so the page keeps them.
     */
    private final CardSubmitTask.CardSubmitListener submitListener = new CardSubmitResultListener(this);
    private final CardDetailTask.CardDetailListener detailListener = new CardDetailResultListener(this);
    private final ChooseCityDialog.ChooseCityListener cityListener = new BankCardCityListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindMode = null != OpenAccountCache.getInstance().getString("real_name");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fortune_openaccount_verify_bank_card_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        titleLayout.setTitle(getString(R.string.renpin_bao_open_account));
        titleLayout.getLeftImage().setOnClickListener(new BankCardBackListener(this));
        stepNoticeView.showStep2();

        String mobile = getActivity().getIntent().getStringExtra("mobile");
        if (!TextUtils.isEmpty(mobile)) {
            phoneNumberEditText.setText(mobile);
        }
        scanBankCardIcon.setOnClickListener(new BankCardPickerClickListener(this));
        openCardAddressEdit.setOnClickListener(new BankCardActionClickListener(this));
        nextStepBtn.setOnClickListener(bindMode ? new BankCardConfirmListener(this)
                : new VerifyBankCardSubmitListener(this));
        updateConfirmButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissVerifyCodeDialog();
        dismissLoading();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (null != submitTask) {
            submitTask.clearListener();
            submitTask.cancel(true);
        }
        if (null != detailTask) {
            detailTask.cancel(true);
        }
    }

    /**
     * The OCR or saved-card picker; the number comes back to BankCardScanListener.
     */
    void openBankPicker() {
        if (null == getActivity()) {
            return;
        }
        OcrChooseDialog dialog = new OcrChooseDialog(getActivity());
        dialog.setCardScanListener(new BankCardScanListener(this));
        dialog.show();
    }

    /**
     * The opening address of the card: the province and city picker.
     */
    void onActionClick() {
        hideKeyboard(this, openCardAddressEdit);
        if (null == getActivity()) {
            return;
        }
        if (null == chooseCityDialog) {
            chooseCityDialog = new ChooseCityDialog(getActivity(), R.style.Custom_Dialog);
            chooseCityDialog.setListener(cityListener);
        }
        chooseCityDialog.show();
    }

    static void applyCity(VerifyBankCardFragment fragment, String province, String city) {
        if (null != fragment.openCardAddressEdit) {
            fragment.openCardAddressEdit.setText(province + " " + city);
        }
    }

    static void hideKeyboard(VerifyBankCardFragment fragment, View view) {
        if (null != fragment.getActivity() && null != view) {
            InputMethodManager manager = (InputMethodManager) fragment.getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Reads the input into the form; the holder comes from the identity step when there was one.
     */
    CardInfoForm buildSubmitParams() {
        params.cardNo = bankCardEditText.getText().toString().replace(" ", "").trim();
        params.mobile = phoneNumberEditText.getText().toString().trim();
        params.name = OpenAccountCache.getInstance().getString("real_name");
        params.identity = OpenAccountCache.getInstance().getString("identity");
        return params;
    }

    private boolean checkInput(CardInfoForm form) {
        if (TextUtils.isEmpty(form.cardNo)) {
            Toast.makeText(getActivity(), R.string.fortune_input_bank_card, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(form.mobile)) {
            Toast.makeText(getActivity(), R.string.fortune_input_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Card check, first half: the server answers with a ticket and sends the SMS code.
     */
    static void submitCard(VerifyBankCardFragment fragment, CardInfoForm form) {
        if (!fragment.checkInput(form)) {
            return;
        }
        fragment.showProgressDialog();
        fragment.submitTask = new CardSubmitTask();
        fragment.submitTask.setListener(fragment.submitListener);
        // The task reads its form from a CardInfoForm array.
        fragment.submitTask.executeInParallel(new CardInfoForm[]{form});
    }

    static void handleSubmitResult(VerifyBankCardFragment fragment, CardSubmitResponse response) {
        fragment.params.submitResponse = response;
        if (null != response && 0 == response.code && null != response.result) {
            fragment.params.ticketId = response.result.ticketId;
            fragment.updateConfirmButton();
            fragment.showVerifyCodeDialog(new PayCodeListener(fragment));
        } else if (null != fragment.getActivity()) {
            String message = null != response && !TextUtils.isEmpty(response.msg) ? response.msg
                    : fragment.getString(R.string.net_error_check);
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for a new SMS code of the card check.
     */
    void requestSmsCode() {
        submitCard(this, params);
    }

    /**
     * Card check, second half: the card detail with the SMS code and the ticket.
     */
    void confirmCardSubmit() {
        showProgressDialog();
        detailTask = new CardDetailTask();
        detailTask.setListener(detailListener);
        detailTask.executeInParallel(new CardInfoForm[]{params});
    }

    /**
     * The next button is usable while no code is being waited for.
     */
    void updateConfirmButton() {
        if (null != nextStepBtn) {
            nextStepBtn.setEnabled(null == params.ticketId || !TextUtils.isEmpty(params.smsCode));
        }
    }

    /**
     * Account bind: the holder, the card and the address go to BindAccountTask through
     * OpenAccountCache, and the server sends the SMS code.
     */
    void onConfirmClick() {
        CardInfoForm form = buildSubmitParams();
        if (!checkInput(form)) {
            return;
        }
        OpenAccountCache cache = OpenAccountCache.getInstance();
        if (null == cache.getString("province") || null == cache.getString("city")) {
            Toast.makeText(getActivity(), R.string.fortune_choose_open_card_address, Toast.LENGTH_SHORT).show();
            return;
        }
        cache.put("card_no", form.cardNo);
        cache.put("mobile", form.mobile);
        new BindAccountTask(requestId).executeInParallel();
    }

    public void onEventMainThread(BindAccountTask.BindStartEvent event) {
        if (requestId == event.accountId) {
            showProgressDialog();
        }
    }

    public void onEventMainThread(BindAccountTask.BindCompleteEvent event) {
        if (requestId != event.accountId) {
            return;
        }
        dismissLoading();
        Object value = OpenAccountCache.getInstance().get("bind_result");
        BindResult result = value instanceof BindResult ? (BindResult) value : null;
        if (null != result && 0 == result.code) {
            showVerifyCodeDialog(new SmsCodeListener(this));
        } else if (null != getActivity()) {
            String message = null != result && !TextUtils.isEmpty(result.message) ? result.message
                    : getString(R.string.net_error_check);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEventMainThread(BindAccountTask.BindFailedEvent event) {
        if (requestId == event.accountId) {
            dismissLoading();
        }
    }

    /**
     * Checks the SMS code of the bind; VerifySmsCodeTask reads it from OpenAccountCache.
     */
    void submitSmsCode() {
        new VerifySmsCodeTask(requestId).executeInParallel();
    }

    public void onEventMainThread(VerifySmsCodeTask.VerifySmsStartEvent event) {
        if (requestId == event.accountId) {
            showProgressDialog();
        }
    }

    public void onEventMainThread(VerifySmsCodeTask.VerifySmsUpdateEvent event) {
        if (requestId != event.accountId) {
            return;
        }
        dismissLoading();
        Object value = OpenAccountCache.getInstance().get("verify_sms_code_result");
        VerifySmsResult result = value instanceof VerifySmsResult ? (VerifySmsResult) value : null;
        if (null != result && 0 == result.code) {
            dismissVerifyCodeDialog();
            goNext();
            finishActivity();
        } else if (null != codeErrorView) {
            String message = null != result && !TextUtils.isEmpty(result.message) ? result.message
                    : getString(R.string.net_error_check);
            codeErrorView.showNotice(message, getResources().getColor(R.color.red_7));
        }
    }

    public void onEventMainThread(VerifySmsCodeTask.VerifySmsDoneEvent event) {
        if (requestId == event.accountId) {
            dismissLoading();
        }
    }

    private void showVerifyCodeDialog(VerifyCodeDialog.VerifyCodeDialogListener listener) {
        if (null == getActivity()) {
            return;
        }
        if (null == codeErrorView) {
            codeErrorView = new VerifyCodeDialog(getActivity());
        }
        codeErrorView.setListener(listener);
        codeErrorView.clearInput();
        codeErrorView.show();
        codeErrorView.startCountdown();
    }

    void clearErrors() {
        if (null != codeErrorView) {
            codeErrorView.showNotice("", getResources().getColor(R.color.red_7));
            codeErrorView.clearInput();
        }
    }

    void dismissVerifyCodeDialog() {
        if (null != codeErrorView && codeErrorView.isShowing()) {
            codeErrorView.dismiss();
        }
    }

    void dismissLoading() {
        dismissProgressDialog();
    }

    /**
     * Forgets the check, so the next submit starts a new one.
     */
    void resetDetail() {
        params.submitResponse = null;
        params.ticketId = null;
        params.smsCode = null;
        params.detailResponse = null;
        updateConfirmButton();
    }

    /**
     * The card step is done: the card goes to the cache for the later steps and the gate goes on.
     */
    void goNext() {
        OpenAccountCache.getInstance().put("card_no", params.cardNo);
        OpenAccountCache.getInstance().put("mobile", params.mobile);
        Activity activity = getActivity();
        if (null != activity) {
            activity.setResult(Activity.RESULT_OK);
        }
    }

    void finishActivity() {
        Activity activity = getActivity();
        if (null != activity) {
            activity.finish();
        }
    }
}
