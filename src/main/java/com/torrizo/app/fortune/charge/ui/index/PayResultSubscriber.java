/*
 * Receives the charge request's response and routes it to ChargePwdDialog. A successful response
 * with a result goes to handleChargeResult. A failure shows the server message and closes the
 * dialog. An error or a null response shows a generic network toast.
 */
package com.torrizo.app.fortune.charge.ui.index;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.response.TaskStatusResponse;
import com.torrizo.app.util.CommonMethod;

import rx.Subscriber;

class PayResultSubscriber extends Subscriber<TaskStatusResponse> {
    final ChargePwdDialog dialog;

    PayResultSubscriber(ChargePwdDialog dialog) {
        super();
        this.dialog = dialog;
    }

    /**
     * Hides the progress on normal completion; onError hides it as well.
     */
    @Override
    public void onCompleted() {
        dialog.hideProgress();
    }

    @Override
    public void onError(Throwable throwable) {
        dialog.hideProgress();
        // On error the dialog stays open.
        CommonMethod.showToastRes(ZhangdanApplication.getInstance(), R.string.net_error_check);
    }

    @Override
    public void onNext(TaskStatusResponse resp) {
        // A null response only toasts, and the dialog stays open.
        if (resp == null) {
            CommonMethod.showToastRes(ZhangdanApplication.getInstance(), R.string.net_error_check);
        } else if (resp.isSuccess()) {
            // A success without a result does nothing.
            if (resp.result != null) {
                dialog.handleChargeResult(resp);
            }
        } else {
            CommonMethod.showToast(ZhangdanApplication.getInstance(), resp.msg + "");
            dialog.dismiss();
        }
    }


}
