/*
 * Copies the two views CardListFragment works with out of an inflated layout into its fields. bind
 * looks up each view by id as a required view, so a layout lacking either id fails at bind time,
 * then casts it to the field's type; unbind nulls both fields.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.CustomDragSortListView;

public class CardListFragment$$ViewBinder<T extends CardListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.credit_card_list_view, "field 'dragSortListView'");
        target.dragSortListView = finder.castView(view, R.id.credit_card_list_view, "field 'dragSortListView'");
        view = finder.findRequiredView(source, R.id.card_empty_layout, "field 'cardEmptyLayout'");
        target.cardEmptyLayout = finder.castView(view, R.id.card_empty_layout, "field 'cardEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.dragSortListView = null;
        target.cardEmptyLayout = null;
    }
}
