/*
 * Opens the withdrawal rules page in ThirdPartyWebActivity when the rules link is tapped, passing
 * a fixed page address and the link's own text as the screen title.
 */
package com.torrizo.app.fortune.withdrawal.ui.index;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;

/**
 * 提现规则点击事件
 */

class RuleLinkClickListener implements View.OnClickListener{
    final WithdrawalAdapter adapter;
    final String title;
    RuleLinkClickListener(WithdrawalAdapter adapter,String title) {
        this.adapter = adapter;
        this.title = title;
    }
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Uses the adapter's context, which createHolder sets; this listener is only attached in
        // bindHolder, which runs after a holder exists.
        Intent intent = new Intent(adapter.context, ThirdPartyWebActivity.class);
        intent.putExtra("extra_url", "https://www.withdraw-rules.example/h5/cashrule/index.html");
        intent.putExtra("extra_title", title);
        adapter.context.startActivity(intent);
    }
}
