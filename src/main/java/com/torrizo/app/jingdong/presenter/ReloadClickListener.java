package com.torrizo.app.jingdong.presenter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Reloads the fragment when tapped. It holds the fragment it was created with.
 */
class ReloadClickListener implements View.OnClickListener
{
  final JingDongMoreFragment fragment;

  ReloadClickListener(JingDongMoreFragment paramJingDongMoreFragment)
  {
    this.fragment = paramJingDongMoreFragment;
  }
  
  @Override
  public void onClick(View paramView)
  {
    NBSEventTrace.onClickEvent(paramView);
    fragment.reload();
  }
}
