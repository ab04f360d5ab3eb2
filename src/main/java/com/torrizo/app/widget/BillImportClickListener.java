/*
 * Handles taps on the bill card's state button by routing the bill to the import flow. It reads
 * the owning card's context and bill at tap time, so it sees whichever bill setBill last assigned.
 */
package com.torrizo.app.widget;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.AdRouteUtil;

/**
 * 账单导入按钮点击监听类
 *
 */
class BillImportClickListener implements View.OnClickListener {
    final BillCardView owner;

    BillImportClickListener(BillCardView instance) {
        owner = instance;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The owner's context must be an Activity, or this cast throws.
        Activity activity = (Activity) owner.context;
        if (activity != null) {
            UserInfo ui = ((ZhangdanApplication) activity.getApplication()).getCurrentUser();
            // 3 为无需还款
            if (ui != null && owner.bill.getBillState() != 3) {
                AdRouteUtil.routeAd(owner.context, owner.bill, ui.getUserId(), ui.getToken(), BankaMainActivity.SignFrom.SIGN_FROM_HOME_ONE_IMPORT);
            }
        }
    }

}
