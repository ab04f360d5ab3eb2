/*
 * Orders reminder categories by type, highest first, so type 3 comes before type 2. Equal types
 * compare as 0, and because Collections.sort is stable those keep their input order.
 */
package com.torrizo.app.setting;

import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig.ReminderCategory;

import java.util.Comparator;

class ReminderComparator implements Comparator {
    final NotifySettingPresenter presenter;

    ReminderComparator(NotifySettingPresenter notifySettingPresenter) {
        presenter = notifySettingPresenter;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The raw Comparator casts both arguments, so a list holding anything but ReminderCategory
        // throws ClassCastException.
        return compareByType((ReminderCategory) o1, (ReminderCategory) o2);
    }

    public int compareByType(ReminderCategory category1, ReminderCategory category2) {
        if (category1.type > category2.type) {
            return -1;
        }
        if (category1.type < category2.type) {
            return 1;
        }
        return 0;
    }
}
