/*
 * Holds the three views of a group row as a plain object, not a RecyclerView holder; the
 * constructor binds them from the given view.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankGroupViewHolder {

    @Bind(R.id.ub_detail_group_item_left)
    TextView ubDetailGroupItemLeft;

    @Bind(R.id.ub_detail_group_item_arrow)
    ImageView ubDetailGroupItemArrow;

    @Bind(R.id.ub_detail_group_item_right)
    TextView ubDetailGroupItemRight;

    public UserBankGroupViewHolder(View view){
        ButterKnife.bind(this,view);
    }
}
