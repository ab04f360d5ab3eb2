/*
 * Observer for the registration request. It hides the progress indicator, then moves to the next
 * step on code 0 or shows a toast otherwise, and clears the activity's subscription on completion.
 */
package com.torrizo.app.activities.account;

import rx.Observer;

import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.util.CommonMethod;

/*package*/ class RegisterSubscriber implements Observer<BaseResponse> {

    final RegisterActivity activity;

    /*package*/RegisterSubscriber(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        activity.subscription = null;
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onNext(BaseResponse response) {
        activity.hideProgress();
        // A null response gets a toast asking the user to check the network; a nonzero code shows
        // the server's message.
        if(response == null) {
            CommonMethod.showToast(activity, "请检测网络状态");
        } else {
            if (response.getCode() == 0) {
                activity.startNextStep();
            } else {
                CommonMethod.showToast(activity, response.getMessage() + "");
            }
        }
    }
}
