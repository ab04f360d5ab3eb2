/*
 * Never-show button handler for AlipayNoticeDialog. Like the confirm button, it opens
 * AlipayActivity and closes the dialog, then it saves "true" under the never-show preference key.
 */
package com.torrizo.app.activities.alipay;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.AppPreferences;

class NoticeNeverShowListener implements View.OnClickListener {
    final AlipayNoticeDialog dialog;

    NoticeNeverShowListener(AlipayNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Called before dismiss because openAlipay only acts while the dialog is showing.
        dialog.openAlipay();
        dialog.dismiss();
        AppPreferences.setCommonValue(ZhangdanApplication.getInstance(),
                "alipay_notice_dialog_never_show", "true");
    }
}
