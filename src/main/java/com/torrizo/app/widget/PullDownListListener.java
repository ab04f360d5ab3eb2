/*
 * Moves a PullToRefreshView while its list is pulled: the view follows half of each drag step but
 * never goes above its resting position. In refresh mode 1 or higher, the header turns with the
 * pull. On release, finishPull takes over.
 */
package com.torrizo.app.widget;

import android.util.Log;

class PullDownListListener implements PullDownListView.PullDownListener {

    final PullToRefreshView refreshView;

    PullDownListListener(PullToRefreshView refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public void onPullScroll(float deltaY) {
        Log.d("TAG", "dist ... " + deltaY);
        // A step that would make scrollY positive snaps the view back to 0; negative scrollY means
        // pulled down.
        if (refreshView.getScrollY() - (int) (deltaY / 2) > 0) {
            refreshView.scrollTo(0, 0);
        } else {
            refreshView.scrollBy(0, (int) -deltaY / 2);
            if (refreshView.refreshMode >= 1) {
                if (refreshView.getScrollY() <= -refreshView.headerHeight * 2) {
                    refreshView.updateHeader(2, 360);
                } else {
                    // With headerHeight 50, a scrollY of -50 gives 180 degrees; at -100 or beyond,
                    // the header gets state 2 and 360.
                    float degrees = (-refreshView.getScrollY() / (refreshView.headerHeight * 2.f)) * 360;
                    refreshView.updateHeader(1, degrees);
                }
            }
        }
    }

    @Override
    public void onPullRelease() {
        refreshView.finishPull();
    }
}
