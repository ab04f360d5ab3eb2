package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

/**
 * Confirm action of the delete dialog: it deletes, reloads the fragment, then closes the dialog.
 */
class ConfirmDeleteListener implements View.OnClickListener
{
  final DeleteClickListener parent;
  final DoubleButtonDialog localDoubleButtonDialog;

  ConfirmDeleteListener(DeleteClickListener paramDeleteClickListener, DoubleButtonDialog paramDoubleButtonDialog)
  {
    this.parent = paramDeleteClickListener;
    this.localDoubleButtonDialog = paramDoubleButtonDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    // The delete runs before the reload so that the refreshed view no longer shows the removed
    // item.
    parent.fragment.delete();
    parent.fragment.reload();
    localDoubleButtonDialog.dismiss();
  }
}
