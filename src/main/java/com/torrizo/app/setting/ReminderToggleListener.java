/*
 * On a click on the checkbox row, flips the minimum-payment reminder preference and then starts a
 * reload through the presenter.
 */
package com.torrizo.app.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.AppPreferences;

class ReminderToggleListener implements View.OnClickListener {
    final NotifySettingPresenter presenter;
    final boolean checked;

    ReminderToggleListener(NotifySettingPresenter notifySettingPresenter, boolean check) {
        presenter = notifySettingPresenter;
        checked = check;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Writes the negation of the value captured when the row was built, not the current view
        // state, so repeated clicks before a rebuild write the same value.
        AppPreferences.setMinPayRemind(ZhangdanApplication.getInstance(), !checked);
        presenter.loadOverDay();
    }
}
