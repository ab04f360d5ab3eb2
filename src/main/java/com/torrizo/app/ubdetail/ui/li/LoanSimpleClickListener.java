/*
 * Tap handler for a repayment-plan row, following the same steps as the installment-plan listener.
 * The click is first reported to NBSEventTrace, then the bill config of the item's bankInfo is
 * read. A non-empty page URL opens WebAdvertiseActivity carrying the current user's id, the token
 * and that URL. A null config or an empty URL leaves the tap with no visible effect.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.ubdetail.item.RepayPlanItem;

class LoanSimpleClickListener implements View.OnClickListener {

    final LoanSimpleViewHolder holder;
    final RepayPlanItem item;

    LoanSimpleClickListener(LoanSimpleViewHolder holder, RepayPlanItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        UserLoanInfo loanInfo = item.bankInfo.getBillConfig();
        if (loanInfo != null) {
            // The current user is loaded before the URL check, so it is read even when no page
            // opens.
            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
            String pageUrl = loanInfo.getPageUrl();
            if (!TextUtils.isEmpty(pageUrl)) {
                Intent intent = new Intent(v.getContext(), WebAdvertiseActivity.class);
                intent.putExtra("user_id", userInfo.getUserId());
                intent.putExtra("token", userInfo.getToken());
                intent.putExtra("link_url", pageUrl);
                v.getContext().startActivity(intent);
            }
        }
    }
}
