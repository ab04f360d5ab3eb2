/*
 * Click handler that records page action HP007 and then opens the given url through
 * ActivityNavigator, using the context passed in.
 */
package com.torrizo.app.activities.main.adapter;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;

public class CardLookClickListener implements View.OnClickListener
{

  private String url;
  private Context context;

  /**
   * Both values are stored as given and used unchanged on each click.
   */
  public CardLookClickListener(String url, Context context) {
    this.url = url;
    this.context = context;
  }

  @Override
  public void onClick(View v)
  {
    NBSEventTrace.onClickEvent(v);
    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB007 , "HP007", null);
    com.g.a.f.a(ZhangdanApplication.getInstance(), "HP007");
    ActivityNavigator.openWebUrl(context, url);
  }

}
