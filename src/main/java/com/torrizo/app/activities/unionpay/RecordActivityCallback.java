/*
 * Implements RecordCallback with no methods of its own and only holds the record activity.
 */
package com.torrizo.app.activities.unionpay;

class RecordActivityCallback implements UnionPayRecordActivity.RecordCallback {

    final UnionPayRecordActivity activity;

    RecordActivityCallback(UnionPayRecordActivity activity) {
        this.activity = activity;
    }

}
