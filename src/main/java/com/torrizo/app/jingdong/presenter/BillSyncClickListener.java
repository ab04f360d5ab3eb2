/*
 * Starts a bill sync by sending the user to a web page whose URL comes from external configuration
 * under the key "ecommerce-jdbt". The page gets the current user's id and token, plus a bundle
 * that marks the import as coming from bill sync. The action code 33 is passed to ServiceNavigator
 * unchanged.
 */
package com.torrizo.app.jingdong.presenter;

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


    final JingDongDetailInfoFragment fragment;


    BillSyncClickListener(final JingDongDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Bundle bundle = new Bundle();
        bundle.putString("extra_import_from_type",
                "import_from_type_bill_sync");

        ExternalConfigUrls configUrls = ExternalConfigResolver.resolveUrls("ecommerce-jdbt");	
        String url = null;
        // With no config entry, or an empty H5 URL, the tap does nothing beyond the trace.
        if(configUrls != null) {
        	url = configUrls.getH5Url();
        }

        if(!TextUtils.isEmpty(url)) {
        	// The navigation needs the user's id and token, so with no current user nothing is
        	// opened.
        	UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        	if(user != null){
        		ServiceNavigator.dispatchAction(fragment.getActivity(),
						33, url,
						user.getUserId(), user.getToken(), bundle);
        	}
        }
    }

}
