/*
 * Handles taps on the three action buttons inside an expanded transaction row of
 * CardDetailAdapter, reading the adapter's activity and card info directly. Taps on a virtual card
 * do nothing; otherwise the view id decides between opening the Alipay import screen, showing a
 * remark-correction dialog for the row's bill, or toggling the bill's reimbursable flag through
 * the adapter's background task.
 */
package com.torrizo.app.activities.detail.adapter;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.activities.detail.dialog.BillCorrectDialog;
import com.torrizo.app.activities.remark.TaobaoImportActivity;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.util.CommonMethod;

class ActionClickListener implements View.OnClickListener
{
    final CardDetailAdapter adapter;

    ActionClickListener(CardDetailAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        NBSEventTrace.onClickEvent(v);

        // The trace call sits before this check, so it runs even for virtual-card taps that return
        // here.
        if (CommonMethod.isVirtualCard(adapter.activity, this.adapter.cardInfo.getUbId()))
            return;
        if (v.getId() == R.id.TextView_Card_Detail_Bind_Alipay)
        {
            com.g.a.f.a(this.adapter.activity, "detail_bind_alipay");
            TCAgent.onEvent(this.adapter.activity, "detail_bind_alipay");

            Intent intent=new Intent();
            intent.setClass(adapter.activity,TaobaoImportActivity.class);
            // Request code 103 is what the activity's onActivityResult receives when the import
            // screen finishes.
            adapter.activity.startActivityForResult(intent,103);

        }else if(v.getId()==R.id.TextView_Card_Detail_Remark){
            com.g.a.f.a(adapter.activity,"yuan_detail_remark");
            TCAgent.onEvent(adapter.activity,"detail_remark");
            // getChildView tags this view with its row's bill. The dialog is kept on the adapter
            // so showRemarkDialog can update it later.
            ShoppingSheetInfo bill=(ShoppingSheetInfo)v.getTag();
            adapter.remarkDialog=new BillCorrectDialog(adapter.activity,bill,adapter.cardInfo.getBankId(),adapter.cardInfo.getNameOnBill(),
                    adapter.cardInfo.getSimpleName());
            adapter.remarkDialog.setAdapter(adapter);
            adapter.remarkDialog.show();

        }else if(v.getId()==R.id.TextView_Card_Detail_Baoxiao){
            ShoppingSheetInfo bill=(ShoppingSheetInfo)v.getTag();
            // The task flips the bill's consumption type on the server, then locally once the
            // response code is 0.
            adapter.new ToggleBaoxiaoTask(bill).execute(new Void[]{null});
        }
    }
}
