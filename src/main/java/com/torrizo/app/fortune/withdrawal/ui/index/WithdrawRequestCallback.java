/*
 * Handles the withdraw request's result. It first hides the progress dialog, then shows a network
 * error toast for a null response, the server message on failure, or opens a PasswordDialog for
 * the entered amount and current mode on success. On completion it clears the adapter's request so
 * another withdrawal can start.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.fortune.model.BaseResponse;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.global.EventCodes;

class WithdrawRequestCallback extends EmptySubscriber<BaseResponse> {
    final WithdrawalAdapter adapter;
    /**
     * The amount text as entered, handed to PasswordDialog on success.
     */
    final String keyword;
    WithdrawRequestCallback(WithdrawalAdapter adapter,String keyword){
        this.adapter = adapter;
        this.keyword = keyword;
    }
    @Override
    public void onNext(BaseResponse baseResponse) {
        super.onNext(baseResponse);
        adapter.fragment.dismissProgressDialog();
        if (null == baseResponse) {
            CommonMethod.showToast(ZhangdanApplication.getInstance(), "网络或者服务异常");
        } else {
            if (baseResponse.isSuccess()) {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB079, "BP115_3", null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP115_3");

                adapter.tipDialog  = new PasswordDialog(adapter.context,keyword,adapter.withdrawInfo.mode);
                adapter.tipDialog.show();
            } else {
                // Appending an empty string turns a null message into the text null instead of
                // throwing.
                CommonMethod.showToast(ZhangdanApplication.getInstance(), baseResponse.message+"");
            }
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        adapter.cancelRequest();
    }
}
