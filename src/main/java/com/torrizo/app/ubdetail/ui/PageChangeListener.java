/*
 * Keeps the detail fragment's selected card in step with the pager page, then notifies the
 * fragment.
 */
package com.torrizo.app.ubdetail.ui;

import android.support.v4.view.ViewPager;

import com.torrizo.app.ubdetail.model.BillRowItem;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final UserBankDetailFragment fragment;
    PageChangeListener(final UserBankDetailFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Stored before the bounds check, so a position past the end of rows is still recorded.
        fragment.currentPosition = position;
        if(fragment.rows !=null && fragment.rows.size()>position){
            if(fragment.rows !=null && fragment.rows.size()>position){
                BillRowItem curentItem = fragment.rows.get(position);
                fragment.setCardInfo(curentItem.card);
                // Read after setCardInfo; when cardInfo is null, the previous autoId and cardId
                // stay unchanged.
                if(fragment.cardInfo!=null) {
                    fragment.autoId = "" + fragment.cardInfo.autoId;
                    fragment.cardId = ""+fragment.cardInfo.cardId;
                }
                // Called only for in-range positions, after the ids are updated.
                fragment.onPageSelected(position);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
