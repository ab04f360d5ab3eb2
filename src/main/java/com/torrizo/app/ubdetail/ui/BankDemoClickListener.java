/*
 * Opens the bill screen for the clicked bill. When that bill still carries a new-warning flag, the
 * click also clears the flag in memory, hides the demo image inside the clicked view, and removes
 * the stored warning entry for the current user. A click does nothing when no bill is set or no
 * current user can be loaded.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.ActivityNavigator;

public class BankDemoClickListener implements OnClickListener {

    /**
     * Assigned by the caller before clicks arrive; while it is null every click returns at once.
     */
    public UserBankInfo bill;

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        if (null == bill) {
            return;
        }

        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (null == user) {
            return;
        }

        // The bill screen opens before the warning is cleared, so the flag is still set while that
        // navigation runs.
        ActivityNavigator.openBillByStatus(v.getContext(), user, bill);
        if (bill.isNewWarn()) {
            bill.setNewWarn(false);
            // The search starts at the clicked view, so the demo image is found only when it is
            // that view or one of its descendants.
            View demoImg = v.findViewById(R.id.ImageView_Demo);
            if (null != demoImg) {
                demoImg.setVisibility(View.INVISIBLE);
            }

            if (null == user) {
                user = ZhangdanApplication.getInstance().loadCurrentUser(false);
            }
            SettingDb.removeNewWarnItem(v.getContext(), user.getUserId(),
                    bill.getUbId() + "");
        }
    }

}
