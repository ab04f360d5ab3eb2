package com.torrizo.app.activities.unionpay;

import com.torrizo.app.receiver.BroadcastManager;

/**
 * When the broadcast count changes, the open-state activity reloads with a new LoadCardsTask.
 */
class OpenStateCallback implements BroadcastManager.UnionCountListener {

    final UnionPayOpenStateActivity activity;

    OpenStateCallback(UnionPayOpenStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnionCountUpdate() {
        // The old loadTask reference is replaced, not cancelled.
        activity.loadTask = activity.new LoadCardsTask(activity, activity.userId, activity.sessionId);
        activity.loadTask.execute(new Void[0]);
    }
};
