/*
 * Shows a static help screen with a title bar, and tapping the back image closes it.
 */
package com.torrizo.app.activities.unionpay;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.widget.TitleLayout;

/**
 * 功能说明：银联服务开通说明
 */
public class UnionHelpActivity extends WrappedActivity implements View.OnClickListener {

    private TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_union_help);
        initViews();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ImageView_Left:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化布局视图
     */
    private void initViews() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        // The activity handles this click itself, and onClick finishes only for
        // R.id.ImageView_Left and ignores any other id.
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.setTitle(R.string.unionpay_messager);
    }
}
