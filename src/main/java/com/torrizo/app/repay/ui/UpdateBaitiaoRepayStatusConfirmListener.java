/*
 * Result listener for the JDBaiTiao repay-status confirm dialog. On confirmation it starts the
 * fragment's repay request and shows loading for it; a refusal does nothing.
 */
package com.torrizo.app.repay.ui;

import com.torrizo.app.jingdong.presenter.JDBaiTiaoSetRepayStatusConfirmDialog;

class UpdateBaitiaoRepayStatusConfirmListener implements JDBaiTiaoSetRepayStatusConfirmDialog.ResultListener {

    final UpdateBaitiaoRepayStatusFragment fragment;

    UpdateBaitiaoRepayStatusConfirmListener(UpdateBaitiaoRepayStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean confirmed) {
        if (confirmed) {
            fragment.startRepayRequest();
            // Called after startRepayRequest, so showLoading gets the repayRequest field as that
            // call left it.
            fragment.showLoading(fragment.repayRequest);
        }
    }

}
