/*
 * Shows the outcome of a withdrawal request. It reads the message, time label and success flag
 * from the intent PasswordDialog builds with these public keys, and passes them to
 * WithdrawalResultFragment.
 */
package com.torrizo.app.fortune.withdrawal.ui.result;

import android.support.v4.app.Fragment;

import com.torrizo.app.common.ui.BaseFragmentContainerActivity;

/**
 * 提现申请结果页面
 */
public class WithdrawalResultActivity extends BaseFragmentContainerActivity {

    public static String timeExtraKey = "extra_withdrawal_result_time";

    public static String msgExtraKey = "extra_withdrawal_result_msg";

    public static String successExtraKey = "EXTRA_WITHDRAWAL_RESULT_SUCCESS";

    @Override
    protected Fragment createFragment() {
        String timeLabel = getIntent().getStringExtra(timeExtraKey);
        String msgLabel = getIntent().getStringExtra(msgExtraKey);
        // A missing flag reads as false, so the failure page is shown.
        boolean success = getIntent().getBooleanExtra(successExtraKey, false);
        return WithdrawalResultFragment.newInstance(success, timeLabel, msgLabel);
    }
}
