/*
 * Cancel action of the delete confirmation dialog: it passes the click to NBSEventTrace and then
 * only dismisses the dialog, so the fragment is left as it was.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class CancelDeleteListener implements View.OnClickListener
{
  final DeleteClickListener parent;
  final DoubleButtonDialog dialog;

  CancelDeleteListener(DeleteClickListener paramDeleteClickListener, DoubleButtonDialog paramDoubleButtonDialog)
  {
    this.parent = paramDeleteClickListener;
    this.dialog = paramDoubleButtonDialog;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    dialog.dismiss();
  }
}
