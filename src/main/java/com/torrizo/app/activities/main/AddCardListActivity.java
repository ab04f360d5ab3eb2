/*
 * Shows the add-card screen. It has five import rows, each a CardItemView subtype bound to one
 * layout row and given an icon, a title, a description and an accent colour, plus an insurance row
 * and a title bar whose left image closes the screen. onCreate sets the layout before
 * initImportItems and initTitleBar look up their views, so that order must hold. When the activity
 * receives a new intent with extra_bank_import set to true, it logs an analytics action and opens
 * ImportBankListActivity at once. Page views are tracked on every resume, and a loading dialog
 * that is still showing is dismissed on destroy.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.ebank.ImportBankListActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.widget.CardItemView;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;

public class AddCardListActivity extends WrappedActivity implements
        View.OnClickListener {

    private CardItemView mailImportItem;  //邮箱导入

    private CardItemView ebankImportItem; //网银导入

    private CardItemView otherBillItem;//其他账单

    private CardItemView handInputItem;      //手工输入

    private CardItemView forwardBillItem;//转发账单导入

    private TitleLayout titleLayout;

    /**
     * Only onNewIntent sets this flag, from the latest intent it receives, and it is false when
     * the extra is absent.
     */
    private boolean bankImportFlag;

    /**
     * onDestroy only touches this dialog when it is non-null and showing.
     */
    private LoadingDialog progressDialog;

    @Override
    protected void onResume() {
        // Tracking runs before super.onResume, once for each time the screen comes to the front.
        AnalyticsUtil.trackPageWithUmeng(getApplicationContext(),
                EventCodes.codeB060);

        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.logDebug("AddCardListActivity", "onNewIntent");

        // The value is read from the delivered intent and not from getIntent(). The stored intent
        // is not replaced, because setIntent is never called.
        bankImportFlag = intent.getBooleanExtra("extra_bank_import", false);
        LogUtil.logDebug("AddCardListActivity", "onNewIntent:" + bankImportFlag);

        if (bankImportFlag) {
            AnalyticsUtil.trackPageActionBoth(getApplicationContext(),
                    EventCodes.codeB060, "BP073", null);

            // No intent flags are set, so this screen stays in the back stack under the bank list.
            startActivity(new Intent(AddCardListActivity.this,
                    ImportBankListActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logDebug("AddCardListActivity", "onCreate");
        // This call must come before the two init calls, which look up views in this layout.
        setContentView(R.layout.activity_add_card);

        initImportItems();
        initTitleBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing before the window goes avoids leaking its
        // window. The field is then dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void initTitleBar() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.add_card);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        // The click goes to onClick, which calls finish only for the ImageView_Left id and ignores
        // any other id.
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void initImportItems() {
        // Each holder wraps the row view it is given. The calls further down fill in the rows'
        // content and colours.
        mailImportItem = new MailImportEntryHolder(this,
                findViewById(R.id.LinearLayout_Mail_Import));

        ebankImportItem = new AddCardImportBankItem(this,
                findViewById(R.id.LinearLayout_Ebank_Import));

        otherBillItem = new AddCardOtherBankItem(this,
                findViewById(R.id.LinearLayout_other_bill));

        handInputItem = new AddCardHandInputItem(this,
                findViewById(R.id.LinearLayout_Handinput_Import));

        forwardBillItem = new AddCardMailImportItem(this,
                findViewById(R.id.LinearLayout_Email_Forword_Import));

        // Each row gets an icon string resource, a title and a description. The following call
        // sets the colour of its left text.
        mailImportItem.updateContent(R.string.icon_email_import,
                R.string.add_card_email_bill, R.string.add_card_email_bill_des);
        mailImportItem.setLeftTextColor(getResources()
                .getColor(R.color.me_red));

        ebankImportItem.updateContent(R.string.icon_bank_import,
                R.string.add_card_bank_bill, R.string.add_card_bank_bill_des);
        ebankImportItem.setLeftTextColor(getResources().getColor(
                R.color.me_green));

        // Unlike the other rows, this row uses a drawable icon through showIconContent and not an
        // icon string.
        otherBillItem.showIconContent(R.drawable.other_alarm_icon,
                R.string.other_bill, R.string.add_other_bill_notice);
        otherBillItem.setLeftTextColor(getResources().getColor(
                R.color.me_green));

        handInputItem.updateContent(R.string.icon_hand_input,
                R.string.add_card_hand_input, R.string.add_card_hand_input_des);
        handInputItem.setLeftTextColor(getResources()
                .getColor(R.color.me_blue));

        forwardBillItem.updateContent(R.string.icon_forward_bill,
                R.string.add_card_email_bill_manual,
                R.string.add_card_email_bill_manual_des);
        forwardBillItem.setLeftTextColor(getResources().getColor(
                R.color.me_green));

        // The insurance row is wired last, after all import rows have their content.
        initInsuranceLayout();
    }

    private void initInsuranceLayout() {
        // The insurance row has its own listener object, so its clicks never reach this activity's
        // onClick.
        findViewById(R.id.insurance_layout).setOnClickListener(
                new AddCardListClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the tracing agent before the id is checked.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.ImageView_Left:
                finish();
                break;
            default:
                break;
        }
    }
}
