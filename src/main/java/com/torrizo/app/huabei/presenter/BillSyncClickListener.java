/*
 * Handles a tap that opens the bill-sync page. It looks up the H5 URL of one external config and
 * the current user, then dispatches both to ServiceNavigator with a bundle that marks the
 * bill-sync import source.
 */
package com.torrizo.app.huabei.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.externalconfig.data.ExternalConfigUrls;
import com.torrizo.app.common.externalconfig.data.store.ExternalConfigResolver;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.ServiceNavigator;

class BillSyncClickListener implements View.OnClickListener {

    final HuaBeiDetailInfoFragment fragment;

    BillSyncClickListener(HuaBeiDetailInfoFragment huaBeiDetailInfoFragment) {
        this.fragment = huaBeiDetailInfoFragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Bundle bundle = new Bundle();
        // The extra tells the opened page which import path started it.
        bundle.putString("extra_import_from_type", "import_from_type_bill_sync");
        ExternalConfigUrls urls = ExternalConfigResolver.resolveUrls("ecommerce-huabei");
        String url = null;
        if (urls != null) {
            url = urls.getH5Url();
        }
        // With no URL or no current user, the tap silently does nothing.
        if (!TextUtils.isEmpty(url)) {
            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(Boolean.valueOf(false));
            if (userInfo != null) {
                ServiceNavigator.dispatchAction(this.fragment.getActivity(), 34, url, userInfo.getUserId(), userInfo.getToken(), bundle);
            }
        }
    }
}
