/*
 * Shows an about screen whose title, logo and two description texts depend on the "repay_type"
 * extra. A missing extra (-1) or 0 keeps the alipay_about title and the layout's own logo and
 * texts. A positive value swaps in the fuyou title, logo and descriptions. The type survives
 * recreation through onSaveInstanceState, and the title bar's left image closes the screen.
 */
package com.torrizo.app.activities.alipay;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.widget.TitleLayout;

public class AlipayAboutActivity extends WrappedActivity implements View.OnClickListener {

    private int repayType;

    private TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_about);
        repayType = getIntent().getIntExtra("repay_type", -1);
        if (savedInstanceState != null) {
            // On recreation the saved value overrides the intent extra; Bundle.getInt returns 0
            // when the key is absent, which selects the Alipay texts.
            repayType = savedInstanceState.getInt("repay_type");
        }
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("repay_type", repayType);
    }

    private void initViews() {
        // Example: repay_type 2 gives the fuyou_about title and then the fuyou logo and
        // descriptions below; -1 or 0 gives alipay_about and leaves the layout as inflated.
        int titleId = repayType == -1 || repayType == 0 ? R.string.alipay_about : R.string.fuyou_about;
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        titleLayout.setTitle(titleId);
        titleLayout.getLeftImage().setOnClickListener(this);

        if (repayType > 0){
            ImageView logoImg = (ImageView) findViewById(R.id.ImageView_Alipay_Logo);
            logoImg.setBackgroundResource(R.drawable.fuyou_logo);
            TextView desc1Text = (TextView) findViewById(R.id.TextView_Alipay_Desc);
            desc1Text.setText(R.string.fuyou_desc1);
            TextView desc2Text = (TextView) findViewById(R.id.TextView_Alipay_Desc2);
            desc2Text.setText(R.string.fuyou_desc2);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.ImageView_Left){
            finish();
        }
    }
}
