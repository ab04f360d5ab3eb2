package com.torrizo.app.activities.mailimport;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;

import com.torrizo.app.R;

/**
 * Builds a swipe menu that holds a single delete item.
 */
class SwipeDeleteMenuCreator implements com.swipemenulistview.d_2 {
    final MailImportListActivity activity;
    SwipeDeleteMenuCreator(MailImportListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.swipemenulistview.b_2 swipeMenuData) {
        // 90dp converted to pixels for the current screen density.
        int lr15 = (int)TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, activity.getResources()
                        .getDisplayMetrics());// dp2px
        com.swipemenulistview.e deleteData = new com.swipemenulistview.e(activity.getApplicationContext());
        deleteData.c(lr15);
        deleteData.a(activity.getString(R.string.delete));
        deleteData.a(16);
        deleteData.b(Color.WHITE);
        deleteData.a(new ColorDrawable(Color.rgb(0xF9, 63, 37)));
        swipeMenuData.a(deleteData);
    }
}
