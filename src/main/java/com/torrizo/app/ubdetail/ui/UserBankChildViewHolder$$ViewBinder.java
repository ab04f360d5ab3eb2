/*
 * Copies references to ten views of one list row into the matching fields of a
 * UserBankChildViewHolder, and clears them again later. When ButterKnife.bind is called on such a
 * holder, ButterKnife reaches bind here. Each field is filled by finding the view with its
 * resource id inside source, then casting it to the field's declared type, TextView or ImageView.
 * unbind sets the same ten fields back to null so the holder no longer refers to the row's views.
 * Both methods must cover the same fields, and every id must exist in the row layout for bind to
 * finish.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankChildViewHolder$$ViewBinder<T extends UserBankChildViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup here is required. If source has no view with an id, or that view is not the
     * field's type, ButterKnife fails with an error that quotes the text given, which names the
     * field. The fields after the failing one then stay unset, so a layout change that drops or
     * retypes any of these views breaks binding of the whole row.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_day, "field 'ubDetailShoppingSheetDay'");
        target.ubDetailShoppingSheetDay = finder.castView(view, R.id.ub_detail_shopping_sheet_day, "field 'ubDetailShoppingSheetDay'");
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_icon_top, "field 'ubDetailShoppingSheetIconTop'");
        target.ubDetailShoppingSheetIconTop = finder.castView(view, R.id.ub_detail_shopping_sheet_icon_top, "field 'ubDetailShoppingSheetIconTop'");
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_icon, "field 'ubDetailShoppingSheetIcon'");
        target.ubDetailShoppingSheetIcon = finder.castView(view, R.id.ub_detail_shopping_sheet_icon, "field 'ubDetailShoppingSheetIcon'");
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_icon_bottom, "field 'ubDetailShoppingSheetIconBottom'");
        target.ubDetailShoppingSheetIconBottom = finder.castView(view, R.id.ub_detail_shopping_sheet_icon_bottom, "field 'ubDetailShoppingSheetIconBottom'");
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_des, "field 'ubDetailShoppingSheetDes'");
        target.ubDetailShoppingSheetDes = finder.castView(view, R.id.ub_detail_shopping_sheet_des, "field 'ubDetailShoppingSheetDes'");
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_title, "field 'ubDetailShoppingSheetTitle'");
        target.ubDetailShoppingSheetTitle = finder.castView(view, R.id.ub_detail_shopping_sheet_title, "field 'ubDetailShoppingSheetTitle'");
        // Unlike the other nine, this field is bound from an id with the credit_detail prefix
        // rather than ub_detail. Renaming that id means changing it in the layout, in the holder's
        // annotation and here together.
        view = finder.findRequiredView(source, R.id.credit_detail_shopping_sheet_amount, "field 'creditShoppingSheetAmount'");
        target.creditShoppingSheetAmount = finder.castView(view, R.id.credit_detail_shopping_sheet_amount, "field 'creditShoppingSheetAmount'");
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_amount, "field 'ubDetailShoppingSheetAmount'");
        target.ubDetailShoppingSheetAmount = finder.castView(view, R.id.ub_detail_shopping_sheet_amount, "field 'ubDetailShoppingSheetAmount'");
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_balance, "field 'ubDetailShoppingSheetBalance'");
        target.ubDetailShoppingSheetBalance = finder.castView(view, R.id.ub_detail_shopping_sheet_balance, "field 'ubDetailShoppingSheetBalance'");
        view = finder.findRequiredView(source, R.id.ub_detail_shopping_sheet_remark, "field 'ubDetailShoppingSheetRemark'");
        target.ubDetailShoppingSheetRemark = finder.castView(view, R.id.ub_detail_shopping_sheet_remark, "field 'ubDetailShoppingSheetRemark'");
    }

    @Override public void unbind(T target) {
        target.ubDetailShoppingSheetDay = null;
        target.ubDetailShoppingSheetIconTop = null;
        target.ubDetailShoppingSheetIcon = null;
        target.ubDetailShoppingSheetIconBottom = null;
        target.ubDetailShoppingSheetDes = null;
        target.ubDetailShoppingSheetTitle = null;
        target.creditShoppingSheetAmount = null;
        target.ubDetailShoppingSheetAmount = null;
        target.ubDetailShoppingSheetBalance = null;
        target.ubDetailShoppingSheetRemark = null;
    }
}
