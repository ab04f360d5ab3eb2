/*
 * Confirm button of the card hide dialog. It shows the owner's progress dialog, marks the card
 * hidden, saves it on a parallel task and closes the dialog. The owner hides the progress when a
 * CardSaveTask.SaveResultEvent reaches its event bus subscription.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.cardmanager.controller.CardSaveTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class HideCardConfirmListener implements OnClickListener {
	final CardActionListener outer;
	final Card card;
	final DoubleButtonDialog dialog;
	HideCardConfirmListener(CardActionListener outer, Card card, DoubleButtonDialog dialog){
		this.outer = outer;
		this.card = card;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		outer.showProgress("处理中");
		// status 1 marks the card as hidden
		card.status = 1;
		// The status was set on the shared Card object, so the in-memory card stays hidden-marked
		// whatever the save returns.
		new CardSaveTask(card).executeInParallel();
		dialog.dismiss();
	}
}
