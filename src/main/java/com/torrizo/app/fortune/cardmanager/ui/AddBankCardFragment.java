package com.torrizo.app.fortune.cardmanager.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.torrizo.app.ZhangdanApplication;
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
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 添加银行卡. The card holder comes from the launching Intent (real_name, identity_number,
 * mobile); bind_card_type 1 binds the card to the wealth account with its opening address
 * (bind, then the SMS code), any other type checks the card with the bank (submit, then the SMS
 * code with the card detail).
 */
public class AddBankCardFragment extends WithBaseUiFragment {
    @Bind(R.id.title_layout)
    TitleLayout titleLayout;
    @Bind(R.id.name_text_view)
    TextView nameTextView;
    @Bind(R.id.bank_card_input_edit)
    EditText bankCardEditText;
    @Bind(R.id.scan_bank_card_icon)
    View scanBankCardView;
    @Bind(R.id.open_card_address_top_divider_line)
    View openCardAddressTopDividerLineView;
    @Bind(R.id.open_card_address_layout)
    View openCardAddressLayout;
    @Bind(R.id.open_card_address_edit)
    TextView openCardAddressEditText;
    @Bind(R.id.phone_number_edit)
    EditText phoneNumberEditText;
    @Bind(R.id.finish_btn)
    View finishBtn;

    /**
     * 1 binds through the account (BindAccountTask, VerifySmsCodeTask) and closes the page on
     * success; any other value checks the card (CardSubmitTask, CardDetailTask).
     */
    int mode;
    /**
     * The form of this page: the holder and the input, the ticket and the SMS code of the check.
     */
    final CardInfoForm bindInfo = new CardInfoForm();
    VerifyCodeDialog verifyCodeDialog;

    private final long requestId = System.currentTimeMillis();
    private LoadingDialog loadingDialog;
    private ChooseCityDialog chooseCityDialog;
    private BankCardBindSuccessDialog bindSuccessDialog;
    private CardSubmitTask submitTask;
    private CardDetailTask detailTask;
    /**
     * The task listeners are held weakly by the tasks, so the page keeps them.
     */
    private final BindResultListener submitListener = new BindResultListener(this);
    private final BindSubmitCallback detailListener = new BindSubmitCallback(this);
    private final ChooseCityDialog.ChooseCityListener cityListener = new CitySelectedListener(this);
    private final FinishOnSuccessListener successListener = new FinishOnSuccessListener(this);
    private final View.OnClickListener nextStepListener = new NextButtonClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();
        mode = intent.getIntExtra("bind_card_type", 0);
        bindInfo.name = intent.getStringExtra("real_name");
        bindInfo.identity = intent.getStringExtra("identity_number");
        bindInfo.mobile = intent.getStringExtra("mobile");
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fortune_cardmanager_add_bank_card_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        titleLayout.setTitle(getString(R.string.fortune_add_bank_card));
        titleLayout.getLeftImage().setOnClickListener(new BackClickListener(this));
        nameTextView.setText(bindInfo.name);
        if (!TextUtils.isEmpty(bindInfo.mobile)) {
            phoneNumberEditText.setText(bindInfo.mobile);
        }
        phoneNumberEditText.setOnKeyListener(new PhoneNumberKeyListener(this));
        scanBankCardView.setOnClickListener(new ScanCardClickListener(this));
        // The opening address is only asked for when the card is bound through the account.
        int addressVisibility = 1 == mode ? View.VISIBLE : View.GONE;
        openCardAddressTopDividerLineView.setVisibility(addressVisibility);
        openCardAddressLayout.setVisibility(addressVisibility);
        openCardAddressEditText.setOnClickListener(new OpenAddressClickListener(this));
        finishBtn.setOnClickListener(new ConfirmClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissVerifyCodeDialog();
        hideLoading();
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
     * Reads the card number and the mobile; a masked prefilled mobile keeps the holder's number.
     */
    void readInput() {
        bindInfo.cardNo = bankCardEditText.getText().toString().replace(" ", "").trim();
        String mobile = phoneNumberEditText.getText().toString().trim();
        if (!mobile.contains("*")) {
            bindInfo.mobile = mobile;
        }
    }

    /**
     * The card number and the mobile must be given before a code is asked for.
     */
    boolean checkInput() {
        if (TextUtils.isEmpty(bindInfo.cardNo)) {
            Toast.makeText(getActivity(), R.string.fortune_input_bank_card, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(bindInfo.mobile)) {
            Toast.makeText(getActivity(), R.string.fortune_input_phone_number, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Sends the card for the check; the server answers with a ticket and sends the SMS code.
     */
    void requestVerifyCode() {
        submitTask = new CardSubmitTask();
        submitTask.setListener(submitListener);
        // The task reads its form from a CardInfoForm array.
        submitTask.executeInParallel(new CardInfoForm[]{bindInfo});
    }

    void handleSubmitResult(CardSubmitResponse response) {
        bindInfo.submitResponse = response;
        if (null != response && 0 == response.code && null != response.result) {
            bindInfo.ticketId = response.result.ticketId;
            showVerifyCodeDialog(new VerifyCodeFieldListener(this));
        } else {
            String message = null != response && !TextUtils.isEmpty(response.msg) ? response.msg
                    : getString(R.string.net_error_check);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks the card with the SMS code that was entered.
     */
    void bindCard() {
        detailTask = new CardDetailTask();
        detailTask.setListener(detailListener);
        detailTask.executeInParallel(new CardInfoForm[]{bindInfo});
    }

    /**
     * The finish button: the input is checked before the next step asks for a code.
     */
    void confirm() {
        hideKeyboard(finishBtn);
        readInput();
        if (checkInput()) {
            nextStepListener.onClick(finishBtn);
        }
    }

    /**
     * Binds the card through the account; BindAccountTask reads the holder, the card and the
     * address from OpenAccountCache and the server sends the SMS code.
     */
    void sendSmsCode() {
        OpenAccountCache cache = OpenAccountCache.getInstance();
        cache.put("real_name", bindInfo.name);
        cache.put("identity", bindInfo.identity);
        cache.put("card_no", bindInfo.cardNo);
        cache.put("mobile", bindInfo.mobile);
        new BindAccountTask(requestId).executeInParallel();
    }

    public void onEventMainThread(BindAccountTask.BindStartEvent event) {
        if (requestId == event.accountId) {
            showLoading();
        }
    }

    public void onEventMainThread(BindAccountTask.BindCompleteEvent event) {
        if (requestId != event.accountId) {
            return;
        }
        hideLoading();
        Object value = OpenAccountCache.getInstance().get("bind_result");
        BindResult result = value instanceof BindResult ? (BindResult) value : null;
        if (null != result && 0 == result.code) {
            showVerifyCodeDialog(new SmsCodeListener(this));
        } else {
            String message = null != result && !TextUtils.isEmpty(result.message) ? result.message
                    : getString(R.string.net_error_check);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEventMainThread(BindAccountTask.BindFailedEvent event) {
        if (requestId == event.accountId) {
            hideLoading();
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
            showLoading();
        }
    }

    public void onEventMainThread(VerifySmsCodeTask.VerifySmsUpdateEvent event) {
        if (requestId != event.accountId) {
            return;
        }
        hideLoading();
        Object value = OpenAccountCache.getInstance().get("verify_sms_code_result");
        VerifySmsResult result = value instanceof VerifySmsResult ? (VerifySmsResult) value : null;
        if (null != result && 0 == result.code) {
            onBindSuccess();
            dismissVerifyCodeDialog();
            closePage();
        } else if (null != verifyCodeDialog) {
            String message = null != result && !TextUtils.isEmpty(result.message) ? result.message
                    : getString(R.string.net_error_check);
            verifyCodeDialog.showNotice(message, getResources().getColor(R.color.red_7));
        }
    }

    public void onEventMainThread(VerifySmsCodeTask.VerifySmsDoneEvent event) {
        if (requestId == event.accountId) {
            hideLoading();
        }
    }

    private void showVerifyCodeDialog(VerifyCodeDialog.VerifyCodeDialogListener listener) {
        if (null == getActivity()) {
            return;
        }
        if (null == verifyCodeDialog) {
            verifyCodeDialog = new VerifyCodeDialog(getActivity());
        }
        verifyCodeDialog.setListener(listener);
        verifyCodeDialog.clearInput();
        verifyCodeDialog.show();
        verifyCodeDialog.startCountdown();
    }

    void dismissVerifyCodeDialog() {
        if (null != verifyCodeDialog && verifyCodeDialog.isShowing()) {
            verifyCodeDialog.dismiss();
        }
    }

    /**
     * The card is bound: the page answers 11, on which the top-up page (request 1001) reloads its
     * cards.
     */
    void onBindSuccess() {
        Activity activity = getActivity();
        if (null != activity) {
            activity.setResult(11);
        }
    }

    void showBindSuccessDialog() {
        if (null == getActivity()) {
            return;
        }
        if (null == bindSuccessDialog) {
            bindSuccessDialog = new BankCardBindSuccessDialog(getActivity());
            bindSuccessDialog.setUnit(getString(R.string.fortune_seconds_unit));
            bindSuccessDialog.setSuccessCallback(successListener);
            bindSuccessDialog.setOnDismissListener(new FinishOnDismissListener(this));
        }
        bindSuccessDialog.show();
    }

    void closePage() {
        Activity activity = getActivity();
        if (null != activity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    void showChooseCityDialog() {
        if (null == getActivity()) {
            return;
        }
        if (null == chooseCityDialog) {
            chooseCityDialog = new ChooseCityDialog(getActivity(), R.style.Custom_Dialog);
            chooseCityDialog.setListener(cityListener);
        }
        chooseCityDialog.show();
    }

    void setOpenCardAddress(String province, String city) {
        if (null != openCardAddressEditText) {
            openCardAddressEditText.setText(province + " " + city);
        }
    }

    void scanBankCard() {
        if (null == getActivity()) {
            return;
        }
        OcrChooseDialog dialog = new OcrChooseDialog(getActivity());
        dialog.setCardScanListener(new BankCardNumberCallback(this));
        dialog.show();
    }

    void showLoading() {
        if (null == getActivity()) {
            return;
        }
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void hideLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void hideKeyboard(View view) {
        if (null != getActivity() && null != view) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    void trackEvent(String pageId) {
        AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB076, pageId, null);
        com.g.a.f.a(ZhangdanApplication.getInstance(), pageId);
    }

    String nextStepEvent() {
        return "BP115_1";
    }

    String verifyCodeEvent() {
        return "BP115_2";
    }

    String chooseAddressEvent() {
        return "BP115_3";
    }
}
