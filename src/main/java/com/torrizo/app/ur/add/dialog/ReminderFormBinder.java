/*
 * Fills the rows of a reminder edit form from one ReminderBill, with one bind method per row. Each
 * method builds a ClickItem or EditItem carrying a label, value and listener, and binds it to a
 * view holder. Click rows for due date, period and reminder time route clicks to listener objects
 * built with this binder, and edit rows attach text listeners plus input watchers. Each holder is
 * created on the first bind and reused afterwards, so the view passed on later calls is ignored
 * and watchers are added only once. bindTime and bindDueDate also write defaults back into the
 * reminder, so anything reading it after binding sees those values.
 */
package com.torrizo.app.ur.add.dialog;

import android.support.v4.app.Fragment;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.common.ui.setting.item.ClickItem;
import com.torrizo.app.common.ui.setting.item.EditItem;
import com.torrizo.app.common.ui.setting.holder.V8ClickItemViewHolder;
import com.torrizo.app.common.ui.setting.holder.V8EditItemViewHolder;
import com.torrizo.app.global.PickerOptions;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.input.DecimalInputWatcher;
import com.torrizo.app.widget.input.MaxLengthWatcher;

import java.text.DecimalFormat;

public class ReminderFormBinder {
    /**
     * Row labels shared by all instances; nameLabel, ownerLabel and amountLabel also form their
     * rows' hints.
     */
    public static String nameLabel = "账单名称";
    public static String ownerLabel = "姓名";
    public static String amountLabel = "本期金额";
    public static String dueDateLabel = "还款日期";
    public static String periodLabel = "周期提醒";
    public static String remindTimeLabel = "提醒时间";
    public static String noteLabel = "备注信息";

    /**
     * Holders stay null until the matching bind first runs; each is then kept for the binder's
     * lifetime.
     */
    private V8ClickItemViewHolder timeItemHolder;
    private V8ClickItemViewHolder periodItemHolder;
    private V8ClickItemViewHolder dueDateItemHolder;

    private V8EditItemViewHolder nameItemHolder;
    private V8EditItemViewHolder ownerItemHolder;
    private V8EditItemViewHolder amountItemHolder;
    private V8EditItemViewHolder noteItemHolder;

    DatePickerFragment reminderTimeDialog;
    CircleDialog circleDialog;
    TimePickerDialog timePickerDialog;

    /**
     * Built once with this binder, so every rebind of a row reuses the same listener object.
     */
    private View.OnClickListener dueDateListener = new PayDateClickListener(this);
    private View.OnClickListener periodListener = new ReminderTimeClickListener(this);
    private View.OnClickListener timeListener = new ReminderDateClickListener(this);

    Fragment fragment;
    ReminderBill reminder;

    /**
     * Keeps the fragment, whose Activity the watchers are given, and the reminder that every bind
     * reads and some binds update.
     */
    public ReminderFormBinder(Fragment fragment, ReminderBill reminder) {
        this.fragment = fragment;
        this.reminder = reminder;
    }

    public void release() {
    }


    public void bindTime(View view) {
        ClickItem clickItem = new ClickItem();

        clickItem.showHeader = false;
        clickItem.fullWidth = true;

        clickItem.clickListener = timeListener;
        clickItem.label = SpannableTextUtil.buildSizedColoredText(remindTimeLabel,
                ThemeResources.getInstance().textSizeNormal,
                ThemeResources.getInstance().colorGray1);


        // An empty reminder time is replaced in the model itself with days 3, hour 09 and minute
        // 30, so the reminder carries this value even if the user never opens the picker.
        if (TextUtils.isEmpty(reminder.reminderTime)) {
            reminder.reminderTime = "3/09/30";
        }

        String time = reminder.reminderTime;

        // Format is days/hour/minute, with a one-based first part. For "3/09/30" the code gets
        // monthDay = 2, hour = 9 and minute = 30, shown from monthDays.get(2), hours.get(9) and
        // minutes.get(30). A value without a slash leaves the row's value unset.
        if (!TextUtils.isEmpty(time) && time.contains("/")) {
            String[] parts = time.split("/");
            int monthDay = Integer.parseInt(parts[0]) - 1;
            int hour = Integer.parseInt(parts[1]);
            int minute = Integer.parseInt(parts[2]);

            clickItem.value = SpannableTextUtil.buildSizedColoredText("提前" +
                            PickerOptions.monthDays.get(monthDay) + "天" + PickerOptions.hours.get(hour) + " : " + PickerOptions.minutes.get(minute),
                    ThemeResources.getInstance().textSizeNormal,
                    ThemeResources.getInstance().colorGray1);
        }

        if (timeItemHolder == null) {
            timeItemHolder = new V8ClickItemViewHolder(view);
        }
        timeItemHolder.bind(clickItem);
    }

    public void bindPeriod(View view) {
        ClickItem clickItem = new ClickItem();

        clickItem.showHeader = false;
        clickItem.fullWidth = false;

        clickItem.clickListener = periodListener;
        clickItem.label = SpannableTextUtil.buildSizedColoredText(periodLabel,
                ThemeResources.getInstance().textSizeNormal,
                ThemeResources.getInstance().colorGray1);

        // reminder.cycle is an index into repayCycles, the same index CircleDialog uses; any cycle
        // above 0 gets a suffix appended, so index 0 shows the option text alone.
        if (reminder != null) {
            StringBuffer cycleText = new StringBuffer(PickerOptions.repayCycles.get(reminder.cycle));
            if (reminder.cycle > 0) {
                cycleText.append("一次");
            }

            clickItem.value = SpannableTextUtil.buildSizedColoredText(cycleText.toString(),
                    ThemeResources.getInstance().textSizeNormal,
                    ThemeResources.getInstance().colorGray1);
        }

        if (periodItemHolder == null) {
            periodItemHolder = new V8ClickItemViewHolder(view);
        }
        periodItemHolder.bind(clickItem);
    }

    public void bindDueDate(View view) {
        ClickItem clickItem = new ClickItem();

        clickItem.showHeader = true;
        clickItem.fullWidth = false;

        clickItem.clickListener = dueDateListener;

        // Saved reminders (positive reminderId) get a due date that cannot be clicked, drawn in
        // colorGray2 below; new ones stay clickable and are drawn in colorGray1.
        if(reminder.reminderId > 0) {
            clickItem.clickable = false;
        } else {
            clickItem.clickable = true;
        }

        clickItem.label = SpannableTextUtil.buildSizedColoredText(dueDateLabel,
                ThemeResources.getInstance().textSizeNormal,
                ThemeResources.getInstance().colorGray1);

        // An empty due date is set in the model to today, taken from DateUtils.splitDate and
        // written as unpadded year/month/day joined by slashes.
        if (TextUtils.isEmpty(reminder.nextPayTime)) {
            int[] values = DateUtils.splitDate(System.currentTimeMillis());
            int year = values[0];
            int month = values[1];
            int day = values[2];
            reminder.nextPayTime = "" + year+"/" + month+"/" + day;
        }

        clickItem.value = SpannableTextUtil.buildSizedColoredText(reminder.nextPayTime,
                ThemeResources.getInstance().textSizeNormal,
                clickItem.clickable ? ThemeResources.getInstance().colorGray1 : ThemeResources.getInstance().colorGray2);

        if (dueDateItemHolder == null) {
            dueDateItemHolder = new V8ClickItemViewHolder(view);
        }
        dueDateItemHolder.bind(clickItem);
    }

    public void bindName(View view) {
        EditItem editItem = new EditItem();

        editItem.showHeader = true;
        editItem.fullWidth = false;

        // As with the due date, the name is locked once the reminder has a positive reminderId.
        if(reminder.reminderId > 0) {
            editItem.enabled = false;
        } else {
            editItem.enabled = true;
        }

        editItem.label = SpannableTextUtil.buildSizedColoredText(nameLabel,
                ThemeResources.getInstance().textSizeNormal,
                ThemeResources.getInstance().colorGray1);
        editItem.hint = "输入" + nameLabel;

        editItem.textListener = new ReminderTitleListener(this);

        // Only a non-empty title is copied in; otherwise value keeps its default.
        if (reminder != null && !TextUtils.isEmpty(reminder.reminderTitle)) {
            editItem.value = reminder.reminderTitle;
        }

        // The 8-character watcher is attached only when the holder is created, so repeated binds
        // do not stack watchers.
        if (nameItemHolder == null) {
            nameItemHolder = new V8EditItemViewHolder(view);
            nameItemHolder.v8EditItem.addTextChangedListener(new MaxLengthWatcher(8, fragment.getActivity()));
        }

        nameItemHolder.bind(editItem);
    }

    public void bindOwner(View view) {
        EditItem editItem = new EditItem();

        editItem.showHeader = false;
        editItem.fullWidth = false;

        editItem.label = SpannableTextUtil.buildSizedColoredText(ownerLabel,
                ThemeResources.getInstance().textSizeNormal,
                ThemeResources.getInstance().colorGray1);
        editItem.hint = "输入" + ownerLabel;

        editItem.textListener = new ReminderNameListener(this);

        if (reminder != null && !TextUtils.isEmpty(reminder.userName)) {
            editItem.value = reminder.userName;
        }

        if (ownerItemHolder == null) {
            ownerItemHolder = new V8EditItemViewHolder(view);
            // Owner text is capped by a watcher with limit 4, attached once in the same way as the
            // name watcher.
            ownerItemHolder.v8EditItem.addTextChangedListener(new MaxLengthWatcher(4, fragment.getActivity()));
        }
        ownerItemHolder.bind(editItem);
    }


    public void bindAmount(View view) {
        EditItem editItem = new EditItem();

        editItem.showHeader = false;
        editItem.fullWidth = true;

        // Numeric keyboard that also allows a decimal point.
        editItem.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

        editItem.textListener = new AmountChangeListener(this);

        // Gives at least two integer digits and exactly two decimals: 5.5 formats as "05.50" and
        // 1234.5 as "1234.50".
        DecimalFormat df = new DecimalFormat("#00.00");

        editItem.label = SpannableTextUtil.buildSizedColoredText(amountLabel,
                ThemeResources.getInstance().textSizeNormal,
                ThemeResources.getInstance().colorGray1);
        editItem.hint = "输入" + amountLabel;

        // An amount of 0 or below leaves the field empty instead of showing a formatted zero.
        if (reminder != null && reminder.amount > 0) {
            editItem.value = "" + df.format(reminder.amount);
        }

        if (amountItemHolder == null) {
            amountItemHolder = new V8EditItemViewHolder(view);
            // The decimal watcher is given the EditText and a maximum of 1E08; it is added once,
            // when the holder is created.
            DecimalInputWatcher decimalInputWatcher = new DecimalInputWatcher(fragment.getActivity());
            decimalInputWatcher.setMaxValue(1E08);
            decimalInputWatcher.setEditText(amountItemHolder.v8EditItem);
            amountItemHolder.v8EditItem.addTextChangedListener(decimalInputWatcher);
        }
        amountItemHolder.bind(editItem);
    }

    public void bindNote(View view) {
        EditItem editItem = new EditItem();

        editItem.showHeader = true;

        // Built on every call but attached only on the first bind, when the holder is created; the
        // hint also names the limit of 10.
        MaxLengthWatcher noteLengthWatcher = new MaxLengthWatcher(10, fragment.getActivity());

        editItem.fullWidth = true;

        editItem.label = SpannableTextUtil.buildSizedColoredText(noteLabel,
                ThemeResources.getInstance().textSizeNormal,
                ThemeResources.getInstance().colorGray1);

        editItem.hint = "备注不超过10位";

        if (!TextUtils.isEmpty(reminder.remark)) {
            editItem.value = reminder.remark;
        }

        editItem.textListener = new NoteChangeListener(this);

        if (noteItemHolder == null) {
            noteItemHolder = new V8EditItemViewHolder(view);
            noteItemHolder.v8EditItem.addTextChangedListener(noteLengthWatcher);
        }
        noteItemHolder.bind(editItem);
    }
}
