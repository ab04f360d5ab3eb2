/*
 * Handles a banner tap. Only a view tagged with a BannerItem is acted on, and it is routed by the
 * item's type with from_code 2.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.text.TextUtils;
import android.view.View;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.PageRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * 理财点击
 *
 */
class FortuneTagClickListener implements BannerPagerAdapter.OnBannerClickListener {
    FortuneTagClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBannerClick(View view) {
        // isInstance is false for a null tag, so untagged views are ignored.
        if (BannerItem.class.isInstance(view.getTag())) {
            BannerItem item = (BannerItem) view.getTag();
            // Tracking runs only when the description is non-empty; navigation runs either way.
            if (!TextUtils.isEmpty(item.description)) {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB073, item.description, null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), item.description);
            }
            Map<String, Object> jumpParams = new HashMap<String, Object>();
            jumpParams.put("from_code", 2);
            // Title and url are passed as null, so the jump depends only on item.type and the
            // parameters.
            PageRouter.dispatchAction(this.fragment.getActivity(), item.type, null, null, jumpParams);
        }
    }

    final FortuneHomePageFragment fragment;
}
