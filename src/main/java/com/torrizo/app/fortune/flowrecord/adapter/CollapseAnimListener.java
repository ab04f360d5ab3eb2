/*
 * Drives the collapse of an earnings row's detail panel. Each animation frame copies the animated
 * integer into the view's layout height. On the frame that reaches zero it hides the view and sets
 * its height to the dp2px of targetHeight for the next showing. It then clears the adapter's
 * animating flag so taps work again.
 */
package com.torrizo.app.fortune.flowrecord.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.nineoldandroids.animation.ValueAnimator;
import com.torrizo.app.util.DeviceUtil;

class CollapseAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final EarnProgressAdapter owner;

    final View view;

    final int targetHeight;

    CollapseAnimListener(EarnProgressAdapter owner, View view, int targetHeight){
        this.owner = owner;
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = value;
        view.setLayoutParams(params);
        if (value == 0) {
            view.setVisibility(View.GONE);
            params.height = DeviceUtil.dp2px(view.getContext(), targetHeight);
            view.setLayoutParams(params);
            owner.animating = false;
        }
    }

}
