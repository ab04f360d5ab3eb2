/*
 * Submit handler for a partial repayment typed into PaidPartFragment's amount field. It validates
 * the text, clears the field and adds the amount to the fragment's running total. When a current
 * user exists, it also writes a repay record, marks the fragment as deducting, starts SyncService
 * and reloads the bill's records.
 */
package com.torrizo.app.repay.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.repay.UserBankUpdater;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.service.SyncService;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;

class PaidPartSubmitClickListener implements View.OnClickListener {
    final PaidPartFragment fragment;

    PaidPartSubmitClickListener(PaidPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        String payAmountStr = fragment.inputPaidAmountEdit.getText().toString();
        if (CommonMethod.isBlank(payAmountStr)) {
            Toast.makeText(fragment.getActivity(), R.string.please_input_repay_amount, Toast.LENGTH_SHORT).show();
        } else {
            double payAmount = 0;
            try {
                // A parse failure is only logged and leaves payAmount at 0, which the next check
                // rejects like any other tiny value.
                payAmount = Double.valueOf(payAmountStr);
            } catch (Exception e) {
                LogUtil.logDebug("error", Log.getStackTraceString(e));
            }
            // Amounts under one cent are refused: "0.004" and "-5" both show the correct-amount
            // toast, while "0.01" passes.
            if (payAmount < 0.01) {
                Toast.makeText(fragment.getActivity(), R.string.please_input_correct_repay_amount, Toast.LENGTH_SHORT).show();
            } else {
                CommonMethod.hideKeyboard(fragment.getActivity(), v);
                fragment.inputPaidAmountEdit.setText("");
                // Running total: with 100 already recorded and 50.5 entered, the total becomes
                // 150.5, and the record below receives both 50.5 and 150.5.
                fragment.amount = fragment.amount + payAmount;
                UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
                if (userInfo != null) {
                    UserBankUpdater.addRepayRecord(ZhangdanApplication.getInstance(), 0, userInfo.getUserId(), fragment.bill.getLastBillId(), fragment.bill.getUbId(), payAmount, fragment.amount);
                    // deducting is set before the sync starts and before the record list reloads
                    // for the same ub id and last bill id.
                    fragment.deducting = true;
                    SyncService.start();
                    fragment.loadRecords(fragment.bill.getUbId(), fragment.bill.getLastBillId());
                }
            }
        }
    }
}
