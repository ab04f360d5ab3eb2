/*
 * Sends a tap on swipe menu item 0, the only item DeleteMenuCreator adds, to the fragment's
 * deleteRecord for that row.
 */
package com.torrizo.app.repay.renpin.ui;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuListView;

class DeleteMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {
    final RepaymentRecordListFragment fragment;
    DeleteMenuItemClickListener(RepaymentRecordListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {

            case 0:
                // delete
                fragment.deleteRecord(position);
                break;
        }
        // Returns false for every index; indexes other than 0 do nothing.
        return false;
    }
}
