/*
 * Row holder for BankItemAdapter; ButterKnife fills its four views in the constructor.
 */
package com.torrizo.app.common.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class BankItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private so the binder in the same package can assign them. They are
     * non-null only after bind.
     */
    @Bind(R.id.common_item_icon)
    ImageView commonItemIcon;

    @Bind(R.id.common_item_arrow)
    ImageView commonItemArrow;

    @Bind(R.id.common_item_right)
    TextView commonItemRight;

    @Bind(R.id.common_item_bottom_line)
    TextView commonItemBottomLine;

    public BankItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
