/*
 * Builds the swipe menu for the repayment record list. Rows of view type 1 get a single red delete
 * item titled in white, and rows of any other view type get no items.
 */
package com.torrizo.app.repay.renpin.ui;

import android.graphics.Color;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.torrizo.app.R;

class DeleteMenuCreator implements SwipeMenuCreator {
    final RepaymentRecordListFragment fragment;
    DeleteMenuCreator(RepaymentRecordListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void create(SwipeMenu menu) {
        if(menu.getViewType()==1 ){
            SwipeMenuItem deleteItem = new SwipeMenuItem(fragment.getActivity());
            deleteItem.setBackground(R.color.v8_red_1);
            // Width is 120 dp converted by the fragment's dipToPx. At density 2.0 that is 2.0 *
            // 120 + 0.5 = 240.5, cast to 240 px.
            deleteItem.setWidth(fragment.dipToPx(fragment.getActivity(),120.0f));
            deleteItem.setTitle("删除");
            deleteItem.setTitleSize(18);
            deleteItem.setTitleColor(Color.WHITE);
            menu.addMenuItem(deleteItem);
        }
    }
}
