/*
 * Connects the supported-bank list fragment's four view fields to its layout: bind finds the title
 * bar, unsupported-bank notice, bank grid and close icon by id in the source, fails if any is
 * absent, and casts each to its field type.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.FontTextView;
import com.torrizo.app.widget.TitleLayout;

public class SupportBankListFragment$$ViewBinder<T extends SupportBankListFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
		target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
		view = finder.findRequiredView(source, R.id.unsupport_bank_notice_textview, "field 'unSupportBankNoticeTextView'");
		target.unSupportBankNoticeTextView = finder.castView(view, R.id.unsupport_bank_notice_textview, "field 'unSupportBankNoticeTextView'");
		view = finder.findRequiredView(source, R.id.support_bank_list_gridview, "field 'supportBankListGridView'");
		target.supportBankListGridView = finder.castView(view, R.id.support_bank_list_gridview, "field 'supportBankListGridView'");
		view = finder.findRequiredView(source, R.id.close_iconfont, "field 'closeIconFont'");
		target.closeIconFont = finder.castView(view, R.id.close_iconfont, "field 'closeIconFont'");
	}

	/**
	 * Sets all four fields back to null so the fragment holds no views after they are gone; bind
	 * must run again before they are used.
	 */
	@Override public void unbind(T target) {
		target.titleLayout = null;
		target.unSupportBankNoticeTextView = null;
		target.supportBankListGridView = null;
		target.closeIconFont = null;
	}
}
