/*
 * Screen for adding, editing or deleting a repayment reminder. Its form rows show the reminder
 * name, debtor name, first repayment date, amount per period, repeat cycle, advance notice and
 * note, and each picker writes its choice into a view tag that validateInput and
 * updateNextReminder read back. When an id is passed in, the matching locally stored RepayBill is
 * loaded, its scheduled alarms are cancelled and a copy is kept so the back button can restore it.
 * Each change to date, cycle or advance time is written into the shared alarm object, and the next
 * reminder time is recomputed through BillCycle. Confirm or delete runs SaveAlarmTask, which calls
 * the server, updates the local database, refreshes cached state and posts a change event; finish
 * then cancels and reschedules the alarm.
 */
package com.torrizo.app.activities.alarm;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.UserReminderApi;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.ReminderListHolder;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.global.PickerOptions;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.FormItem;
import com.torrizo.app.widget.InputItem;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.input.DecimalInputWatcher;
import com.torrizo.app.widget.input.MaxLengthWatcher;
import com.torrizo.app.widget.watcher.InputFilterWatcher;
import com.torrizo.app.widget.dialog.DoubleButtonDialog;
import com.torrizo.app.widget.dialog.DateWheelDialog;
import com.torrizo.app.widget.dialog.EditInputDialog;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleWheelPickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 编辑提醒页
 */
public class EditAlarmActivity extends WrappedActivity implements View.OnClickListener {

	private TitleLayout titleLayout;
	// 提醒名称
	FormItem alarmNameItem;
	// 用户名称
	private InputItem userNameItem;
	// 首次还款日期
	FormItem firstTimeItem;
	// 每期金额
	private InputItem amountItem;
	// 提醒周期
	FormItem cycleItem;
	// 提醒时间
	FormItem timeItem;
	// 备注
	InputItem remarkItem;

	// 默认提醒名称"房贷"
	private String alarmName = "房贷";
	// 默认提醒周期
	private int cycle = 1;
	
	/**
	 * Record shared by the form, validateInput, updateNextReminder and SaveAlarmTask, with fields
	 * reused for form values: cardNum holds the reminder name, bankName the debtor name, cardName
	 * the first repayment date, statementId the cycle index, billDate the advance time as
	 * "DD/HH/MM" and cardType the note. It is null only until fillViews runs, because
	 * updateNextReminder creates an empty one.
	 */
	RepayBill alarm;
	/**
	 * Local card id from the intent. A value of 0 means a new reminder: the database lookup is
	 * skipped and the delete action is hidden.
	 */
	private int alarmLocalId;
	// 下次提醒时间
	private TextView nextTimeText;
	private ScrollView scrollView;

	// dialogs
	private EditInputDialog nameDialog;
	private DateWheelDialog dateDialog;
	SingleWheelPickerDialog cycleDialog;
	private DateWheelDialog timeDialog;

	/**
	 * Created lazily by SaveAlarmTask and reused for later saves.
	 */
	LoadingDialog progressDialog;
	
	//保留原有数据
	private RepayBill originalAlarm;
	/**
	 * Set only after SaveAlarmTask succeeds. It lets finish reschedule a newly added reminder,
	 * which has no originalAlarm.
	 */
	private boolean saved;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_alarm);
		// The name from the intent is only a starting value. A matching stored record replaces it,
		// and initViews reads it for the name row and the note hint before fillViews overwrites
		// the field.
		if (getIntent() != null && getIntent().getExtras() != null) {
			alarmName = getIntent().getExtras().getString("alarm_name");
		} else {
			alarmName = "房贷";
		}
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			alarmLocalId = getIntent().getExtras().getInt("alarm_local_id");
		}

		// edit: get db stored alarm record
		if (alarmLocalId != 0) {
			// Type 1 reminders of the current user are scanned for the one whose cardId equals the
			// passed id. If none matches, alarm stays null here and the form starts from its
			// defaults.
			List<RepayBill> alarmList = ReminderDao.loadRemindersByTypeAndUser(this, 1, userInfo.getUserId());
			if (alarmList != null && alarmList.size() > 0) {
				for (RepayBill a : alarmList) {
					if (a.getCardId() == alarmLocalId) {
						alarm = a;
						alarmName = alarm.getCardNum();
						// 先取消所有的通知，然后再添加
						AlarmUtil.cancelAlarms(getApplicationContext(), new BillCycle(alarm));
						break;
					}
				}
			}
		}
		
		//编辑修改的时候保留一份
		if (alarm != null) {
			// Snapshot of the edited fields, restored by the back button. Its presence also tells
			// finish to reschedule even when nothing was saved.
			originalAlarm = new RepayBill();
			copyAlarm(alarm, originalAlarm);
		}
		
		initViews();
		initTitle();
		fillViews();
	}

	/**
	 * 保留原有的数据
	 * @param fromRecord
	 */
	private void copyAlarm(RepayBill fromRecord, RepayBill toRecord) {
		// Copies only the fields the form edits plus remindText. billDay, phone, status and the
		// enabled flag stay untouched, so a restore keeps the server-side identity.
		if (fromRecord == null || toRecord == null) return;
		toRecord.setBankName(fromRecord.getBankName());
		toRecord.setCardNum(fromRecord.getCardNum());
		toRecord.setAmount(fromRecord.getAmount());
		toRecord.setCardName(fromRecord.getCardName());
		toRecord.setStatementId(fromRecord.getStatementId());
		toRecord.setRemindText(fromRecord.getRemindText());
		toRecord.setBillDate(fromRecord.getBillDate());
		toRecord.setCardType(fromRecord.getCardType());
	}
	
	@Override
	public void finish() {
		// Every exit path reschedules a stored or saved alarm: the old schedule is cancelled first
		// so that saving or going back never leaves a duplicate notification. Nothing is scheduled
		// without a logged-in user.
		if (alarm != null && (originalAlarm != null || saved)) {
			BillCycle schedule = new BillCycle(alarm);
			AlarmUtil.cancelAlarms(getApplicationContext(), schedule);
			if (userInfo != null) {
				AlarmUtil.scheduleAlarms(getApplicationContext(), schedule);
			}
		}
		super.finish();
	}
	
	private void initViews() {
		//体验：如果账单不存在，姓名就不存在
		List<UserBankInfo> billsummaryList = getGlobalState().getBills();
		// The debtor name comes from the stored record first, then from the first cached bill's
		// name. The literal text "null" is treated as empty.
		String userName = "";
		if (alarm != null) {
			userName = alarm.getBankName();
		}
		if (billsummaryList != null && billsummaryList.size() > 0 && TextUtils.isEmpty(userName)) {
			userName = billsummaryList.get(0).getNameOnBill();
		}
		
		if ("null".equals(userName) || TextUtils.isEmpty(userName)) {
			userName = "";
		}
		
		// These defaults are placeholders. fillViews overwrites every row except the reminder name
		// and debtor name, and stores the values it shows in view tags.
		alarmNameItem = new FormItem(findViewById(R.id.Inc_Alarm_Name), "提醒名称", alarmName + "");
		userNameItem = new InputItem(findViewById(R.id.Inc_Alarm_UserName), "姓名", userName + "");
		firstTimeItem = new FormItem(findViewById(R.id.Inc_Alarm_FirstTime), "首次还款日期", DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateFormat) + "");
		amountItem = new InputItem(findViewById(R.id.Inc_Alarm_Amount), "每期金额", "");
		remarkItem = new InputItem(findViewById(R.id.Inc_Alarm_Mark), "备注", "");
		cycleItem = new FormItem(findViewById(R.id.Inc_Alarm_Cycle), "提醒周期", PickerOptions.repayCycles.get(0) + "");
		timeItem = new FormItem(findViewById(R.id.Inc_Alarm_Time), "提醒时间", "提前01天 00:00");
		nextTimeText = (TextView) findViewById(R.id.TextView_AlarmNext_Time);
		
		amountItem.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER); // 输入类型为数字
		userNameItem.getEditText().setInputType(InputType.TYPE_CLASS_TEXT); // 输入类型为文本

		remarkItem.getEditText().setInputType(InputType.TYPE_CLASS_TEXT); // 输入类型为文本
		remarkItem.getEditText().setHint(ReminderHelper.getNoteHint(alarmName)); // 设置提示
		remarkItem.getEditText().addTextChangedListener(new MaxLengthWatcher(10, getApplicationContext())); // 文本输入框最多10个字符
		alarmNameItem.getValueView().addTextChangedListener(new MaxLengthWatcher(4, getApplicationContext())); // 文本输入框最多4个字符
		userNameItem.getEditText().addTextChangedListener(new MaxLengthWatcher(4,getApplicationContext())); // 用户名4个字符
		userNameItem.getEditText().addTextChangedListener(new InputFilterWatcher(getApplication()));  // 过滤文本输入框的符号
		DecimalInputWatcher amountWatcher = new DecimalInputWatcher(getApplicationContext(), amountItem.getEditText());
		amountWatcher.setMaxValue(100000.0);
		amountItem.getEditText().addTextChangedListener(amountWatcher);

		amountItem.getEditText().requestFocus();//金额输入框可获取焦点
		
		findViewById(R.id.Inc_Alarm_FirstTime).setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.ScrollView_UserReminder);
		findViewById(R.id.Inc_Alarm_Name).setOnClickListener(this);
		findViewById(R.id.Inc_Alarm_Cycle).setOnClickListener(this);
		findViewById(R.id.Inc_Alarm_Time).setOnClickListener(this);
		findViewById(R.id.Button_Alarm_Ok).setOnClickListener(this);
	}

	private void fillViews() {
		// Defaults for a new reminder: today as the first repayment date, cycle index 1 and
		// advance "03/14/00". formatAdvanceTime splits that into "03", "14" and "00" and shows
		// "提前03天 14: 00".
		alarmName = "房贷";
		String amount = "";
		String firstRepayTime = DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateFormat);
		cycle = 1;
		String advance = "03/14/00";
		String note = "";

		if (alarm != null) {
			alarmName = alarm.getBankName();
			amount = alarm.getAmount() + "";
			firstRepayTime = alarm.getCardName();
			cycle = alarm.getStatementId();
			if (!TextUtils.isEmpty(alarm.getBillDate())) {
				advance = alarm.getBillDate();
			} else {
				advance = "03/14/00";
			}
			note = alarm.getCardType();
		}

		amountItem.getEditText().setText(amount);
		// The tags, not the displayed text, are what validateInput and updateNextReminder read.
		// The cycle tag is an Integer index into PickerOptions.repayCycles, and the other two tags
		// are strings.
		firstTimeItem.getValueView().setTag(firstRepayTime);
		firstTimeItem.getValueView().setText(firstRepayTime);
		cycleItem.getItemView().setTag(cycle);
		cycleItem.getValueView().setText(PickerOptions.repayCycles.get(cycle) + "");
		timeItem.getValueView().setTag(advance);
		timeItem.getValueView().setText(formatAdvanceTime(advance));
		remarkItem.getEditText().setText(note);

		// Also creates alarm when it is still null and copies the shown date, cycle and advance
		// time into it.
		updateNextReminder();
	}

	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.add_alarm);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
		// The right text serves as the delete action and is shown only for a non-zero id. The
		// listener below is attached either way.
		if (alarmLocalId != 0) {
			titleLayout.getRightText().setText("删除");
			titleLayout.setTitle("修改提醒");
		} else {
			titleLayout.getRightText().setVisibility(View.GONE);
		}
		titleLayout.getRightText().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		
		if (v.getId() == R.id.TextView_Right_Text) { // 右上角文字按钮，即删除提醒
			// A network connection is required before deleting, even when the reminder was never
			// synced and would only be removed locally.
			if (! CommonMethod.isNetworkAvailable(this)) {
				CommonMethod.showToast(this, "请检查网络设置");
			} else {
				if (alarm != null) {
					final DoubleButtonDialog mDialog = new DoubleButtonDialog(this);
					mDialog.setTitle("提示");
					mDialog.setMessage("是否要删除当前提醒?");
					mDialog.setPositiveButton(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Deletion is a save with status 1. SaveAlarmTask removes the row
							// locally, calling the server first only if the reminder has a
							// billDay.
							alarm.setStatus(1);
							new SaveAlarmTask().execute(alarm);
							mDialog.dismiss();
						}
					}, "删除");
					mDialog.setNegativeButton(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							mDialog.dismiss();

						}
					}, "取消");

					mDialog.show();
				}
			}
		} else if (v.getId() == R.id.Button_Alarm_Ok) { // 确认按钮
			// Validation runs before the network check, so its message comes first. validateInput
			// has already copied the form into alarm when the network check fails.
			if (validateInput()) {
				if (! CommonMethod.isNetworkAvailable(this)) {
					CommonMethod.showToast(this, "请检查网络设置");
				} else {
					new SaveAlarmTask().execute(alarm);
				}
			}
		} else if (v.getId() == R.id.ImageView_Left) {
			// Restores the edited fields so that finish reschedules the unchanged reminder. A new
			// reminder has no snapshot, and finish then schedules nothing.
			if (alarm != null && originalAlarm != null) {
				copyAlarm(originalAlarm, alarm);
			}
			finish();
		} else if (v.getId() == R.id.Inc_Alarm_Name) { // 提醒名称
			if (nameDialog == null) {
				// Created once and reused; the text is replaced with the row's current value on
				// each opening.
				nameDialog = new EditInputDialog(this);
				nameDialog.hidePwdRule();
			}
			String alarm = alarmNameItem.getValueView().getText().toString();
			nameDialog.getNameText().replace(0, nameDialog.getNameText().length(), alarm);
			
			if (!nameDialog.isShowing()) {
				nameDialog.show();
				// 结果回调绑定
				nameDialog.setButton("保存", new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						String name = nameDialog.getNameText().toString();
						alarmNameItem.getValueView().setText(name);
						remarkItem.getEditText().setText("");
						remarkItem.getEditText().setHint(ReminderHelper.getNoteHint(name));
						if (!TextUtils.isEmpty(name)) {
							nameDialog.dismiss();
						}
					}
				});
			}
		} else if (v.getId() == R.id.Inc_Alarm_FirstTime) {// 首次还款日期
			// Reuses the existing dialog; the year list is only used the first time it is built.
			dateDialog = prepareDateDialog(dateDialog);
			dateDialog.setTitleText("首次还款日期");
			// The picker's wheels and its result are "yyyy/MM/dd"; the alarm keeps "yyyy-MM-dd".
			dateDialog.setSelectedDate(DateUtil.toSlashFormat(firstTimeItem.getValueView().getTag().toString()));
			dateDialog.setOnConfirmListener(new DateWheelDialog.OnConfirmListener() {
				@Override
				public void onSelected(String value) {
					value = DateUtil.toDashFormat(value);
					firstTimeItem.getValueView().setTag(value);
					firstTimeItem.getValueView().setText(value);
					updateNextReminder();

				}
			});

			if (!dateDialog.isShowing()) {
				dateDialog.show();
			}
		} else if (v.getId() == R.id.Inc_Alarm_Cycle) { // 提醒周期
			if (cycleItem != null) {
				// Built once with the current index preselected. The confirm listener maps the
				// chosen label back to its index with indexOf, so each label in repayCycles must
				// be distinct. The index is then stored both in the tag and in the cycle field.
				if (cycleDialog == null) {
					cycleDialog = new SingleWheelPickerDialog(this, PickerOptions.repayCycles);
					cycleDialog.setTitleText("提醒周期");
					cycleDialog.showItems(cycle, PickerOptions.repayCycles);
					cycleDialog.setOnOkClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							String item = cycleDialog.getSelectedItem();
							cycle = PickerOptions.repayCycles.indexOf(item);
							cycleItem.getItemView().setTag(cycle);
							cycleItem.getValueView().setText(item);
							cycleDialog.showItems(cycle, PickerOptions.repayCycles);
							cycleDialog.dismiss();
							updateNextReminder();
						}
					});
				}
				if (!cycleDialog.isShowing()) {
					cycleDialog.show();
				}
			}

		} else if (v.getId() == R.id.Inc_Alarm_Time) { // 提醒时间
			// The picker is chosen from the displayed cycle label, not from the stored index. Only
			// "每月" maps to code 2 and type 0. Every other code uses type 1, and the two types load
			// the same wheels.
			String titles = cycleItem.getValueView().getText().toString();
			int cycleCode = getCycleType(titles);
			if (cycleCode == 0) { // 一次
				showTimePicker(1, titles + "提醒");
			} else if (cycleCode == 1) { // 每N月或每半年提醒
				showTimePicker(1, titles + "提醒");
			} else if (cycleCode == 2) { // 每个月提醒
				showTimePicker(0, titles + "提醒");
			} else if (cycleCode == 3) { // 每年提醒
				showTimePicker(1, titles + "提醒");
			}
		}
	}

	private boolean validateInput() {
		// validate and set values
		boolean validate = false;
		String title = alarmNameItem.getValueView().getText().toString();
		String name = userNameItem.getEditText().getText().toString();
		String time = (String) firstTimeItem.getValueView().getTag();
		String note = remarkItem.getEditText().getText().toString();
		// A missing or non-Integer cycle tag falls back to index 0 because the exception is
		// swallowed.
		int cycle = 0;
		try {
			cycle = (int) cycleItem.getItemView().getTag();
		} catch (Exception e) {
		}
		String amount = amountItem.getEditText().getText().toString();
		String advance = (String) timeItem.getValueView().getTag();

		if (alarm == null) {
			alarm = new RepayBill();
		}
		// repayDay carries the user id parsed as an int.
		alarm.setRepayDay(Integer.parseInt(userInfo.getUserId()));

		if (TextUtils.isEmpty(title)) {
			CommonMethod.showToast(this, "请选择提醒名称");
		} else {
			alarm.setCardNum(title);

			if (TextUtils.isEmpty(name)) {
				CommonMethod.showToast(this, "请输入欠款人");
			} else {
				alarm.setBankName(name);
				if (TextUtils.isEmpty(time)) {
					CommonMethod.showToast(this, "请选择首次还款时间");
				} else {
					alarm.setCardName(time);
					try {
						alarm.setStatementId(cycle);
					} catch (Exception e) {
					}

					// The amount is checked after removing "￥". A value that still fails to parse
					// leaves the previous amount on alarm while validation continues.
					if (amount == null || TextUtils.isEmpty(amount.replaceAll("￥", "").trim())) {
						CommonMethod.showToast(this, "输入欠款金额");
					} else {
						try {
							alarm.setAmount(Double.parseDouble(amount.replaceAll("￥", "")));
						} catch (Exception e) {
						}

						if (TextUtils.isEmpty(advance)) {
							CommonMethod.showToast(this, "请选择提醒时间");
						} else {
							alarm.setBillDate(advance);
							alarm.setCardType(note);
							validate = true;
						}
					}
				}
			}
		}
		return validate;
	}

	/**
	 * 提醒时间显示格式
	 * 
	 * @param time
	 *            如参数time，03/14/00
	 * @return 如“提前03天 14: 00”
	 */
	private String formatAdvanceTime(String time) {
		// Any text without exactly three slash-separated parts falls back to one day before at
		// 00:00. For example, "05/09/30" gives "提前05天 09: 30".
		if (TextUtils.isEmpty(time)) {
			return "提前01天 00：00";
		}
		String[] numbers = time.split("/");
		if (numbers == null || numbers.length != 3) {
			return "提前01天 00：00";
		}
		return "提前" + numbers[0] + "天 " + numbers[1] + ": " + numbers[2];
	}

	/**
	 * 计算并显示下次提醒时间
	 */
	final void updateNextReminder() {
		// Every call writes the shown values into alarm, so the pickers, fillViews and
		// validateInput all work on the same object.
		if (alarm == null) {
			alarm = new RepayBill();
		}

		if (firstTimeItem.getValueView().getTag() != null) {
			String firstTime = (String) firstTimeItem.getValueView().getTag();

			// 首次还款时间变了，相当于提醒时间变了
			if (alarm != null && !firstTime.equals(alarm.getCardName())) {
				alarm.setRemindText(firstTime);
				alarm.setEnabled(0);
			}

			// Nothing is computed until the cycle tag exists, so the label keeps its previous
			// text.
			if (cycleItem.getItemView() != null && cycleItem.getItemView().getTag() != null) {
				int cycle = (int) cycleItem.getItemView().getTag();
				if (cycle != alarm.getStatementId()) { // 提醒周期已改变，重置提醒时间
					alarm.setRemindText(firstTime);
				}
				
				alarm.setStatementId(cycle);
				alarm.setCardName(firstTime);
				String advance = (String) timeItem.getValueView().getTag();
				if (!advance.equals(alarm.getBillDate())) {
					alarm.setRemindText(firstTime);
				}
				alarm.setBillDate(advance);

				// 包装了alarm类，用来计算周期
				BillCycle schedule = new BillCycle(alarm);
				// The first future time wins. Repay reminder times are searched first, then bill
				// reminder times.
				long[] schedules = schedule.getRepayRemindTimes();

				long showTime = 0;
				long currTime = System.currentTimeMillis();
				for (long t : schedules) {
					if (currTime < t) {
						showTime = t;
						break;
					}
				}
				
				if (showTime == 0) {
					schedules = schedule.getBillRemindTimes();
					for (long t : schedules) {
						if (currTime < t) {
							showTime = t;
							break;
						}
					}
				}
				
				if (showTime > 0) {
					nextTimeText.setText("下次提醒：" + DateUtils.formatMillis(showTime, DateUtils.dateTimeMinFormat));
				} else {
					// 按周期推算下一轮
					Calendar cal = Calendar.getInstance();
					cal.setTimeInMillis(schedule.getPayTimeMillis());
					cal.add(Calendar.MONTH, alarm.getStatementId()); // 月份加上周期
					schedules = schedule.getRemindTimesFrom(cal.getTimeInMillis());
					for (long t : schedules) {
						if (currTime < t) {
							showTime = t;
							break;
						}
					}

					if (showTime != 0) {
						nextTimeText.setText("下次提醒：" + DateUtils.formatMillis(showTime, DateUtils.dateTimeMinFormat));
					} else {
						// error
						nextTimeText.setText("");
					}
				} 
			}
		}
	}

	/**
	 * Maps a cycle label to a picker group: 0 for once, 1 for every 2 to 11 months (with "每半年"
	 * taking the six-month place), 2 for monthly and 3 for yearly. Labels not listed also give 0.
	 */
	final int getCycleType(String title) {
		int cycleCode = 0;
		// 1.一次
		if ("仅一次".equals(title)) {
			cycleCode = 0;
		}
		// 2.每2月至每11月或每半年提醒
		else if ("每2月".equals(title) || "每3月".equals(title) || "每4月".equals(title)
				|| "每5月".equals(title)
				|| "每半年".equals(title)
				|| "每7月".equals(title)
				|| "每8月".equals(title)
				|| "每9月".equals(title)
				|| "每10月".equals(title)
				|| "每11月".equals(title)) {
			cycleCode = 1;
		}
		// 3.每月
		else if ("每月".equals(title)) {
			cycleCode = 2;
		}
		// 每年提醒
		else if ("每年".equals(title)) {
			cycleCode = 3;
		}
		return cycleCode;
	}

	private void showTimePicker(int type, String title) {
		// Created once with the first ten month-day entries as the day wheel, so the advance day
		// can only take those ten values. Type 1 binds its listener through bindTimeListener and
		// type 0 binds an equivalent one inline; both store the "DD/HH/MM" result as the tag. The
		// current advance is preselected and mode 1 is set on every opening.
		if (timeDialog == null) {	
			timeDialog = new DateWheelDialog(this, PickerOptions.monthDays.subList(0, 10), PickerOptions.hours,
					PickerOptions.minutes);
		}

		switch (type) {
		case 1:
			timeDialog.setTitleText(title);
			timeDialog.setData(PickerOptions.monthDays.subList(0, 10), PickerOptions.hours, PickerOptions.minutes);
			bindTimeListener();
			break;
		case 0:
			timeDialog.setTitleText(title);
			timeDialog.setData(PickerOptions.monthDays.subList(0, 10), PickerOptions.hours, PickerOptions.minutes);
			timeDialog.setOnConfirmListener(new DateWheelDialog.OnConfirmListener() {

				@Override
				public void onSelected(String result) {
					timeItem.getValueView().setTag(result);
					timeItem.getValueView().setText(formatAdvanceTime(result));

					updateNextReminder();
				}

			});
			break;
		default:
			break;
		}

		String advanceTime = (String) timeItem.getValueView().getTag();
		if (!TextUtils.isEmpty(advanceTime) && timeItem != null) {
			timeDialog.setSelectedDate(advanceTime);
		}
		timeDialog.setMode(1);
		if (!timeDialog.isShowing()) {
			timeDialog.show();
		}
	}

	private void bindTimeListener() {
		// Replaces any earlier listener, so the latest opening decides where the result goes. The
		// stored advance is also preselected here, before showTimePicker preselects it again.
		timeDialog.setOnConfirmListener(new DateWheelDialog.OnConfirmListener() {
			@Override
			public void onSelected(String result) {
				// The picker gives the whole "DD/HH/MM", for example "03/14/30".
				String value = result;
				timeItem.getValueView().setTag(value);
				timeItem.getValueView().setText(formatAdvanceTime(value));

				updateNextReminder();
			}
		});
		String advanceTime = (String) timeItem.getValueView().getTag();
		if (!TextUtils.isEmpty(advanceTime)) {
			timeDialog.setSelectedDate(advanceTime);
		}
	}

	private DateWheelDialog prepareDateDialog(DateWheelDialog dialog) {
		// The year wheel spans the 30 years before the current one and the 100 starting from it,
		// 130 entries in all; for year Y that is Y-30 through Y+99. A passed-in dialog is returned
		// unchanged.
		int[] time = DateUtils.splitDate(System.currentTimeMillis());
		if (time != null && time.length == 3) {
			int year = time[0];
			List<String> years = new ArrayList<String>();
			for (int i = 30; i > 0; i--) {
				years.add((year - i) + "");
			}
			for (int i = 0; i < 100; i++) {
				years.add((year + i) + "");
			}
			if (dialog == null) {
				dialog = new DateWheelDialog(this, years, PickerOptions.months, PickerOptions.monthDays);
			}
		}

		return dialog;
	}

	/**
	 * 保存提醒至服务器（区分增删改）
	 */
	public class SaveAlarmTask extends CommonAsyncTask<RepayBill, Void, ReminderListHolder> {
		/**
		 * mode records which path ran. localDeleted marks a delete handled only in the database;
		 * onPostExecute counts it as success even though result stays null.
		 */
		int mode = 0; //1 添加 - 0 修改或删除
		boolean localDeleted = false;
		@Override
		protected void onPreExecute() {
			// Reuses the activity's loading dialog across saves and shows it only if it is hidden.
			if (progressDialog == null) {
				progressDialog = new LoadingDialog(EditAlarmActivity.this);
			}
			progressDialog.setMessage("处理中...");
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			super.onPreExecute();
		}

		@Override
		protected ReminderListHolder doInBackground(RepayBill... params) {
			ReminderListHolder result = null;
			if (params[0] == null) return null;
			// Every save re-enables the record. A billDay of 0 together with a cardId of 0 means a
			// new reminder, which is added on the server before it is stored locally.
			params[0].setEnabled(1);
			
			// add
			if (params[0].getBillDay() == 0 && params[0].getCardId() == 0) { 
				mode = 1;
				result = UserReminderApi.addReminder(userInfo.getUserId(), userInfo.getToken(), params[0]);
				// A failed add returns null before the database, alarms, cached state or event are
				// touched.
				if (result == null || result.getCode() != 0) return null;
				
				if (result.getReminder() != null) {
					// The server's billDay is kept, so later saves of this record take the edit
					// path.
					params[0].setBillDay(result.getReminder().getBillDay());
					params[0].setRemindText(result.getReminder().getRemindText());
					params[0].setPhone(result.getReminder().getPhone());
				}
				//添加成功，存储此次添加的记录
				ReminderDao.insertReminder(getApplicationContext(), params[0]);
			}
			// modify or delete
			else { 
				mode = 0;
				// 对于“未同步至服务器但已经删除”的提醒，做物理删除
				if (params[0].getBillDay() == 0 && params[0].getStatus() == 1) {
					ReminderDao.deleteReminder(getApplicationContext(), params[0].getCardId());
					localDeleted = true;
				} else { 
					// 对于“已经同步至服务器”的提醒
					result = UserReminderApi.editReminder(userInfo.getUserId(), userInfo.getToken(), params[0]);
					// A failed edit returns early and leaves the local row as it was;
					// onPostExecute then reports failure.
					if (result == null || result.getCode() != 0) return result;
					
					if (params[0].getStatus() == 1) {
						ReminderDao.deleteReminder(getApplicationContext(), params[0].getCardId());
					} else {
						// The server's remindText and phone replace the local ones before the row
						// is updated.
						params[0].setRemindText(result.getReminder().getRemindText());
						params[0].setPhone(result.getReminder().getPhone());
						ReminderDao.updateReminder(getApplicationContext(), params[0]);
					}
				}
			}
			
			// alarm is the same object passed in as params[0] from both the delete and confirm
			// paths.
			if (alarm.getStatus() == 1) { // 已删除的提醒取消定时提醒
			  AlarmUtil.cancelAlarms(getApplicationContext(), new BillCycle(alarm));
			}
			// The cached bills and the reminder lists are refreshed after every path, including a
			// local-only deletion.
			getGlobalState().refresh(getApplicationContext(), userInfo.getUserId());
			// Listeners of ReminderChangedEvent are notified from the background thread after the
			// refresh.
			EventBus.getDefault().post(new ReminderDao.ReminderChangedEvent());
			return result;
	  }

		@Override
		protected void onPostExecute(ReminderListHolder result) {
			// Skipped when the activity is already finishing. On success it sets result code 101
			// and saved, and finish then cancels and reschedules the alarm.
			if (!isFinishing()) {
				progressDialog.dismiss();
				if (localDeleted || (result != null && result.getCode() == 0)) {
					CommonMethod.showToast(EditAlarmActivity.this, "处理成功");
					setResult(101);
					saved = true;
					finish();
				} else {
					// The toast text is the same for both modes.
					if (mode == 1) {
						CommonMethod.showToast(EditAlarmActivity.this, "处理失败");
					} else {
						CommonMethod.showToast(EditAlarmActivity.this, "处理失败");
					}
				}
				super.onPostExecute(result);
			}
		}
  }
}
