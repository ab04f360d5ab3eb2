/*
 * Routes a tap on a card's state button in the open-state screen by the card's status. Statuses 1
 * and 2 call the activity's toggleMonitor, with false and true respectively. Status 0 records two
 * tracking events and opens UnionOpenMessagerActivity for request 2200. Status 3 branches again on
 * the auth status, and status 4 shows a reapply dialog. A null card, or a status outside 0 to 4,
 * does nothing.
 */
package com.torrizo.app.activities.unionpay;

import android.content.Intent;
import android.util.Log;

import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.activities.unionpay.adapter.UnionCardAdapter;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;

class CardStateListener implements UnionCardAdapter.CardStateCallback {

    final UnionPayOpenStateActivity activity;

    CardStateListener(UnionPayOpenStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateButtonClick(UnionAuthCard card, UnionStateView stateView) {
        if (card != null) {
            Log.d("UnionPayOpenStateActivity", "state " + card.getStatus());
            // Despite its name, cardId holds the card's status, not an id; every branch below
            // tests this status.
            int cardId = card.getStatus();
            if (cardId == 1) {
                activity.toggleMonitor(card, stateView, false);
            } else if (cardId == 2) {
                activity.toggleMonitor(card, stateView, true);
            } else if (cardId == 0) {
                com.g.a.f.a(activity.getApplicationContext(), "union_status_open_card_btn");
                TCAgent.onEvent(activity.getApplicationContext(), "union_status_open_card_btn");
                Intent startIntent = new Intent(activity, UnionOpenMessagerActivity.class);
                startIntent.putExtra("extra_union_pay_config", card);
                activity.startActivityForResult(startIntent, 2200);
            } else if (cardId == 3) {
                // 判断认证状态
                int authStatus = card.getAuthStatus();
                // Auth statuses 5, 6 and 7 open the history check and 4 opens the small-amount
                // check, both for request 1024 with the card under extra_auth_card. Any other auth
                // status starts a shopping query instead.
                if (authStatus == 5
                        || authStatus == 6
                        || authStatus == 7) {
                    Intent startIntent = new Intent();
                    startIntent.setClass(activity, UnionPayHistoryAuthActivity.class);
                    startIntent.putExtra("extra_auth_card", card);
                    activity.startActivityForResult(startIntent, 1024);
                } else if (authStatus == 4) {
                    Intent smsIntent = new Intent();
                    smsIntent.setClass(activity, UnionPaySmallAuthActivity.class);
                    smsIntent.putExtra("extra_auth_card", card);
                    activity.startActivityForResult(smsIntent, 1024);
                } else {
                    // The new task is kept in activity.shoppingTask, replacing any earlier
                    // reference, and then started with no parameters.
                    activity.shoppingTask = activity.new ShoppingQueryTask(activity, activity.userId, card);
                    activity.shoppingTask.execute(new Void[0]);
                }
            }  else if (cardId == 4) {
                activity.showReapplyDialog("连续输入错误3次啦, 重新申请试试吧!", card);
            }
        }
    }
};
