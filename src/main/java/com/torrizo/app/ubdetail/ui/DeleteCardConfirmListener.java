/*
 * Confirm button of the card delete dialog. It shows the owner's progress dialog, marks the card
 * deleted, saves it on a parallel task and closes the dialog. The owner hides the progress when a
 * CardSaveTask.SaveResultEvent reaches its event bus subscription.
 */
package com.torrizo.app.ubdetail.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.cardmanager.controller.CardSaveTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DeleteCardConfirmListener implements OnClickListener {
	final CardActionListener outer;
	final Card card;
	final DoubleButtonDialog dialog;

	DeleteCardConfirmListener(CardActionListener outer, Card card,
			DoubleButtonDialog dialog) {
		this.outer = outer;
		this.card = card;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	    NBSEventTrace.onClickEvent(v);
		outer.showProgress("处理中");
		// status 2 marks the card as deleted
		card.status = 2;
		// The status was changed on the shared Card object itself, so the in-memory card keeps the
		// new status whatever the save returns.
		new CardSaveTask(card).executeInParallel();
		dialog.dismiss();
	}
}
