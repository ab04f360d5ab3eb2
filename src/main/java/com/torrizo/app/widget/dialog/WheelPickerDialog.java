/*
 * Shows three wheel pickers, each filled from its own string list, with an OK button and a close
 * icon. The content view and wheels are built in the constructor, so the setters can be called
 * right away. On OK, a subclass's onConfirm runs, but only when a confirm listener is set, and the
 * dialog then dismisses. Close only dismisses.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.c_2;

/**
 * Simply Picker to show three wheels.
 */
public abstract class WheelPickerDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button okButton;
    private TextView turnOnView;
    protected WheelView yearWheel;
    protected WheelView monthWheel;
    protected WheelView dayWheel;
    /**
     * These empty defaults are replaced by the constructor's arguments, so the fields end up as
     * the caller's own lists.
     */
    protected List<String> firstItems = new ArrayList<String>();
    protected List<String> secondItems = new ArrayList<String>();
    protected List<String> thirdItems = new ArrayList<String>();
    protected OnConfirmListener confirmListener;
    private TextView titleView;

    public interface OnConfirmListener {
        void onSelected(String selectedValue);
    }

    public WheelPickerDialog(Context context, List<String> firstItems, List<String> secondItems, List<String> thirdItems) {
        super(context, R.style.Custom_Dialog);
        this.context = context;
        this.firstItems = firstItems;
        this.secondItems = secondItems;
        this.thirdItems = thirdItems;
        // The layout has to be set before initViews, which looks up the wheels, and the wheels
        // before setupWheel fills them.
        setContentView(R.layout.dialog_with_picker_3);
        setCanceledOnTouchOutside(true);
        initViews();
        setDialogWidth(40);

        // Every wheel starts at index 0.
        setupWheel(yearWheel, firstItems, 0);
        setupWheel(monthWheel, this.secondItems, 0);
        setupWheel(dayWheel, this.thirdItems, 0);
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Shows the items in the given wheel with two visible rows and text size 28, starting at
     * defaultPosition. The items are copied into an array for the adapter, so later changes to the
     * list are not shown.
     */
    protected void setupWheel(WheelView wheel, List<String> items, int defaultPosition) {
        wheel.setVisibleItems(2); // 2 items in wheel.
        String[] labelsArr = new String[items.size()];
        c_2<String> adapter = new c_2<String>(this.context, items.toArray(new String[] {}));
        adapter.a(28);
        wheel.setTextSize(28);
        wheel.setViewAdapter(adapter);
        wheel.setCurrentItem(defaultPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Makes the window as wide as the screen less dimen dp. The constructor passes 40.
     */
    public void setDialogWidth(int dimen) {
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1.0f;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int marginDimenPixs = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dimen, dm);
        int w = dm.widthPixels - marginDimenPixs;
        lp.width = w;
        dialogWindow.setAttributes(lp);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void initViews() {
        turnOnView = (TextView) findViewById(R.id.TextView_Turn_On);
        titleView = (TextView) findViewById(R.id.TextView_Title);
        dayWheel = (WheelView) findViewById(R.id.WheelView_Day);
        yearWheel = (WheelView) findViewById(R.id.WheelView_Year);
        monthWheel = (WheelView) findViewById(R.id.WheelView_Month);
        okButton = (Button) findViewById(R.id.Button_Ok);
        findViewById(R.id.ImageView_Close).setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    /**
     * Gives callers access to the layout's turn-on text view. The dialog itself attaches nothing
     * to it.
     */
    public TextView getTurnOnView() {
        return turnOnView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.Button_Ok) {
            if (confirmListener != null) {
                // onConfirm is skipped when there is no listener, but the dialog still dismisses.
                onConfirm();
            }
            dismiss();
        } else if (v.getId() == R.id.ImageView_Close) {
            dismiss();
        }
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract void onConfirm();

}
