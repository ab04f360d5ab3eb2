/*
 * Shows a centered prompt dialog with a close icon and an add-card button. The constructor must
 * inflate the layout before binding listeners, because findViewById only finds views once the
 * content is set. Tapping add logs two analytics events with the code BP015, opens
 * AddCardRecycleActivity and closes the dialog. Tapping close only closes it.
 */
package com.torrizo.app.activities.repay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.main.addcard.AddCardRecycleActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * 添加信用卡弹出提示框
 * 
 */
public class AddCardDialog extends Dialog implements View.OnClickListener {
    
    /**
     * Used for display metrics when sizing the window, for the analytics calls and for starting
     * the add-card activity.
     */
    private Context context;
    
    public AddCardDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_paid_fake);
        // This must be assigned before setDialogWidth runs, because that method reads
        // context.getResources().
        this.context = context;
        setDialogWidth(40);
        bindClickListeners();
    }
    
    /**
     * The whole margin is taken off the screen width, so a centered dialog keeps half of it on
     * each side. For example, 40dp at density 2 is 80px, so a 1080px screen gives a 1000px dialog
     * with 40px on each side.
     */
    private void setDialogWidth(int marginDp) {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); 
        lp.alpha = 1.0f;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, dm);
        lp.width = dm.widthPixels - margin;  
        dialogWindow.setAttributes(lp);
    }
    
    private void bindClickListeners() {
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
        findViewById(R.id.TextView_Add_Card).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
        if(v.getId() == R.id.TextView_Add_Card) {
            AnalyticsUtil.trackPageAction(context.getApplicationContext(), EventCodes.codeB007, "BP015", null);
            com.g.a.f.a(context.getApplicationContext(), "BP015");
            Intent intent = new Intent();
            intent.setClass(context, AddCardRecycleActivity.class);
            context.startActivity(intent);
        }
        // Runs after every click, including close. Any exception from dismiss is only printed, so
        // the click handler never throws.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
