/*
 * Connects the views of a UserBankHeadViewHolder to its annotated fields and clears them again.
 * bind first lets the BaseCardImageHolder binder fill its fields, then looks up each id in the
 * source and assigns it, casting to the field's declared type. unbind likewise calls the parent
 * first and then sets every field back to null. Each lookup is required, so a layout missing any
 * of these ids makes binding fail, and the quoted field name appears in the error.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.ui.BaseCardImageHolder$$ViewBinder;

public class UserBankHeadViewHolder$$ViewBinder<T extends UserBankHeadViewHolder> extends BaseCardImageHolder$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so fields declared in the parent are filled before this
        // class's own.
        super.bind(finder, target, source);

        View view;
        // Fields typed as plain View need no cast, so these two and ubBankPhotoLayout take the
        // found view directly. The rest go through castView, which casts to the field's type and
        // names the field if the cast fails.
        view = (View) finder.findRequiredView(source, R.id.ub_change_side_1, "field 'ubSideChange1'");
        target.ubSideChange1 = view;
        view = (View) finder.findRequiredView(source, R.id.ub_change_side_2, "field 'ubSideChange2'");
        target.ubSideChange2 = view;
        target.ubBankIcon = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_icon, "field 'ubBankIcon'"), R.id.ub_bank_icon, "field 'ubBankIcon'");
        target.ubBankName = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_name, "field 'ubBankName'"), R.id.ub_bank_name, "field 'ubBankName'");
        target.ubBankNo = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_no, "field 'ubBankNo'"), R.id.ub_bank_no, "field 'ubBankNo'");
        target.ubBankIconCopy = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_icon_copy, "field 'ubBankIconCopy'"), R.id.ub_bank_icon_copy, "field 'ubBankIconCopy'");
        target.ubDay = finder.castView((View) finder.findRequiredView(source, R.id.ub_day, "field 'ubDay'"), R.id.ub_day, "field 'ubDay'");
        target.ubBankLastPayDate = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_last_pay_date, "field 'ubBankLastPayDate'"), R.id.ub_bank_last_pay_date, "field 'ubBankLastPayDate'");
        target.ubBankInterestDay = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_interest_day, "field 'ubBankInterestDay'"), R.id.ub_bank_interest_day, "field 'ubBankInterestDay'");
        target.ubBankAmountLimit = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_amount_limit, "field 'ubBankAmountLimit'"), R.id.ub_bank_amount_limit, "field 'ubBankAmountLimit'");
        target.ubBankCycleDate = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_cycle_date, "field 'ubBankCycleDate'"), R.id.ub_bank_cycle_date, "field 'ubBankCycleDate'");
        target.ubBankIntegral = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_integral, "field 'ubBankIntegral'"), R.id.ub_bank_integral, "field 'ubBankIntegral'");
        target.ubBankIntegralLabel = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_integral_label, "field 'ubBankIntegralLabel'"), R.id.ub_bank_integral_label, "field 'ubBankIntegralLabel'");
        target.ubBankBillStateLable = finder.castView((View) finder.findRequiredView(source, R.id.ub_bank_state_label, "field 'ubBankBillStateLable'"), R.id.ub_bank_state_label, "field 'ubBankBillStateLable'");
        target.ubBankDayDes = finder.castView((View) finder.findRequiredView(source, R.id.ub_day_des, "field 'ubBankDayDes'"), R.id.ub_day_des, "field 'ubBankDayDes'");
        // The id ub_card_image is bound to ubBankPhotoLayout, a field whose name does not follow
        // the id, so renaming either side means updating this line and its message string.
        target.ubBankPhotoLayout = (View) finder.findRequiredView(source, R.id.ub_card_image, "field 'ubBankPhotoLayout'");
        target.ubDayStatus = finder.castView((View) finder.findRequiredView(source, R.id.ub_day_status, "field 'ubDayStatus'"), R.id.ub_day_status, "field 'ubDayStatus'");
        target.isRepayingText = finder.castView((View) finder.findRequiredView(source, R.id.is_repaying_text, "field 'isRepayingText'"), R.id.is_repaying_text, "field 'isRepayingText'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the holder's references to the view hierarchy; any use of
        // these fields after unbind finds null.
        super.unbind(target);

        target.ubSideChange1 = null;
        target.ubSideChange2 = null;
        target.ubBankIcon = null;
        target.ubBankName = null;
        target.ubBankNo = null;
        target.ubBankIconCopy = null;
        target.ubDay = null;
        target.ubBankLastPayDate = null;
        target.ubBankInterestDay = null;
        target.ubBankAmountLimit = null;
        target.ubBankCycleDate = null;
        target.ubBankIntegral = null;
        target.ubBankIntegralLabel = null;
        target.ubBankBillStateLable = null;
        target.ubBankDayDes = null;
        target.ubBankPhotoLayout = null;
        target.ubDayStatus = null;
        target.isRepayingText = null;
    }
}
