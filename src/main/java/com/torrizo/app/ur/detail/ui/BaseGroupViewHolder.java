/*
 * Fills a group header from a BillGroup: the left and right texts take headerText and amountText,
 * and the arrow's image follows w() while its visibility follows group.visible.
 */
package com.torrizo.app.ur.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ur.detail.view.row.BillGroup;

public class BaseGroupViewHolder extends com.a.a.c.b_2 {
    @Bind(R.id.v8_base_group_item_arrow)
    public ImageView v8BaseGroupItemArrow;

    @Bind(R.id.v8_base_group_item_left)
    public TextView v8BaseGroupItemLeft;
    @Bind(R.id.v8_base_group_item_right)
    public TextView v8BaseGroupItemRight;

    public BaseGroupViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

    }


    /**
     * Requires a non-null group, since its fields are read directly.
     */
    public void bindData(BillGroup group) {
        v8BaseGroupItemLeft.setText(group.headerText);
        v8BaseGroupItemRight.setText(group.amountText);
        // True from w() selects the top triangle, false the right one.
        if (w()) {
            v8BaseGroupItemArrow.setImageResource(R.drawable.v8_top_triangle);
        } else {
            v8BaseGroupItemArrow.setImageResource(R.drawable.v8_right_triangle);
        }
        // INVISIBLE keeps the arrow's space.
        if (group.visible) {
            v8BaseGroupItemArrow.setVisibility(View.VISIBLE);
        } else {
            v8BaseGroupItemArrow.setVisibility(View.INVISIBLE);
        }
    }


}
