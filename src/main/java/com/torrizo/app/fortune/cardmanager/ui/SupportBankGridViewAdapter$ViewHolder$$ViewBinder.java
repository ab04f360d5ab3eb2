/*
 * Fills a grid item's view holder: bind finds the bank icon and name views by id in the inflated
 * item layout, fails if either is missing, and casts each to its field type; unbind sets both
 * fields back to null.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class SupportBankGridViewAdapter$ViewHolder$$ViewBinder<T extends SupportBankGridViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.bank_icon_imageview, "field 'bankIconImageView'");
		target.bankIconImageView = finder.castView(view, R.id.bank_icon_imageview, "field 'bankIconImageView'");
		view = finder.findRequiredView(source, R.id.bank_name_textview, "field 'bankTitleTextView'");
		target.bankTitleTextView = finder.castView(view, R.id.bank_name_textview, "field 'bankTitleTextView'");
	}

	@Override public void unbind(T target) {
		target.bankIconImageView = null;
		target.bankTitleTextView = null;
	}
}
