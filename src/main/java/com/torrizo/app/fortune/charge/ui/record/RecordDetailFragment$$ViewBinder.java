/*
 * Fills and clears the view fields of a RecordDetailFragment. bind looks up each view by id in
 * source and casts it to its field's type. recordDetailHeader is a plain View, so it is assigned
 * without a cast. The strings name the field in the error raised when a required view is missing
 * from the layout. unbind sets all seven fields back to null; the fragment triggers this from
 * onDestroyView, so no views are held after they are destroyed.
 */
package com.torrizo.app.fortune.charge.ui.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class RecordDetailFragment$$ViewBinder<T extends RecordDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recordDetailGoBackTv = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_go_back_tv, "field 'recordDetailGoBackTv'"), R.id.record_detail_go_back_tv, "field 'recordDetailGoBackTv'");
        target.recordDetailTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_title_tv, "field 'recordDetailTitleTv'"), R.id.record_detail_title_tv, "field 'recordDetailTitleTv'");
        // The recycler view and the three header text views are the ones showDetail fills once the
        // data arrives.
        target.recordDetailRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_recycler_view, "field 'recordDetailRecyclerView'"), R.id.record_detail_recycler_view, "field 'recordDetailRecyclerView'");
        target.recordDetailHeaderTitle = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_header_title, "field 'recordDetailHeaderTitle'"), R.id.record_detail_header_title, "field 'recordDetailHeaderTitle'");
        target.recordDetailHeader = finder.findRequiredView(source, R.id.record_detail_header, "field 'recordDetailHeader'");
        target.recordDetailHeaderDate = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_header_date, "field 'recordDetailHeaderDate'"), R.id.record_detail_header_date, "field 'recordDetailHeaderDate'");
        target.recordDetailHeaderMoney = finder.castView((View) finder.findRequiredView(source, R.id.record_detail_header_money, "field 'recordDetailHeaderMoney'"), R.id.record_detail_header_money, "field 'recordDetailHeaderMoney'");
    }

    @Override public void unbind(T target) {
        target.recordDetailGoBackTv = null;
        target.recordDetailTitleTv = null;
        target.recordDetailRecyclerView = null;
        target.recordDetailHeaderTitle = null;
        target.recordDetailHeader = null;
        target.recordDetailHeaderDate = null;
        target.recordDetailHeaderMoney = null;
    }
}
