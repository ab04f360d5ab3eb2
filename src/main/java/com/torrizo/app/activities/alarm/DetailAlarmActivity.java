/*
 * Shows one stored repayment reminder, chosen by the local id passed in the intent. From this
 * screen the user can flip the reminder's paid state, open an edit/delete popup or start a
 * repayment path. onCreate loads the matching RepayBill from ReminderDao, derives a BillCycle and
 * a UserBankInfo from it, and fills the views in bindData. A toggle writes the new pay method into
 * the cached record first; AlarmUpdateTask then sends the record to the server off the main
 * thread, updates or deletes the local copy and posts a change event, and its result callback
 * either rebinds the views or rolls the pay method back. userReminder, reminderStatus, bill,
 * targetState and previousState are shared by the click handler, the task and bindData.
 */
package com.torrizo.app.activities.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import android.widget.ListPopupWindow;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.detail.DetailAction;
import com.torrizo.app.activities.detail.adapter.DetailItemAdapter;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.alarm.BillCycle.BillStatusInfo;
import com.torrizo.app.alarm.BillCycle.BillStatus;
import com.torrizo.app.api.UserReminderApi;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.ReminderListHolder;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.global.PickerOptions;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.util.RepayPathHelper;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailAlarmActivity extends WrappedActivity implements View.OnClickListener {
    
    /** Intent extra key for the reminder's local id */
    public static String EXTRA_LOCAL_ID = "alarm_local_id";

    /**
     * Pay method the last toggle asked for: 1 when the record had pay method 0, and 0 in every
     * other case. The task's result callback reads it to choose the button wording.
     */
    private int targetState = 0;

    /** Repay state before the last toggle, restored when the server call fails. */
    private int previousState = 0;

    @Bind(R.id.alarm_detail_go_back_tv)
    TextView alarmDetailGoBackTv;

    @Bind(R.id.alarm_detail_title_tv)
    TextView alarmDetailTitleTv;

    @Bind(R.id.alarm_detail_title_more)
    ImageView alarmDetailTitleMore;

    @Bind(R.id.alarm_detail_icon)
    ImageView alarmDetailIcon;

    @Bind(R.id.alarm_detail_name)
    TextView alarmDetailName;

    @Bind(R.id.alarm_detail_amount)
    TextView alarmDetailAmount;

    @Bind(R.id.alarm_detail_last_pay_day)
    TextView alarmDetailLastPayDay;

    @Bind(R.id.alarm_detail_circle)
    TextView alarmDetailCircle;

    @Bind(R.id.alarm_detail_time)
    TextView alarmDetailTime;

    @Bind(R.id.alarm_detail_mark)
    TextView alarmDetailMark;

    @Bind(R.id.TextView_State_Msg)
    TextView mTvAlarmTip;

    @Bind(R.id.TextView_State_Op)
    TextView mTvOk;

    @Bind(R.id.alarm_detail_state_label)
    TextView alarmDetailStateLable;

    @Bind(R.id.alarm_detail_day)
    TextView alarmDetailDay;
    @Bind(R.id.alarm_detail_pay_text)
    TextView alarmDetailAmountBottom;
    @Bind(R.id.alarm_detail_pay_and_state)
    TextView alarmDetailPayAndState;

    /**
     * Created by the first AlarmUpdateTask and reused by each later one.
     */
    LoadingDialog progressDialog;
    /**
     * Stays 0 when the intent has no extras. Since 0 skips loading, every view then keeps its
     * layout text.
     */
    int localId = 0;
    /**
     * Stays null until loadUserReminder finds a record whose card id equals localId. bindData and
     * bindTitle do nothing while it is null.
     */
    RepayBill userReminder;
    BillCycle reminderStatus;
    /**
     * Repay information that ReminderHelper.applyRepayRule derives from userReminder. It is passed
     * to RepayPathHelper, and the toggle reads its bill state.
     */
    UserBankInfo bill;
    private DecimalFormat amountFormat;
    private DetailItemAdapter popupAdapter;

    /**
     * Card number of the loaded reminder. It stays empty when no reminder is found, and initViews
     * picks the icon from it.
     */
    private String title = "";

    private List<DetailAction> popupItems = new ArrayList<DetailAction>();
    /**
     * Starts as 100 in dp and is converted to pixels once in onCreate; at a display density of 2.0
     * it becomes 200.
     */
    private int popupWidth = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_other_alarm);
        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            localId = getIntent().getExtras().getInt(EXTRA_LOCAL_ID);
        }

        // The load must run before initViews, bindTitle and bindData, because they read title,
        // userReminder and reminderStatus.
        if (localId != 0) {
            loadUserReminder();
        }

        // Must exist before bindData, which formats the amount with it; 1234.5 becomes "1234.50"
        // and 0.5 becomes "0.50".
        amountFormat = new DecimalFormat("#0.00");
        popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, popupWidth, getResources()
                .getDisplayMetrics());
        initViews();
        bindTitle();
        bindData();

        // The popup adapter is only used when the more icon is clicked, so building it after
        // binding is enough.
        popupItems.add(DetailAction.USER_REMINDER_EDIT_SERVICE);
        popupItems.add(DetailAction.USER_REMINDER_DEL_SERVICE);
        popupAdapter = new DetailItemAdapter(this, R.layout.list_item_popu, popupItems);

    }

    private void initViews() {
        alarmDetailGoBackTv.setOnClickListener(this);
        alarmDetailTitleMore.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        alarmDetailPayAndState.setOnClickListener(this);


        // If no reminder was loaded, title is still empty when the icon is chosen.
        alarmDetailIcon.setImageResource(ReminderHelper.getAlarmIconResId(title));
    }
    
    /**
     * 加载用户还款记录
     */
    private void loadUserReminder() {
        // bill is only created here, with source type 1, so a later load reuses the same object.
        if (bill == null) {
            bill = new UserBankInfo();
            bill.setSourceType(1);
        }
        // Reads reminders of type 1 for the signed-in user and keeps the first one whose card id
        // equals localId.
        List<RepayBill> userReminders = ReminderDao.loadRemindersByTypeAndUser(this, 1, userInfo.getUserId());
        if (userReminders != null && userReminders.size() > 0) {
            for (RepayBill c : userReminders) {
                if (c.getCardId() == localId) {
                    userReminder = c;
                    break;
                }
            }

            // When nothing matches, title, reminderStatus and the bill's repay rule are left
            // untouched, and the screen shows layout defaults.
            if (userReminder == null) {
                return;
            }
            title = userReminder.getCardNum();
            reminderStatus = new BillCycle(userReminder);
            ReminderHelper.applyRepayRule(getApplicationContext(), userReminder, bill);
        }

    }

    @Override
    public void finish() {
        super.finish();


    }

    /**
     * Rebuilds the detail views from userReminder and reminderStatus. It runs once in onCreate and
     * again from the task's result callback after each toggle, whether the toggle succeeded or
     * failed.
     */
    final void bindData() {
        if (userReminder != null) {
            String serviceApi = "--";
            if (!CommonMethod.isEmpty(userReminder.getBankName())) {
                serviceApi = userReminder.getBankName();
            }
            alarmDetailName.setText(userReminder.getCardNum() + " | " + serviceApi);

            String lastDay = "" + DateUtils.formatMillis(reminderStatus.getPayTimeMillis(), DateUtils.dateFormat);
            alarmDetailLastPayDay.setText(lastDay);

            String money = amountFormat.format(userReminder.getAmount());
            alarmDetailAmount.setText(money);
            // This plain text survives only when the state is none of the three handled below;
            // each of those replaces it with a sized, colored version.
            alarmDetailAmountBottom.setText("本期欠款: \n ￥" + money);

            String cycleTime = "" + ReminderHelper.formatReminderTime(userReminder.getBillDate());
            alarmDetailTime.setText("" + cycleTime);


            String time = "" + PickerOptions.repayCycles.get(userReminder.getStatementId());
            alarmDetailCircle.setText("" + time);

            //mark
            String markStr = "--";
            if (!TextUtils.isEmpty(userReminder.getCardType())) {
                markStr = userReminder.getCardType();
            }
            alarmDetailMark.setText("" + markStr);

            final BillStatusInfo statusInfo = reminderStatus.buildBillStatus();
            statusInfo.getText();


            alarmDetailStateLable.setText("" + statusInfo.getState().getLabel());
            alarmDetailDay.setText("" + statusInfo.getText());


            // The state label, the pay-and-state button and the bottom amount are styled by bill
            // status. A paid-off bill gets gray and green styling; overdue and upcoming bills get
            // a red button and a red amount.
            if (statusInfo.getState() == BillStatus.BILL_OUT) {
                alarmDetailStateLable.setBackgroundResource(R.drawable.v8_bg_gray4_corner_2dp_solid);
                alarmDetailPayAndState.setText("全部还清");
                alarmDetailPayAndState.setTextColor(getResources().getColor(R.color.v8_green_1));
                alarmDetailPayAndState.setBackgroundResource(R.drawable.v8_bg_green_1_corner_5dp_stroke);

                alarmDetailAmountBottom.setText(buildAmountText(money, R.color.v8_gray_2));
            } else if (statusInfo.getState() == BillStatus.OVER_DAY) {
                alarmDetailStateLable.setBackgroundResource(R.drawable.v8_bg_red1_corner_2dp_solid);
                // The overdue count replaces the status text only beyond two days. A delta of -5
                // gives "-5", while a delta of -2 keeps the status text set above.
                int over_day = Math.abs(statusInfo.getDeltaDay());

                //逾期多天才显示
                if (over_day > 2) {

                    alarmDetailDay.setText("-" + over_day);
                }
                alarmDetailPayAndState.setText("暂未还款");
                alarmDetailPayAndState.setBackgroundResource(R.drawable.v8_bg_red_corner_5dp_stroke);
                alarmDetailPayAndState.setTextColor(getResources().getColor(R.color.v8_red_1));

                alarmDetailAmountBottom.setText(buildAmountText(money, R.color.v8_red_1));

            } else if (statusInfo.getState() == BillStatus.EXPIRE_DAY) {

                // The label is green unless the pay method is 0 and the bill is due within three
                // days. For example, 3 days gives yellow and 4 days stays green.
                int drawableYellow = R.drawable.v8_bg_green_1_corner_2dp_solid;
                int expire_day = Math.abs(statusInfo.getDeltaDay());
                if (userReminder.getPayMethod() == 0 && expire_day <= 3) {
                    drawableYellow = R.drawable.v8_bg_yellow2_corner_2dp_solid;
                }

                alarmDetailStateLable.setBackgroundResource(drawableYellow);
                alarmDetailPayAndState.setText("暂未还款");
                alarmDetailPayAndState.setBackgroundResource(R.drawable.v8_bg_red_corner_5dp_stroke);
                alarmDetailPayAndState.setTextColor(getResources().getColor(R.color.v8_red_1));
                alarmDetailAmountBottom.setText(buildAmountText(money, R.color.v8_red_1));

            }

            // The toggle button offers the opposite of the current pay method. Any value other
            // than 0 or 1 leaves the button's previous text and background in place.
            if (userReminder.getPayMethod() == 0) {
                mTvAlarmTip.setText("若已还款，您可以设置已还清状态");
                mTvOk.setText("已还清");
                mTvOk.setBackgroundResource(R.drawable.v8_bg_yellow1_corner_2dp_solid);
            } else if (userReminder.getPayMethod() == 1) {
                mTvAlarmTip.setText("若未还款，您可以设置未还状态");
                mTvOk.setText("未还清");
                mTvOk.setBackgroundResource(R.drawable.v8_bg_gray4_corner_2dp_solid);
            }

        }
    }

    /**
     * Builds a two-line text: a 12dp heading line and a 20dp amount line, both in the given color
     * resource. NumberFormatter reformats the amount with grouping. The parameter named
     * drawableYellow is used as a color resource id.
     */
    private SpannableStringBuilder buildAmountText(String lastNeedRepayMoney, int drawableYellow) {
        int contextSize = CommonMethod.dipToPx(this, 12);
        int moeyTextSize = CommonMethod.dipToPx(this, 20);

        final SpannableStringBuilder up = SpannableTextUtil.buildSizedColoredText("本月应还\n", contextSize, getResources().getColor(drawableYellow));
        SpannableStringBuilder money = SpannableTextUtil.buildSizedColoredText("￥" + NumberFormatter.format(lastNeedRepayMoney, NumberFormatter.GROUPED_FORMAT)
                , moeyTextSize, getResources().getColor(drawableYellow));
        up.append(money);
        return up;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding after super sets the views to null, and the task's result callback checks
        // mTvOk against that.
        ButterKnife.unbind(this);
    }



    private void bindTitle() {
        if (userReminder != null) {
            alarmDetailTitleTv.setText("" + title);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        
        // Only request code 100 together with result code 101 closes this screen. Every result is
        // still passed on to the superclass.
        if (requestCode == 100 && resultCode == 101) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The click is reported to the event-trace hook before any branch runs.
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.alarm_detail_title_more) {

                // A new popup listing the edit and delete actions is built on each click.
                // AlarmPopupItemClickListener receives this activity and the popup.
                ListPopupWindow pop = new ListPopupWindow(this);

                // 设置PopupWindow上的背景图片
                pop.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.popu_bg));
                pop.setAdapter(popupAdapter);
                pop.setModal(true);
                pop.setContentWidth(popupWidth);
                popupAdapter.notifyDataSetChanged();
                pop.setAnchorView(findViewById(R.id.alarm_detail_title_more));
                pop.show();
                pop.getListView().setOnItemClickListener(new AlarmPopupItemClickListener(this, pop));

        } else if (v.getId() == R.id.alarm_detail_go_back_tv) {
            finish();
        } else if (v.getId() == R.id.TextView_State_Op) {
                if (!CommonMethod.isNetworkAvailable(this)) {
                    CommonMethod.showToast(this, "请检查网络设置");
                    return;
                }

                if (userReminder == null) {
                    return;
                }

                // Pay method 0 maps to target 1 and pay method 1 maps to 0. For any other value
                // the target stays 0, including when the bill state is 8.
                targetState = 0;
                if (userReminder.getPayMethod() == 0) {
                    targetState = 1;
                } else if (userReminder.getPayMethod() == 1) {
                    targetState = 0;
                } else if (bill.getBillState() == 8) {
                    targetState = 0;
                }

                // The cached record is changed before the server call. If the call fails, the
                // previous state is restored.
                previousState = userReminder.getPayMethod();
                userReminder.setPayMethod(targetState);

                // The task receives the shared cached record, so the server sees the pay method
                // that was just written.
                new AlarmUpdateTask().execute(userReminder);
        }else if (v.getId() == R.id.alarm_detail_pay_and_state) {
            if (!CommonMethod.isNetworkAvailable(this)){
                CommonMethod.showToast(this, "请检查网络设置");
                return;
            }
            // After the same network check as the toggle, starts the repayment path for the
            // derived bill with pay type 0.
            new RepayPathHelper(this, bill, userInfo.getUserId()).setPayType(0);
        }
    }

    /**
     * Sends one reminder to the server in the background, mirrors a successful result into the
     * local store, and updates the screen on the main thread.
     */
    public class AlarmUpdateTask extends CommonAsyncTask<RepayBill, Void, ReminderListHolder> {
        /**
         * Set to 1 when the sent reminder has status 1: on success that deletes the local record
         * and closes the screen. Set to 0 for an ordinary edit. It is written in the background
         * and read in onPostExecute.
         */
        int operationType = 0;

        @Override
        protected void onPreExecute() {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(DetailAlarmActivity.this);
            }
            progressDialog.setMessage("处理中...");
            if (!progressDialog.isShowing())
                progressDialog.show();

            super.onPreExecute();
        }

        @Override
        protected ReminderListHolder doInBackground(RepayBill... params) {
            // A null reminder yields a null result, which onPostExecute treats as a failure.
            if (params[0] == null)
                return null;
            ReminderListHolder networkResult = null;
            // Both branches send the same request; only operationType differs between them.
            if (params[0].getStatus() == 1) {
                operationType = 1;
                networkResult = UserReminderApi.editReminder(userInfo.getUserId(), userInfo.getToken(), params[0]);
            } else {
                operationType = 0;
                networkResult = UserReminderApi.editReminder(userInfo.getUserId(), userInfo.getToken(), params[0]);
            }
            // Local changes happen only when the server returns code 0; otherwise the local store
            // is left as it was.
            if (networkResult != null && networkResult.getCode() == 0) {

                if (params[0].getStatus() == 1) {
                    operationType = 1;
                    ReminderDao.deleteReminder(getApplicationContext(), params[0].getCardId());
                } else {
                    operationType = 0;
                    // The bill day and phone returned by the server replace the local values
                    // before the record is saved.
                    params[0].setBillDay(networkResult.getReminder().getBillDay());
                    params[0].setPhone(networkResult.getReminder().getPhone());
                    ReminderDao.updateReminder(getApplicationContext(), params[0]);
                }


                // a deleted reminder no longer needs its scheduled alarm
                if (userReminder.getStatus() == 1) {
                    AlarmUtil.cancelAlarms(getApplicationContext(), new BillCycle(userReminder));
                }

                // The global state is refreshed for the user before the change event is posted.
                getGlobalState().refresh(getApplicationContext(), userInfo.getUserId());
                // The reminder lists reload on the change notice.
                EventBus.getDefault().post(new ReminderDao.ReminderChangedEvent());
            }
            return networkResult;
        }

        @Override
        protected void onPostExecute(ReminderListHolder result) {
            // This skips the UI work once the activity is closing or destroyed, because the views
            // may already be unbound.
            if (isFinishing() || mTvOk == null) {
                return;
            }
            progressDialog.dismiss();
            if (result != null && result.getCode() == 0) {
                if (operationType == 0) {
                    // The edited record is read again from the local store by localId, so the
                    // screen shows what was saved, including the server's bill day and phone.
                    RepayBill userN = ReminderDao.findReminderById(getApplicationContext(), localId);
                    if (userN != null) {
                        userReminder = userN;
                        CommonMethod.showToast(DetailAlarmActivity.this, "处理成功");
                        reminderStatus = new BillCycle(userN);
                        ReminderHelper.applyRepayRule(getApplicationContext(), userN, bill);
                        // targetState 1 means the reminder was just marked paid, so the button now
                        // offers the unpaid setting. targetState 0 also resets the bill's return
                        // amount to 0.0. bindData afterwards sets the button again from the
                        // reloaded pay method.
                        if (targetState == 1) {
                            mTvAlarmTip.setText("若未还款，您可以设置未还状态");
                            mTvOk.setText("未还清");
                            mTvOk.setBackgroundResource(R.drawable.v8_bg_yellow1_corner_2dp_solid);
                        } else if (targetState == 0) {
                            mTvAlarmTip.setText("若已还款，您可以设置已还清状态");
                            mTvOk.setText("已还清");
                            mTvOk.setBackgroundResource(R.drawable.v8_bg_gray4_corner_2dp_solid);
                            bill.setReturnAmount(0.0);
                            targetState = 0;
                        }
                        bindData();
                    } else {
                        LogUtil.logDebug("tester", "userReminder==null");
                        LogUtil.logDebug("mLocalId", "" + localId);
                        CommonMethod.showToast(DetailAlarmActivity.this, "处理失败");
                    }
                } else {
                    // A status-1 operation deleted the reminder, so the screen closes.
                    CommonMethod.showToast(DetailAlarmActivity.this, "处理成功");
                    finish();
                }
            } else {
                // For an edit, the pay method written before the call is set back to previousState
                // and the views are rebound. reminderStatus is not rebuilt, so the status display
                // stays as it was.
                if (operationType == 0) {
                    if (userReminder != null) {
                        userReminder.setPayMethod(previousState);
                        bindData();
                    }
                    CommonMethod.showToast(DetailAlarmActivity.this, "处理失败");
                } else {
                    CommonMethod.showToast(DetailAlarmActivity.this, "处理失败");
                }
            }
            super.onPostExecute(result);
        }
    }



}
