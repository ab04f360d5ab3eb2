/*
 * Holds the four text views of one record row. The constructor binds the annotated fields from
 * itemView, so they are ready as soon as the holder exists.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeRecordHoldView extends RecyclerView.ViewHolder {

    @Bind(R.id.fortune_charge_recorde_name)
    TextView nameTextView;

    @Bind(R.id.fortune_charge_recorde_date)
    TextView dateTextView;

    @Bind(R.id.fortune_charge_recorde_amount)
    TextView amountTextView;

    @Bind(R.id.fortune_charge_recorde_result)
    TextView resultTextView;

    public ChargeRecordHoldView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
