/*
 * Asks for confirmation before a delete. Each tap builds a fresh two-button dialog on the
 * fragment's activity. The left button gets a ConfirmDeleteListener and the right button gets a
 * CancelDeleteListener. Both are handed this listener and the same dialog, so either one can
 * dismiss it, and the confirm path can reach the fragment through this listener.
 */
package com.torrizo.app.jingdong.presenter;

import android.view.Gravity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;

class DeleteClickListener implements View.OnClickListener
{
  final JingDongMoreFragment fragment;

  DeleteClickListener(JingDongMoreFragment paramJingDongMoreFragment)
  {
    this.fragment = paramJingDongMoreFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    DoubleButtonDialog localDoubleButtonDialog = new DoubleButtonDialog(fragment.getActivity());
    localDoubleButtonDialog.setTitleText("提示");
    localDoubleButtonDialog.setMessageWithGravity("是否确定删除?", Gravity.CENTER_HORIZONTAL);
    localDoubleButtonDialog.setLeftButton(new ConfirmDeleteListener(this, localDoubleButtonDialog), "删除");
    localDoubleButtonDialog.setRightButton(new CancelDeleteListener(this, localDoubleButtonDialog), "取消");
    localDoubleButtonDialog.show();
  }
}
