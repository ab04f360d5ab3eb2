/*
 * Click handler attached to a loaded banner image. It records a page action with the item's page
 * code and tracking key. It then hands the item's app type and redirect URL to PageRouter, which
 * opens the target from the fragment's activity.
 */
package com.torrizo.app.config.view;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.config.model.BannerConfigResponse.BannerItem;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.PageRouter;

class BannerClickListener implements View.OnClickListener {

    final BannerFragment fragment;
    final BannerItem item;

    BannerClickListener(BannerFragment fragment, BannerItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Context appContext = fragment.getActivity().getApplicationContext();
        AnalyticsUtil.trackPageAction(appContext, item.pageCode, item.desKey, null);
        com.g.a.f.a(appContext, item.desKey);
        PageRouter.dispatchActionSimple(fragment.getActivity(), item.appType, "", item.redirectUrl);
    }
}
