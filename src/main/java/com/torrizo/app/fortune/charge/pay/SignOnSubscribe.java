/*
 * Runs the signing call synchronously on whichever thread subscribes. It copies ensign, the
 * business code as cmd, and amount, id and type into SignResponse. It adds the current user's
 * token and id, sends the body through RenPinQuery, and emits the one TaskStatusResponse before
 * completing.
 */
package com.torrizo.app.fortune.charge.pay;

import com.alnevio.android.netkit.data.client.RenPinQuery;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.response.TaskStatusResponse;

import rx.Observable;
import rx.Subscriber;

class SignOnSubscribe implements Observable.OnSubscribe {
    final ChargeSignRequest request;

    SignOnSubscribe(ChargeSignRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object subscriber) {
        execute((Subscriber) subscriber);
    }

    public void execute(Subscriber<? super TaskStatusResponse> subscriber) {
        RenPinQuery<TaskStatusResponse> query = new RenPinQuery<TaskStatusResponse>();
        ChargeSignRequest.SignResponse response = new ChargeSignRequest.SignResponse();
        // 填充请求参数
        response.ensign = request.ensign;
        response.cmd = request.bizCode;
        response.data = new ChargeSignRequest.SignResponse.SignData();
        response.data.amount = request.amount;
        response.data.id = request.id;
        response.data.type = request.type;
        // With no loaded user, token and userId stay unset, yet the request is still sent.
        UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (user != null) {
            response.token = user.getToken();
            response.userId = user.getUserId();
        }
        // The reply is emitted as parsed, whatever its status, so subscribers decide success
        // themselves.
        TaskStatusResponse resp = query.query(response, TaskStatusResponse.class);
        subscriber.onNext(resp);
        subscriber.onCompleted();
    }
}
