/*
 * Shows bank card results in a two-column grid, or, when the adapter is null or empty, a no-card
 * panel with different buttons. Views are looked up in onCreate, which the framework runs on the
 * first show, so the title setters and the click-listener setters work only after show. When cards
 * exist, show starts AutoReturnTimer, which updates autoMinusView each second and, after six
 * seconds, calls callback and dismisses. The close icon clears callback before dismissing, so a
 * manual close suppresses the auto-return call, although the timer still runs to its end.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;

/**
 * Dialog for show the complex bank info.
 */
public class UserBankInfoDialog extends Dialog implements View.OnClickListener {
    private TextView titleView;
    private View noCardLayout;// 没有信用卡
    private TextView contentView;
    private ImageView closeImage;
    private GridView gridView;
    private BaseAdapter adapter;
    private Button okButton;
    private Button redoButton;
    Context context;
    private View titleLine;
    private RelativeLayout gridContainer;
    TextView autoMinusView;
    OnAutoReturnListener callback;
    private Button goBackHomeButton;// No use.
    private Button changeMailButton;
    /**
     * Set in onCreate and read by setRedoClickListener, so that setter has to be called after
     * onCreate.
     */
    private boolean listMode;

    public interface OnAutoReturnListener {
        void onAutoReturn();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_list_view_2);
        setCanceledOnTouchOutside(false);
        initViews();
        setDialogWidth(40);
        // A null or empty adapter selects the no-card mode, which hides the grid, the countdown
        // and the redo button.
        if (adapter == null || adapter.getCount() == 0) {
            noCardLayout.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            autoMinusView.setVisibility(View.GONE);
            okButton.setText("使用网银导入");
            redoButton.setVisibility(View.GONE);
            listMode = true;
            findViewById(R.id.LinearLayout_Go_Back_Home).setVisibility(View.VISIBLE);
            // These buttons are looked up only in this mode, so changeMailButton is null whenever
            // listMode is false.
            changeMailButton = (Button) findViewById(R.id.Button_Change_Mail);
            goBackHomeButton = (Button) findViewById(R.id.Button_Go_Back_Home);
            int padding = CommonMethod.dpToPx(context.getApplicationContext(), 10);
            okButton.setBackgroundResource(R.drawable.btn_green_corner_selector);
            okButton.setPadding(padding, padding, padding, padding);
        } else {
            listMode = false;
            noCardLayout.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            autoMinusView.setVisibility(View.VISIBLE);
            okButton.setText("马上更新数据");
            int padding = CommonMethod.dpToPx(context.getApplicationContext(), 10);
            okButton.setBackgroundResource(R.drawable.btn_blue_corner_selector);
            okButton.setPadding(padding, padding, padding, padding);
        }

    }

    /**
     * @param context
     * @param adapter can be null or empty. 为null或是empty的时候，代表下面那个没有卡信息。
     */
    public UserBankInfoDialog(Context context, BaseAdapter adapter) {
        // Only stores its arguments, because the content view is set later in onCreate.
        super(context, R.style.Custom_Dialog);
        this.context = context;
        this.adapter = adapter;
        LogUtil.logDebug("UserBankInfoDialog", "UserBankInfoDialog " + this.context);
    }

    public void setCallback(OnAutoReturnListener callback) {
        this.callback = callback;
    }

    /**
     * Makes the window as wide as the screen less dimen dp. onCreate passes 40.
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

    public void setTitleText(SpannableStringBuilder title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.TextView_Title);
        titleLine = findViewById(R.id.View_Title_Line);
        contentView = (TextView) findViewById(R.id.TextView_Content);
        closeImage = (ImageView) findViewById(R.id.ImageView_Close);
        gridView = (GridView) findViewById(R.id.GridView);
        okButton = (Button) findViewById(R.id.Button_Ok);
        redoButton = (Button) findViewById(R.id.Button_ReDo);
        noCardLayout = findViewById(R.id.LinearLayout_No_Card);
        autoMinusView = (TextView) findViewById(R.id.TextView_Auto_Minus);
        gridContainer = (RelativeLayout) findViewById(R.id.RelativeLayout_GridView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The grid always has two columns, which the row arithmetic below relies on.
        gridView.setNumColumns(2);
        closeImage.setOnClickListener(this);
        if (adapter != null) {
            gridView.setAdapter(adapter);
            int count = adapter.getCount();
            if (count > 0) {
                float dimen = context.getResources().getDimension(R.dimen.import_result_dialog_item_height);
                int itemCounts;
                // Rows are count/2 rounded up, but never fewer than 2 or more than 4. For example,
                // 3 items give 2 rows, 5 and 6 give 3, 7 gives 4, and 9 give 4.
                if (count <= 4) {
                    itemCounts = (int) (dimen * 2);
                } else if (count > 4 && count < 8) {
                    itemCounts = (int) (dimen * ((count + 1) / 2));
                } else {
                    itemCounts = (int) (dimen * 4);
                }
                ViewGroup.LayoutParams lp = gridContainer.getLayoutParams();
                lp.height = itemCounts;
                gridContainer.setLayoutParams(lp);

            }
        }
    }

    public void setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
    }

    /**
     * Chooses the change-mail button in no-card mode and the redo button otherwise, so it must run
     * after onCreate has set listMode.
     */
    public void setRedoClickListener(View.OnClickListener listener) {
        if (listMode) {
            changeMailButton.setOnClickListener(listener);
        } else {
            redoButton.setOnClickListener(listener);
        }
    }

    @Override
    public void show() {
        LogUtil.logDebug("UserBankInfoDialog", "show() " + context);
        // The timer starts after super.show(), so onCreate has already created autoMinusView,
        // which the timer writes to.
        super.show();
        if (adapter != null && adapter.getCount() > 0) {
            // Six seconds with one-second ticks. No timer starts when there are no cards.
            final int millisInFuture = 6000;
            new AutoReturnTimer(this, millisInFuture, 1000).start();
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Clearing the callback first means AutoReturnTimer.onFinish only dismisses.
        callback = null;
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
