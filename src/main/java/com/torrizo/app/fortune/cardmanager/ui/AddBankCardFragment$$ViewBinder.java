/*
 * Connects the add-card fragment's nine view fields to its inflated layout: bind finds each view
 * by resource id in the source and stores it on the target, and unbind nulls the same nine fields.
 * Every lookup is required, so bind fails if the layout lacks any of these ids.
 */
package com.torrizo.app.fortune.cardmanager.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.widget.TitleLayout;

public class AddBankCardFragment$$ViewBinder<T extends AddBankCardFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each pair finds the view, reporting the quoted field name if it is missing, then
		// castView casts it to the field's declared type.
		view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
		target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
		view = finder.findRequiredView(source, R.id.name_text_view, "field 'nameTextView'");
		target.nameTextView = finder.castView(view, R.id.name_text_view, "field 'nameTextView'");
		view = finder.findRequiredView(source, R.id.bank_card_input_edit, "field 'bankCardEditText'");
		target.bankCardEditText = finder.castView(view, R.id.bank_card_input_edit, "field 'bankCardEditText'");
		view = finder.findRequiredView(source, R.id.scan_bank_card_icon, "field 'scanBankCardView'");
		// scanBankCardView, the divider line and finishBtn are plain View fields, so they take the
		// found view without a cast.
		target.scanBankCardView = view;
		view = finder.findRequiredView(source, R.id.open_card_address_top_divider_line, "field 'openCardAddressTopDividerLineView'");
		target.openCardAddressTopDividerLineView = view;
		view = finder.findRequiredView(source, R.id.open_card_address_layout, "field 'openCardAddressLayout'");
		target.openCardAddressLayout = finder.castView(view, R.id.open_card_address_layout, "field 'openCardAddressLayout'");
		view = finder.findRequiredView(source, R.id.open_card_address_edit, "field 'openCardAddressEditText'");
		target.openCardAddressEditText = finder.castView(view, R.id.open_card_address_edit, "field 'openCardAddressEditText'");
		view = finder.findRequiredView(source, R.id.phone_number_edit, "field 'phoneNumberEditText'");
		target.phoneNumberEditText = finder.castView(view, R.id.phone_number_edit, "field 'phoneNumberEditText'");
		view = finder.findRequiredView(source, R.id.finish_btn, "field 'finishBtn'");
		target.finishBtn = view;
	}

	/**
	 * Releases the view references so the fragment keeps none after its views go away; bind must
	 * run again before the fields are used.
	 */
	@Override public void unbind(T target) {
		target.titleLayout = null;
		target.nameTextView = null;
		target.bankCardEditText = null;
		target.scanBankCardView = null;
		target.openCardAddressTopDividerLineView = null;
		target.openCardAddressLayout = null;
		target.openCardAddressEditText = null;
		target.phoneNumberEditText = null;
		target.finishBtn = null;
	}
}
