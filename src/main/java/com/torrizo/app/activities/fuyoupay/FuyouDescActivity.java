package com.torrizo.app.activities.fuyoupay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.widget.TitleLayout;

/**
 * Description page of a repay channel, chosen by the "type" extra: 0 the banks Fuyou supports,
 * 1 the Fuyou repayment agreement, 3 the wallet (至尊宝) agreement, 4 the RenPin (人品宝)
 * agreement.
 */
public class FuyouDescActivity extends WrappedActivity implements View.OnClickListener {

    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fuyou_desc);
        type = getIntent().getIntExtra("type", 0);
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
        }

        int titleId;
        int descId;
        if (type == 1) {
            titleId = R.string.fuyou_agreement_title;
            descId = R.string.fuyou_agreement_desc;
        } else if (type == 3) {
            titleId = R.string.five_pay_agreement_title;
            descId = R.string.five_pay_agreement_desc;
        } else if (type == 4) {
            titleId = R.string.renpin_pay_agreement_title;
            descId = R.string.renpin_pay_agreement_desc;
        } else {
            titleId = R.string.fuyou_support_bank_title;
            descId = R.string.fuyou_support_bank_desc;
        }
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        titleLayout.setTitle(titleId);
        titleLayout.getLeftImage().setOnClickListener(this);
        ((TextView) findViewById(R.id.TextView_Desc)).setText(descId);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.ImageView_Left) {
            finish();
        }
    }
}
