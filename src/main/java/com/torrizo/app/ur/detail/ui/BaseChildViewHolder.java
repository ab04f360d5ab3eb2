/*
 * Shows one repayment row of an expandable list. The constructor binds the annotated fields to the
 * item view, and bindData copies a RepaymentRow's date, icon, bank and note texts and amount into
 * them, choosing each optional view's visibility from the row.
 */
package com.torrizo.app.ur.detail.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ur.detail.view.row.RepaymentRow;
import com.torrizo.app.util.BankLogoLoader;

public class BaseChildViewHolder extends com.a.a.c.a_2 {
    @Bind(R.id.v8_base_item_time)
    TextView v8BaseItemTime;

    @Bind(R.id.v8_base_item_left_icon)
    ImageView v8BaseItemLeftIcon;

    @Bind(R.id.v8_base_item_left_icon_top)
    TextView v8BaseItemLeftIconTop;

    @Bind(R.id.v8_base_item_left_icon_bottom)
    TextView v8BaseItemLeftIconBottom;

    @Bind(R.id.v8_base_item_bottom_line)
    TextView v8BaseItemBottomLine;

    @Bind(R.id.v8_base_item_des_title)
    TextView v8BaseItemDesTitle;

    @Bind(R.id.v8_base_item_des_sub_title)
    TextView v8BaseItemDesSubTitle;

    @Bind(R.id.v8_base_item_amount)
    TextView v8BaseItemAmount;


    public BaseChildViewHolder(View itemView) {
        super(itemView);
        // This must stay in the constructor so every field is set before the first bindData call.
        ButterKnife.bind(this, itemView);


    }

    public void bindData(RepaymentRow row) {
        // A null row returns before touching any view, so the holder keeps what it showed before.
        if (row == null) {
            return;
        }

        v8BaseItemTime.setText(row.dateText);
        // A null dateText is treated the same as an empty one.
        // INVISIBLE keeps the time column's width so rows stay aligned.
        if (row.dateText == null || TextUtils.isEmpty(row.dateText.toString())) {
            v8BaseItemTime.setVisibility(View.INVISIBLE);
        } else {
            v8BaseItemTime.setVisibility(View.VISIBLE);
        }

        BankLogoLoader.displayCategoryIcon(row.logoPath, v8BaseItemLeftIcon);


        // GONE, unlike the time view's INVISIBLE, gives up the title's space when there is no bank
        // text.
        if (row.bankText != null && !TextUtils.isEmpty(row.bankText.toString())) {
            v8BaseItemDesTitle.setVisibility(View.VISIBLE);
            v8BaseItemDesTitle.setText(row.bankText);
        } else {
            v8BaseItemDesTitle.setVisibility(View.GONE);
        }


        if (row.noteText != null && !TextUtils.isEmpty(row.noteText.toString())) {
            v8BaseItemDesSubTitle.setVisibility(View.VISIBLE);
            v8BaseItemDesSubTitle.setText(row.noteText);
        } else {
            v8BaseItemDesSubTitle.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the view's space in the layout; a row that is both first and last hides
        // both the top and bottom views.
        if (row.last) {
            v8BaseItemLeftIconBottom.setVisibility(View.INVISIBLE);
        } else {
            v8BaseItemLeftIconBottom.setVisibility(View.VISIBLE);
        }

        if (row.first) {
            v8BaseItemLeftIconTop.setVisibility(View.INVISIBLE);
        } else {
            v8BaseItemLeftIconTop.setVisibility(View.VISIBLE);
        }
        // TextView shows a null amountText as empty text.
        v8BaseItemAmount.setText(row.amountText);
    }

}
