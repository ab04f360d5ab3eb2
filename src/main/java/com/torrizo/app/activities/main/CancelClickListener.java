/*
 * Cancel button of the delete-card dialog; it dismisses the fragment's lostBillDialog without
 * deleting anything, the counterpart of DeleteCardsClickListener's confirm button.
 */
package com.torrizo.app.activities.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 删除卡片弹窗，取消
 */
class CancelClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		fragment.lostBillDialog.dismiss();
	}

	final BillMainFragment fragment;

	CancelClickListener(BillMainFragment fragment) {
		this.fragment = fragment;
	}
}
