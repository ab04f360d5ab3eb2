/*
 * Click handler for a bank entry's SMS dialog: it closes the dialog, puts the text the user typed
 * in place of the year-month placeholder in the template, and sends the result as an SMS through
 * CommonMethod to the bank's protocol value, using the adapter's activity as context.
 */
package com.torrizo.app.activities.service;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.data.TemplatePlaceholder;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.SingleInputDialog;

class ContactBankClickListener implements View.OnClickListener {
    final ContactBankActivity.BankAdapter.ViewHolder holder;

    final SingleInputDialog dialog;

    final String template;

    ContactBankClickListener(ContactBankActivity.BankAdapter.ViewHolder holder, SingleInputDialog dialog, String template) {
        this.holder = holder;
        this.dialog = dialog;
        this.template = template;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        dialog.dismiss();
        String sms = template.replace(TemplatePlaceholder.YEAR_MONTH.getPlaceholder(),
                dialog.getInputText());
        CommonMethod.sendSms(holder.outer.activity,
                holder.bank.getProtocol(), sms);
    }

}
