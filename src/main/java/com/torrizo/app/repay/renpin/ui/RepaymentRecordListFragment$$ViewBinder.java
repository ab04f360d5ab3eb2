package com.torrizo.app.repay.renpin.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.torrizo.app.R;
import com.torrizo.app.widget.TitleLayout;

/**
 * Binds the four views of RepaymentRecordListFragment by id from the given source, then sets the
 * fields to null again on unbind. ButterKnife.bind and ButterKnife.unbind in the fragment drive
 * these two methods.
 */
public class RepaymentRecordListFragment$$ViewBinder<T extends RepaymentRecordListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // each of these four views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    // castView converts the found view to the field's declared type, again naming the field if the
    // types do not match.
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.repayment_record_list, "field 'repaymentRecordList'");
    target.repaymentRecordList = finder.castView(view, R.id.repayment_record_list, "field 'repaymentRecordList'");
    view = finder.findRequiredView(source, R.id.repayment_record_progressBar, "field 'repaymentRecordProgressBar'");
    target.repaymentRecordProgressBar = finder.castView(view, R.id.repayment_record_progressBar, "field 'repaymentRecordProgressBar'");
    view = finder.findRequiredView(source, R.id.repayment_record_Hint_text, "field 'repaymentRecordHintText'");
    target.repaymentRecordHintText = finder.castView(view, R.id.repayment_record_Hint_text, "field 'repaymentRecordHintText'");
  }

  /**
   * Setting the fields to null drops the fragment's view references; the fragment reaches this
   * method through ButterKnife.unbind in onDestroyView.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.repaymentRecordList = null;
    target.repaymentRecordProgressBar = null;
    target.repaymentRecordHintText = null;
  }
}
