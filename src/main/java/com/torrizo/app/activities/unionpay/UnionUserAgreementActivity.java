/*
 * Shows the user agreement page through the shared web activity, which is given the start address,
 * title bar id 1 and the title string; creation is left entirely to the base class.
 */
package com.torrizo.app.activities.unionpay;

import android.os.Bundle;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.activities.BaseWebActivity;

/**
 * 银联认证用户协议
 */
public class UnionUserAgreementActivity extends BaseWebActivity implements
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getStartUrl() {
        return "http://www.billapp.example/share/invite/index6_union.html";
    }

    @Override
    protected int getTitleBarId() {
        return 1;
    }

    @Override
    protected int getTitleResId() {
        return R.string.union_open_messager_user_protocol_no_button_line;
    }
}
