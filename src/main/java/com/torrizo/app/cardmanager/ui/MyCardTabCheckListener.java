/*
 * When a radio tab is checked, looks up its index in tabIds, stores it and moves the pager there.
 * It then tells the debit and credit list fragments the new index and logs the tab event.
 */
package com.torrizo.app.cardmanager.ui;

import android.widget.RadioGroup;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

class MyCardTabCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    final MyCardPackageFragment fragment;

    MyCardTabCheckListener(MyCardPackageFragment mycardpackagefragment) {
        this.fragment = mycardpackagefragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checkedId not in tabIds, such as -1 when the group is cleared, matches nothing and
        // changes nothing.
        for (int i = 0; i < MyCardPackageFragment.tabIds.length; i++) {
            if (MyCardPackageFragment.tabIds[i] == checkedId) {
                fragment.checkedTabIndex = i;
                fragment.viewPager.setCurrentItem(i);
                // A null child fragment is skipped; both children get the same index.
                DebitCardListFragment debitcardlistfragment = fragment.getDebitCardListFragment();
                if (null != debitcardlistfragment) {
                    debitcardlistfragment.onTabSelected(i);
                }
                CreditCardListFragment creditcardlistfragment = fragment.getCreditCardListFragment();
                if (null != creditcardlistfragment) {
                    creditcardlistfragment.onTabSelected(i);
                }
                // Only indexes 0 and 1 are logged, as BP125_1 and BP125_2.
                if (0 == i) {
                    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                            EventCodes.codeB087, "BP125_1", null);
                    com.g.a.f.a(ZhangdanApplication.getInstance(), "BP125_1");
                } else if (1 == i) {
                    AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                            EventCodes.codeB087, "BP125_2", null);
                    com.g.a.f.a(ZhangdanApplication.getInstance(), "BP125_2");
                }
                // The loop stops at the first match, so a duplicate id in tabIds resolves to the
                // lower index.
                break;
            }
        }

    }
}
