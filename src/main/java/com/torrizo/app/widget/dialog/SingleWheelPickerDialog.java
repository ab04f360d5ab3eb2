/*
 * Shows a centred dialog with a title and one WheelView whose values come from a string list,
 * three visible at once. The constructor inflates the layout, looks up the views and, for a
 * non-empty list, fills the wheel with the middle entry selected. Callers read the choice through
 * getSelectedItem, which indexes the stored list by the wheel's current position, and attach their
 * own OK handling with setOnOkClickListener; the close icon only dismisses.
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

public class SingleWheelPickerDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private WheelView dayWheel;
    private Button okButton;

    private List<String> items = new ArrayList<String>();

    private Context context;

    public SingleWheelPickerDialog(Context context, List<String> items) {
        super(context, R.style.Custom_Dialog);
        // Must be set before setWindowWidth and showItems, which both use it.
        this.context = context;
        this.items = items;

        setContentView(R.layout.dialog_with_picker_1);
        setCanceledOnTouchOutside(true);

        initViews();

        // 60 dp comes off the screen width, e.g. 1080 - 180 = 900 px at density 3.
        setWindowWidth(60);

        // A null list becomes an empty stored list; the check below reads the parameter, so null
        // skips showItems.
        if (this.items == null) {
            this.items = new ArrayList<String>();
        }
        if (items != null && items.size() > 0) {
            // Selects the middle entry by integer division: 5 items and 4 items both select index
            // 2.
            showItems(items.size() / 2, items);
        }
    }

    /**
     * 用当前列表设置轮播的值，并选中指定位置
     */
    public void showItems(int defaultIndex, List<String> items) {
        // Null or empty input changes nothing, keeping the previous list and wheel contents.
        if (items != null && items.size() > 0) {
            this.items = items;
            dayWheel.setVisibleItems(3);
            // The list is copied into an array for the wheel adapter.
            String[] itemsArray = new String[this.items.size()];
            itemsArray = this.items.toArray(itemsArray);
            kankan.wheel.widget.c_2 adapter = new kankan.wheel.widget.c_2<String>(this.context, itemsArray);
            adapter.a(28);
            dayWheel.setViewAdapter(adapter);
            // defaultIndex goes to the wheel with no range check in this method.
            dayWheel.setCurrentItem(defaultIndex);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setWindowWidth(int width) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, width, dm);
        lp.width = dm.widthPixels - px;
        window.setAttributes(lp);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.TextView_Title);
        dayWheel = (WheelView) findViewById(R.id.WheelView_Day);
        okButton = (Button) findViewById(R.id.Button_Ok);

        findViewById(R.id.ImageView_Close).setOnClickListener(this);
    }

    /**
     * The OK button gets only the caller's listener; this class does not dismiss on OK.
     */
    public void setOnOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    public String getSelectedItem() {
        return this.getCurrentItemText();
    }

    public String getCurrentItemText() {
        if (dayWheel == null && dayWheel.getCurrentItem() > items.size()) {
            return items.get(0);
        } else {
            // Indexes the list last given to showItems, or the constructor's list, by the wheel's
            // current position.
            return items.get(dayWheel.getCurrentItem());
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        int id = view.getId();
        // Only the close icon is handled here; the OK button has its own listener.
        if (id == R.id.ImageView_Close) {
            dismiss();
        }
    }
}
