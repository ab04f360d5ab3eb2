/*
 * Shows a fixed-length code entry dialog: an EditText takes the typing while a row of overlapping
 * boxes, one per character, displays it, optionally masked. The constructor builds the boxes, caps
 * the input with a LengthFilter, disables OK and posts a delayed focus request. setInputText
 * refreshes the boxes and stores each raw character as that box's tag, and submitInput later joins
 * those tags, so the tags, not the shown box text, are the source of the submitted value. OK is
 * clickable only while the text length equals maxLength, and a complete submission goes to the
 * OnInputListener.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;
import java.util.List;

public class MoreCharEditDialog extends Dialog implements View.OnClickListener {

    private TextView titleView;
    private TextView contentView;
    private LinearLayout editLayout;
    private ImageView closeView;
    TextView okView;

    EditText inputEdit;
    /**
     * One TextView per box in display order; box i shows character i of the last text given to
     * setInputText.
     */
    private List<TextView> charViews = new ArrayList<TextView>();

    /**
     * Required length as passed to the constructor, without the 1 to 8 clamp that initViews
     * applies to the box count and filter.
     */
    private int maxLength;
    private OnInputListener listener;
    /**
     * Package-private, like inputEdit, so FocusRunnable can read it.
     */
    Context context;

    /**
     * Created on the constructing thread's looper; it only carries the delayed focus request.
     */
    private Handler handler = new Handler();

    /**
     * Read on each setInputText call, so changing it affects the next refresh, not the boxes
     * already shown.
     */
    private boolean masked = false;

    public MoreCharEditDialog(Context context, int textLength) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.more_char_input_dialog);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This alpha is replaced with 1 by setHorizontalMargin a few lines below.
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        // The back key and outside taps do not dismiss the dialog; the close icon's click calls
        // dismiss.
        setCancelable(false);

        // Must be assigned before setHorizontalMargin and initViews, because both read resources
        // through context.
        this.context = context;
        setHorizontalMargin(30);

        initViews(textLength);
        // Assigned after initViews and unclamped: a textLength of 10 builds 8 boxes while
        // maxLength stays 10.
        maxLength = textLength;
    }

    /**
     * 对话框中的内容是否掩码
     */
    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the window and sets its width to the screen width minus width dp; e.g. 30 dp at
     * density 3 on a 1080 px screen gives 1080 - 90 = 990 px. It also resets alpha to 1.
     */
    public void setHorizontalMargin(int width) {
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

    private void initViews(int textLength) {
        // Clamps the box count to 1 to 8: zero or a negative value gives one box, 12 gives eight.
        if (textLength <= 0) {
            textLength = 1;
        }
        if (textLength > 8) {
            textLength = 8;
        }

        titleView = (TextView) findViewById(R.id.TextView_Title);
        contentView = (TextView) findViewById(R.id.TextView_Content);
        editLayout = (LinearLayout) findViewById(R.id.LinearLayout_Edit);
        inputEdit = (EditText) findViewById(R.id.EditText_Input);
        closeView = (ImageView) findViewById(R.id.ImageView_Close);
        okView = (TextView) findViewById(R.id.TextView_Ok);

        createCharBoxes(editLayout, textLength);

        // Keeps the EditText from holding more characters than there are boxes.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textLength)});
        closeView.setOnClickListener(this);
        // OK starts disabled and without this click listener; updateOkState attaches it once the
        // length matches.
        okView.setEnabled(false);
        // Runs 500 ms after construction; nothing in this class removes it, so it still runs if
        // the dialog is dismissed first.
        handler.postDelayed(new FocusRunnable(this), 500);

        // Tapping the box row focuses the input again and reopens the keyboard, see onClick.
        findViewById(R.id.LinearLayout_Edit).setOnClickListener(this);

        inputEdit.addTextChangedListener(new InputTextWatcher(this));
    }

    private void createCharBoxes(LinearLayout charBoxParent, int textLength) {
        // Each box is a 35 dp square; left is 1 dp in pixels and becomes a negative left margin
        // from the second box on.
        int boxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, context.getResources().getDisplayMetrics());
        int left = CommonMethod.dipToPx(context, 1);
        for (int i = 0; i < textLength; i++) {
            TextView charBox = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(boxWidth, boxWidth);
            if (i != 0) {
                //重合在一起
                layoutParams.setMargins(-left, 0, 0, 0);
            }

            charBox.setLayoutParams(layoutParams);
            charBox.setBackgroundResource(R.drawable.four_char_edit);
            charBox.setGravity(Gravity.CENTER);
            charBox.setSingleLine();
            charBox.setMaxEms(1);
            charBox.setTextColor(context.getResources().getColor(R.color.gray_2));
            charBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // Applied after the colour and size calls, so any colour or size in this style
            // replaces the values set above.
            charBox.setTextAppearance(context, R.style.TextViewBold);

            charViews.add(charBox);
            charBoxParent.addView(charBox);
        }
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setContentText(String content) {
        contentView.setText(content);
    }

    /**
     * Every box's text and tag are cleared first, so a shorter text also blanks the boxes past its
     * end.
     */
    final void setInputText(String text) {
        if (charViews != null) {
            for (TextView charBox : charViews) {
                charBox.setText("");
                charBox.setTag(null);
            }
        }

        // Null or empty text returns before updateOkState, so OK keeps whatever enabled state it
        // had.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        int textLength = text.length();
        // Characters past the last box end the loop; e.g. 5 characters with 4 boxes fill boxes 0
        // to 3.
        for (int i = 0; i < textLength; i++) {
            if (charViews != null && !charViews.isEmpty()) {
                if (i < charViews.size()) {
                    TextView charBox = charViews.get(i);
                    if (charBox != null) {
                        // In masked mode the box shows a dot, while the tag below still stores the
                        // real character.
                        if (!masked) {
                            charBox.setText(text.charAt(i) + "");
                        } else {
                            charBox.setText("●");
                        }

                        charBox.setTag(text.charAt(i) + "");
                    }
                } else {
                    break;
                }
            }
        }

        updateOkState(text);
    }

    private void updateOkState(String currentText) {
        // Enables OK only when the length equals maxLength; a shorter text disables it and removes
        // the listener, a longer one changes nothing. E.g. maxLength 6: length 6 enables, 5
        // disables, 7 leaves the state as it was.
        if (!TextUtils.isEmpty(currentText) && currentText.length() >= maxLength) {
            if (currentText.length() == maxLength) {
                okView.setOnClickListener(this);
                okView.setEnabled(true);
            }
        } else {
            okView.setOnClickListener(null);
            okView.setEnabled(false);
        }
    }

    private void submitInput() {
        // Rebuilds the value from the box tags, skipping empty ones, so it reflects the last
        // setInputText call rather than the EditText contents.
        StringBuffer input = new StringBuffer();
        input.delete(0, input.length());
        if (this.charViews != null) {
            for (TextView item : this.charViews) {
                if (item.getTag() != null && !TextUtils.isEmpty(item.getTag().toString())) {
                    input.append(item.getTag().toString());
                }
            }
        }
        Log.d("MoreCharEditDialog", "input length " + input.length());
        // A short value shows a toast and stops; nothing in this method dismisses the dialog, even
        // after a complete value reaches the listener.
        if (TextUtils.isEmpty(input.toString()) || input.toString().length() < maxLength) {
            CommonMethod.showToast(context, "输入不正确");
            return;
        }
        if (listener != null) {
            listener.onInput(input.toString());
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        int id = view.getId();
        if (id == R.id.ImageView_Close) {
            try {
                // An exception from dismiss is only printed, not passed on.
                dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == R.id.TextView_Ok) {
            submitInput();

        } else if (id == R.id.LinearLayout_Edit) {
            inputEdit.requestFocus();
            CommonMethod.showKeyboard(context, inputEdit);
        }
    }

    public interface OnInputListener {
        void onInput(String input);
    }
}
