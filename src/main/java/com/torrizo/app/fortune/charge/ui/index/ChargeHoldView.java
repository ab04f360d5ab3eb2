/*
 * Row holder for the charge form. It holds the bank selection block with icon, bank name and card
 * holder name, plus the limit label, amount input, agreement text and charge text. The constructor
 * binds all of them through ButterKnife.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * Fields are package-visible so the generated binder in this package can assign and clear them
 * directly.
 */
public class ChargeHoldView extends RecyclerView.ViewHolder{

    @Bind(R.id.fortune_charge_bank_relative_layout)
    View bankRelativeLayout;

    @Bind(R.id.fortune_charge_bank_id_image_view)
    ImageView bankiconImageView;

    @Bind(R.id.fortune_charge_bank_name_text_view)
    TextView bankNameTextView;

    @Bind(R.id.fortune_charge_name_on_bank_text_view)
    TextView nameOnBankTextView;

    @Bind(R.id.fortune_charge_bank_pay_limit_label_text_view)
    TextView bankLimitLabelTextView;

    @Bind(R.id.fortune_charge_bank_pay_edit_text)
    EditText bankInputMoneyEditText;

    @Bind(R.id.fortune_charge_bank_agreement_text_view)
    TextView bankagreementTextView;

    @Bind(R.id.fortune_charge_text_view)
    TextView bankCharge;


    public ChargeHoldView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
