/*
 * Handles a tap on a fortune entry. It reports the item's tracking key under event code B073
 * through two AnalyticsUtil calls and one more call, then routes by the item's id, title and url.
 * For red-dot items it stores the click time and hides the dot.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.i.date.RedDotUtils;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.PageRouter;

class FortuneItemClickListener implements ItemClickListener {
    FortuneItemClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, FortuneItem item) {
        // A null item, or a fragment no longer attached to an activity, ends the click with no
        // tracking or navigation.
        if (null == item || null == fragment.getActivity()) {
            return;
        }
        AnalyticsUtil.trackPageAction(fragment.getActivity().getApplicationContext(),
                EventCodes.codeB073, item.trackingKey, null);
        AnalyticsUtil.trackAction(fragment.getActivity().getApplicationContext(),
                EventCodes.codeB073, item.trackingKey);
        com.g.a.f.a(fragment.getActivity().getApplicationContext(), item.trackingKey);
        PageRouter.dispatchActionSimple(fragment.getActivity(), item.id, item.title,
                item.url);
        // type -3 marks an item that shows a red dot until clicked
        if (-3 == item.type) {
            // The click time is stored per item title. The tapped view must contain
            // red_dot_imageview, or findViewById returns null.
            RedDotUtils.setFortuneClickTime(item.title, fragment.getActivity(),
                    System.currentTimeMillis());
            view.findViewById(R.id.red_dot_imageview).setVisibility(View.GONE);
        }
    }
    
    final FortuneHomePageFragment fragment;
}
