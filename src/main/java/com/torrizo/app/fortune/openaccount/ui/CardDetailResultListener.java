/*
 * Handles the card-detail response on the bank-card fragment: it hides loading, stores the
 * response in the fragment's params, and then branches on the response code. Code 0 resets the
 * detail, moves to the next step and finishes the activity. CardDetailResponse.DEFAULT_TYPE shows
 * an inline notice under the code field. Any other code shows a toast and resets the detail. A
 * null response shows only a network-error toast.
 */
package com.torrizo.app.fortune.openaccount.ui;

import android.text.TextUtils;
import android.widget.Toast;

import com.torrizo.app.R;
import com.torrizo.app.fortune.cardmanager.model.CardDetailResponse;
import com.torrizo.app.fortune.cardmanager.task.CardDetailTask;

class CardDetailResultListener implements CardDetailTask.CardDetailListener {
    final VerifyBankCardFragment fragment;
    CardDetailResultListener(VerifyBankCardFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onDetailLoaded(CardDetailResponse response) {
        fragment.dismissLoading();

        // Stored before the null check, so a null response also replaces any earlier
        // detailResponse.
        fragment.params.detailResponse = response;
        if (null != response) {
            if (response.code == 0) {
                fragment.resetDetail();
                fragment.goNext();
                fragment.finishActivity();
            } else if (CardDetailResponse.DEFAULT_TYPE == response.code) {
                if (null != fragment.codeErrorView) {
                    String message;
                    if (!TextUtils.isEmpty(response.msg)) {
                        message = response.msg;
                    } else {
                        // Fallback text for when the server sends no message.
                        message = "验证码错误,请重新输入";
                    }
                    fragment.codeErrorView.showNotice(message, fragment.getResources().getColor(R.color.red_7));
                }
            } else {
                String message;
                if (!TextUtils.isEmpty(response.msg)) {
                    message = response.msg;
                } else {
                    message = fragment.getString(R.string.net_error_check);
                }
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
                fragment.resetDetail();
            }
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.net_error_check), Toast.LENGTH_SHORT).show();
        }
    }
}
