/*
 * Assigns the message and button views of a UserBankImportEBankViewHolder from their ids, casting
 * each to TextView, and clears both on unbind. Both lookups are required, so a layout missing
 * either id makes binding fail with the quoted field name.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankImportEBankViewHolder$$ViewBinder<T extends UserBankImportEBankViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ubDetailBankImportMsg = finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bank_import_msg, "field 'ubDetailBankImportMsg'"), R.id.ub_detail_bank_import_msg, "field 'ubDetailBankImportMsg'");
        target.ubDetailBankImportBtn = finder.castView((View) finder.findRequiredView(source, R.id.ub_detail_bank_import_btn, "field 'ubDetailBankImportBtn'"), R.id.ub_detail_bank_import_btn, "field 'ubDetailBankImportBtn'");
    }

    @Override
    public void unbind(T target) {
        target.ubDetailBankImportMsg = null;
        target.ubDetailBankImportBtn = null;
    }
}
