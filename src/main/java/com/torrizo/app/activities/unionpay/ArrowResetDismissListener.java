/*
 * Restores the gray arrow on the filter label of UnionPayRecordActivity when its popup closes, and
 * removes the content view's touch listener so touches reach it normally again.
 */
package com.torrizo.app.activities.unionpay;

import android.graphics.drawable.Drawable;
import android.widget.PopupWindow;

import com.torrizo.app.R;

class ArrowResetDismissListener implements PopupWindow.OnDismissListener {

    final UnionPayRecordActivity activity;

    ArrowResetDismissListener(UnionPayRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        Drawable drawable = activity.getResources().getDrawable(R.drawable.arrow_gray);
        // setCompoundDrawables uses the drawable's own bounds, so the square arrowSize bounds must
        // be set first or the arrow does not show.
        drawable.setBounds(0, 0, activity.arrowSize, activity.arrowSize);
        activity.filterTextView.setCompoundDrawables(null, null, drawable, null);
        activity.contentView.setOnTouchListener(null);
    }

}
