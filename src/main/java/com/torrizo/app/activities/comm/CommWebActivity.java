/*
 * Opens a web page whose start URL, title-bar flag and title resource come from the launching
 * intent, and keeps all three across recreation through the saved state.
 */
package com.torrizo.app.activities.comm;

import android.content.Intent;
import android.os.Bundle;

import com.torrizo.app.activities.BaseWebActivity;

public class CommWebActivity extends BaseWebActivity {

    private String url;
    private int titleFlag;
    private int titleResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        titleFlag = intent.getIntExtra("title_flag", 0);
        titleResId = intent.getIntExtra("title_res_id", 0);
        // The saved bundle is read only when the intent has no url; the flag and the title then
        // also come from the bundle instead of the intent.
        if (url == null && savedInstanceState != null) {
            url = savedInstanceState.getString("url");
            titleFlag = savedInstanceState.getInt("title_flag");
            titleResId = savedInstanceState.getInt("title_res_id");
        }
        // The fields are set before the base onCreate runs, so the three getters already return
        // them while it runs.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("url", url);
        outState.putInt("title_flag", titleFlag);
        outState.putInt("title_res_id", titleResId);
    }

    @Override
    protected String getStartUrl() {
        return url;
    }

    @Override
    protected int getTitleBarId() {
        return titleFlag;
    }

    @Override
    protected int getTitleResId() {
        return titleResId;
    }
}
