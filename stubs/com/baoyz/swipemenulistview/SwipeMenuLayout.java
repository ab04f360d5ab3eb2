/*
 * Stand-in for the swipe menu list library (com.baoyz.swipemenulistview,
 * not served): a ListView whose rows slide aside on a horizontal swipe to show a menu of buttons.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A row: the adapter's view, and beside it the menu, shown as far as the row is slid aside. */
class SwipeMenuLayout extends ViewGroup {

    View content;

    final LinearLayout menuView;

    int position;

    SwipeMenu menu;

    /** 1: the menu is on the right (swipe left); -1: on the left (swipe right). */
    int direction = 1;

    /** How far the row is slid open, 0 to the menu's width. */
    private int openWidth;

    SwipeMenuLayout(Context context, View content) {
        super(context);
        menuView = new LinearLayout(context);
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        setContent(content);
        addView(menuView);
    }

    void setContent(View view) {
        if (content == view) {
            return;
        }
        if (content != null) {
            removeView(content);
        }
        content = view;
        addView(view, 0);
    }

    /** Builds the menu's buttons; a click on one goes to the listener with this row's position. */
    void setMenu(final SwipeMenu menu, final SwipeMenuListView list) {
        this.menu = menu;
        menuView.removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.title);
            button.setTextSize(item.titleSize);
            button.setTextColor(item.titleColor);
            if (item.background != null) {
                button.setBackgroundDrawable(item.background);
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.onMenuItemClick(SwipeMenuLayout.this, index);
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.width > 0 ? item.width : LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT));
        }
        close();
    }

    int getMenuWidth() {
        return menuView.getMeasuredWidth();
    }

    int getOpenWidth() {
        return openWidth;
    }

    void setOpenWidth(int width) {
        int clamped = Math.max(0, Math.min(getMenuWidth(), width));
        if (clamped != openWidth) {
            openWidth = clamped;
            requestLayout();
        }
    }

    boolean isOpen() {
        return openWidth > 0;
    }

    void close() {
        setOpenWidth(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        LayoutParams params = content.getLayoutParams();
        if (params != null && params.height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        }
        content.measure(widthMeasureSpec, heightMeasureSpec);
        int width = content.getMeasuredWidth();
        int height = content.getMeasuredHeight();
        menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int shift = -direction * openWidth;
        content.layout(shift, 0, width + shift, height);
        int menuWidth = menuView.getMeasuredWidth();
        int menuLeft = direction > 0 ? width + shift : shift - menuWidth;
        menuView.layout(menuLeft, 0, menuLeft + menuWidth, height);
    }
}
