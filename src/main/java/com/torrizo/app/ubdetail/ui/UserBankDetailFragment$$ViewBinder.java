/*
 * Binds the detail screen's views onto a UserBankDetailFragment by resource id, on top of the
 * views the CardBaseFragment binder already binds, and clears the same fields on unbind. Each id
 * is looked up with findRequiredView, which throws naming the field when the id is absent from the
 * layout, and castView then converts the view to the field's declared type. Unbind first lets the
 * parent clear its fields, then nulls the ten added here so the fragment drops its view
 * references.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.ui.CardBaseFragment$$ViewBinder;

public class UserBankDetailFragment$$ViewBinder<T extends UserBankDetailFragment> extends CardBaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the fields inherited from CardBaseFragment are set before
    // this class adds its own.
    super.bind(finder, target, source);

    View view;
    // Some ids do not match their field names, as with bank_card_sync_data_layout and
    // ubDetailBottom, so searching by field name will not find the layout id.
    view = finder.findRequiredView(source, R.id.ub_detail_contain, "field 'ubDetailContain'");
    target.ubDetailContain = finder.castView(view, R.id.ub_detail_contain, "field 'ubDetailContain'");
    view = finder.findRequiredView(source, R.id.ub_detail_go_back_tv, "field 'ubDetailGoBackTv'");
    target.ubDetailGoBackTv = finder.castView(view, R.id.ub_detail_go_back_tv, "field 'ubDetailGoBackTv'");
    view = finder.findRequiredView(source, R.id.ub_detail_bank_lock, "field 'ubDetailCardLock'");
    target.ubDetailCardLock = finder.castView(view, R.id.ub_detail_bank_lock, "field 'ubDetailCardLock'");
    view = finder.findRequiredView(source, R.id.ub_detail_title_tv, "field 'ubDetailTitleTv'");
    target.ubDetailTitleTv = finder.castView(view, R.id.ub_detail_title_tv, "field 'ubDetailTitleTv'");
    view = finder.findRequiredView(source, R.id.ub_bank_title_more, "field 'ubBankTitleMore'");
    target.ubBankTitleMore = finder.castView(view, R.id.ub_bank_title_more, "field 'ubBankTitleMore'");
    view = finder.findRequiredView(source, R.id.ub_detail_list, "field 'ubDetailList'");
    target.ubDetailList = finder.castView(view, R.id.ub_detail_list, "field 'ubDetailList'");
    view = finder.findRequiredView(source, R.id.bank_card_sync_data_layout, "field 'ubDetailBottom'");
    target.ubDetailBottom = finder.castView(view, R.id.bank_card_sync_data_layout, "field 'ubDetailBottom'");
    view = finder.findRequiredView(source, R.id.ub_detail_pay_text, "field 'getUbDetailPayText'");
    target.getUbDetailPayText = finder.castView(view, R.id.ub_detail_pay_text, "field 'getUbDetailPayText'");
    view = finder.findRequiredView(source, R.id.ub_detail_pay_and_state, "field 'getUbDetailPayAndState'");
    target.getUbDetailPayAndState = finder.castView(view, R.id.ub_detail_pay_and_state, "field 'getUbDetailPayAndState'");
    // This split view is stored without castView because its field is a plain View, so any widget
    // type under that id is accepted.
    view = finder.findRequiredView(source, R.id.ub_detail_bottom_refresh_split, "field 'silentNetBankImportSplit'");
    target.silentNetBankImportSplit = view;
  }

  @Override public void unbind(T target) {
    // Clearing runs parent first, mirroring bind, and every field set in bind is nulled below.
    super.unbind(target);

    target.ubDetailContain = null;
    target.ubDetailGoBackTv = null;
    target.ubDetailCardLock = null;
    target.ubDetailTitleTv = null;
    target.ubBankTitleMore = null;
    target.ubDetailList = null;
    target.ubDetailBottom = null;
    target.getUbDetailPayText = null;
    target.getUbDetailPayAndState = null;
    target.silentNetBankImportSplit = null;
  }
}
