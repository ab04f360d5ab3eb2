package com.torrizo.app.cardmanager.ui;

import android.support.v4.view.ViewPager;

/**
 * Keeps the radio tabs in step with the pager. Only b, the page-selected callback, does anything.
 */
class MyCardPageChangeListener implements ViewPager.e {
    final MyCardPackageFragment fragment;

    MyCardPageChangeListener(MyCardPackageFragment mycardpackagefragment) {
        this.fragment = mycardpackagefragment;
    }

    @Override
    public void a(int position) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void b(int position) {
        fragment.currentPageIndex = position;
        // Checking the radio button fires the tab listener, which sets the pager to the same page
        // again.
        fragment.radioGroup.check(MyCardPackageFragment.tabIds[position]);
        fragment.updateCurrentPage();
    }
}
