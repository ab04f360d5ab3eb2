/*
 * RecyclerView holder for one account flow row. The constructor passes the row view to the base
 * holder and then binds the four annotated text fields from it through ButterKnife.
 */
package com.torrizo.app.fortune.sheet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class SheetHoldView extends RecyclerView.ViewHolder{
	@Bind(R.id.fortune_sheet_name)
	TextView nameTextView;
	@Bind(R.id.fortune_sheet_date)
	TextView dateTextView;
	@Bind(R.id.fortune_sheet_amount)
	TextView amountTextView;
	@Bind(R.id.fortune_sheet_result)
	TextView resultTextView;

	public SheetHoldView(View v) {
		super(v);
		ButterKnife.bind(this, v);
	}
}
