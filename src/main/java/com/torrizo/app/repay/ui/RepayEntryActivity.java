/*
 * Entry screen for repaying one bill. It reads the bill and page details from the intent, picks a
 * first fragment from the bill's type and state, and hosts the fragments that come after it. The
 * bank-type status screens, the all-paid screen and the first channel chooser are added with no
 * back stack entry. The partial-payment screen and the channel chooser shown after payment replace
 * the container and go onto the back stack. Fragments reach back through the PaidBillCallback and
 * RepayChangeListener callbacks, and through RepayTitleHost to set the title and the left button
 * image.
 */
package com.torrizo.app.repay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.activities.WrapperFragmentActivity;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.LogUtil;

public class RepayEntryActivity extends WrapperFragmentActivity implements
        AllPaidBillFragment.PaidBillCallback,
        ChooseRepayChannelFragment.RepayChangeListener
        , RepayTitleHost {

    @Bind(R.id.content_layout)
    ViewGroup contentLayout;
    @Bind(R.id.left_btn)
    ImageView leftImageBtn;
    @Bind(R.id.title_text)
    TextView titleText;
    /**
     * The bill passed in under "user_bank_info"; each fragment gets it, or for one screen only its
     * id, in its arguments.
     */
    UserBankInfo userBankInfo;
    /**
     * Only decides which action_log_pre value the first channel chooser gets.
     */
    boolean fromRepayRightNow;

    /**
     * Replaced only by a non-empty "pre_page_code" extra; exposed through getPrePageCode.
     */
    private String prePageCode = EventCodes.codeB007;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A failure here is logged. If it happens before the bill is read, userBankInfo stays
            // null and the activity finishes; if after, fromRepayRightNow may stay false.
            try {
                userBankInfo = (UserBankInfo) intent.getSerializableExtra("user_bank_info");
                String pPageCode = intent.getStringExtra("pre_page_code");
                if (!TextUtils.isEmpty(pPageCode)) {
                    prePageCode = pPageCode;
                }
                fromRepayRightNow = intent.getBooleanExtra(
                        "from_repay_right_now", false);
            } catch (Exception e) {
                LogUtil.logDebug("error", Log.getStackTraceString(e));
            }
        }

        // Without a bill no layout is set and nothing is bound, which is why setActionBarTitle and
        // setActionBarTitleRes check their views for null.
        if (userBankInfo == null) {
            finish();
        } else {

            setContentView(R.layout.repay_channel_activity);
            ButterKnife.bind(this);
            bindBackClick();
            // Adding a first fragment here too would stack a second one over the restored
            // fragment. The checks run in order, so bank type seven comes first, then types five
            // and six, then bill state: a type-five bill in state 2 still opens showHuaBeiStatus.
            if (savedInstanceState != null) {
                // The fragment manager restores the screen that was showing.
            } else if (UserBankInfo.isBankTypeSeven(userBankInfo)) {
                showCycleReminderStatus();
            } else if (UserBankInfo.isTypeFive(userBankInfo.getBankType())) {//花呗账单
                showHuaBeiStatus();
            } else if (UserBankInfo.isTypeSix(userBankInfo.getBankType())) {//白条
                showBaitiaoStatus();
            } else if (2 == userBankInfo.getBillState()) {//已还款
                showAllPaidBill();
            } else {
                showChooseChannel();
            }
        }
    }

    private void showBaitiaoStatus() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        UpdateBaitiaoRepayStatusFragment fragment = new UpdateBaitiaoRepayStatusFragment();
        Bundle bundle = new Bundle();
        // This screen gets only the bill's id under "debit_id", not the whole bill.
        bundle.putSerializable("debit_id", userBankInfo.getUbId());
        fragment.setArguments(bundle);
        mFragmentTransaction.add(R.id.container_layout, fragment,
                UpdateBaitiaoRepayStatusFragment.class.getSimpleName());
        mFragmentTransaction.commit();
    }

    private void showHuaBeiStatus() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        UpdateHuaBeiRepayStatusFragment fragment = new UpdateHuaBeiRepayStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_bank_info", userBankInfo);
        fragment.setArguments(bundle);
        mFragmentTransaction.add(R.id.container_layout, fragment,
                UpdateHuaBeiRepayStatusFragment.class.getSimpleName());
        mFragmentTransaction.commit();
    }

    private void showCycleReminderStatus() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        UpdateCycleReminderStatusFragment fragment = new UpdateCycleReminderStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_bank_info", userBankInfo);
        fragment.setArguments(bundle);
        mFragmentTransaction.add(R.id.container_layout, fragment,
                UpdateCycleReminderStatusFragment.class.getSimpleName());
        mFragmentTransaction.commit();
    }

    public String getPrePageCode() {
        return prePageCode;
    }

    private void showAllPaidBill() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        AllPaidBillFragment fragment = new AllPaidBillFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_bank_info", userBankInfo);
        fragment.setArguments(bundle);
        mFragmentTransaction.setCustomAnimations(
                R.anim.in_from_bottom, 0);
        mFragmentTransaction.add(R.id.container_layout, fragment,
                AllPaidBillFragment.class.getSimpleName());
        mFragmentTransaction.commit();
    }

    private void showChooseChannel() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        ChooseRepayChannelFragment fragment = new ChooseRepayChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_bank_info", userBankInfo);
        // BP092 when opened with "from_repay_right_now", BP084 otherwise; the chooser shown after
        // a confirmed payment gets BP091 instead.
        if (fromRepayRightNow) {
            bundle.putSerializable("action_log_pre", "BP092");
        } else {
            bundle.putSerializable("action_log_pre", "BP084");
        }
        fragment.setArguments(bundle);
        mFragmentTransaction.setCustomAnimations(
                R.anim.in_from_bottom, 0);
        mFragmentTransaction.add(R.id.container_layout, fragment,
                ChooseRepayChannelFragment.class.getSimpleName());

        mFragmentTransaction.commit();
    }

    private void showPaidPart() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        PaidPartFragment fragment = new PaidPartFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_bank_info", userBankInfo);
        fragment.setArguments(bundle);
        // Four animations cover enter, exit, pop-enter and pop-exit, because Back pops this
        // transaction and plays the slide in reverse.
        mFragmentTransaction
                .setCustomAnimations(R.anim.in_from_right,
                        R.anim.out_to_left, R.anim.in_from_left,
                        R.anim.out_to_rigth);
        mFragmentTransaction.replace(R.id.container_layout, fragment,
                PaidPartFragment.class.getSimpleName());
        mFragmentTransaction.addToBackStack(PaidPartFragment.class
                .getSimpleName());
        mFragmentTransaction.commit();

    }

    @Override
    public void onBackPressed() {
        // Pops the fragment back stack first. Once it is empty, Back finishes the activity, and
        // finish then plays its fade.
        super.onBackPressed();
    }

    private void bindBackClick() {
        leftImageBtn.setOnClickListener(new RepayEntryBackClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen beneath while this one fades out. This also applies
        // when onCreate finishes for lack of a bill.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onRepayChanged() {
        // RepayChangeListener callback; opens PaidPartFragment on the back stack.
        showPaidPart();
    }

    @Override
    public void onRepayConfirmed() {
        // PaidBillCallback callback; opens a fresh channel chooser on the back stack, so Back
        // restores whichever fragment it replaced.
        showChooseChannelAfterPaid();
    }

    private void showChooseChannelAfterPaid() {
        ChooseRepayChannelFragment fragment = new ChooseRepayChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("user_bank_info", userBankInfo);
        bundle.putSerializable("action_log_pre", "BP091");
        fragment.setArguments(bundle);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction
                .setCustomAnimations(R.anim.in_from_right,
                        R.anim.out_to_left, R.anim.in_from_left,
                        R.anim.out_to_rigth);
        mFragmentTransaction.replace(R.id.container_layout, fragment,
                ChooseRepayChannelFragment.class.getSimpleName());

        mFragmentTransaction.addToBackStack(ChooseRepayChannelFragment.class
                .getSimpleName());
        mFragmentTransaction.commit();
    }

    @Override
    public void setActionBarTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }

    }

    @Override
    public void setActionBarTitleRes(int res) {
        // Sets the left button's image; PaidPartFragment swaps chevron icons through it as its
        // content is shown or hidden.
        if (leftImageBtn != null) {
            leftImageBtn.setImageResource(res);
        }
    }
}
