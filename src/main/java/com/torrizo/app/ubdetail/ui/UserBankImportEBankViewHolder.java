/*
 * Holder for an import prompt's message and button text views; the constructor binds them from the
 * given view through ButterKnife, so both are set once construction returns.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankImportEBankViewHolder {
    @Bind(R.id.ub_detail_bank_import_msg)
    TextView ubDetailBankImportMsg;

    @Bind(R.id.ub_detail_bank_import_btn)
    TextView ubDetailBankImportBtn;

    public UserBankImportEBankViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
