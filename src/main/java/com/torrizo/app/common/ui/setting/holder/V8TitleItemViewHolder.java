/*
 * Shows a TitleItem's title in one text view. Unlike the other rows, it sets no header, divider or
 * click listener.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.setting.item.TitleItem;

public class V8TitleItemViewHolder extends SettingViewHolder {
    @Bind(R.id.v8_click_item_left)
    TextView v8ClickItemLeft;

    public V8TitleItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    public void bind(TitleItem item){
        if(item != null){
            // A TitleItem's label field is not shown; only title is displayed.
            v8ClickItemLeft.setText(item.title);
        }
    }
}
