/*
 * Builds the current user's reminder settings from stored active reminders and shows them as rows
 * in a ListView, where tapping a row can open a time-picker dialog. Each onResume starts
 * LoadItemsTask, which groups bills by repay mode off the UI thread: mode 3 fills one shared
 * overdue row, mode 2 gives one repay row per bill, and mode 1 bills with status 0 go under an
 * "other" heading. The task then starts the save thread, and onPostExecute swaps the new list into
 * the adapter. ItemClickListener sends taps to showAlarmDialog in mode 1 or 2, and finish sends a
 * local bill broadcast when billChanged is set.
 */
package com.torrizo.app.activities.setting;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.data.model.repay.RepayReminder;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.global.PickerOptions;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.DateWheelDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 消息提醒设置页。目前不再使用。
 *
 */
@Deprecated
public class MsgNotifySettingActivity extends WrappedActivity implements
		View.OnClickListener {
	private ListView listView;
	private TitleLayout titleLayout;
	/**
	 * When true at finish(), a local new_bill broadcast is sent before the screen closes.
	 */
	boolean billChanged;
	MsgNotifySettingAdapter adapter;
	/**
	 * Created lazily on the first showAlarmDialog call and reused afterwards; each call resets its
	 * mode, data, title and listeners.
	 */
	DateWheelDialog alarmDialog;
	/**
	 * Handed to the adapter at construction; LoadItemsTask later replaces this reference and
	 * passes the new list to the adapter through setItems.
	 */
	private List<SettingItem> items = new ArrayList<SettingItem>();

	@Override
	protected void onResume() {
		AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB042);
		// Reloads from the database on every resume, so returning from another screen rebuilds all
		// rows.
		new LoadItemsTask().execute(new Void[] {});
		super.onResume();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_notify_setting);
		bindListView();
		initTitle();

		// The adapter starts with the still-empty list, so rows appear only after LoadItemsTask
		// posts its result.
		adapter = new MsgNotifySettingAdapter(this, items);
		listView.setAdapter(adapter);
	}

	/**
	 * Saving happens only when a user is set. Note that LoadItemsTask already reads
	 * userInfo.getUserId() before it calls this method.
	 */
	final void startUpdateThread() {
		if (userInfo != null) {
			new SettingSaveThread(this).start();
		}
	}

	/**
	 * 初始化ListView
	 */
	private void bindListView() {
		listView = (ListView) findViewById(R.id.ListView_Msg_Notify_Setting);
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.msg_notify);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	/**
	 * Type 1 offers the first ten month days, and type 2 offers the two overdue choices. Any other
	 * type leaves the title empty and keeps whatever mode and data the dialog last had.
	 */
	public void showAlarmDialog(int type, final SettingItem item) {
		if (alarmDialog == null) {
			alarmDialog = new DateWheelDialog(this, PickerOptions.monthDays.subList(0, 10),
					PickerOptions.hours, PickerOptions.minutes);
		}
		String title = "";
		if (type == 1) {// 还款
			title = "还款提醒";
			alarmDialog.setMode(1);
			alarmDialog.setData(PickerOptions.monthDays.subList(0, 10), PickerOptions.hours, PickerOptions.minutes);
		} else if (type == 2) {
			title = "逾期警告";
			ArrayList<String> days = new ArrayList<String>();
			days.add("逾期后一天");
			days.add("逾期后每天");
			alarmDialog.setMode(2);
			alarmDialog.setData(days, PickerOptions.hours, PickerOptions.minutes);
		}
		// The turn-off control shows only while the alarm for this item's remind type is enabled
		// in preferences.
		if (AppPreferences.isNotifyAlarmEnabled(getApplicationContext(),
				item.data.getRemindType())) {
			alarmDialog.getTurnOnView().setVisibility(View.VISIBLE);
		} else {
			alarmDialog.getTurnOnView().setVisibility(View.GONE);
		}
		alarmDialog.setTitleText(title);
		// item.subtitle carries the stored setting string used to preselect the wheels, e.g. the
		// overdue header's default "01/09/30".
		alarmDialog.setSelectedDate(item.subtitle);
		if (!alarmDialog.isShowing()) {
			alarmDialog.show();
		}
		// Both listeners are bound again on every call, so they act on the row that was just
		// tapped rather than an earlier one.
		alarmDialog.getTurnOnView().setOnClickListener(
				new DisableNotifyClickListener(this, item));
		alarmDialog.setOnConfirmListener(new ReminderTimeSelectedListener(this,
				item, type));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		switch (id) {
		case R.id.ImageView_Left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		// Every close goes through here, including the title's back image, so the broadcast fires
		// once per close when billChanged is set.
		if (this.billChanged) {
			this.sendBillBroadcast(1, false);
		}
		super.finish();
	}

	/**
	 * Uses LocalBroadcastManager, so only receivers registered in this process for action
	 * com.torrizo.app.new_bill get it, with the count in the bill_count extra.
	 */
	private void sendBillBroadcast(int billCount, boolean isAdd) {
		Intent intent = new Intent();
		intent.setAction("com.torrizo.app.new_bill");
		intent.putExtra("bill_count", billCount);
		LocalBroadcastManager.getInstance(this)
				.sendBroadcast(intent);
	}

	/**
	 * Renders SettingItem rows with a separate layout and view holder for each
	 * SettingItem.ItemType. The first half of getView inflates a row only when no view can be
	 * recycled, and the second half binds data on every call.
	 */
	class MsgNotifySettingAdapter extends BaseAdapter {
		final MsgNotifySettingActivity activity = MsgNotifySettingActivity.this;
		private List<SettingItem> items;
		private LayoutInflater inflater;
		Context context;

		public MsgNotifySettingAdapter(Context context, List<SettingItem> items) {
			super();
			this.items = items;
			this.context = context;
			this.inflater = LayoutInflater.from(context);
		}

		public void setItems(List<SettingItem> items) {
			this.items = items;
			this.notifyDataSetChanged();
		}

		@Override
		public int getViewTypeCount() {
			// Gives one recycle bin per enum constant; ListView then needs each
			// ItemType.getValue() to fall between 0 and this count minus one.
			return SettingItem.ItemType.values().length;
		}

		@Override
		public int getItemViewType(int position) {
			SettingItem item = items.get(position);
			return item.type.getValue();
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so the ListView draws nothing instead of failing.
			if (items == null || items.size() == 0) {
				return 0;
			}
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			int type = this.getItemViewType(position);
			SettingItem item = items.get(position);
			if (convertView == null) {
				if (type == SettingItem.ItemType.TITLE.getValue()) {
					TitleViewHolder holder = new TitleViewHolder();
					convertView = inflater.inflate(R.layout.inc_text_line,
							null);
					holder.label = (TextView) convertView
							.findViewById(R.id.TextView_Label_Name);
					convertView.setTag(holder);
				} else if (type == SettingItem.ItemType.CONTENT_ARROW.getValue()) {
					ItemViewHolder holder = new ItemViewHolder();
					convertView = inflater.inflate(
							R.layout.inc_add_alarm_item_with_line, null);

					holder.leftName = (TextView) convertView
							.findViewById(R.id.TextView_Left_Name);
					holder.rightName = (TextView) convertView
							.findViewById(R.id.TextView_Right_Name);
					holder.bottomLine = (TextView) convertView
							.findViewById(R.id.TextView_Bottom_Line);
					if (position == 4) {
						// 第五项的分割线左边距为0
						RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.bottomLine
								.getLayoutParams();
						param.leftMargin = 0;
						holder.bottomLine.setLayoutParams(param);
					}
					// Each inflated row owns one listener that is reused on every rebind; its item
					// and position are overwritten at bind time.
					holder.clickListener = new ItemClickListener();
					convertView.setTag(holder);

				} else if (type == SettingItem.ItemType.CONTENT.getValue()) {
					ItemViewHolder holder = new ItemViewHolder();
					convertView = inflater.inflate(
							R.layout.inc_add_alarm_item_with_line, null);
					holder.leftName = (TextView) convertView
							.findViewById(R.id.TextView_Left_Name);
					holder.rightName = (TextView) convertView
							.findViewById(R.id.TextView_Right_Name);
					holder.bottomLine = (TextView) convertView
							.findViewById(R.id.TextView_Bottom_Line);
					if (position == 4) {
						// 第五项的分割线左边距为0
						RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.bottomLine
								.getLayoutParams();
						param.leftMargin = 0;
						holder.bottomLine.setLayoutParams(param);
					}
					holder.clickListener = new ItemClickListener();
					convertView.setTag(holder);
				} else if (type == SettingItem.ItemType.CONTENT_SWITCH.getValue()) {
					ItemViewHolder holder = new ItemViewHolder();
					convertView = inflater.inflate(
							R.layout.inc_switch_item_with_line, null);
					holder.leftName = (TextView) convertView
							.findViewById(R.id.TextView_Left_Name);
					holder.switchImage = (ImageView) convertView
							.findViewById(R.id.ImageView_Switch);
					holder.bottomLine = (TextView) convertView
							.findViewById(R.id.TextView_Bottom_Line);
					if (position == 4) {
						// 第五项的分割线左边距为0
						RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.bottomLine
								.getLayoutParams();
						param.leftMargin = 0;
						holder.bottomLine.setLayoutParams(param);
					}
					convertView.setTag(holder);

				}
			}

			if (type == SettingItem.ItemType.TITLE.getValue()) {
				TitleViewHolder holder = (TitleViewHolder) convertView.getTag();
				holder.label.setText(item.title);
			} else if (type == SettingItem.ItemType.CONTENT.getValue()) {
				ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
				holder.leftName.setText(item.data.getTitle());
				holder.rightName.setText(item.data.getMessage());
				holder.clickListener.item = item;
				holder.clickListener.position = position;
				convertView.setOnClickListener(holder.clickListener);
			} else if (type == SettingItem.ItemType.CONTENT_ARROW.getValue()) {
				ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
				// Only repayTip rows before position 4 get a morning or afternoon suffix. The
				// subtitle is split on "/" and its second part is the hour: "01/09/30" gives 9, so
				// "（上午）" is added, while hour 14 adds " （下午）". A null subtitle, too few parts or a
				// non-numeric hour throws, and the row falls back to the plain title.
				if (position < 4
						&& RepayReminder.repayTip.equals(item.data.getTitle())) {
					try {
						String subTitle = item.subtitle;
						String settings[] = subTitle.split("/");
						int hourOfDay = Integer.parseInt(settings[1]);
						int largeSize = CommonMethod.spToPx(getApplicationContext(), 16);
						int smallSize = CommonMethod.spToPx(getApplicationContext(), 12);
						if (hourOfDay < 12) {
							SpannableStringBuilder style = SpannableTextUtil
									.buildTwoSizeText(item.data.getTitle(),
											"（上午）", largeSize, smallSize);
							holder.leftName.setText(style);
						} else {
							SpannableStringBuilder style = SpannableTextUtil
									.buildTwoSizeText(item.data.getTitle(),
											" （下午）", largeSize, smallSize);
							holder.leftName.setText(style);
						}
					} catch (Exception e) {
						e.printStackTrace();
						holder.leftName.setText(item.data.getTitle());
					}
				} else {
					holder.leftName.setText(item.data.getTitle());
				}

				// The margin is set on every bind because views are recycled: the last row's
				// divider sits flush left, and every other row is inset 10dp.
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.bottomLine
						.getLayoutParams();
				param.leftMargin = 0;
				if (position == this.getCount() - 1) {
					param.leftMargin = 0;
				} else {
					param.leftMargin = param.leftMargin = CommonMethod.dpToPx(
							getApplicationContext(), 10);
				}
				holder.bottomLine.setLayoutParams(param);
				holder.rightName.setText(item.data.getMessage());
				holder.clickListener.item = item;
				holder.clickListener.position = position;
				convertView.setOnClickListener(holder.clickListener);
			} else if (type == SettingItem.ItemType.CONTENT_SWITCH.getValue()) {
				ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
				holder.leftName.setText(item.data.getTitle());
				// The switch image and a new ToggleSwitchClickListener both follow the
				// isMinPayRemind value read at this bind.
				boolean on = AppPreferences.isMinPayRemind(context);
				if (!on) {
					holder.switchImage.setImageResource(R.drawable.switch_on);
				} else {
					holder.switchImage.setImageResource(R.drawable.switch_off);
				}
				holder.switchImage
						.setOnClickListener(new ToggleSwitchClickListener(this,
								on));
			}
			return convertView;
		}

		class TitleViewHolder {
			TextView label;
		}

		class ItemViewHolder {
			TextView leftName;
			TextView rightName;
			TextView bottomLine;
			ImageView switchImage;
			ItemClickListener clickListener;
		}

		class ItemClickListener implements View.OnClickListener {
			SettingItem item;
			int position = 0;

			public ItemClickListener() {
			}

			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				// Only CONTENT_ARROW rows react: an overdueTip title opens dialog mode 2 and a
				// repayTip title opens mode 1, while paidOffTip and any other title do nothing.
				if (item.type == SettingItem.ItemType.CONTENT_ARROW) {
					if (RepayReminder.overdueTip
							.equals(item.data.getTitle())) {
						showAlarmDialog(2, item);
					} else if (RepayReminder.repayTip.equals(item.data
							.getTitle())) {
						showAlarmDialog(1, item);
					} else if (RepayReminder.paidOffTip.equals(item.data
							.getTitle())) {
					}
				}
			}

		}

	}

	/**
	 * Builds the whole row list on the background thread, and only onPostExecute assigns it to the
	 * activity and the adapter.
	 */
	class LoadItemsTask extends CommonAsyncTask<Void, Void, List<SettingItem>> {

		@Override
		protected List<SettingItem> doInBackground(Void... params) {
			List<SettingItem> newItems = new ArrayList<SettingItem>();
			// get items from db by user id
			if (MsgNotifySettingActivity.this.userInfo == null) {
				// With no user, or no active reminders, the result is an empty list and the save
				// thread never starts.
				return newItems;
			}
			List<RepayBill> bills = ReminderDao.loadActiveReminders(
					getApplicationContext(), MsgNotifySettingActivity.this.userInfo.getUserId());
			if (bills == null || bills.size() == 0) {
				return newItems;
			}

			// 信用卡还款提醒分类
			SettingItem title1 = new SettingItem();
			title1.title = "信用卡提醒";
			title1.data = new RepayReminder();
			title1.type = SettingItem.ItemType.TITLE;
			newItems.add(title1);

			// 首行通用设置
			SettingItem headerItem = new SettingItem();
			// The shared overdue row starts with default values, and only the first bill with
			// repay mode 3 overrides them before the loop breaks.
			headerItem.data = new RepayReminder();
			headerItem.data.setTitle(RepayReminder.overdueTip);
			headerItem.data.setMessage("逾期后每天 00:00");
			headerItem.subtitle = "01/09/30";
			for (RepayBill bill : bills) {
				if (bill.getRepayMode() == 3) {
					headerItem.data.setRemindDays(bill.getCardId());
					headerItem.data.setRemindType(bill.getBillDay());

					// The card alias stores the settings as "flag/hour/minute": "0/08/30" becomes
					// "逾期后一天08:30", and any other numeric flag, such as "1/21/00", becomes
					// "逾期后每天21:00". A null alias or fewer than three parts throws and restores the
					// default message, but the subtitle still takes the raw alias.
					String notifySettings = bill.getCardAlias();
					try {
						String[] settings = notifySettings.split("/");
						int tonextday = Integer.parseInt(settings[0]);
						if (tonextday == 0) {
							headerItem.data.setMessage("逾期后一天" + settings[1] + ":"
									+ settings[2]);
						} else {
							headerItem.data.setMessage("逾期后每天" + settings[1] + ":"
									+ settings[2]);
						}
					} catch (Exception e) {
						e.printStackTrace();
						headerItem.data.setMessage("逾期后每天 00:00");
					}
					headerItem.subtitle = notifySettings;
					// A disabled alarm for that bill day replaces any parsed message with "已关闭".
					if (!AppPreferences.isNotifyAlarmEnabled(getApplicationContext(),
							bill.getBillDay())) {
						headerItem.data.setMessage("已关闭");
					}
					break;
				}
			}

			newItems.add(headerItem);

			// 每张账单独立提醒
			int j = 0;
			// j counts mode-2 bills from 1 in list order and is the index passed to
			// saveReminderSettings.
			for (int i = 0; i < bills.size(); i++) {
				RepayBill bill = bills.get(i);
				if (bill.getRepayMode() == 2) {
					j++;
					SettingItem item = new SettingItem();
					// Both slots start null, so slot 1 takes bill.formatBillDate() and slot 0 is
					// then derived from it by formatReminderTime.
					String notifySettings[] = new String[2];
					if (TextUtils.isEmpty(notifySettings[1])) {
						notifySettings[1] = bill.formatBillDate();
					} else {
						bill.setBillDate(notifySettings[1]);
						bill.setEnabled(0);
						ReminderDao.updateReminder(
								getApplicationContext(), bill);

						ReminderHelper.saveReminderSettings(
								getApplicationContext(), "-1", "0", "0", j);
					}
					// 没有提醒时间时由日期推算
					if (TextUtils.isEmpty(notifySettings[0])) {
						notifySettings[0] = ReminderHelper
								.formatReminderTime(notifySettings[1]);
					}

					item.data = new RepayReminder();
					item.data.setRemindDays(bill.getCardId());
					item.data.setRemindType(bill.getBillDay());
					// The row shows the reminder time only while that bill day's alarm is enabled;
					// otherwise it shows "已关闭".
					if (AppPreferences.isNotifyAlarmEnabled(getApplicationContext(),
							bill.getBillDay())) {
						item.data.setMessage(notifySettings[0]);
					} else {
						item.data.setMessage("已关闭");
					}
					item.data.setTitle(RepayReminder.repayTip);
					item.subtitle = notifySettings[1];
					newItems.add(item);
				}
			}
			// 还清账单自动关闭提醒
			SettingItem item1 = new SettingItem();
			item1.data = new RepayReminder();
			item1.data.setMessage("打开");
			item1.data.setTitle(RepayReminder.paidOffTip);
			item1.type = SettingItem.ItemType.CONTENT_SWITCH;
			newItems.add(item1);
			// 其他提醒
			int k = 0;
			for (int i = 0; i < bills.size(); i++) {
				RepayBill bill = bills.get(i);
				if (bill.getRepayMode() == 1) {

					if (bill.getStatus() == 0) {
						k++;
						if (k == 1) {
							SettingItem title2 = new SettingItem();
							title2.data = new RepayReminder();
							title2.title = "其他提醒";
							title2.type = SettingItem.ItemType.TITLE;
							newItems.add(title2);

						}
						SettingItem item = new SettingItem();
						item.data = new RepayReminder();
						item.data.setTitle(bill.getCardNum());
						item.data.setRemindType(bill.getBillDay());
						item.data.setMessage(ReminderHelper
								.formatReminderTime(bill.getBillDate()));
						item.data.setRemindDays(bill.getCardId());
						item.subtitle = bill.getBillDate();
						newItems.add(item);

					}
				}
			}

			// Runs on the background thread after all rows are built, so a save thread starts on
			// each resume that finds active bills.
			startUpdateThread();
			return newItems;

		}

		@Override
		protected void onPostExecute(List<SettingItem> result) {
			super.onPostExecute(result);
			// The field and the adapter now share the same new list; setItems already notifies, so
			// the next line refreshes the list a second time.
			items = result;
			adapter.setItems(items);
			adapter.notifyDataSetChanged();
		}

	}

}
