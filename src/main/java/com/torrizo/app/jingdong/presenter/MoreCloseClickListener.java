package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Closes the more page when tapped. It holds the fragment it was created with.
 */
class MoreCloseClickListener implements View.OnClickListener
{
  final JingDongMoreFragment fragment;

  MoreCloseClickListener(JingDongMoreFragment paramJingDongMoreFragment)
  {
    this.fragment = paramJingDongMoreFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    fragment.close();
  }
}
