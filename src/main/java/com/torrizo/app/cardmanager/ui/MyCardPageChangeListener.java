/*
 * When a page is selected, records its index, checks the matching radio button from tabIds, and
 * asks the fragment to update the current page.
 */
package com.torrizo.app.cardmanager.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the radio tabs in step with the pager. Only onPageSelected does anything.
 */
class MyCardPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyCardPackageFragment fragment;

    MyCardPageChangeListener(MyCardPackageFragment mycardpackagefragment) {
        this.fragment = mycardpackagefragment;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPageIndex = position;
        // Every page index needs an entry in tabIds, or this line throws.
        fragment.radioGroup.check(MyCardPackageFragment.tabIds[position]);
        fragment.updateCurrentPage();
    }
}
