/*
 * Connects the footer holder's three view fields to views under a root, and nulls them in unbind.
 * Each lookup is required, and the quoted text names the field for failure messages.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserBankInfoListFooterViewHolder$$ViewBinder<T extends UserBankInfoListFooterViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.ub_list_footer, "field 'ubFooterLayout'");
		// ubFooterLayout is declared as a plain View, so the found view is assigned without a
		// cast.
		target.ubFooterLayout = view;
		view = finder.findRequiredView(source, R.id.ub_list_footer_msg, "field 'ubFooterMsg'");
		target.ubFooterMsg = (TextView) finder.castView(view, R.id.ub_list_footer_msg, "field 'ubFooterMsg'");
		view = finder.findRequiredView(source, R.id.ub_list_empty_safe_server, "field 'insuranceLayout'");
		target.insuranceLayout = (ViewGroup) finder.castView(view, R.id.ub_list_empty_safe_server, "field 'insuranceLayout'");
	}

	@Override public void unbind(T target) {
		target.ubFooterLayout = null;
		target.ubFooterMsg = null;
		target.insuranceLayout = null;
	}
}
