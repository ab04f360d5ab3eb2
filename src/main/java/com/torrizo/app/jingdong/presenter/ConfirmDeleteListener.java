package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * Confirm action of the delete dialog: it deletes, closes the page, then closes the dialog.
 */
class ConfirmDeleteListener implements View.OnClickListener
{
  final DeleteClickListener parent;
  final DoubleButtonDialog dialog;

  ConfirmDeleteListener(DeleteClickListener paramDeleteClickListener, DoubleButtonDialog paramDoubleButtonDialog)
  {
    this.parent = paramDeleteClickListener;
    this.dialog = paramDoubleButtonDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    // The delete runs first, so the result is set before the page closes.
    parent.fragment.delete();
    parent.fragment.close();
    dialog.dismiss();
  }
}
