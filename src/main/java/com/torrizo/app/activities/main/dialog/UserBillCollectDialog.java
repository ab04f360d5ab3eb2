/*
 * Shows a summary of the user's bank bills in a centered dialog: totals, available limit, and the
 * cards with the largest limit and the most spending. The constructor notes whether any bills were
 * given and starts a StatisticsThread for a non-empty list. It then sets the layout, binds the
 * views and renders once. The thread sums BillHelper amounts, picks the two highlight bills,
 * writes formatted strings into the dialog's fields and posts a RefreshRunnable through handler,
 * so those fields are state shared by both threads. Tapping a highlight row opens
 * UserBankDetailActivity for that bill and closes the dialog.
 */
package com.torrizo.app.activities.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrizo.app.R;
import com.torrizo.app.data.BankIcons;
import com.torrizo.app.data.db.dao.BankDao;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.util.BillHelper;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBillCollectDialog extends Dialog {

    @Bind(R.id.TextView_Title)
    TextView textViewTitle;
    @Bind(R.id.closeTitleImage)
    ImageView closeTitleImage;

    @Bind(R.id.newBalanceAmountText)
    TextView newBalanceAmountText;
    @Bind(R.id.returnAmountText)
    TextView returnAmountText;
    @Bind(R.id.noPayAmountText)
    TextView noPayAmountText;
    @Bind(R.id.creditLimitText)
    TextView creditLimitText;
    @Bind(R.id.canUseLimitText)
    TextView canUseLimitText;
    @Bind(R.id.unsettleAmountText)
    TextView unsettleAmountText;
    @Bind(R.id.maxLimitCreditImage)
    ImageView maxLimitCreditImage;
    @Bind(R.id.maxLimitCreditBankText)
    TextView maxLimitCreditBankText;
    @Bind(R.id.maxLimitCreditAmountText)
    TextView maxLimitCreditAmountText;

    @Bind(R.id.maxLimitCreditLayout)
    RelativeLayout maxLimitCreditLayout;
    @Bind(R.id.maxShoppingCreditImage)
    ImageView maxShoppingCreditImage;

    @Bind(R.id.maxShoppingCreditBankText)
    TextView maxShoppingCreditBankText;
    @Bind(R.id.maxShoppingCreditAmountText)
    TextView maxShoppingCreditAmountText;
    @Bind(R.id.maxShoppingCreditLayout)
    RelativeLayout maxShoppingCreditLayout;
    private UserBankInfo maxLimitCredit;
    private UserBankInfo maxShoppingCredit;
    /**
     * 1 means bills were supplied and 0 means the list was null or empty; refreshContent only
     * checks for 0.
     */
    private int hasBills = 1;
    /**
     * The six amount strings below are written by StatisticsThread and read by refreshContent.
     * Each stays null until the thread assigns it.
     */
    private String newBalanceAmount;
    private String returnAmount;
    private String noPayAmount;
    private String creditLimit;
    private String canUseLimit;
    private String unsettleAmount;
    private DecimalFormat amountFormat = new DecimalFormat("###,###,##0.00");
    /**
     * Two decimals and no grouping separators: a total of 1234.5 is stored as "1234.50".
     */
    private DecimalFormat plainFormat = new DecimalFormat("#0.00");
    /**
     * Formats the limit in units of ten thousand, with up to three decimals and no trailing zeros.
     */
    private DecimalFormat wanFormat = new DecimalFormat("#.###");
    @Bind(R.id.contentLayout)
    LinearLayout contentLayout;
    @Bind(R.id.noneDebitAlertText)
    TextView noneDebitAlertText;
    private int shoppingCount = 0;
    /**
     * Created on the thread that builds the dialog, so runnables posted from StatisticsThread run
     * on that thread's looper.
     */
    private Handler handler = new Handler();
    private Context context;
    private List<UserBankInfo> bills;

    /**
     * A null or empty list skips the background thread and makes refreshContent show the no-bills
     * alert. Otherwise the thread starts before the views are bound.
     */
    public UserBillCollectDialog(Context context, List<UserBankInfo> bills, String feedBackUrl, String alertMsg) {
        super(context, R.style.Custom_Dialog);
        this.context = context;
        this.bills = bills;
        if (this.bills == null || this.bills.size() == 0) {
            hasBills = 0;
        } else {
            new StatisticsThread(this.context, bills).start();
        }
        // The layout must be set before ButterKnife.bind, which looks up views inside it. Binding
        // must come before refreshContent, which writes to those views.
        setContentView(R.layout.dialog_user_bill_collection);
        setCanceledOnTouchOutside(true);
        applyWindowWidth(40);
        ButterKnife.bind(this);
        refreshContent();
    }

    /**
     * Width is the screen width minus the given dips in pixels, and the window is centered, so
     * half the margin falls on each side. At 40 dip, density 2.0 and a 1080-pixel screen, the
     * margin is 80 and the width is 1000.
     */
    private void applyWindowWidth(int dip) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1.0f; // 透明度
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕解析度
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, d);
        lp.width = d.widthPixels - margin;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setTitle(int titleId) {
        textViewTitle.setText(titleId);
    }

    /**
     * Renders the current amount strings and highlight bills. It runs once from the constructor;
     * values the thread fills in later appear only when the dialog is rendered again.
     */
    public void refreshContent() {
        if (hasBills == 0) {
            contentLayout.setVisibility(View.GONE);
            noneDebitAlertText.setVisibility(View.VISIBLE);
        } else {
            // Replacing nulls with "0.00" shows zeros before the statistics arrive.
            newBalanceAmount = newBalanceAmount == null ? "0.00" : newBalanceAmount;
            returnAmount = returnAmount == null ? "0.00" : returnAmount;
            noPayAmount = noPayAmount == null ? "0.00" : noPayAmount;
            creditLimit = creditLimit == null ? "0.00" : creditLimit;
            canUseLimit = canUseLimit == null ? "0.00" : canUseLimit;
            unsettleAmount = unsettleAmount == null ? "0.00" : unsettleAmount;
            newBalanceAmountText.setText(newBalanceAmount);
            returnAmountText.setText(returnAmount);
            noPayAmountText.setText(noPayAmount);
            creditLimitText.setText(creditLimit);
            canUseLimitText.setText(canUseLimit);
            unsettleAmountText.setText(unsettleAmount);
            if (maxLimitCredit != null) {
                maxLimitCreditBankText.setText(BankDao.queryById(context, maxLimitCredit.getBankId()).getBankName());
                // The limit is divided by 10000 and given the 万 suffix: 25000 becomes "2.5万" and
                // 120000 becomes "12万".
                maxLimitCreditAmountText.setText(wanFormat.format(maxLimitCredit == null ? 0 : maxLimitCredit.getCreditLimit() / 10000) + "万");
                maxLimitCreditImage.setImageResource(BankIcons.getBankIconRes(maxLimitCredit.getBankId()));
            }
            if (maxShoppingCredit != null) {
                maxShoppingCreditBankText.setText(BankDao.queryById(context, maxShoppingCredit.getBankId()).getBankName());
                // Shows the count read by the top-card query with 次 after it, or 0 if no count was
                // read.
                maxShoppingCreditAmountText.setText(shoppingCount + "次");
                maxShoppingCreditImage.setImageResource(BankIcons.getBankIconRes(maxShoppingCredit.getBankId()));
            }
        }
    }

    @OnClick(R.id.closeTitleImage)
    public void closeDialog() {
        try {
            this.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.maxLimitCreditLayout)
    public void jumpToMaxLimitCredit() {
        if (maxLimitCredit != null) {
            Intent intent = new Intent();
            intent.setClass(context, UserBankDetailActivity.class);
            intent.putExtra(UserBankDetailActivity.extraUbid, "" + maxLimitCredit.getUbId());
            context.startActivity(intent);
            try {
                this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.maxShoppingCreditLayout)
    public void jumpToMaxShoppingCredit() {
        if (maxShoppingCredit != null) {
            Intent intent = new Intent();
            intent.setClass(context, UserBankDetailActivity.class);
            intent.putExtra(UserBankDetailActivity.extraUbid, "" + maxShoppingCredit.getUbId());
            context.startActivity(intent);
            try {
                this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        ButterKnife.unbind(this);
    }

    class StatisticsThread extends Thread {

        final UserBillCollectDialog outerDialog = UserBillCollectDialog.this;

        private Context context;

        private List<UserBankInfo> bills;

        public StatisticsThread(Context context, List<UserBankInfo> bills) {
            this.context = context;
            this.bills = bills;
        }

        @Override
        public void run() {
            super.run();
            if (bills == null || bills.isEmpty()) {
                return;
            }
            double creditLimit = 0;
            StringBuilder cards = new StringBuilder();
            Map<String, UserBankInfo> map = new HashMap<String, UserBankInfo>();
            double newBalanceAmount = 0;
            double returnAmount = 0;
            double noPayAmount = 0;
            double unsettleAmount = 0;
            double canUseLimitBase = 0;
            double canUseLimitPlus = 0;
            // Bills of types six, five and seven are skipped entirely, so they count toward no
            // total, highlight, card list or limit map.
            for (UserBankInfo bill : bills) {
                if (UserBankInfo.isTypeSix(bill.getBankType())
                        || UserBankInfo.isTypeFive(bill.getBankType())
                        || UserBankInfo.isTypeSeven(bill.getBankType())) {
                    continue;
                }
                Log.i("UserInfo", bill.getSimpleName() + "  " + bill.getCardNo() + "本期账单:" + BillHelper.getTotalAmount(bill));
                Log.i("UserInfo", " ======本期已还:" + BillHelper.getMinimumPayment(bill));
                Log.i("UserInfo", " ======本期未还:" + BillHelper.getRemainingAmount(bill));
                Log.i("UserInfo", " ======总额度:" + BillHelper.getPaidAmount(bill));
                Log.i("UserInfo", " ======未出账单:" + BillHelper.getPaymentAmount(bill));
                newBalanceAmount = newBalanceAmount + BillHelper.getTotalAmount(bill);
                returnAmount = returnAmount + BillHelper.getMinimumPayment(bill);
                noPayAmount = noPayAmount + BillHelper.getRemainingAmount(bill);
                unsettleAmount = unsettleAmount + BillHelper.getPaymentAmount(bill);
                // Bills with bank type 1 or 3, alarm type 1, or isBankTypeFour have their
                // remaining and payment amounts added back into the available limit below.
                if (bill.getBankType() == 1 || bill.getAlarmType() == 1
                        || bill.getBankType() == 3 || UserBankInfo.isBankTypeFour(bill)) {
                    canUseLimitBase = canUseLimitBase + BillHelper.getRemainingAmount(bill);
                    canUseLimitPlus = canUseLimitPlus + BillHelper.getPaymentAmount(bill);
                }
                // Only a bill whose bank id differs from YiXinBill.defaultPageSize, with alarm
                // type 0 and not isBankTypeFour, can be highlighted or add card numbers.
                if (bill.getBankId() != YiXinBill.defaultPageSize && bill.getAlarmType() == 0
                        && !UserBankInfo.isBankTypeFour(bill)) {
                    // The strict comparison keeps the first bill when limits are equal; the
                    // spending highlight starts as the first qualifying bill.
                    if (maxLimitCredit == null || maxLimitCredit.getCreditLimit() < bill.getCreditLimit()) {
                        maxLimitCredit = bill;
                    }
                    if (maxShoppingCredit == null) {
                        maxShoppingCredit = bill;
                    }
                    try {
                        String cardNo = bill.getCardNo();
                        if (!TextUtils.isEmpty(cardNo)) {
                            // Asterisks are removed and the numbers split on commas, so
                            // "**1234,**5678" appends "1234,5678," with a trailing comma.
                            for (String card : cardNo.replaceAll("\\*", "").split(",")) {
                                if (!TextUtils.isEmpty(card)) {
                                    cards.append(card).append(",");
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // keep only the bill with the highest credit limit per bank and name
                Double billCreditLimit = bill.getCreditLimit();
                // The key is the bank id followed by the name on the bill. Two cards of one bank
                // under one name therefore add only one paid amount to the limit total.
                UserBankInfo aimBill = map.get(bill.getBankId() + bill.getNameOnBill());
                if (aimBill == null) {
                    map.put(bill.getBankId() + bill.getNameOnBill(), bill);
                } else if (aimBill.getCreditLimit() < billCreditLimit) {
                    map.put(bill.getBankId() + bill.getNameOnBill(), bill);
                }
            }
            // The total limit is the sum of BillHelper.getPaidAmount over the one bill kept for
            // each key.
            for (String key : map.keySet()) {
                UserBankInfo aimBill = map.get(key);
                creditLimit = aimBill == null ? creditLimit :  creditLimit + BillHelper.getPaidAmount(aimBill);
            }
            UserBillCollectDialog.this.newBalanceAmount = plainFormat.format(newBalanceAmount);
            UserBillCollectDialog.this.returnAmount = plainFormat.format(returnAmount);
            UserBillCollectDialog.this.noPayAmount = plainFormat.format(noPayAmount);
            UserBillCollectDialog.this.creditLimit = plainFormat.format(creditLimit);
            UserBillCollectDialog.this.unsettleAmount = plainFormat.format(unsettleAmount);
            // Available limit is the total limit minus all unsettled and unpaid amounts, plus
            // those of the bills selected above. With a total of 10000, and 500 unsettled and 2000
            // unpaid on one type-1 bill, the result is 10000 - 500 - 2000 + 2000 + 500 = 10000.
            UserBillCollectDialog.this.canUseLimit = plainFormat.format(creditLimit - unsettleAmount - noPayAmount + canUseLimitBase + canUseLimitPlus);
            // When no bill qualified, an empty UserBankInfo is assigned, so maxShoppingCredit is
            // non-null from here on.
            if (UserBillCollectDialog.this.maxShoppingCredit == null) {
                UserBillCollectDialog.this.maxShoppingCredit = new UserBankInfo();
            }
            if (cards != null && cards.length() > 1) {
                String topCard[] = BillDao.queryTopCardStat(context, "80",  cards.subSequence(0, cards.length() -1 ).toString());
                try{
                    if(topCard != null ) {
                        for (UserBankInfo userBankInfo : bills) {
                            // Each bill whose card numbers contain the third returned value
                            // replaces the highlight, so the last match in list order wins.
                            if (userBankInfo.getCardNo() != null && userBankInfo.getCardNo().contains(""+topCard[2]) && !UserBankInfo.isBankTypeFour(userBankInfo)) {
                                UserBillCollectDialog.this.maxShoppingCredit = userBankInfo;
                            }
                        }
                    }
                    // A null result or a non-numeric first value throws here and is printed, which
                    // leaves shoppingCount at 0.
                    UserBillCollectDialog.this.shoppingCount =  Integer.parseInt(topCard[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Hands the results to the dialog's handler so the follow-up runs on the thread that
            // created the dialog.
            UserBillCollectDialog.this.handler.post(new RefreshRunnable(this));
        }
    }
}
