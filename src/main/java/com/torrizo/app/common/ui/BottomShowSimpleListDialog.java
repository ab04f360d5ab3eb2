/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists strings and reports
 * the one tapped. The constructor inflates the layout and binds views once; setItems then inflates
 * one row per non-empty string and tags each row with its text. TagClickListener reads that tag
 * back, passes it to the listener and dismisses the dialog. Set the listener before the user can
 * tap, because a tap with no listener still dismisses.
 */
package com.torrizo.app.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

import java.util.List;

public class BottomShowSimpleListDialog extends Dialog{

    @Bind(R.id.title_text)
    TextView titleText;
    @Bind(R.id.multi_list_layout)
    LinearLayout multiLineLayout;

    /**
     * Guards initContent so the layout and window setup run at most once.
     */
    private boolean inflated;
    BottomListSelectListener listener;
    private List<String> items;

    public BottomShowSimpleListDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        initContent();
    }

    private void initContent() {
        if (!inflated) {
            setContentView(R.layout.bottom_simple_list_dialog);
            Window window = this.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            wl.alpha = 1.0f;
            window.setAttributes(wl);

            // Binding must follow setContentView, because the views the binder looks up exist only
            // after inflation.
            ButterKnife.bind(this, this);

            inflated = true;
        }
    }

    public void setListener(BottomListSelectListener listener) {
        this.listener = listener;
    }

    public void setItems(List<String> items) {
        this.items = items;

        // Rows are appended to whatever the container already holds; nothing is removed first, so
        // a second call adds a second set of rows.
        if (multiLineLayout == null || getContext() == null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        int idx = 0;
        for (String item : items) {
            if (!TextUtils.isEmpty(item)) {
                View itemView = inflater.inflate(R.layout.simple_list_dialog_item,
                        multiLineLayout, false);
                TextView contentText = (TextView)itemView.findViewById(R.id.content_text);
                contentText.setText(item);
                itemView.setTag(item);
                View dividerLine = itemView.findViewById(R.id.divider_line);
                itemView.setOnClickListener(new TagClickListener());
                multiLineLayout.addView(itemView);
                // idx counts only the non-empty rows but is compared against the full list size;
                // with items ["a", "b", ""], row "b" has idx 1, which is below 2, so it keeps its
                // divider.
                if (idx < items.size() - 1) {
                    dividerLine.setVisibility(View.VISIBLE);
                } else {
                    dividerLine.setVisibility(View.GONE);
                }

                idx++;
            }
        }
    }

    public interface BottomListSelectListener {
        void onItemSelected(String value);
    }

    class TagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Only String tags count; the tag is the row's original text, so the listener receives
            // the item exactly as it was passed to setItems.
            if (tag instanceof String) {
                if (listener != null) {
                    listener.onItemSelected(tag.toString());
                }
                dismiss();
            }
        }
    }
}
