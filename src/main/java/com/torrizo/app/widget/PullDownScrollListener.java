/*
 * Links a PullDownScrollView to its PullToRefreshView: drag steps are ignored and only a release
 * is passed on, which calls finishPull.
 */
package com.torrizo.app.widget;

class PullDownScrollListener implements PullDownScrollView.PullDownScrollListener {

    final PullToRefreshView refreshView;

    PullDownScrollListener(PullToRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onPullScroll(float deltaY) {
    }

    @Override
    public void onPullRelease() {
        refreshView.finishPull();
    }
}
