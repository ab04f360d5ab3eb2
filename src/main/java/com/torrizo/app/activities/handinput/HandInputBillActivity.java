/*
 * Collects a credit card bill entered by hand and saves it to the server. Card number, name and
 * the two amounts are typed into rows with length and decimal checks; the bank comes back from
 * ChooseBankActivity under request code 1, and the bill and repayment days come from a 1 to 31
 * wheel picker whose OK listeners store the chosen day in each row's label tag. On submit,
 * validateInput reads the fields in a fixed order into member strings and stops at the first
 * missing one. Only then does submitBill build a BillInfo and run SaveBillTask, which broadcasts a
 * new-bill event and closes the screen on success.
 */
package com.torrizo.app.activities.handinput;

import com.torrizo.app.common.async.CommonAsyncTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.api.BillApi;
import com.torrizo.app.common.ui.InputFilterFactory;
import com.torrizo.app.data.model.BillInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.CusItemSetting1;
import com.torrizo.app.widget.CusItemSetting2;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.dialog.LoadingDialog;
import com.torrizo.app.widget.dialog.SingleWheelPickerDialog;
import com.torrizo.app.widget.input.DecimalInputWatcher;
import com.torrizo.app.widget.input.MaxLengthWatcher;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HandInputBillActivity extends WrappedActivity implements View.OnClickListener {
    private static DecimalFormat amountFormat = new DecimalFormat("#0.00");
    private long billId, cardId;
    private TitleLayout titleLayout;
    private CusItemSetting1 cardNumItem, creditNameItem, limitItem, noPayItem;
    private CusItemSetting2 bankItem;
    /**
     * Package-private because BillDateClickListener and RepaymentDateClickListener write the
     * chosen day into these rows.
     */
    CusItemSetting2 billDateItem, repaymentDateItem;
    /**
     * Set by validateInput and read by submitBill, so they hold current values only after a
     * successful validation.
     */
    private String cardNumber, bankName, ownerName, billDay, repaymentDay, unpaidAmount, creditLimit;
    /**
     * Replaced by the bank_id extra from ChooseBankActivity; a typed bank not found in its list
     * comes back as 0.
     */
    private int bankId = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_handinput_import);

        //初始化控件
        this.initViews();
        //初始化顶部栏
        this.initTitle();
        //绑定事件
        this.bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //统计
        AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB035);
    }


    /**
     * 绑定事件到控件
     */
    private void bindListeners(){
        //卡号最大4个数字
        this.cardNumItem.input.addTextChangedListener(new MaxLengthWatcher(4, getApplicationContext()));
        //姓名最大4个字符
        this.creditNameItem.input.addTextChangedListener(new MaxLengthWatcher(4, getApplicationContext()));
        //输入格式验证
        this.noPayItem.input.addTextChangedListener(new DecimalInputWatcher(getApplicationContext(), noPayItem.input));
        // These watchers work together with the decimal input filters that initViews sets on the
        // same two fields.
        this.limitItem.input.addTextChangedListener(new DecimalInputWatcher(getApplicationContext(), limitItem.input));
    }

    private void initViews(){
        this.cardNumItem = (CusItemSetting1)findViewById(R.id.CusItemSetting_Credit_Num);
        this.cardNumItem.setInputHintText("例: 0000");
        this.noPayItem = (CusItemSetting1)findViewById(R.id.CusItemSetting_No_Pay);
        this.noPayItem.setInputHintText("例: 00.00");
        this.creditNameItem = (CusItemSetting1)findViewById(R.id.CusItemSetting_Credit_Name);
        this.creditNameItem.setInputHintText("例: 张三");
        this.limitItem = (CusItemSetting1)findViewById(R.id.CusItemSetting_Limit);
        this.limitItem.setInputHintText("例: 10000.00");

        this.cardNumItem.input.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.creditNameItem.input.setInputType(InputType.TYPE_CLASS_TEXT);
        this.noPayItem.input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        this.limitItem.input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // setFilters replaces any filters the field already had with just this decimal filter.
        this.noPayItem.input.setFilters(new InputFilter[]{InputFilterFactory.createDecimalFilter()});
        this.limitItem.input.setFilters(new InputFilter[]{InputFilterFactory.createDecimalFilter()});

        this.bankItem = (CusItemSetting2)findViewById(R.id.CusItemSetting_Credit_Bank);
        this.billDateItem = (CusItemSetting2)findViewById(R.id.CusItemSetting_Bill_Date);
        this.repaymentDateItem = (CusItemSetting2)findViewById(R.id.CusItemSetting_Repament_Date);

        this.bankItem.setOnClickListener(this);
        this.billDateItem.setOnClickListener(this);
        this.repaymentDateItem.setOnClickListener(this);

        findViewById(R.id.Button_Submit).setOnClickListener(this);

        //焦点
        this.cardNumItem.input.requestFocus();
    }

    private void initTitle(){
        titleLayout = (TitleLayout)findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.add_card_hand_input);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call in onClick; a cancelled pick
        // leaves the earlier bank id and label unchanged.
        if(requestCode == 1 && resultCode == Activity.RESULT_OK){
            this.bankId = data.getIntExtra("bank_id", 0);
            this.bankName = data.getStringExtra("bank_name");
            this.bankItem.secondLabel.setText(this.bankName);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if(v.getId() == R.id.CusItemSetting_Credit_Bank){
            Intent i = new Intent();
            i.setClass(this, ChooseBankActivity.class);
            this.startActivityForResult(i, 1);

        }else if(v.getId() == R.id.CusItemSetting_Bill_Date){
            // The picker opens at the day already chosen for this row, or at day 16 if none; the
            // listener is attached after show() and reads the selection when OK is pressed.
            SingleWheelPickerDialog dateDialog = this.showDayPicker("选择账单日", this.getDayIndex(this.billDateItem.secondLabel));
            dateDialog.setOnOkClickListener(new BillDateClickListener(this,dateDialog));
        }else if(v.getId() == R.id.CusItemSetting_Repament_Date){
            SingleWheelPickerDialog dateDialog = this.showDayPicker("选择还款日", this.getDayIndex(this.repaymentDateItem.secondLabel));
            dateDialog.setOnOkClickListener(new RepaymentDateClickListener(this,dateDialog));
        }else if(v.getId() == R.id.Button_Submit){
            if(this.validateInput()){
                //提交
                this.submitBill();
            }
        }else if(v.getId() == R.id.ImageView_Left){
            // The back arrow closes the screen without saving.
            finish();
        }
    }

    /**
     * 标签里存的是天数，选择器需要的是索引，所以减1；没有有效天数时默认16日
     */
    private int getDayIndex(View dateItem){
        // Example: tag "5" gives index 4; with no tag, parseInt throws, the default 16 stays and
        // the index is 15.
        int day = 16;
        try{
            Object obj = dateItem.getTag();
            day = Integer.parseInt((String)obj);
        }catch(Exception e){
            e.printStackTrace();
        }
        day--;
        return day;
    }

    private SingleWheelPickerDialog showDayPicker(String title, int initPos){
        List<String> days = new ArrayList<String>();
        // Item i-1 holds day i, which is why getDayIndex subtracts one.
        for(int i = 1; i <= 31; i++){
            days.add(String.valueOf(i));
        }
        SingleWheelPickerDialog dateDialog = new SingleWheelPickerDialog(this, days);
        // Title and selection are set after show(), matching how SingleWheelPickerDialog is used here.
        dateDialog.show();
        dateDialog.setTitleText(title);
        dateDialog.showItems(initPos, days);
        return dateDialog;
    }

    private boolean validateInput(){
        boolean isSuccess = true;

        //验证卡号
        this.cardNumber = this.cardNumItem.input.getText().toString();
        // Each check shows a toast and returns false at the first failure, so one press reports
        // only one missing field.
        if(TextUtils.isEmpty(cardNumber)){
            CommonMethod.showToast(getApplicationContext(), "请输入卡号！");
            return false;
        }

        //验证银行
        this.bankName = this.bankItem.secondLabel.getText().toString();
        if(TextUtils.isEmpty(this.bankName)){
            CommonMethod.showToast(getApplicationContext(), "请选择银行");
            return false;
        }

        //姓名
        this.ownerName = this.creditNameItem.input.getText().toString();
        if(TextUtils.isEmpty(this.ownerName)){
            CommonMethod.showToast(getApplicationContext(), "请输入姓名");
            return false;
        }

        //账单日
        this.billDay = (String)this.billDateItem.secondLabel.getTag();
        if(TextUtils.isEmpty(this.billDay)){
            CommonMethod.showToast(getApplicationContext(), "请选择账单日");
            return false;
        }else{
            this.billDay = this.billDay.toString();
        }

        //还款日
        this.repaymentDay = (String)this.repaymentDateItem.secondLabel.getTag();
        if(TextUtils.isEmpty(this.repaymentDay)){
            CommonMethod.showToast(getApplicationContext(), "请选择还款日");
            return false;
        }

        //信用额度
        this.creditLimit = this.limitItem.input.getText().toString().replaceAll("([^0-9 | \\.])","");
        if(TextUtils.isEmpty(creditLimit)){
            CommonMethod.showToast(getApplicationContext(), "请输入信用额度");
            return false;
        }

        //未还款金额
        this.unpaidAmount = this.noPayItem.input.getText().toString().replaceAll("([^0-9 | \\.])","");
        if(TextUtils.isEmpty(unpaidAmount)){
            CommonMethod.showToast(getApplicationContext(), "请输入未还款金");
            return false;
        }
        return isSuccess;
    }

    /**
     * 提交数据
     */
    private void submitBill(){
        UserInfo user = this.getCurrentUser();
        // Without a current user the bill is only logged, not submitted, and the user sees no
        // message.
        if(user == null){
            Log.d(HandInputBillActivity.class.getSimpleName(), "UserInfo is null...");
        }else{
            BillInfo bill = new BillInfo();
            //基本信息
            bill.setBillId(this.billId);
            bill.setUbId(this.cardId);
            bill.setUserId(user.getUserId());
            //信用卡信息
            bill.setFrom("手动添加");
            bill.setBankId(bankId);
            bill.setBankName(this.bankName);
            bill.setCardNo(this.cardNumber);
            bill.setCardType(1);//信用卡
            bill.setCardTypeName("信用卡");
            bill.setNameOnCard(this.ownerName);
            //账单月
            bill.setBillDate("");
            // Integer.valueOf parses the picker's day tag, e.g. "25" becomes 25.
            bill.setBillDay(Integer.valueOf(this.billDay));
            //还款日
            bill.setPaymentDueDate("");
            bill.setPaymentDueDay(Integer.valueOf(this.repaymentDay));
            //金额
            bill.setNewBalance(this.unpaidAmount);
            bill.setCreditLimit(Double.parseDouble(this.creditLimit));

            // The parameters go in the order user id, token, bill JSON, matching params[0],
            // params[1] and params[2] in doInBackground.
            new SaveBillTask().execute(new String[]{user.getUserId(), user.getToken(), bill.toJsonString()});
        }
    }

    /**
     * 保存账单到服务器
     *
     */
    class SaveBillTask extends CommonAsyncTask<String, Void, BaseResponse>{
        LoadingDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new LoadingDialog(HandInputBillActivity.this);
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(R.string.saving_data);
            progressDialog.show();
        }

        @Override
        protected BaseResponse doInBackground(String... params) {
            // Runs off the UI thread; a null return is treated as a network error in
            // onPostExecute.
            return BillApi.saveUserBill(params[0], params[1], params[2]);
        }

        @Override
        protected void onPostExecute(BaseResponse result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // A null result shows a network error and keeps the screen open so the user can retry,
            // code 0 counts as saved, and any other code shows the server's message.
            if(result == null){
                CommonMethod.showToastRes(getApplicationContext(), R.string.network_error);
            }else if(result.getCode() == 0){
                //发广播
                Intent i = new Intent();
                // A local broadcast telling receivers in this app, registered for this action,
                // that one new bill was added.
                i.setAction("com.torrizo.app.new_bill");
                i.putExtra("bill_count", 1);
                LocalBroadcastManager.getInstance(HandInputBillActivity.this).sendBroadcast(i);

                CommonMethod.showToastRes(getApplicationContext(), R.string.data_save_success);
                finish();
            }else{
                //保存失败
                CommonMethod.showMessage(HandInputBillActivity.this, result.getMessage());
            }
        }
    }

}
