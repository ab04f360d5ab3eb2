/*
 * Screen for choosing how to add a bill reminder. Four rows open bill import screens (mail list,
 * bank list, manual mail import, hand input). Four preset tiles open EditAlarmActivity with an
 * alarm_name extra and request code 301. The title bar's right image opens notification settings,
 * and its left image closes the screen. Every click is first passed to NBSEventTrace, and each
 * navigation logs its own event code under PAGE_ADD_ALARM. When the edit screen returns result 101
 * for request 301, this screen finishes as well.
 */
package com.torrizo.app.activities.alarm;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.activities.handinput.HandInputBillActivity;
import com.torrizo.app.activities.mailimport.MailImportListActivity;
import com.torrizo.app.activities.mailimport.MailImportManualActivity;
import com.torrizo.app.activities.setting.MsgNotifySettingActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

public class AddAlarmActivity extends WrappedActivity implements View.OnClickListener {

    /**
     * The rows and tiles are used only in initViews to attach listeners; onClick matches clicks by
     * view id, not by these references.
     */
    private LinearLayout billEmailLayout;
    private LinearLayout ebankLayout;
    private LinearLayout forwardLayout;
    private LinearLayout handInputLayout;

    private TextView houseLoanText;
    private TextView carLoanText;
    private TextView rentText;
    private TextView customText;

    private TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews and initTitle both look views up in this layout, so it must be set first.
        setContentView(R.layout.activity_add_alarm);
        initViews();
        initTitle();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the page view on every resume, so coming back from a child screen counts again.
        AnalyticsUtil.trackPage(this, EventCodes.PAGE_ADD_ALARM);
    }

    /**
     * Finds the rows and tiles, routes all their clicks to onClick, and gives each tile a top
     * icon.
     */
    private void initViews() {
        billEmailLayout = (LinearLayout) findViewById(R.id.LinearLayout_BillEmail);
        ebankLayout = (LinearLayout) findViewById(R.id.LinearLayout_Bill_Ebank);
        forwardLayout = (LinearLayout) findViewById(R.id.LinearLayout_Bill_Forward);
        handInputLayout = (LinearLayout) findViewById(R.id.LinearLayout_Bill_Handinput);
        houseLoanText = (TextView) findViewById(R.id.TextView_Alarm_House_Loan);
        carLoanText = (TextView) findViewById(R.id.TextView_Alarm_Car_Loan);
        rentText = (TextView) findViewById(R.id.TextView_Alarm_Rent);
        customText = (TextView) findViewById(R.id.TextView_Alarm_Custom);

        handInputLayout.setOnClickListener(this);
        forwardLayout.setOnClickListener(this);
        ebankLayout.setOnClickListener(this);
        billEmailLayout.setOnClickListener(this);

        houseLoanText.setOnClickListener(this);
        carLoanText.setOnClickListener(this);
        rentText.setOnClickListener(this);
        customText.setOnClickListener(this);

        // 26 dp converted to pixels, so the icons keep the same physical size across screen
        // densities.
        int iconSize = CommonMethod.dpToPx(this, 26);
        setCompoundIcon(customText, R.drawable.icon_alarm, iconSize);
        setCompoundIcon(rentText, R.drawable.icon_alarm_rent, iconSize);
        setCompoundIcon(carLoanText, R.drawable.icon_alarm_car_loan, iconSize);
        setCompoundIcon(houseLoanText, R.drawable.icon_alarm_house_loan, iconSize);
    }

    /**
     * setCompoundDrawables draws a drawable at its own bounds, so the bounds are first set to an
     * iconSize square; the icon goes in the top slot, above the text.
     */
    private void setCompoundIcon(TextView textView, int icon, int iconSize) {
        Drawable drawable = this.getResources().getDrawable(icon);
        drawable.setBounds(0, 0, iconSize, iconSize);
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Shows both title images and routes their clicks to onClick, where they are matched by the
     * ids ImageView_Left and ImageView_Right.
     */
    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.add_alarm);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getRightImage().setVisibility(View.VISIBLE);
        titleLayout.getRightImage().setOnClickListener(this);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Branches on the view id; a view with none of these ids gets only the trace call.
        if (v.getId() == R.id.ImageView_Left) {
            finish();
        } else if (v.getId() == R.id.LinearLayout_BillEmail) {
            Intent intent = new Intent(this, MailImportListActivity.class);
            startActivity(intent);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP096");
        } else if (v.getId() == R.id.LinearLayout_Bill_Ebank) {
            Intent intent = new Intent(this, ImportBankListActivity.class);
            startActivity(intent);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP097");
        } else if (v.getId() == R.id.LinearLayout_Bill_Forward) {
            // Builds an empty Intent and then calls setClass, which gives the same explicit intent
            // as the class constructor used in the branches above.
            Intent intent = new Intent();
            intent.setClass(AddAlarmActivity.this, MailImportManualActivity.class);
            startActivity(intent);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP098");
        } else if (v.getId() == R.id.LinearLayout_Bill_Handinput) {
            Intent intent = new Intent();
            intent.setClass(AddAlarmActivity.this, HandInputBillActivity.class);
            startActivity(intent);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP099");
        } else if (v.getId() == R.id.TextView_Alarm_House_Loan) {
            // The four tiles share request code 301 and differ only in the alarm_name extra and
            // the event code; onActivityResult relies on that shared code.
            Intent intent = new Intent();
            intent.setClass(AddAlarmActivity.this, EditAlarmActivity.class);
            intent.putExtra("alarm_name", "房贷");
            startActivityForResult(intent, 301);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP100");
        } else if (v.getId() == R.id.TextView_Alarm_Car_Loan) {
            Intent intent = new Intent();
            intent.setClass(AddAlarmActivity.this, EditAlarmActivity.class);
            intent.putExtra("alarm_name", "车贷");
            startActivityForResult(intent, 301);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP101");
        } else if (v.getId() == R.id.TextView_Alarm_Rent) {
            Intent intent = new Intent();
            intent.setClass(AddAlarmActivity.this, EditAlarmActivity.class);
            intent.putExtra("alarm_name", "租金");
            startActivityForResult(intent, 301);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP102");
        } else if (v.getId() == R.id.TextView_Alarm_Custom) {
            Intent intent = new Intent();
            intent.setClass(AddAlarmActivity.this, EditAlarmActivity.class);
            intent.putExtra("alarm_name", "自定义");
            startActivityForResult(intent, 301);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP103");
        } else if (v.getId() == R.id.ImageView_Right) {
            Intent intent = new Intent();
            intent.setClass(AddAlarmActivity.this, MsgNotifySettingActivity.class);
            startActivity(intent);
            AnalyticsUtil.trackEvent(this, EventCodes.PAGE_ADD_ALARM, "BP104");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 101 from any of the edit screens closes this chooser as well; other results or
        // request codes leave it open.
        if (requestCode == 301 && resultCode == 101) {
            this.finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
