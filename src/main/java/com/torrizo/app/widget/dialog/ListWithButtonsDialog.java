/*
 * Shows a centered dialog, 40dp narrower than the screen, with a title, message, hint, two
 * caller-wired buttons and a list fed by the adapter given to the constructor. The constructor
 * sizes the list container from the adapter's item count at that moment, so later changes to the
 * data do not resize it. Only the close image is handled here, and it dismisses; the two buttons
 * run whatever listener the caller passes.
 */
package com.torrizo.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;

public class ListWithButtonsDialog extends Dialog implements View.OnClickListener {

    /**
     * Must be non-null, because its resources supply the display metrics and the list item height.
     */
    private Activity activity;
    private TextView titleView;
    private ImageView closeView;
    private TextView messageView;
    private TextView hintView;
    private Button firstButton;
    private Button secondButton;
    private ListView listView;
    private BaseAdapter adapter;
    private RelativeLayout listContainer;


    public ListWithButtonsDialog(Activity context, BaseAdapter listAdapter) {
        super(context, R.style.Custom_Dialog);
        this.activity = context;
        this.adapter = listAdapter;
        setContentView(R.layout.dialog_with_list_view_4);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        applyWindowWidth(40);

        bindViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void applyWindowWidth(int leftMarginDp) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int leftMarginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                leftMarginDp, metrics);
        // The whole 40dp comes off the width once: at density 2.75 that is 110px, so a 1080px
        // screen gives a 970px centered window.
        lp.width = metrics.widthPixels - leftMarginPx;
        window.setAttributes(lp);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.TextView_Title);
        closeView = (ImageView) findViewById(R.id.ImageView_Close);
        messageView = (TextView) findViewById(R.id.TextView_Msg_1);
        hintView = (TextView) findViewById(R.id.TextView_Msg_Hint);
        firstButton = (Button) findViewById(R.id.Button_First);
        secondButton = (Button) findViewById(R.id.Button_Second);
        listView = (ListView) findViewById(R.id.ListView);
        listContainer = (RelativeLayout) findViewById(R.id.RelativeLayout_ListView);

        closeView.setOnClickListener(this);
        // With a null adapter or zero items, the container keeps the height set in the layout.
        if (adapter != null) {
            listView.setAdapter(adapter);
            int itemCount = adapter.getCount();
            if (itemCount > 0) {
                int listHeight = 0;
                float itemHeight = activity.getResources().getDimension(R.dimen.card_merger_delete_dialog_item_height);
                // With fewer than four items, the height is count × item height plus 7px per item.
                // From four items up, it is capped at four item heights with no extra pixels. With
                // a 150px item height, 2 items give 300 + 14 = 314px and 6 items give 600px.
                if (itemCount < 4) {
                    listHeight = (int) (itemCount * itemHeight) + (itemCount * 7);
                } else {
                    listHeight = (int) (itemHeight * 4);
                }
                ViewGroup.LayoutParams listParams = listContainer.getLayoutParams();
                listParams.height = listHeight;
                listContainer.setLayoutParams(listParams);
            }
        }
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Overrides Dialog.setTitle to write only to the layout's title view, not the window title.
     */
    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setMessageText(String msg) {
        messageView.setText(msg);
    }

    public void setMessageSpannable(SpannableStringBuilder spannable){
        messageView.setText(spannable);
    }

    public void setHintText(String hint) {
        hintView.setText(hint);
    }

    public void setHintRes(int resId) {
        hintView.setText(resId);
    }

    /**
     * Replaces any earlier listener on the first button; the dialog is not dismissed unless that
     * listener does it.
     */
    public void setFirstButton(View.OnClickListener listener, String text) {
        firstButton.setOnClickListener(listener);
        firstButton.setText(text);
    }

    public void setFirstButtonRes(View.OnClickListener listener, int resId) {
        firstButton.setOnClickListener(listener);
        firstButton.setText(resId);
    }

    /**
     * Works the same way as the first button: the text and listener come from the caller, and
     * nothing here closes the dialog.
     */
    public void setSecondButton(View.OnClickListener listener, String text) {
        secondButton.setOnClickListener(listener);
        secondButton.setText(text);
    }

    public void setSecondButtonRes(View.OnClickListener listener, int resId) {
        secondButton.setOnClickListener(listener);
        secondButton.setText(resId);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The close image is the only view wired to this handler.
        if (v.getId() == R.id.ImageView_Close) {
            dismiss();
        }
    }
}
