package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.prefs.AppPreferences;

/**
 * Asks the user to rate the app. "Yes" opens the app's store page and, like "cancel" (reject),
 * stops the question for good (judge state 2); "no" (later) asks again after the configured
 * number of days (state 1 from now, as BillMainDownloadListener reads it).
 */
public class JudgeDialog extends Dialog implements View.OnClickListener {

    private final TextView titleView;
    private final TextView messageView;
    private final TextView yesView;
    private final TextView noView;
    private final TextView cancelView;

    public JudgeDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_judge);
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(R.id.TextView_Title);
        messageView = (TextView) findViewById(R.id.TextView_Message);
        yesView = (TextView) findViewById(R.id.TextView_Judge_Yes);
        noView = (TextView) findViewById(R.id.TextView_Judge_No);
        cancelView = (TextView) findViewById(R.id.TextView_Judge_Cancel);
        yesView.setOnClickListener(this);
        noView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setButtonTexts(String yes, String no, String cancel) {
        yesView.setText(yes);
        noView.setText(no);
        cancelView.setText(cancel);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Context context = getContext().getApplicationContext();
        int id = v.getId();
        if (id == R.id.TextView_Judge_Yes) {
            AppPreferences.setDialogJudge(context, 2);
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.TextView_Judge_No) {
            AppPreferences.setDialogJudge(context, 1);
            AppPreferences.setCommonValue(context, "judge_time", "" + System.currentTimeMillis());
        } else if (id == R.id.TextView_Judge_Cancel) {
            AppPreferences.setDialogJudge(context, 2);
        }
        dismiss();
    }
}
