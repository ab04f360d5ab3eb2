/*
 * Opens HuaBeiMoreActivity from the detail fragment and waits for its result. The result comes
 * back to that fragment under request code 11.
 */
package com.torrizo.app.huabei.presenter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenMoreClickListener implements View.OnClickListener {
    final HuaBeiDetailInfoFragment fragment;

    OpenMoreClickListener(HuaBeiDetailInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(fragment.getActivity(), HuaBeiMoreActivity.class);
        // Starting from the fragment, not the activity, sends the result back to this fragment's
        // result callback.
        fragment.startActivityForResult(intent, 11);
    }
}
