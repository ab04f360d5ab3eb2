/*
 * Handles a tap on one entry of an add-options popup menu. The index fixed at construction picks
 * which screen to open and which analytics codes to record. Indexes 0 to 3 each start a different
 * activity through the host adapter's context. Whatever the index, the popup owned by the host is
 * dismissed afterwards.
 */
package com.torrizo.app.ubdetail.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubother.OtherUserBankActivity;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * One instance is made per menu entry. It keeps a reference to the host and reads context and
 * popupWindow from it only when clicked, so it sees whatever values the host holds at that moment.
 */
class AddMenuClickListener implements View.OnClickListener {
    final int menuIndex;
    final BankOptionAdapter host;

    AddMenuClickListener(BankOptionAdapter host, int index) {
        this.host = host;
        this.menuIndex = index;
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the NBSEventTrace instrumentation before any branch runs, so every
        // entry is traced, including an index with no branch.
        NBSEventTrace.onClickEvent(view);
        if (menuIndex == 0) {// 邮箱导入
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "BP165_1", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP165_1");

            Intent intent = new Intent(host.context, MailImportListActivity.class);
            host.context.startActivity(intent);

            AnalyticsUtil.trackEvent(host.context, EventCodes.codeB007, "BP096");
        } else if (menuIndex == 1) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "BP165_2", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP165_2");
            Intent intent = new Intent(host.context, ImportBankListActivity.class);
            // Passes SIGN_FROM_HOME_ADD under the "signFrom" key so the import screen receives the
            // sign source of this menu.
            intent.putExtra("signFrom", BankaMainActivity.SignFrom.SIGN_FROM_HOME_ADD);
            host.context.startActivity(intent);
            AnalyticsUtil.trackEvent(host.context, EventCodes.codeB007, "BP097");
        } else if (menuIndex == 2) {
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "BP165_3", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP165_3");

            Intent intent = new Intent(host.context, OtherUserBankActivity.class);
            host.context.startActivity(intent);
        } else if (menuIndex == 3) { // 办信用卡
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007, "BP165_4", null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP165_4");

            // The web screen gets the current user's id and token, a fixed open_action value, a
            // fixed page address and a title, all as intent extras.
            UserInfo ui = ZhangdanApplication.getInstance().getCurrentUser();
            Intent intent = new Intent(host.context, WebAdvertiseActivity.class);
            intent.putExtra("user_id", ui.getUserId());
            intent.putExtra("token", ui.getToken());

            intent.putExtra("open_action", 200);

            intent.putExtra("link_url",
                    "http://www.billhub.example/www_bks/v4/index.html?page_code=B020&currentTime=1445248250740&");
            intent.putExtra("title_name", "办信用卡");
            host.context.startActivity(intent);
        }
        // Sits outside the if chain, so the popup closes after a tap on any index, even one that
        // starts no activity.
        host.popupWindow.dismiss();
    }
}
