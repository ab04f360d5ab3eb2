/*
 * Opens the consumption verification screen for a tapped shopping entry. The entry goes along as
 * the union_pay_sheet extra, and the result comes back under request code 1003.
 */
package com.torrizo.app.activities.unionpay;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.torrizo.app.activities.unionpay.adapter.AuthCardListAdapter;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;

/**
 * 消费条目点击后打开消费验证页面
 */
class SheetItemClickListener implements AuthCardListAdapter.CardSelectListener {

    private static final String TAG = "UnionAuthSheetAlertActiviy";
    final UnionAuthSheetAlertActiviy activity;

    SheetItemClickListener(UnionAuthSheetAlertActiviy activity) {
        this.activity=activity;
    }

    @Override
    public void onCardSelected(View view, UnionpayShopping shopping) {
        Log.d(TAG, "onItemClick");
        Intent intent = new Intent();
        intent.setClass(activity, UnionVerifyActivity.class);
        // UnionVerifyActivity reads this same key in onCreate and onSaveInstanceState, so the key
        // names must stay in step.
        intent.putExtra("union_pay_sheet", shopping);
        activity.startActivityForResult(intent, 1003);
    }
}
