/*
 * Handles the card detail response that ends a bind attempt, hiding loading first and then
 * choosing among success, an in-dialog code error and a toast.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.torrizo.app.R;
import com.torrizo.app.fortune.cardmanager.model.CardDetailResponse;
import com.torrizo.app.fortune.cardmanager.task.CardDetailTask;

class BindSubmitCallback implements CardDetailTask.CardDetailListener {
    final AddBankCardFragment fragment;

    BindSubmitCallback(AddBankCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDetailLoaded(CardDetailResponse resp) {
        fragment.hideLoading();
        // Stored on the shared bind info even when null, before any branch runs.
        fragment.bindInfo.detailResponse = resp;
        if (null != resp) {
            // Code 0: after onBindSuccess the code dialog closes, then mode 1 closes the page and
            // any other mode shows the success dialog.
            if (0 == resp.code) {
                fragment.onBindSuccess();
                fragment.dismissVerifyCodeDialog();
                if (1 == fragment.mode) {
                    fragment.closePage();
                } else {
                    fragment.showBindSuccessDialog();
                }
            } else if (CardDetailResponse.DEFAULT_TYPE == resp.code) {
                if (fragment.verifyCodeDialog != null) {
                    String m = !TextUtils.isEmpty(resp.msg) ? resp.msg : "验证码错误,请重新输入";
                    fragment.verifyCodeDialog.showNotice(m, fragment.getResources().getColor(R.color.red_7));
                }
            } else {
                // Any other code toasts msg, or the generic network error text when msg is empty,
                // and closes the code dialog.
                String m = !TextUtils.isEmpty(resp.msg) ? resp.msg : fragment
                        .getString(R.string.net_error_check);
                Toast.makeText(fragment.getActivity(), m, Toast.LENGTH_SHORT).show();
                fragment.dismissVerifyCodeDialog();
            }
        } else {
            // A null response toasts the network error but, unlike other failures, leaves the code
            // dialog open.
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.net_error_check),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
