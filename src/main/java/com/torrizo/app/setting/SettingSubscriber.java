/*
 * Handles the outcome of a settings Rx call for the presenter: a result triggers reloading through
 * loadOverDay and loadPay, an error becomes a toast built by ResponseErrorParser, and each of
 * onNext, onError and onCompleted dismisses the fragment's progress dialog.
 */
package com.torrizo.app.setting;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.util.CommonMethod;

import rx.Subscriber;

class SettingSubscriber extends Subscriber {
    final NotifySettingPresenter presenter;

    SettingSubscriber(NotifySettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object cat) {
        presenter.loadOverDay();
        presenter.loadPay();
        // On success the dialog is dismissed here and again in onCompleted, so
        // dismissProgressDialog must tolerate a second call.
        presenter.fragment.dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        ResponseErrorParser errorParser = new ResponseErrorParser();
        String error = errorParser.getErrorMessage(e);
        CommonMethod.showToast(ZhangdanApplication.getInstance(), error);
        presenter.fragment.dismissProgressDialog();
    }

    @Override
    public void onCompleted() {
        presenter.fragment.dismissProgressDialog();
    }
}
