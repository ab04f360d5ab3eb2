/*
 * Opens the page behind a tapped news entry. The view's tag must be a HotNew, and a current user
 * must be loaded, because the user id and token go to ServiceNavigator.dispatchPage.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.data.model.PageInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.ServiceNavigator;

/**
 * 新闻点击
 *
 */
class HotNewClickListener implements View.OnClickListener {
    HotNewClickListener(FortuneHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
NBSEventTrace.onClickEvent(view);
        Object tag = view.getTag();
        if (HotNew.class.isInstance(tag)) {
            HotNew hn = (HotNew) tag;
            // With no current user, the click does nothing.
            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(Boolean.valueOf(false));
            if (userInfo != null && hn != null) {
                PageInfo pageInfo = new PageInfo();
                pageInfo.setLink(hn.getActionValue());
                // The action type travels in PageInfo's totalCount field, and the action value
                // becomes the link.
                pageInfo.setTotalCount(hn.getActionType());
                ServiceNavigator.dispatchPage(this.fragment.getActivity(), pageInfo, userInfo.getUserId(), userInfo.getToken());
            }
        }
    }

    final FortuneHomePageFragment fragment;
}
