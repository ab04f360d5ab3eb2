/*
 * Base holder for all setting rows. It works out a left inset once per holder and gives subclasses
 * bindHeader, which shows or hides a row's header and sets how far its bottom divider is indented.
 */
package com.torrizo.app.common.ui.setting.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.setting.item.SettingItem;
import com.torrizo.app.util.CommonMethod;

public class SettingViewHolder extends RecyclerView.ViewHolder {
    /**
     * Left indent in pixels for dividers of rows that are not fullWidth.
     */
    public int margin = 0;

    public SettingViewHolder(View itemView) {
        super(itemView);
        // Computed once when the holder is built, from 10 passed to CommonMethod.dpToPx with the
        // application context.
        margin = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 10);
    }

    /**
     * Shows the header only when showHeader is set. GONE removes it from layout, so the row
     * shrinks. The divider is adjusted on every bind because recycled views keep the state of the
     * previous row.
     */
    protected void bindHeader(SettingItem item, View header, View bottomLine) {
        if (item.showHeader) {
            header.setVisibility(View.VISIBLE);
        } else {
            header.setVisibility(View.GONE);
        }
        applyMargin(item, bottomLine);
    }

    public void applyMargin(SettingItem item, View bottomLine) {
        // The cast requires the divider's parent to be a LinearLayout; any other parent gives a
        // ClassCastException here.
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams) bottomLine.getLayoutParams();
        // fullWidth draws the divider edge to edge. Otherwise only the left edge is inset by
        // margin, and the top, right and bottom margins stay 0.
        if (item.fullWidth) {
            params.setMargins(0, 0, 0, 0);
        } else {
            params.setMargins(margin, 0, 0, 0);
        }
        // Setting the params back requests a new layout, so the changed margins take effect.
        bottomLine.setLayoutParams(params);
    }

}
