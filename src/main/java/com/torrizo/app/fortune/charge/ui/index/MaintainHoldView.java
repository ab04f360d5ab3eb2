/*
 * Row holder for the notice row, holding a title and a content text view marked for ButterKnife
 * binding by the matching generated binder.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.torrizo.app.R;

/**
 *功能： 维护中
 */
public class MaintainHoldView extends RecyclerView.ViewHolder {

    @Bind(R.id.maintain_title_text)
    TextView titleText;
    @Bind(R.id.maintain_content_text)
    TextView contentText;

    public MaintainHoldView(View itemView) {
        super(itemView);
    }
}
