/*
 * Builds the swipe menu for each mail account row with a single delete item. The item is 90dp
 * wide, with a white size-16 title from the delete string, on a solid background of RGB 249, 63,
 * 37.
 */
package com.torrizo.app.activities.mailimport;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.torrizo.app.R;

class SwipeDeleteMenuCreator implements com.baoyz.swipemenulistview.SwipeMenuCreator {
    final MailImportListActivity activity;
    SwipeDeleteMenuCreator(MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(com.baoyz.swipemenulistview.SwipeMenu swipeMenuData) {
        // applyDimension with COMPLEX_UNIT_DIP multiplies by the display density. For example,
        // 90dp on a density-2 screen gives 180 pixels.
        int itemWidth = (int)TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, activity.getResources()
                        .getDisplayMetrics());// dp2px
        com.baoyz.swipemenulistview.SwipeMenuItem deleteData = new com.baoyz.swipemenulistview.SwipeMenuItem(activity.getApplicationContext());
        deleteData.setWidth(itemWidth);
        deleteData.setTitle(activity.getString(R.string.delete));
        deleteData.setTitleSize(16);
        deleteData.setTitleColor(Color.WHITE);
        deleteData.setBackground(new ColorDrawable(Color.rgb(0xF9, 63, 37)));
        swipeMenuData.addMenuItem(deleteData);
    }
}
