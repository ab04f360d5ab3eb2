/*
 * Shows a help screen for mail import with a back button and one service entry that opens
 * ContactBankListActivity.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.service.ContactBankListActivity;
import com.torrizo.app.widget.TitleLayout;

public class MailImportQuestionActivity extends WrappedActivity implements
        View.OnClickListener {
    private TitleLayout titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_import_question);
        initTitle();
        initServerEntry();
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
        // Back finishes and the service row opens the bank contact list; clicks on any other view
        // are ignored.
        switch (v.getId()) {
            case R.id.ImageView_Left:
                finish();
                break;
            case R.id.LinearLayout_Server:
                Intent intent = new Intent(this, ContactBankListActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.getLeftImage().setOnClickListener(this);
        // The left image gets this activity as its listener, and onClick matches it by the
        // ImageView_Left id.
        titleLayout.setTitle(R.string.import_email_question_title);
    }

    private void initServerEntry() {
        findViewById(R.id.LinearLayout_Server).setOnClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

}
