/*
 * Builds a bottom-anchored, full-width sheet whose button rows are created at run time from a list
 * of styled text, plain strings or string resource ids, plus a separate cancel control. Each row
 * is tagged with its position, and onClick reports that position to the item listener. The dialog
 * never dismisses itself on a tap, so the listeners decide when to close. Colors are read when
 * rows are created, so setTextColorRes must come before the set*Buttons call it should affect. The
 * item listener is read at click time and may be set at any point.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;

import java.util.List;

public class BottomMultiButtonDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * Null until setItemListener is called; until then, taps on rows are ignored.
     */
    private OnMultiButtonClickListener itemListener;
    private LinearLayout buttonContainer;
    private TextView cancelButton;
    /**
     * Copied into each row as it is created; later changes do not recolor rows already added.
     */
    private int textColor;
    private int dividerColor;

    private List<SpannableStringBuilder> spannableItems;
    private List<String> stringItems;
    private List<Integer> integerItems;
    private TextView titleView;

    public void setItemListener(OnMultiButtonClickListener listener) {
        this.itemListener = listener;
    }

    /**
     * Attaches the listener straight to the cancel view. This class sets no other handler on it
     * and does not dismiss on its own.
     */
    public void setCancelListener(OnCancelClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public BottomMultiButtonDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.dialog_multi_button_bottom);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Overwritten to 1f in initViews, so the window ends up fully opaque.
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        // Outside taps do not close the sheet. Back still cancels it, because cancelable is left
        // at the Dialog default.
        setCanceledOnTouchOutside(false);
        this.context = context;
        initViews();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        Window window = getWindow();
        // Pinned to the bottom edge and stretched to full width, with the height following the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);

        buttonContainer = (LinearLayout) findViewById(R.id.LinearLayout_Multi_Button);
        cancelButton = (TextView) findViewById(R.id.TextView_Cancel_Button);
        titleView = (TextView) findViewById(R.id.TextView_Title);
        // The default row text color and divider color come from resources once, here;
        // setTextColorRes replaces only the text color.
        this.textColor = context.getResources().getColor(R.color.gray_1);
        this.dividerColor = context.getResources().getColor(R.color.gray_4);
    }

    public void setTitleText(String text) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(text);
    }

    /**
     * Overrides Dialog.setTitle without calling super, so the text goes to the layout's title view
     * and the window title is left unset. Like setTitleText, it also forces that view visible.
     */
    @Override
    public void setTitle(int resId) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(resId);
    }

    /**
     * Appends one row per item; a null or empty list adds nothing. Calling this again, or calling
     * another set*Buttons method, adds more rows after the existing ones, with tags restarting at
     * 0.
     */
    public void setSpannableButtons(List<SpannableStringBuilder> spannableList) {
        spannableItems = spannableList;
        if (spannableItems != null && spannableItems.size() > 0) {
            final int size = spannableItems.size();
            int index = -1;
            for (SpannableStringBuilder spannable : spannableItems) {
                index++;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                // The row's position picks its margins and background. A lone row gets 1px margins
                // on all sides and the round shape. The first row keeps a top margin, the last row
                // a bottom margin, and middle rows only side margins.
                if (size == 1) {// 一个按钮不显示分隔线
                    params.setMargins(1, 1, 1, 1);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_round);
                } else if (index == 0) {
                    params.setMargins(1, 1, 1, 0);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_top);
                } else if (index == size - 1) {
                    params.setMargins(1, 0, 1, 1);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_bottom);
                } else {
                    params.setMargins(1, 0, 1, 0);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_middle);
                }
                textView.setLayoutParams(params);
                int margin = CommonMethod.dpToPx(context, 7);
                textView.setPadding(0, margin, 0, margin);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(textColor);
                textView.setText(spannable);
                textView.setTag(index);
                textView.setOnClickListener(this);
                // If the layout has no LinearLayout_Multi_Button, the rows are built but never
                // added.
                if (buttonContainer != null) {
                    buttonContainer.addView(textView);
                    // A 1px divider follows every row but the last. With 3 items the container
                    // gains button, divider, button, divider, button: 5 children in all.
                    if(index != size - 1 && size != 1){
                        View divider = new View(context);
                        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dividerParams.height = 1;
                        divider.setLayoutParams(dividerParams);
                        divider.setBackgroundColor(dividerColor);
                        buttonContainer.addView(divider);
                    }
                }
            }
        }
    }

    /**
     * Builds rows the same way as setSpannableButtons, with plain strings as the text.
     */
    public void setStringButtons(List<String> strList) {
        stringItems = strList;
        if (stringItems != null && stringItems.size() > 0) {
            final int size = stringItems.size();
            int index = -1;
            for (String str : stringItems) {
                index++;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                if (size == 1) {// 一个按钮不显示分隔线
                    params.setMargins(1, 1, 1, 1);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_round);
                } else if (index == 0) {
                    params.setMargins(1, 1, 1, 0);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_top);
                } else if (index == size - 1) {
                    params.setMargins(1, 0, 1, 1);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_bottom);
                } else {
                    params.setMargins(1, 0, 1, 0);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_middle);
                }
                textView.setLayoutParams(params);
                int margin = CommonMethod.dpToPx(context, 7);
                textView.setPadding(0, margin, 0, margin);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(textColor);
                textView.setText(str);
                textView.setTag(index);
                textView.setOnClickListener(this);
                if (buttonContainer != null) {
                    buttonContainer.addView(textView);
                    if(index != size - 1 && size != 1){
                        View divider = new View(context);
                        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dividerParams.height = 1;
                        divider.setLayoutParams(dividerParams);
                        divider.setBackgroundColor(dividerColor);
                        buttonContainer.addView(divider);
                    }
                }
            }
        }
    }

    /**
     * Each value is used as a string resource id through setText(int).
     */
    public void setIntegerButtons(List<Integer> resList) {
        integerItems = resList;
        if (integerItems != null && integerItems.size() > 0) {
            final int size = integerItems.size();
            int index = -1;
            for (int str : integerItems) {
                index++;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                TextView textView = new TextView(context);
                if (size == 1) {// 一个按钮不显示分隔线
                    params.setMargins(1, 1, 1, 1);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_round);
                } else if (index == 0) {
                    params.setMargins(1, 1, 1, 0);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_top);
                } else if (index == size - 1) {
                    params.setMargins(1, 0, 1, 1);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_bottom);
                } else {
                    params.setMargins(1, 0, 1, 0);
                    textView.setBackgroundResource(R.drawable.btn_white_multi_button_middle);
                }
                textView.setLayoutParams(params);
                int margin = CommonMethod.dpToPx(context, 7);
                textView.setPadding(0, margin, 0, margin);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                textView.setTextColor(textColor);
                textView.setText(str);
                textView.setTag(index);
                // Besides the position tag, the resource id is stored under the
                // LinearLayout_Multi_Button key. A listener can read
                // v.getTag(R.id.LinearLayout_Multi_Button) to tell items apart by id.
                textView.setTag(R.id.LinearLayout_Multi_Button, str);//保存标签
                textView.setOnClickListener(this);
                if (buttonContainer != null) {
                    buttonContainer.addView(textView);
                    if(index != size - 1 && size != 1){
                        View divider = new View(context);
                        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dividerParams.height = 1;
                        divider.setLayoutParams(dividerParams);
                        divider.setBackgroundColor(dividerColor);
                        buttonContainer.addView(divider);
                    }
                }
            }
        }
    }

    /**
     * Affects only rows created after this call; rows already added keep their color.
     */
    public void setTextColorRes(int resId) {
        this.textColor = context.getResources().getColor(resId);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (itemListener != null) {
            // Every row built here carries an Integer position tag; a view with no tag reports
            // index 0.
            Object obj = v.getTag();
            int tag = 0;
            if (obj != null) {
                tag = (Integer) obj;
            }
            // The index is the row's position in the list that created it, not its child position
            // in the container, which also holds the dividers.
            itemListener.onMultiButtonClick(v, tag);
            LogUtil.logDebug("BottomMultiButtonDialog", "onMultiClick index " + tag);
        }
    }

    public interface OnMultiButtonClickListener {
        void onMultiButtonClick(View v, int index);
    }

    /**
     * Adds no methods; any View.OnClickListener body fits, and setCancelListener accepts only this
     * type.
     */
    public interface OnCancelClickListener extends View.OnClickListener {

    }
}
