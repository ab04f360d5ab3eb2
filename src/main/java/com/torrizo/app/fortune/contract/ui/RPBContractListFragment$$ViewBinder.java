/*
 * Connects the six @Bind fields of RPBContractListFragment to views in its layout and releases
 * them afterwards. ButterKnife.bind calls bind, which looks up each id in the source view. It
 * casts each view to the field's declared type and stores it on the target. ButterKnife.unbind
 * calls unbind, which sets the same six fields back to null. Each id and field name here must
 * match an @Bind annotation and field in the fragment, or binding fails for that field.
 */
package com.torrizo.app.fortune.contract.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.torrizo.app.R;
import com.torrizo.app.widget.TitleLayout;

public class RPBContractListFragment$$ViewBinder<T extends RPBContractListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field type and names the field in the error
        // if the layout has a different widget there.
        target.TitleLayout = (TitleLayout) finder.castView((View) finder.findRequiredView(source, R.id.TitleLayout, "field 'TitleLayout'"), R.id.TitleLayout, "field 'TitleLayout'");
        target.fortuneRenpinbaoContractPurchasedPropertyTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fortune_renpinbao_contract_purchased_property, "field 'fortuneRenpinbaoContractPurchasedPropertyTextView'"), R.id.fortune_renpinbao_contract_purchased_property, "field 'fortuneRenpinbaoContractPurchasedPropertyTextView'");
        target.fortuneRenpinbaoContractUnsettledProfitTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fortune_renpinbao_contract_unsettled_profit, "field 'fortuneRenpinbaoContractUnsettledProfitTextView'"), R.id.fortune_renpinbao_contract_unsettled_profit, "field 'fortuneRenpinbaoContractUnsettledProfitTextView'");
        target.contractRecyclerView = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.contract_recycler_view, "field 'contractRecyclerView'"), R.id.contract_recycler_view, "field 'contractRecyclerView'");
        target.fortuneRenpinbaoContractNoDetailLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fortune_renpinbao_contract_no_detail, "field 'fortuneRenpinbaoContractNoDetailLinearLayout'"), R.id.fortune_renpinbao_contract_no_detail, "field 'fortuneRenpinbaoContractNoDetailLinearLayout'");
        target.answerImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_answer, "field 'answerImageView'"), R.id.iv_answer, "field 'answerImageView'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the references to views from the destroyed layout.
        // After this, listeners that touch these fields must not run.
        target.TitleLayout = null;
        target.fortuneRenpinbaoContractPurchasedPropertyTextView = null;
        target.fortuneRenpinbaoContractUnsettledProfitTextView = null;
        target.contractRecyclerView = null;
        target.fortuneRenpinbaoContractNoDetailLinearLayout = null;
        target.answerImageView = null;
    }
}
