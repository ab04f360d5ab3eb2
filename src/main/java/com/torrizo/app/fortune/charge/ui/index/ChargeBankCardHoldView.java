/*
 * Row holder for a bank card entry. Its constructor binds the card container and the name,
 * description and selector text views through ButterKnife, so they are set before the adapter
 * fills the row.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeBankCardHoldView extends RecyclerView.ViewHolder {

    @Bind(R.id.charge_bank_card)
    View bankCard;

    @Bind(R.id.charge_bank_card_name)
    TextView bankCardName;

    @Bind(R.id.charge_bank_card_des)
    TextView bankCardDes;

    @Bind(R.id.charge_bank_card_selector)
    TextView bankCardSeletor;

    public ChargeBankCardHoldView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
