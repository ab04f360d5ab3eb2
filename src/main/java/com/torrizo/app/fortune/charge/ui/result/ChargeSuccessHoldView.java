/*
 * Holds one charge-success row for a RecyclerView. The row is split into three vertical step
 * items, three horizontal items and two line items, each wrapping a small view group found by id.
 * The constructor binds the holder's own tip and confirm views first. It then finds each sub-group
 * in itemView and wraps it in its item class, which binds that group's own text and image fields.
 * The item fields are package-private, so other classes in this package can reach them directly.
 */
package com.torrizo.app.fortune.charge.ui.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChargeSuccessHoldView extends RecyclerView.ViewHolder {

    @Bind(R.id.charge_success_tip)
    TextView              tvSuccessTip;

    /**
     * The suffixes follow the layout ids: v_1 to v_3, h_1 to h_3, and h_line_1 to h_line_2.
     */
    ChargeSuccessVItem              itemV1;
    ChargeSuccessHItem              itemH1;
    ChargeSuccessHLineItem          lineItem1;

    ChargeSuccessVItem              itemV2;
    ChargeSuccessHItem              itemH2;
    ChargeSuccessHLineItem          lineItem2;

    ChargeSuccessVItem              itemV3;
    ChargeSuccessHItem              itemH3;

    @Bind(R.id.fortune_charge_success_ok)
    TextView              tvOk;

    public ChargeSuccessHoldView( View itemView ) {
        super(itemView);
        // Binds only the annotated tvSuccessTip and tvOk. The sub-items carry no annotations here
        // and are built by hand below.
        ButterKnife.bind(this, itemView);

        // Each group is looked up in the whole itemView, but each item constructor then searches
        // only inside its own group. This lets the same child ids repeat across the three groups.
        View vertical1 = itemView.findViewById(R.id.charge_success_item_v_1);
        View vertical2 = itemView.findViewById(R.id.charge_success_item_v_2);
        View vertical3 = itemView.findViewById(R.id.charge_success_item_v_3);

        View horizontal1 = itemView.findViewById(R.id.charge_success_item_h_1);
        View horizontal2 = itemView.findViewById(R.id.charge_success_item_h_2);
        View horizontal3 = itemView.findViewById(R.id.charge_success_item_h_3);

        View vLine1 = itemView.findViewById(R.id.charge_success_item_h_line_1);
        View vLine2 = itemView.findViewById(R.id.charge_success_item_h_line_2);

        tvOk = (TextView) itemView.findViewById(R.id.fortune_charge_success_ok);

        itemV1 = new ChargeSuccessVItem(vertical1);
        itemV2 = new ChargeSuccessVItem(vertical2);
        itemV3 = new ChargeSuccessVItem(vertical3);

        itemH1 = new ChargeSuccessHItem(horizontal1);
        itemH2 = new ChargeSuccessHItem(horizontal2);
        itemH3 = new ChargeSuccessHItem(horizontal3);

        lineItem1 = new ChargeSuccessHLineItem(vLine1);
        lineItem2 = new ChargeSuccessHLineItem(vLine2);
    }

    /**
     * One vertical step: time, label and icon texts plus a line image.
     */
    public static class ChargeSuccessVItem {

        @Bind(R.id.recharge_success_left_time)
        TextView tvTime;

        @Bind(R.id.recharge_success_left_label)
        TextView tvLabel;

        @Bind(R.id.recharge_success_left_icon)
        TextView tvIcon;

        @Bind(R.id.recharge_success_h_line)
        ImageView ivLine;

        /**
         * Binding searches only within the given group view, not the whole row.
         */
        public ChargeSuccessVItem( View itemView ) {
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Top, center and bottom texts of one horizontal step group.
     */
    public static class ChargeSuccessHItem {

        @Bind(R.id.charge_success_item_2_state_top)
        TextView tvTop;

        @Bind(R.id.charge_success_item_2_state_center)
        TextView tvCenter;

        @Bind(R.id.charge_success_item_2_state_bottom)
        TextView tvBottom;

        public ChargeSuccessHItem( View itemView ) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has the same three-text shape as ChargeSuccessHItem but is bound to the h_line ids, and is
     * used for the two h_line groups.
     */
    public static class ChargeSuccessHLineItem {

        @Bind(R.id.charge_success_h_line_top)
        TextView tvTop;

        @Bind(R.id.charge_success_h_line_center)
        TextView tvCenter;

        @Bind(R.id.charge_success_h_line_bottom)
        TextView tvBottom;

        public ChargeSuccessHLineItem( View itemView ) {
            ButterKnife.bind(this, itemView);
        }
    }
}
