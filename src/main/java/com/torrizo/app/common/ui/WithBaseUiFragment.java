/*
 * Support Fragment base that owns one lazily created LoadingDialog for subclasses to show and
 * hide, and reports its start and stop to NBSApplicationStateMonitor under the concrete subclass
 * name.
 */
package com.torrizo.app.common.ui;

import android.support.v4.app.Fragment;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.torrizo.app.widget.dialog.LoadingDialog;

/**
 * 带加载框的Fragment基类。
 */
@NBSInstrumented
public class WithBaseUiFragment extends Fragment implements TraceFieldInterface {

    private LoadingDialog progressDialog;

    public void showProgressDialog() {
        if (this.getActivity() != null) {
            // Created once with the activity attached at the first call and reused by later calls.
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(getActivity());

            }
            // Repeated calls while the dialog is showing do nothing.
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() != null && progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getClass returns the subclass, so each screen reports under its own simple name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
    }
}
