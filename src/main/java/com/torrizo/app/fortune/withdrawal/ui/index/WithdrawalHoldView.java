/*
 * Holds the views of the single withdrawal row, found by id through ButterKnife in the constructor
 * and read directly by WithdrawalAdapter and its listeners through package-private fields.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * 管家提现ViewHolder
 */

public class WithdrawalHoldView extends RecyclerView.ViewHolder{

    @Bind(R.id.fortune_withdrawal_bank_relative_layout)
    View bankRelativeLayout;

    @Bind(R.id.withdrawal_alter)
    TextView withdrawalAlter;

    @Bind(R.id.fortune_withdrawal_bank_id_image_view)
    ImageView bankiconImageView;

    @Bind(R.id.fortune_withdrawal_bank_name_text_view)
    TextView bankNameTextView;

    @Bind(R.id.fortune_withdrawal_name_on_bank_text_view)
    TextView nameOnBankTextView;

    /**
     * The amount input; the adapter attaches its leading-zero, limit and update watchers here and
     * parses its text as a double.
     */
    @Bind(R.id.fortune_withdrawal_bank_pay_edit_text)
    EditText bankInputMoneyEditText;

    @Bind(R.id.fortune_withdrawal_bank_agreement_text_view)
    TextView bankagreementTextView;

    /**
     * The withdraw button; updateButton sets both its text and its enabled state.
     */
    @Bind(R.id.fortune_withdrawal_text_view)
    TextView tvWithdrawal;

    @Bind(R.id.TextView_Switch_Quxian)
    TextView withdrawSwtichTipText;
    @Bind(R.id.TextView_Quxian_Tips)
    TextView withdrawTipText;

    @Bind(R.id.RelativeLayout_Switch_Quxian)
    ViewGroup switchWithdrawTypeGroup;

    @Bind(R.id.withdraw_rules_text)
    TextView withdrawRules;

    public WithdrawalHoldView(View itemView) {
        super(itemView);
        // Every @Bind id must exist in the inflated item layout, or binding fails here.
        ButterKnife.bind(this, itemView);
    }
}
