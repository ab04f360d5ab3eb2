/*
 * Click handler for an installment-plan row that opens a web page for the row's bank entry.
 * onClick reads the bill config from the item's bankInfo. It starts WebAdvertiseActivity only when
 * that config exists and has a non-empty page URL, passing the current user's id, the token and
 * the URL as extras. Otherwise the tap does nothing beyond the NBSEventTrace call.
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
import com.torrizo.app.ubdetail.item.InstallmentPlanItem;

class LoanDetailClickListener implements View.OnClickListener {

    final LoanDetailViewHolder holder;
    final InstallmentPlanItem item;

    LoanDetailClickListener(LoanDetailViewHolder holder, InstallmentPlanItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        UserLoanInfo loanInfo = item.bankInfo.getBillConfig();
        if (loanInfo != null) {
            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
            String pageUrl = loanInfo.getPageUrl();
            if (!TextUtils.isEmpty(pageUrl)) {
                // The intent is built on the clicked view's context, so the listener holds no
                // Activity of its own.
                Intent intent = new Intent(v.getContext(), WebAdvertiseActivity.class);
                intent.putExtra("user_id", userInfo.getUserId());
                intent.putExtra("token", userInfo.getToken());
                intent.putExtra("link_url", pageUrl);
                v.getContext().startActivity(intent);
            }
        }
    }
}
