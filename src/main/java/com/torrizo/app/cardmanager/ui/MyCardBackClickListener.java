/*
 * Reports each click to NBSEventTrace and forwards it to the host activity's onBackPressed. When
 * the fragment has no activity, the click does nothing.
 */
package com.torrizo.app.cardmanager.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class MyCardBackClickListener implements View.OnClickListener {
    final MyCardPackageFragment fragment;

    MyCardBackClickListener(MyCardPackageFragment mycardpackagefragment) {
        this.fragment = mycardpackagefragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (null != fragment.getActivity()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
