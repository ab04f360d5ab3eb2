/*
 * Handles clicks on the three action buttons inside an expanded child row, dispatching by view id.
 * The reimbursement and remark buttons carry their bill record as a tag set in getChildView.
 * Reimbursement starts a background task that switches the consumption type. Remark opens a
 * correction dialog stored on the adapter so updateRemark can reach it. The third button opens the
 * import screen for a result.
 */
package com.torrizo.app.activities.shopping;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.detail.adapter.ConsumptionTypeTask;
import com.torrizo.app.activities.detail.dialog.BillCorrectDialog;
import com.torrizo.app.activities.remark.TaobaoImportActivity;
import com.torrizo.app.data.model.ShoppingSheetInfo;

class ShoppingSheetClickListener implements View.OnClickListener {
    final ShoppingSheetAdapter adapter;

    // 按钮点击事件处理
    ShoppingSheetClickListener(ShoppingSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.TextView_Shopping_Sheet_Baoxiao) {
            ShoppingSheetInfo child = (ShoppingSheetInfo) v.getTag();
            // The adapter's context is cast to Activity here, so this path needs the adapter to
            // have been built with an Activity.
            ConsumptionTypeTask task = new ConsumptionTypeTask((Activity) adapter.context, child);
            task.execute(new Void[]{(Void) null});
        } else if (v.getId() == R.id.TextView_Shopping_Sheet_Remark) {
            //设置备注
            ShoppingSheetInfo child = (ShoppingSheetInfo) v.getTag();
            String shopName = null;
            // With no remarks map the dialog gets an empty name; with a map but no entry for this
            // bill id, the name is null.
            if (adapter.remarks != null) {
                shopName = adapter.remarks.get("" + child.getBillId());
            } else {
                shopName = "";
            }
            adapter.detailDialog = new BillCorrectDialog(adapter.context, child, child.getBankId(), shopName, child.getBankName());
            adapter.detailDialog.setAdapter(adapter);
            adapter.detailDialog.show();

        } else if (v.getId() == R.id.TextView_Shopping_Sheet_Bind_Alipay) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, TaobaoImportActivity.class);
            // The import screen is started only when the context is an Activity, with request code
            // 101, so the result comes back to that Activity.
            if (adapter.context instanceof Activity) {
                ((Activity) adapter.context).startActivityForResult(intent, 101);
            }
        }
    }
}
