/*
 * Holds ten views of one row, found once when the holder is created and then read straight from
 * its fields.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankChildViewHolder {

    @Bind(R.id.ub_detail_shopping_sheet_day)
    TextView ubDetailShoppingSheetDay;

    @Bind(R.id.ub_detail_shopping_sheet_icon_top)
    TextView ubDetailShoppingSheetIconTop;

    @Bind(R.id.ub_detail_shopping_sheet_icon)
    ImageView ubDetailShoppingSheetIcon;

    @Bind(R.id.ub_detail_shopping_sheet_icon_bottom)
    TextView ubDetailShoppingSheetIconBottom;

    @Bind(R.id.ub_detail_shopping_sheet_des)
    TextView ubDetailShoppingSheetDes;

    @Bind(R.id.ub_detail_shopping_sheet_title)
    TextView ubDetailShoppingSheetTitle;

    @Bind(R.id.credit_detail_shopping_sheet_amount)
    TextView creditShoppingSheetAmount;

    @Bind(R.id.ub_detail_shopping_sheet_amount)
    TextView ubDetailShoppingSheetAmount;

    @Bind(R.id.ub_detail_shopping_sheet_balance)
    TextView ubDetailShoppingSheetBalance;

    @Bind(R.id.ub_detail_shopping_sheet_remark)
    TextView ubDetailShoppingSheetRemark;

    /**
     * Binding happens in the constructor, so view must already be the inflated row containing
     * every annotated id. Otherwise construction fails rather than leaving a field null.
     */
    public UserBankChildViewHolder(View view){
        ButterKnife.bind(this, view);
    }
}
