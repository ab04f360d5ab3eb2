/*
 * Click handler on the pay result screen that opens RepaymentActivity with the screen's payData
 * under the extra "upPay". It then finishes the result screen, so going back does not return to
 * it.
 */
package com.torrizo.app.activities.service.merchant;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.service.RepaymentActivity;

class MerchantPayResultBackListener implements View.OnClickListener {

    final MerchantClientPayResultActivity owner;
    
    MerchantPayResultBackListener(MerchantClientPayResultActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = new Intent(owner, RepaymentActivity.class);
        intent.putExtra("upPay", owner.payData);
        owner.startActivity(intent);
        owner.finish();
    }

}
