/*
 * Repayment screen for one card bill that either creates an Alipay order and opens the Alipay app,
 * or creates a WeChat order and opens its returned URL, chosen by the integer extra "from".
 * onCreate takes UserBankInfo from the application cache or saved state, then builds bill rows,
 * prefills the amount, loads repay records in the background and adds a container-less
 * RedBagShareFragment. Submit validates the amount and starts an order task with seven string
 * parameters in a fixed order. The Alipay path sets a per-channel share flag before leaving;
 * onResume uses it to reset the fragment.
 */
package com.torrizo.app.activities.alipay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.detail.InterestCalcActivity;
import com.torrizo.app.api.AlipayReturnApi;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.api.WeiXinPayApi;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.model.PlatConfigHelper;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.AlipayOrder;
import com.torrizo.app.data.model.http.AlipayOrderCreate;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.data.model.http.ResultDataResponse;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.redbagshare.ui.RedBagShareFragment;
import com.torrizo.app.repay.renpin.ui.RepaymentRecordListActivity;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.Base64Util;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.CookieUtil;
import com.torrizo.app.widget.TitleLayout;
import com.torrizo.app.widget.input.LeadingZeroWatcher;
import com.torrizo.app.widget.input.MaxAmountWatcher;

import java.text.DecimalFormat;
import java.util.List;

public class AlipayActivity extends WrappedActivity implements View.OnClickListener {

    /**
     * Format template for the repayment deep link. String.format fills its nine %s slots in order
     * with client version, trade number, card number, amount, user name, bank mark, return URL,
     * repay amount and holder name. The argument list in CreateAlipayOrderTask.onPostExecute must
     * keep that order.
     */
    private static final String ALIPAY_URL = "alipays://platformapi/startapp?appId=09999999&clientVersion=%s" +
            "&outTradeNo=%s&cardNumberType=TAIL&cardNumber=%s&amount=%s&userName=%s&bankMark=%s&returnUrl=%s&repayAmount=%s&holderName=%s" +
            "&actionType=repayment";

    /**
     * Filled into the clientVersion slot of ALIPAY_URL.
     */
    private static final String alipayReturnVersionString = "5.2.0.0307";

    private UserBankInfo bankInfo;
    private TitleLayout titleLayout;
    /**
     * At least one integer digit and exactly two decimals, with no grouping: 5 shows "5.00", 0.456
     * shows "0.46" and 1234.5 shows "1234.50".
     */
    private DecimalFormat formatter = new DecimalFormat("#0.00");
    private TextView tradeRecordText;
    private LinearLayout tradeRecordLayout;
    private ImageView payIcon;
    private PopupWindow popupWindow;
    /**
     * Taken from the "interest" extra and shown only on the RMB row, and only when it is positive
     * and the bill state is not 0.
     */
    private double interest;
    private EditText amountEdit;//金额输入框

    /**
     * Any value other than 0 or 1 leaves the title unset and creates no order for a single card
     * number. It is also treated as the WeChat page for tracking and for the right title button.
     */
    int from=0;//从哪个入口进入得 0 支付宝 1微信
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay);
        ZhangdanApplication app = (ZhangdanApplication) getApplication();
        // The cache entry is removed right after it is read, so it is used once. On recreation the
        // cache no longer has it, and the copy written in onSaveInstanceState is used instead.
        bankInfo = (UserBankInfo) app.getCacheObject("key_user_bank");
        app.removeCacheObject("key_user_bank");
        if (bankInfo == null && savedInstanceState != null) {
            bankInfo = (UserBankInfo) savedInstanceState.getSerializable("userBankInfo");
        }
        // Without bank info nothing is wired: no views are initialised, no records are queried and
        // no share fragment is added.
        if (bankInfo == null) {
            LogUtil.logDebug("AlipayActivity", "UserBankInfo == null");
        } else {
            interest = getIntent().getDoubleExtra("interest", 0d);//利息
            from = getIntent().getIntExtra("from",0);//从哪个入口 0 支付宝 1微信 默认为0
            // from must be read before initViews because the title depends on it. payIcon is only
            // looked up inside initViews, so its image is set afterwards.
            initViews();
            if(from==0){
                payIcon.setImageResource(R.drawable.bank_icon_zfb);//支付宝
                AppConfig appConfig=AppGlobal.getInstance().getAppConfig();
                boolean isSettingF=appConfig!=null? appConfig.hasSettingF() : false;//默认为false
                // The description dialog needs both the remote setting F and the local preference;
                // a missing AppConfig counts as the setting being off.
                if(isSettingF && AppPreferences.isShowAlipayDesc(this)){/**展示支付宝说明框*/
                    AlipayDescDialog alipayDescDialog=new AlipayDescDialog(this);
                    alipayDescDialog.show();
                }
            }else if(from==1){
                payIcon.setImageResource(R.drawable.bank_icon_weixin);//微信icon
            }
            UserInfo user = getCurrentUser();
            String token = user.getToken();
            String userId = user.getUserId();
            long lastBillId = bankInfo.getLastBillId();
            QueryTradeRecordsTask queryTradeRecordsTask = new QueryTradeRecordsTask();
            // The task reads token, user id and bill id from indexes 0, 1 and 2; the bill id is
            // passed as text.
            queryTradeRecordsTask.execute(token, userId, "" + lastBillId);

            // Added under RedBagShareFragment.TAG so that checkRedBagFragment can find it again in
            // onResume.
            showRedBagFragment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Needed because the application cache entry was already removed in onCreate, so
        // recreation can only recover bankInfo from here.
        outState.putSerializable("userBankInfo", bankInfo);
    }

    private void initViews() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout_Title);
        titleLayout.getLeftImage().setOnClickListener(this);
        titleLayout.setRightImage(R.drawable.v8_title_more_icon);
        titleLayout.getRightImage().setOnClickListener(this);
        if(from==0){//支付宝
            titleLayout.setTitle(R.string.alipay_pay_title);
        }else if(from==1){//微信
            titleLayout.setTitle(R.string.wx_pay_title);
        }

        LinearLayout billListView = (LinearLayout) findViewById(R.id.LinearLayout_Alipay_Bill_List);
        double rmbAmount = bankInfo.getNewBalance();
        double rmbLeastPayment = bankInfo.getMinPayment();
        double foreignAmount = bankInfo.getUsdNewBalance();
        double foreignLeastPayment = bankInfo.getUsdMinPayment();
        // 账单状态为0时金额都按0显示
        if (bankInfo.getBillState() == 0) {
            rmbAmount = 0;
            rmbLeastPayment = 0;
            foreignAmount = 0;
            foreignLeastPayment = 0;
        }
        // The RMB row is always added; currency type 1 selects the ￥ formatting in createBillView.
        View linearLayout = createBillView(rmbAmount, rmbLeastPayment, 1);
        billListView.addView(linearLayout);
        // The foreign row and the total row (type 100) appear only when there is a positive
        // foreign balance; otherwise the currency help icon and text are hidden.
        if (foreignAmount > 0) {
            // Card currency types up to 2 are shown as USD; higher ids keep their own currency.
            int foreignCurrencyType = bankInfo.getCurrencyType() <= 2 ? CurrencyType.CURRENCY_USD.getId() : bankInfo.getCurrencyType();
            View foreignBillView = createBillView(foreignAmount, foreignLeastPayment, foreignCurrencyType);
            billListView.addView(foreignBillView);
            // From here on, rmbAmount and rmbLeastPayment also contain the converted foreign part,
            // which feeds both the total row and the prefilled amount. Example: 500 RMB plus a
            // foreign balance that converts to 700 RMB shows about ￥1200.00.
            rmbAmount = rmbAmount + CurrencyType.convertToRmb(foreignAmount, foreignCurrencyType);
            rmbLeastPayment = rmbLeastPayment + CurrencyType.convertToRmb(foreignLeastPayment, foreignCurrencyType);
            View totalBillView = createBillView(rmbAmount, rmbLeastPayment, 100);
            billListView.addView(totalBillView);
            findViewById(R.id.ImageView_Currency_About).setOnClickListener(this);
            findViewById(R.id.TextView_Currency_About).setOnClickListener(this);
        } else {
            findViewById(R.id.TextView_Currency_About).setVisibility(View.GONE);
            findViewById(R.id.ImageView_Currency_About).setVisibility(View.GONE);
        }

        double amount = rmbAmount - bankInfo.getReturnAmount(); // 人民币应还金额 - 已还款金额
        amount = amount < 0 ? 0 : amount; // 防止金额为负数的情况
        amountEdit = (EditText) findViewById(R.id.EditText_Alipay_Amount);
        // Example: a total of 1200 with 300 already returned prefills "900.00"; with 1300
        // returned, the negative result is clamped and "0.00" is shown.
        amountEdit.setText(formatter.format(amount));
        amountEdit.addTextChangedListener(new LeadingZeroWatcher(amountEdit));
        // MaxAmountWatcher is given a cap of 1000000 and the message it shows.
        amountEdit.addTextChangedListener(new MaxAmountWatcher(this, 1000000, "最多100w"));
        findViewById(R.id.Button_Alipay_Submit).setOnClickListener(this);
        tradeRecordText = (TextView) findViewById(R.id.TextView_Alipay_TradeRecord);
        tradeRecordLayout = (LinearLayout) findViewById(R.id.LinearLayout_Alipay_TradeRecord);
        // Looked up last, so payIcon stays null until initViews has finished.
        payIcon = (ImageView) findViewById(R.id.ImageView_Pay_Icon);
        if (bankInfo.getBillState() != 0) { // 账单状态为0时不显示利息试算
            View view = findViewById(R.id.LinearLayout_Alipay_Interest_Calc);
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        }
    }

    private void showRedBagFragment() {
        // Added without a container view, so it contributes no layout, and tagged so it can be
        // found later.
        RedBagShareFragment redBagShareFragment = new RedBagShareFragment();
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(redBagShareFragment, RedBagShareFragment.TAG);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking: 0 counts as the Alipay page and every other value as the WeChat page.
        if(from==0){
            AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB095);//支付宝页面
        }else{
            AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB097);//微信页面
        }
        if(from==0){//支付宝
            // The share fragment is reset only when the channel's remote switch is on and its
            // share flag is set. The Alipay order path sets that flag through setRedBagShown(true)
            // just before it opens the external app.
            if(PlatConfigHelper.isSwitchC()){
                boolean isRedBagEnabled = isRedBagEnabled();
                if (isRedBagEnabled) {
                    checkRedBagFragment();
                }
            }
        }else{//微信
            if(1==from && PlatConfigHelper.isSwitchD()){
                boolean isRedBagEnabled = isRedBagEnabled();
                if (isRedBagEnabled) {
                    checkRedBagFragment();
                }
            }
        }
    }

    /**
     * Resets the tagged share fragment and clears the channel flag, so the reset happens once per
     * order. isInstance is false for null, so nothing happens if no fragment was added.
     */
    private void checkRedBagFragment() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(RedBagShareFragment.TAG);
        Class<?> fragmentClazz = RedBagShareFragment.class;
        if (fragmentClazz.isInstance(fragment)) {
            RedBagShareFragment shareFragment = (RedBagShareFragment) fragment;
            shareFragment.reset();
            setRedBagShown(false);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Package-private so that the popup's listeners in this package can close it.
     */
    final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Opens the repayment record list for this card and passes the ubill id as a string extra.
     */
    final void openRepayRecords() {
        Intent intent = new Intent();
        intent.setClass(AlipayActivity.this, RepaymentRecordListActivity.class);
        intent.putExtra("RepaymentRecordListFragment_ubill_id", "" + bankInfo.getUbId());
        startActivity(intent);
    }

    private void showPopup(View anchor) {
        // Tapping again while the popup is showing does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(this).inflate(R.layout.alipay_about_pop_window, null);
            view.findViewById(R.id.repay_record_list_btn).setOnClickListener(new PopupClickListener(this));
            view.findViewById(R.id.about_alipay_btn).setOnClickListener(new AlipayAboutListener(this));
            // A focusable popup; the background drawable together with outside-touch lets a tap
            // outside close it.
            popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            popupWindow.setTouchable(true);
            Drawable drawable = new BitmapDrawable();
            popupWindow.setBackgroundDrawable(drawable);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(anchor);
        }
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.ImageView_Left) {
            finish();
        } else if (view.getId() == R.id.ImageView_Right) {
            if(from==0){//支付宝
                showPopup(view);
            }else{
                openRepayRecords();
            }
        } else if (view.getId() == R.id.TextView_Currency_About || view.getId() == R.id.ImageView_Currency_About) {
            com.g.a.f.a(this, "yuan_alipay_currency_about");
            TCAgent.onEvent(this, "alipay_currency_about");
            // The dialog is given the card's currency type.
            CurrencyDialog dialog = new CurrencyDialog(this, bankInfo.getCurrencyType());
            dialog.show();
        } else if (view.getId() == R.id.Button_Alipay_Submit) {

            if(from==0){//支付宝页面
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB095, "BP157_1", null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP157_1");
            }else{//微信页面
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB097, "BP160", null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP160");
            }
            com.g.a.f.a(this, "yuan_alipay_submit");
            TCAgent.onEvent(this, "alipay_submit");
            EditText inputEdit = (EditText) findViewById(R.id.EditText_Alipay_Amount);
            String amount = inputEdit.getText().toString();
            // Blank input or a lone "." is rejected before parsing.
            if (CommonMethod.isBlank(amount) || ".".equals(amount)) {
                CommonMethod.showMessage(this, "请输入还款金额");
                return;
            }
            try{
                double amoutNumber = Double.valueOf(amount);//转换为数字类型
                // Zero, including "0.00", is rejected the same way as blank input.
                if(amoutNumber==0d){
                    CommonMethod.showMessage(this, "请输入还款金额");
                    return;
                }
            }catch(NumberFormatException e){
                e.printStackTrace();
                CommonMethod.showMessage(this, "请输入正确的还款金额");
                return;
            }
            UserInfo user = getCurrentUser();
            String token = user.getToken();
            String userId = user.getUserId();
            long lastBillId = bankInfo.getLastBillId();
            int bankId = bankInfo.getBankId();
            String nameOnCard = bankInfo.getNameOnBill();
            String cardNo = bankInfo.getCardNo();
            // A card number list joined by commas asks the user to pick one; a single or null card
            // number goes straight to order creation.
            if (cardNo == null || cardNo.indexOf(",") == -1) {
                try {
                    double amountValue = Double.parseDouble(amount);//处理0.10变成0.1
                    // Example: "100.50" becomes "100.5" and "20" becomes "20.0"; if parsing fails,
                    // the typed text is kept.
                    amount = String.valueOf(amountValue);
                } catch (Exception e) {
                    // NOT HANDLE
                }
                if (from == 0) {//支付宝
                    // The parameter order is billId, bankId, nameOnCard, cardNo, amount, token and
                    // userId, and both order tasks read the array by these indexes.
                    new CreateAlipayOrderTask().execute("" + lastBillId, "" + bankId, nameOnCard, cardNo, amount, token, userId);
                } else if (from == 1) {//微信
                    new CreateWxOrderTask().execute("" + lastBillId, "" + bankId, nameOnCard, cardNo, amount, token, userId);
                }
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setTitle("选择卡号");
                // Each comma-separated part becomes one choice. AlipayChoiceListener gets the
                // choices along with the other order data.
                final String[] dialogs = cardNo.split(",");
                alert.setItems(dialogs, new AlipayChoiceListener(this, amount, lastBillId, bankId, nameOnCard, dialogs, token, userId));
                AlertDialog dialog = alert.create();
                dialog.show();
            }
        } else if (view.getId() == R.id.LinearLayout_Alipay_Interest_Calc) {
            Intent intent = new Intent();
            intent.setClass(AlipayActivity.this, InterestCalcActivity.class);
            // The interest screen gets the amount exactly as typed, and it gets bankInfo through
            // the application cache under "user_bank".
            intent.putExtra("pay_amount", amountEdit.getText().toString());
            ((ZhangdanApplication) getApplication()).putCacheObject("user_bank", bankInfo);
            startActivity(intent);
        }
    }

    /**
     * Builds one bill row. Type 1 uses ￥, type 2 uses $, and type 100 is the converted total with
     * an "约￥" prefix. Any other id is looked up in CurrencyType, and an unknown id leaves the
     * row's texts as inflated.
     */
    private View createBillView(double amount, double leastPayment, int currencyType) {
        View linearLayout = getLayoutInflater().inflate(R.layout.alipay_bill_amount, null);
        TextView currencyTypeText = (TextView) linearLayout.findViewById(R.id.TextView_Alipay_Currency_Type);
        TextView leastPaymentText = (TextView) linearLayout.findViewById(R.id.TextView_Alipay_Min_Payment);
        TextView amountText = (TextView) linearLayout.findViewById(R.id.TextView_Alipay_Total_Amount);
        if (currencyType == 1) {
            currencyTypeText.setText(R.string.rmb);
            leastPaymentText.setText("￥" + formatter.format(leastPayment));
            amountText.setText("￥" + formatter.format(amount));
        } else if (currencyType == 2) {
            currencyTypeText.setText(R.string.usd);
            leastPaymentText.setText("$" + formatter.format(leastPayment));
            amountText.setText("$" + formatter.format(amount));
        } else if (currencyType == 100) {
            currencyTypeText.setText(R.string.sum_amount);
            leastPaymentText.setText("约￥" + formatter.format(leastPayment));
            amountText.setText("约￥" + formatter.format(amount));
        } else {
            CurrencyType currency = CurrencyType.fromId(currencyType);
            if (currency != null) {
                currencyTypeText.setText(currency.getDisplayName());
                leastPaymentText.setText(currency.getSymbol() + formatter.format(leastPayment));
                amountText.setText(currency.getSymbol() + formatter.format(amount));
            }
        }
        TextView interestCalcText = (TextView) linearLayout.findViewById(R.id.TextView_Alipay_Interest_Calc);
        if (currencyType == 1 && bankInfo.getBillState() != 0) { // 利息试算当前只有人民币币种显示
            // Zero or negative interest hides the line. Example: an interest of 12.3 shows the
            // title_interest_calc text followed by ￥12.30.
            if (interest <= 0) {
                interestCalcText.setVisibility(View.GONE);
            } else {
                interestCalcText.setVisibility(View.VISIBLE);
                DecimalFormat fmt = new DecimalFormat("#0.00");
                String interestString = getString(R.string.title_interest_calc) + "￥" + fmt.format(interest);
                interestCalcText.setText(interestString);
            }
        } else {
            interestCalcText.setVisibility(View.GONE);
        }
        return linearLayout;
    }

    /**
     * Loads repay records for one bill from the local database after calling SyncManager, then
     * rebuilds the records section on the UI thread.
     */
    class QueryTradeRecordsTask extends CommonAsyncTask<String, Void, List<RepayRecord>> {

        @Override
        protected List<RepayRecord> doInBackground(String... params) {
            String token = params[0];
            String userId = params[1];
            String billId = params[2];
            
            SyncManager syncManager = new SyncManager();
            syncManager.isBillReturnSynced();
            
            // The bill id arrives as text at index 2.
            List<RepayRecord> returnList = BillReturnDao.listBillReturnsByBill(AlipayActivity.this, billId);

            return returnList;
        }

        @Override
        protected void onPostExecute(List<RepayRecord> result) {
            super.onPostExecute(result);

            // A null result leaves the section as laid out, while an empty list hides both the
            // heading and the list.
            if (result != null) {
                if (result.isEmpty()) {
                    tradeRecordText.setVisibility(View.GONE);
                    tradeRecordLayout.setVisibility(View.GONE);
                } else {
                    tradeRecordText.setVisibility(View.VISIBLE);
                    tradeRecordLayout.setVisibility(View.VISIBLE);
                    // Cleared first so that a second run does not duplicate rows.
                    tradeRecordLayout.removeAllViews();
                    int size = result.size();
                    for (int i = 0; i < size; i++) {
                        RepayRecord record = result.get(i);
                        addTradeRecord(record);
                        // Dividers go only between rows: 3 records get 2 dividers.
                        if (i < size - 1) {
                            DisplayMetrics displayMetrics = AlipayActivity.this.getResources().getDisplayMetrics();
                            ImageView divider = new ImageView(AlipayActivity.this);
                            LinearLayout.LayoutParams dividerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // A 1dp top margin converted to pixels: density 2.0 gives 2 px, and
                            // the int cast truncates, so density 0.75 gives 0.
                            dividerLayoutParams.topMargin = (int) (1f * displayMetrics.density);
                            tradeRecordLayout.addView(divider, dividerLayoutParams);
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates one record row, fills its four texts and bank icon from the record, and appends it
     * to tradeRecordLayout.
     */
    private void addTradeRecord(RepayRecord record) {
        View tradeRecordItemView = getLayoutInflater().inflate(R.layout.alipay_trade_record_item, null);
        TextView tradeTimeText = (TextView) tradeRecordItemView.findViewById(R.id.TextView_Alipay_Trade_Time);
        TextView tradeStatusText = (TextView) tradeRecordItemView.findViewById(R.id.TextView_Alipay_Trade_Status);
        TextView tradeAmountText = (TextView) tradeRecordItemView.findViewById(R.id.TextView_Alipay_Trade_Amount);
        TextView tradeNameText = (TextView) tradeRecordItemView.findViewById(R.id.TextView_Alipay_Trade_Name);
        final ImageView returnIcon = (ImageView) tradeRecordItemView.findViewById(R.id.ImageView_Return_Icon);
        tradeAmountText.setText("￥" + record.getRepayDate());
        tradeTimeText.setText(record.getCardNo());
        tradeStatusText.setText(record.getStatusText());
        tradeNameText.setText(record.getRepayStatusText());
        BankLogoLoader.displayBankIcon(record.getRepayNote(), returnIcon);
        tradeRecordLayout.addView(tradeRecordItemView);
    }

    /**
     * Shows a progress dialog, requests a repayment order off the UI thread, and on code 0 builds
     * the deep link from the returned order and opens it.
     */
    class CreateAlipayOrderTask extends CommonAsyncTask<String, Void, AlipayOrderCreate> {

        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = CommonMethod.createMessageDialog(AlipayActivity.this, "",
                    "正在创建支付订单，请稍后...");
            dialog.show();
        }

        @Override
        protected AlipayOrderCreate doInBackground(String... params) {
            // Indexes follow the order set in onClick, where index 0 is the bill id and index 6 is
            // the user id.
            String amount = params[4];
            String token = params[5];
            String userId = params[6];
            String cardNo = params[3];
            String nameOnCard = params[2];
            String bankId = params[1];
            String billId = params[0];
            return AlipayReturnApi.alipayReturn(billId, bankId, nameOnCard, cardNo, amount, token, userId);
        }

        @Override
        protected void onPostExecute(AlipayOrderCreate result) {
            super.onPostExecute(result);
            try {
                // Any exception from dismissing is swallowed so the result is still handled.
                dialog.dismiss();
            } catch (Exception e) {
                // NOT HANDLE
            }

            // A null result is reported as a network error; a nonzero code shows the server's
            // message.
            if (result == null) {
                CommonMethod.showMessage(AlipayActivity.this, getString(R.string.network_error));
            } else {
                Log.d("alipay", "" + result.toString());
                if (result.getCode() == 0) {
                    Intent intent = new Intent();
                    AlipayOrder order = result.getTradeOrder();
                    // The return link carries the trade number and bill id. It is Base64-encoded
                    // here and passed through CookieUtil.encode before it goes into the returnUrl
                    // slot.
                    String callback = Base64Util.encode("en51ccmpro://startapp?appId=09999999&sourceId=alipay&tradeNo=" + order.getTradeNo() + "&billId=" + bankInfo.getLastBillId());
                    LogUtil.logDebug("alipay", "callback:" + callback);
                    // Encoded once and used for both the userName and the holderName slots.
                    String userName = CookieUtil.encode(order.getUserName());
                    String url = String.format(ALIPAY_URL, alipayReturnVersionString, order.getTradeNo(), order.getCardNo(), order.getAmount(),
                            userName,
                            order.getBankMark(),
                            CookieUtil.encode(callback),
                            order.getAmount(),
                            userName);
                    AppConfig appConfig = AppGlobal.getInstance().getAppConfig();
                    if (appConfig != null) {
                        // When setting F is non-empty, its value is appended to the link as
                        // sourceId.
                        String sourceId = appConfig.getSettingF();//获取sourceId
                        if (!TextUtils.isEmpty(sourceId)) {
                            url += "&sourceId=" + sourceId;
                        }
                    }
                    LogUtil.logDebug("alipay", "" + url);
                    // The share flag is set before leaving for the external app, so that onResume
                    // resets the share fragment when the user comes back.
                    setRedBagShown(true);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } else {
                    CommonMethod.showMessage(AlipayActivity.this, result.getMsg());
                }
            }
        }
    }

    /**
     * Writes the flag for the current channel; other values of from write nothing.
     */
    final void setRedBagShown(boolean isShown) {
        if (from== 0) {
            AppPreferences.setAlipayShareEnabled(this, isShown);
        } else if (1 == from) {
            AppPreferences.setWeixinShareEnabled(this, isShown);
        }
    }

    /**
     * Returns false for any value of from other than 0 or 1.
     */
    private boolean isRedBagEnabled() {
        if (from == 0) {
            boolean isEnabled = AppPreferences.isAlipayShareEnabled(this);
            return isEnabled;
        } else if (1 == from) {
            boolean isEnabled = AppPreferences.isWeixinShareEnabled(this);
            return isEnabled;
        }

        return false;
    }

    /**
     * WeChat counterpart: requests an order whose result data is a URL, which is then opened with
     * ACTION_VIEW.
     */
    class CreateWxOrderTask extends CommonAsyncTask<String, Void, ResultDataResponse> {

        final AlipayActivity activity = AlipayActivity.this;

        private Dialog dialog;

        @Override
        protected void onPreExecute() {
            // The dialog is created once per task instance and shown again if it is hidden.
            if (dialog == null) {
                dialog = CommonMethod.createMessageDialog(AlipayActivity.this, "",
                    "正在创建支付订单，请稍后...");
                dialog.show();
            }
            if (!dialog.isShowing()) {
                dialog.show();
            }
            super.onPreExecute();
        }

        @Override
        protected ResultDataResponse doInBackground(String... params) {
            String billId = params[0];
            String bankId = params[1];
            String nameOnCard = params[2];
            String cardNo = params[3];
            String amount = params[4];
            String token = params[5];
            String userId = params[6];
            
            return WeiXinPayApi.createWeiXinPayOrder(userId, token, billId, cardNo, nameOnCard, "" + bankId, "" + amount);
        }

        @Override
        protected void onPostExecute(ResultDataResponse result) {
            super.onPostExecute(result);
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (result == null) {
                CommonMethod.showMessage(AlipayActivity.this, getString(R.string.network_error));
            } else {
                if (result.getCode() == 0) {
                    // Success needs code 0 and a non-empty data string; every other outcome shows
                    // the same failure message.
                    if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getData())) {
                        String url = result.getResult().getData();
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        new AlipayResetThread(this).start();
                    } else {
                        CommonMethod.showMessage(AlipayActivity.this, "创建订单失败");
                    }
                } else {
                    CommonMethod.showMessage(AlipayActivity.this, "创建订单失败");
                }
            }
        }
    }
}
