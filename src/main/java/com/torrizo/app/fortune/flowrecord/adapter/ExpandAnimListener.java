/*
 * Applies each frame of an expand animation to the view's layout height. When a frame equals
 * targetHeight, it stores the adapter's expandedPosition as lastExpandedPosition and clears
 * animating. The adapter then does not re-animate that row and accepts new clicks.
 */
package com.torrizo.app.fortune.flowrecord.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;

class ExpandAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final EarnProgressAdapter owner;

    final View view;

    final int targetHeight;

    ExpandAnimListener(EarnProgressAdapter owner, View view, int targetHeight){
        this.owner = owner;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int values = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = values;
        view.setLayoutParams(params);
        if (values == targetHeight) {
            owner.lastExpandedPosition = owner.expandedPosition;
            owner.animating = false;
        }
    }

}
