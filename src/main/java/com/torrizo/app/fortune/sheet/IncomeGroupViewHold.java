/*
 * Holds the views of one income group row, bound from the given row view by ButterKnife in the
 * constructor.
 */
package com.torrizo.app.fortune.sheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class IncomeGroupViewHold {
	@Bind(R.id.fortune_income_group_time)
	TextView tvDate;
	@Bind(R.id.fortune_income_group_rate)
	TextView tvRate;
	@Bind(R.id.fortune_income_group)
	View tvBackgroud;

	public IncomeGroupViewHold(View v) {
		ButterKnife.bind(this, v);
	}
}
