/*
 * Shows a one-time guide screen over the card detail view and closes it when its button is tapped.
 * Finishing clears the preference that CardBaseFragment.onResume checks before opening this
 * screen, so the guide is not opened again on later resumes.
 */
package com.torrizo.app.cardmanager.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.prefs.AppPreferences;

/**
 * 信用卡-切换到详情时的引导界面
 */
public class CardDetailGuideActivity extends WrappedActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.card_pkg_guide_activity);
        findViewById(R.id.card_pkg_guide_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.card_pkg_guide_btn) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        //第一次进入详情时的提示
        AppPreferences.setCardPkgDetailGuideShown(this,false);
    }

}
