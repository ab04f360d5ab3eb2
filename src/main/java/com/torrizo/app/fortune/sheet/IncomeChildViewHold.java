/*
 * Holds the views of one income child row: the constructor binds the annotated fields from the
 * given row view through ButterKnife, so they can be used as soon as construction ends.
 */
package com.torrizo.app.fortune.sheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class IncomeChildViewHold {
	@Bind(R.id.fortune_income_child_time)
	TextView tvDate;
	@Bind(R.id.fortune_income_child_rate)
	TextView tvRate;
	@Bind(R.id.fortune_income_child_v_line)
	TextView tvLine;
	@Bind(R.id.fortune_income_child)
	View tvBackgroud;
	
	public IncomeChildViewHold(View v) {
		ButterKnife.bind(this, v);
	}
}
