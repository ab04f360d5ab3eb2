/*
 * Holds the views of one more-actions list row; the constructor binds them from the row view so
 * all four fields are set once the holder is built.
 */
package com.torrizo.app.ubdetail.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankDetailMoreViewHolder extends RecyclerView.ViewHolder{

    @Bind(R.id.ub_detail_more_item_arrow)
    ImageView ubDetailMoreItemArrow;

    @Bind(R.id.ub_detail_more_item_right)
    TextView ubDetailMoreItemRight;

    @Bind(R.id.ub_detail_more_item_bottom_line)
    TextView ubDetailMoreItemBottomLine;

    @Bind(R.id.ub_detail_more_item_header)
    View ubDetailMoreItemHeader;


    public UserBankDetailMoreViewHolder(View itemView) {
        super(itemView);
        // Binding after super means itemView is already stored by RecyclerView.ViewHolder when the
        // fields are filled.
        ButterKnife.bind(this, itemView);
    }
}
