/*
 * Shows a CheckItem as a row with a label, an on/off switch image, an optional header and a bottom
 * divider, and makes the whole row run the item's click listener.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.setting.item.CheckItem;

public class V8CheckItemViewHolder extends SettingViewHolder {
    @Bind(R.id.v8_click_item_header)
    View v8Header;
    @Bind(R.id.v8_click_item_left)
    TextView v8ClickItemLeft;
    @Bind(R.id.v8_click_item_check)
    ImageView v8ItemCheck;
    @Bind(R.id.v8_click_item_bottom_line)
    TextView v8BottomLine;

    public V8CheckItemViewHolder(View itemView) {
        super(itemView);
        // Must run after super, because the fields stay null until ButterKnife fills them.
        ButterKnife.bind(this,itemView);
    }

    public void bind(CheckItem item) {
        if (item != null) {
            v8ClickItemLeft.setText(item.label);
            // The image reflects checked only at bind time. This holder never swaps it on click,
            // so a toggle shows only after the row is bound again.
            if (item.checked){
                v8ItemCheck.setImageResource(R.drawable.v8_switch_on);
            } else {
                v8ItemCheck.setImageResource(R.drawable.v8_switch_off);
            }
            bindHeader(item, v8Header, v8BottomLine);
            // Set on every bind, so a null listener also clears one left over from an earlier row.
            itemView.setOnClickListener(item.clickListener);
        }
    }
}
