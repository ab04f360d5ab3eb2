/*
 * Runs the confirmation call synchronously on whichever thread subscribes. It builds the request
 * body from the ChargeConfirmRequest fields and adds the current user's token and id. It then
 * sends the body through RenPinQuery and emits the single TaskStatusResponse followed by
 * completion.
 */
package com.torrizo.app.fortune.charge.pay;

import com.alnevio.android.netkit.data.client.RenPinQuery;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.response.TaskStatusResponse;

import rx.Observable;
import rx.Subscriber;

class ConfirmOnSubscribe implements Observable.OnSubscribe {
    final ChargeConfirmRequest request;

    ConfirmOnSubscribe(ChargeConfirmRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object subscriber) {
        // The interface is implemented raw, so call receives an untyped subscriber and casts it
        // before delegating.
        execute((Subscriber) subscriber);
    }

    public void execute(Subscriber<? super TaskStatusResponse> subscriber) {
        RenPinQuery<TaskStatusResponse> query = new RenPinQuery<TaskStatusResponse>();
        ChargeConfirmRequest.ConfirmResponse response = new ChargeConfirmRequest.ConfirmResponse();
        // 填充请求参数
        response.cmd = request.productCode;
        response.data = new ChargeConfirmRequest.ConfirmResponse.ConfirmData();
        response.data.ticket = request.ticket;
        response.data.smsCode = request.smsCode;
        response.data.orderNo = request.orderNo;
        // With no loaded user, the body goes out without token and userId, but the call is still
        // made.
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (user != null) {
            response.token = user.getToken();
            response.userId = user.getUserId();
        }
        // The parsed reply is returned directly and emitted whatever status it holds, so
        // subscribers must read that status themselves.
        TaskStatusResponse resp = query.query(response, TaskStatusResponse.class);
        subscriber.onNext(resp);
        subscriber.onCompleted();
    }
}
