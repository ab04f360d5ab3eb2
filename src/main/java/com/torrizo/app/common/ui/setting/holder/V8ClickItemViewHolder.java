/*
 * Shows a ClickItem as a row with a label on the left, a value on the right and an arrow. The
 * clickable flag chooses between two looks. A clickable row shows the arrow and dark value text
 * and takes the item's listener. A non-clickable row hides the arrow, greys the value, adds right
 * padding and has no listener.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.common.ui.setting.item.ClickItem;

public class V8ClickItemViewHolder extends SettingViewHolder {

    @Bind(R.id.v8_click_item_header)
    LinearLayout v8ClickItemHeader;
    @Bind(R.id.v8_click_item_left)
    TextView v8ClickItemLeft;
    @Bind(R.id.v8_click_item_right)
    TextView v8ClickItemRight;
    @Bind(R.id.v8_click_item_arrow)
    ImageView v8ClickItemArrow;
    @Bind(R.id.v8_click_item_bottom_line)
    TextView v8ClickItemBottomLine;

    public V8ClickItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(ClickItem item) {
        if (item != null) {
            // Header and divider are set before the text, the same for both clickable states.
            bindHeader(item, v8ClickItemHeader, v8ClickItemBottomLine);
            // String concatenation calls toString on the SpannableStringBuilder, so any spans in
            // label or value are dropped and only plain text is shown.
            v8ClickItemLeft.setText("" + item.label);
            v8ClickItemRight.setText("" + item.value);
            // Clearing the listener matters because a recycled view may still hold the listener of
            // a clickable row bound earlier.
            if (!item.clickable) {
                // setOnClickListener
                itemView.setOnClickListener(null);
                v8ClickItemArrow.setVisibility(View.GONE);
                v8ClickItemRight.setTextColor(ThemeResources.getInstance().colorGray2);
                // Right padding takes the theme's textSizeXSmall value as pixels.
                v8ClickItemRight.setPadding(0,0,ThemeResources.getInstance().textSizeXSmall,0);
            } else {
                // setOnClickListener
                v8ClickItemArrow.setVisibility(View.VISIBLE);
                // A null listener clears the one from a previously bound row on this recycled view.
                itemView.setOnClickListener(item.clickListener);
                // The darker color restores a value text that an earlier non-clickable bind greyed
                // out.
                v8ClickItemRight.setTextColor(ThemeResources.getInstance().colorGray1);
            }
        }
    }
}
