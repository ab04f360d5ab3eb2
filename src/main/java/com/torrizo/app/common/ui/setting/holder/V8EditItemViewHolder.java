/*
 * Shows an EditItem as a row with a label and an editable field, and reports each text change to
 * the item's listener. The constructor builds one decimal-input filter array and one TextWatcher
 * per holder and attaches the watcher once. The watcher always calls whatever listener the latest
 * bind stored, so a recycled holder reports to its current item. bind sets the listener before
 * setText. As a result, loading the item's value fires the watcher and passes that value to the
 * new item's listener at once.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.InputFilterFactory;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.common.ui.setting.item.EditItem;
import com.torrizo.app.widget.EditTextWithClear;

public class V8EditItemViewHolder extends SettingViewHolder {
    @Bind(R.id.v8_edit_item_header)
    public LinearLayout v8EditItemHeader;
    @Bind(R.id.v8_edit_item_left)
    public TextView v8EditItemLeft;
    @Bind(R.id.v8_edit_item)
    public EditTextWithClear v8EditItem;
    @Bind(R.id.v8_edit_item_bottom_line)
    public TextView v8EditItemBottomLine;
    /**
     * Replaced on each bind; the watcher reads it at call time, not at construction.
     */
    public OnTextChangeListener listener;

    /**
     * Reused across binds so numeric rows don't allocate a new filter each time.
     */
    public InputFilter[] filters;
    public TextWatcher watcher;
    public EditItem item;

    public V8EditItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        filters = new InputFilter[1];
        filters[0] = InputFilterFactory.createDecimalFilter();
        // One watcher per holder, so rebinding never stacks watchers on the field.
        watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    // Sends the field's full current text, not only the changed range given in the
                    // arguments.
                    listener.onTextChanged(v8EditItem.getText().toString());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        v8EditItem.addTextChangedListener(watcher);
    }

    public void bind(EditItem item) {
        if (item != null) {

            this.item = item;
            // Assigned before setText below, so the value loaded there reaches this listener; a
            // null textListener silences the watcher.
            listener = item.textListener;
            v8EditItemLeft.setText(item.label);
            // Concatenating with an empty string means a null value is shown as the text "null".
            v8EditItem.setText("" + item.value);

            if (item.enabled) {
                v8EditItem.setTextColor(ThemeResources.getInstance().colorGray1);
            } else {
                v8EditItem.setTextColor(ThemeResources.getInstance().colorGray2);
            }
            // Color is chosen first, so a disabled field shows gray2 text and refuses input.
            v8EditItem.setEnabled(item.enabled);

            // Input type is set on every bind, because the recycled field keeps the previous row's
            // type.
            v8EditItem.setInputType(item.inputType);
            // Exact equality: only the number class plus the decimal flag gets the filter. For
            // example, adding TYPE_NUMBER_FLAG_SIGNED to the type would not match, and that row
            // would get no filter.
            if ((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL) == item.inputType) {
                v8EditItem.setFilters(filters);
            } else {
                // An empty array removes a decimal filter left over from an earlier numeric row on
                // this view.
                v8EditItem.setFilters(new InputFilter[0]);
            }

            v8EditItem.setHint(item.hint);

            // Header and divider are set last, after all text and input settings.
            bindHeader(item, v8EditItemHeader, v8EditItemBottomLine);
        }
    }

    /**
     * Callback an EditItem supplies to receive the edit field's whole text after each change.
     */
    public interface OnTextChangeListener {
        public void onTextChanged(String newText);
    }
}
