/*
 * Handles the reply to a repay-status change: it either drops the account's local line and bills,
 * or records the new status and starts the bill-line refresh service.
 */
package com.torrizo.app.jingdong.request;

import com.torrizo.app.jingdong.model.JingdongBillDao;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.jingdong.model.RepayStatusBody;
import com.torrizo.app.liability.controller.GetAllBillLineService;

import rx.functions.Action1;

class JingdongRepayStatusSubscriber implements Action1 {

    final JingdongRepayStatusRequest request;

    JingdongRepayStatusSubscriber(JingdongRepayStatusRequest request) {
        this.request = request;
    }

    @Override
    public void call(Object result) {
        handleRepayResult((RepayStatusBody) result);
    }

    /**
     * Local data is deleted only when the reply's manual status is 1 and oldStatus equals
     * newStatus, which are the period and total period sent. For example, 12 and 12 with status 1
     * deletes, while 11 and 12 takes the update path, as does a null reply.
     */
    public void handleRepayResult(RepayStatusBody result) {
        if ((result != null) && (1 == result.getManualRepaymentStatus())
                && (this.request.oldStatus == this.request.newStatus)) {
            JingdongLineDao.deleteLine(this.request.accountId);
            JingdongBillDao.deleteByBillId(this.request.accountId);
            return;
        }
        JingdongBillDao.updateRepaymentStatus(this.request.accountId, this.request.oldStatus, this.request.repayMode);
        GetAllBillLineService.start();
    }

}
