/*
 * Sends the bank stored in the clicked view's tag back as an OK (-1) activity result, with id and
 * name extras, and finishes the activity.
 */
package com.torrizo.app.cardmanager.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.common.model.BankItem;

class BankSelectClickListener implements View.OnClickListener {
    final SelectFragment fragment;

    BankSelectClickListener(SelectFragment selectfragment) {
        this.fragment = selectfragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A null or wrongly typed tag, or a null activity, throws here; the error is only printed
        // and no result is returned.
        try {
            BankItem bankItem = (BankItem) v.getTag();
            Intent it = new Intent();
            it.putExtra("extra_reslut_bank_id", bankItem.bankId);
            it.putExtra("extra_reslut_bank_name", bankItem.text);
            fragment.getActivity().setResult(-1, it);
            fragment.getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
