/*
 * Copies the three views ChooseCardListFragment uses out of an inflated layout. bind fetches each
 * one by id as a required view, so a layout without any of these ids fails at bind time, then
 * casts it to the field's type and stores it. unbind nulls all three fields so the fragment no
 * longer holds them.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class ChooseCardListFragment$$ViewBinder<T extends ChooseCardListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.card_list_view, "field 'listView'");
        target.listView = finder.castView(view, R.id.card_list_view, "field 'listView'");
        view = finder.findRequiredView(source, R.id.back_text, "field 'backText'");
        target.backText = finder.castView(view, R.id.back_text, "field 'backText'");
        view = finder.findRequiredView(source, R.id.list_empty_layout, "field 'listEmptyLayout'");
        target.listEmptyLayout = finder.castView(view, R.id.list_empty_layout, "field 'listEmptyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.listView = null;
        target.backText = null;
        target.listEmptyLayout = null;
    }
}
