/*
 * Turns a reminder-category config into settings rows and issues the requests that load configs
 * and save reminder times. One handle is kept per request kind: each load or save unsubscribes its
 * predecessor, and release cancels all three. Row listeners open the time dialogs, which report
 * back through submitPayDate. The checkbox row flips a preference and reloads.
 */
package com.torrizo.app.setting;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.BaseFragment;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.common.ui.setting.item.CheckItem;
import com.torrizo.app.common.ui.setting.item.ClickItem;
import com.torrizo.app.common.ui.setting.item.SettingItem;
import com.torrizo.app.common.ui.setting.item.TitleItem;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.PickerOptions;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig;
import com.torrizo.app.liability.model.reminder.ReminderCategoryConfig.ReminderCategory;
import com.torrizo.app.setting.request.LoadConfigRequest;
import com.torrizo.app.setting.request.LoadReminderLinesRequest;
import com.torrizo.app.setting.request.UpdateReminderTimeRequest;
import com.torrizo.app.util.SpannableTextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NotifySettingPresenter {
    /**
     * Package-private because the click listeners in this package reach the activity through
     * presenter.fragment.
     */
    BaseFragment fragment;
    private LoadReminderLinesRequest reminderLoader;
    private LoadConfigRequest dataLoader;
    SettingListCallback view;
    private UpdateReminderTimeRequest saver;

    public NotifySettingPresenter(SettingListCallback view, BaseFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    public List<SettingItem> buildItems(ReminderCategoryConfig source) {
        // A null source or category list returns null, not an empty list.
        List<SettingItem> items = null;
        if (source != null && source.categoryItems != null) {
            items = new ArrayList<>();
            final TitleItem titleItem = new TitleItem();
            titleItem.showHeader = true;
            titleItem.title = SpannableTextUtil.buildSizedColoredText("信用卡提醒",
                    ThemeResources.getInstance().textSizeNormal,
                    ThemeResources.getInstance().colorGray1);
            items.add(titleItem);
            // Sorts the caller's list in place, highest type first, so type 3 rows come before
            // type 2 rows; other types add no row.
            Collections.sort(source.categoryItems, new ReminderComparator(this));
            for (ReminderCategory category : source.categoryItems) {
                if (category.type == 3) {
                    addOverdueItem(items, category);
                } else if (category.type == 2) {
                    addAdvanceItem(items, category);
                }
            }

            CheckItem checkItem = new CheckItem();
            checkItem.label = SpannableTextUtil.buildSizedColoredText("已还最低不再提醒",
                    ThemeResources.getInstance().textSizeNormal,
                    ThemeResources.getInstance().colorGray1);
            // The checkbox state comes from the preference when the list is built.
            checkItem.checked = AppPreferences.isMinPayRemind(ZhangdanApplication.getInstance());
            checkItem.fullWidth = true;
            checkItem.showHeader = true;
            // The listener captures this value and later writes its negation, so the list has to
            // be rebuilt before another click can switch it back.
            checkItem.clickListener = new ReminderToggleListener(this, checkItem.checked);
            items.add(checkItem);
        }
        return items;
    }

    private void addAdvanceItem(List<SettingItem> items, ReminderCategory category) {
        try {
            // reminderTime is stored as "day/hour/minute"
            String[] strings = category.reminderTime.split("/");
            // The stored day starts at 1, while monthDays is indexed from 0. For "3/9/30" this
            // gives day index 2, hour 9 and minute 30, read from monthDays, hours and minutes.
            int day = Integer.parseInt(strings[0]) - 1;
            // A stored day of 0 would give index -1, so it is clamped to the first label.
            if (day < 0) {
                day = 0;
            }
            int hour = Integer.parseInt(strings[1]);
            int minute = Integer.parseInt(strings[2]);
            final String timeString = "提前" + PickerOptions.monthDays.get(day) + "天" + PickerOptions.hours.get(hour) + ":" + PickerOptions.minutes.get(minute);
            ClickItem item = new ClickItem();
            String preTitle = "(上午)";
            // Only hours above 12 take the second marker, so 12:30 keeps the first and 13:00 takes
            // the second.
            if (hour > 12) {
                preTitle = "(下午)";
            }
            item.label = SpannableTextUtil.buildSizedColoredText(category.title + preTitle,
                    ThemeResources.getInstance().textSizeLarge,
                    ThemeResources.getInstance().colorGray1);
            item.value = SpannableTextUtil.buildSizedColoredText(timeString,
                    ThemeResources.getInstance().textSizeLarge,
                    ThemeResources.getInstance().colorGray1);
            items.add(item);
            // Any parse or lookup failure, such as fewer than three parts, a non-number or an
            // out-of-range label index, leaves out the whole row.
            item.clickListener = new AdvancePayClickListener(this, category);
        } catch (Exception ignore) {
        }
    }

    private void addOverdueItem(List<SettingItem> items, ReminderCategory category) {
        // A first part of 0 picks the one-day text and any other number the every-day text,
        // matching the 0 and 1 of the dialog's type picker.
        String timeString = null;
        try {
            String[] s = category.reminderTime.split("/");
            int hour = Integer.parseInt(s[1]);
            int minute = Integer.parseInt(s[2]);
            int inc = Integer.parseInt(s[0]);
            if (inc == 0) {
                timeString = "逾期后一天" + PickerOptions.hours.get(hour) + ":"
                        + PickerOptions.minutes.get(minute);
            } else {
                timeString = "逾期后每天" + PickerOptions.hours.get(hour) + ":"
                        + PickerOptions.minutes.get(minute);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback text still attaches the click listener, which then opens the dialog at
            // its own defaults.
            timeString = "逾期后每天 00:00";
        }
        ClickItem item = new ClickItem();
        item.label = SpannableTextUtil.buildSizedColoredText(category.title,
                ThemeResources.getInstance().textSizeLarge,
                ThemeResources.getInstance().colorGray1);
        item.value = SpannableTextUtil.buildSizedColoredText(timeString,
                ThemeResources.getInstance().textSizeLarge,
                ThemeResources.getInstance().colorGray1);
        item.clickListener = new OverDayClickListener(this, category);
        items.add(item);
    }

    public void submitPayDate(String uuid, String reminderTime) {
        // The progress dialog opens before the request, and cancelSubmit dismisses it.
        fragment.showProgressDialog("处理中", true);
        // Stops any pending config load before the save starts; the save's own result goes to
        // SettingSubscriber.
        cancelPay();
        saver = new UpdateReminderTimeRequest(uuid, reminderTime);
        saver.subscribe(new SettingSubscriber(this));
    }

    public void cancelSubmit() {
        // The dialog is dismissed even when no save is pending, which release relies on.
        fragment.dismissProgressDialog();
        if (saver != null) {
            saver.unsubscribe();
            saver = null;
        }
    }

    public void loadOverDay() {
        // Cancelling first means that only the newest subscription for this request kind stays
        // active.
        cancelOverDay();
        reminderLoader = new LoadReminderLinesRequest();
        reminderLoader.subscribe(new ConfigSubscriber(this));
    }

    public void loadPay() {
        cancelPay();
        dataLoader = new LoadConfigRequest();
        dataLoader.subscribe(new RefreshSubscriber(this));
    }

    public void cancelOverDay() {
        if (reminderLoader != null) {
            reminderLoader.unsubscribe();
            reminderLoader = null;
        }
    }

    public void cancelPay() {
        if (dataLoader != null) {
            dataLoader.unsubscribe();
            dataLoader = null;
        }
    }

    /**
     * Called from the fragment's onDestroyView; it also dismisses any progress dialog that is
     * still showing.
     */
    public void release() {
        cancelOverDay();
        cancelPay();
        cancelSubmit();
    }
}
