/*
 * Finishes the hosting activity when the settings screen's back view is clicked, which also runs
 * that activity's finish override.
 */
package com.torrizo.app.setting;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BackClickListener implements View.OnClickListener {
    final NotifySettingFragment fragment;

    BackClickListener(NotifySettingFragment settingFragment) {
        fragment = settingFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        fragment.getActivity().finish();
    }
}
