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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.WithBaseUiFragment;
import com.torrizo.app.fortune.openaccount.model.OpenAccountCache;
import com.torrizo.app.fortune.openaccount.model.SetPasswordResult;
import com.torrizo.app.fortune.openaccount.task.SetPasswordTask;
import com.torrizo.app.widget.TitleLayout;

import de.greenrobot.event.EventBus;

/**
 * 开户第三步: the six-digit trade password, typed twice. SetPasswordConfirmListener stores it in
 * OpenAccountCache and SetPasswordTask sends it.
 */
public class SetPasswordFragment extends WithBaseUiFragment {
    private static final int PASSWORD_LENGTH = 6;

    @Bind(R.id.step_view)
    StepNoticeView stepNoticeView;
    @Bind(R.id.title_layout)
    TitleLayout titleLayout;
    @Bind(R.id.finish_btn)
    View finishBtn;
    @Bind(R.id.confirm_password_edit)
    EditText confirmPasswordEditText;
    @Bind(R.id.password_input_edit)
    EditText passWordEditText;

    private final long requestId = System.currentTimeMillis();

    /**
     * A trade password is exactly six digits.
     */
    static boolean isPasswordInvalid(String password) {
        return TextUtils.isEmpty(password) || password.length() != PASSWORD_LENGTH
                || !TextUtils.isDigitsOnly(password);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fortune_openaccount_set_password_fragment_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        titleLayout.setTitle(getString(R.string.renpin_bao_open_account));
        titleLayout.getLeftImage().setOnClickListener(new SetPasswordBackListener(this));
        stepNoticeView.showStep3();
        finishBtn.setOnClickListener(new SetPasswordConfirmListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissProgressDialog();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    void showFormatError() {
        Toast.makeText(getActivity(), R.string.fortune_trade_password_format_error, Toast.LENGTH_SHORT).show();
    }

    void showMismatchError() {
        Toast.makeText(getActivity(), R.string.fortune_trade_password_mismatch, Toast.LENGTH_SHORT).show();
    }

    void hideKeyboard() {
        if (null != getActivity() && null != passWordEditText) {
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(passWordEditText.getWindowToken(), 0);
        }
    }

    /**
     * The answer of an earlier send in this opening run, if there was one.
     */
    SetPasswordResult getPasswordResult() {
        Object value = OpenAccountCache.getInstance().get("set_password_result");
        return value instanceof SetPasswordResult ? (SetPasswordResult) value : null;
    }

    /**
     * A password the server has already taken in this run is not sent again; otherwise it is sent
     * and the answer comes back as SetPasswordUpdateEvent.
     */
    void navigateNext(SetPasswordResult earlier) {
        if (null != earlier && 0 == earlier.code) {
            finishWithResult();
            return;
        }
        new SetPasswordTask(requestId).executeInParallel();
    }

    public void onEventMainThread(SetPasswordTask.SetPasswordStartEvent event) {
        if (requestId == event.accountId) {
            showProgressDialog();
        }
    }

    public void onEventMainThread(SetPasswordTask.SetPasswordUpdateEvent event) {
        if (requestId != event.accountId) {
            return;
        }
        dismissProgressDialog();
        SetPasswordResult result = getPasswordResult();
        if (null != result && 0 == result.code) {
            finishWithResult();
        } else if (null != getActivity()) {
            String message = null != result && !TextUtils.isEmpty(result.message) ? result.message
                    : getString(R.string.net_error_check);
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEventMainThread(SetPasswordTask.SetPasswordDoneEvent event) {
        if (requestId == event.accountId) {
            dismissProgressDialog();
        }
    }

    private void finishWithResult() {
        Activity activity = getActivity();
        if (null != activity) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
