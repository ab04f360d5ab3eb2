/*
 * Holds the views of one step row in the record detail list. Binding happens in the constructor,
 * so each holder has its line, icon, time, tip and container views in place from creation. The
 * holder keeps these views for as long as it is reused.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.FontTextView;

public class RecordDetailHoldView extends RecyclerView.ViewHolder {

    @Bind(R.id.record_detail_h_line)
    ImageView recordDetailHLine;
    @Bind(R.id.record_detail_left_icon)
    FontTextView recordDetailLeftIcon;
    @Bind(R.id.record_detail_left_time)
    TextView recordDetailLeftTime;
    @Bind(R.id.record_detail_left_tip)
    TextView recordDetailLeftTip;

    @Bind(R.id.recharge_success_contain)
    RelativeLayout rechargeSuccessContain;

    public RecordDetailHoldView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
