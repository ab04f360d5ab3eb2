/*
 * Subscriber for the bill-processing task. On start it unsubscribes and clears the fragment's
 * processBillTask, then reloads the list. On the Boolean result it closes the progress dialog and
 * shows a success or failure toast.
 */
package com.torrizo.app.ubdetail;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.EmptySubscriber;
import com.torrizo.app.util.CommonMethod;

class LoadCallback extends EmptySubscriber<Boolean> {
    final UserBankInfoListFragment fragment;

    LoadCallback(UserBankInfoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // processBillTask must be non-null here. It is unsubscribed and nulled before the list
        // reload begins.
        this.fragment.processBillTask.unsubscribe();
        this.fragment.processBillTask = null;
        this.fragment.startGetUserBankInfoListAsyncTask();
    }

    @Override
    public void onNext(Boolean success) {
        super.onNext(success);
        this.fragment.dismissProgressDialog();
        // The overdue item is removed only on success. A false result leaves the list unchanged
        // after the failure toast.
        if (success.booleanValue()) {
            CommonMethod.showToast(ZhangdanApplication.getInstance(), "处理成功！");
            this.fragment.removeOverDueItem();
            return;
        }
        CommonMethod.showToast(ZhangdanApplication.getInstance(), "处理失败！");
    }
}
