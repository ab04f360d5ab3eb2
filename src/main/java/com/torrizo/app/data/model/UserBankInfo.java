/*
 * Holds one card or credit account as a mutable, serializable and cloneable bean, and derives
 * display and balance figures from its fields. Setters load bill amounts, limits, unsettled income
 * and expense, billState, bankType and alarmType. The derived methods read those fields at call
 * time, so the fields must be filled before getRemainingBalance, the total and repaid checks, or
 * isMailBill are called. USD amounts are folded into RMB through CurrencyType.convertToRmb, with
 * currencyType first raised to a floor: the USD id in the total methods and 2 in the repaid
 * checks. Static helpers classify an instance by bankType, bankId and alarmType without changing
 * it.
 */
package com.torrizo.app.data.model;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.liability.model.ReminderBill;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;
import com.torrizo.app.util.CurrencyType;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * @description 用户银行信息
 */
public class UserBankInfo implements Serializable, Cloneable {

    /**
     * billNo and reminderBill are public and used directly rather than through accessors. A clone
     * shares the same reminderBill object with the original.
     */
    public String billNo;
    public ReminderBill reminderBill;
    /**
     * Starts as true; isEmailUserBank() only reports it and toString prints it.
     */
    private boolean isEmailUserBank = true;
    private boolean selected; // 是否是当前选中的
    private JingdongLine jingdongInfo;

    private BillFenQiBill billFenqiInfo;
    private CreditLine huabeiInfo;

    private YiXinBill billStatus;          // 账单状态
    private BillCycle appBillInfo;
    private UserLoanInfo billConfig;       //账单配置信息
    private int alarmType;               // 提醒类型
    private int alarmId = -1;             // 提醒id
    private double stagePerAmount;

    private long ubId;
    /**
     * 上次账单id
     */
    private long lastBillId; // 上次账单id
    /**
     * 银行类型
     */
    private int bankType;
    /**
     * 银行id
     */
    private int bankId;
    /**
     * 银行图标id
     */
    private int iconResId;
    /**
     * 卡片简称
     */
    private String simpleName;
    /**
     * 账单户名
     */
    private String nameOnBill;
    /**
     * 用户卡号
     */
    private String cardNo;

    private double creditLimit; //总信用报数字
    private double cashLimit;  // 可取现额度

    private String formatCreditLimit;  // 格式化后的字符串，显示单位万之类的。
    /**
     * 人民币账单金额(新增)
     */
    private double newBalance;
    /**
     * 美元账单金额(新增)
     */
    private double usdNewBalance;
    /**
     * 人民币最小还款额(新增)
     */
    private double minPayment;
    /**
     * 美元最小还款额(新增)
     */
    private double usdMinPayment;
    /**
     * 币种类型
     */
    private int currencyType;
    /**
     * 是否有美元账单
     */
    private boolean hasForeignCurrency;
    /**
     * 已还款金额
     */
    private double returnAmount;
    /**
     * 还款状态
     */
    private int returnState;

    /**
     * 最迟还款日
     */
    private String paymentDueDate;
    /**
     * leaveDays is stored as given and printed by toString; no method here computes it.
     */
    private int leaveDays;
    /**
     * 本期新增
     */
    private double newCharges;
    /**
     * 美元本期新增
     */
    private double usdNewCharges;
    /**
     * 上期还款金额
     */
    private double lastPayment;
    /**
     * 上期账单金额
     */
    private double lastBalance;
    /**
     * 积分总数
     */
    private int integral;
    /**
     * 邮件信息
     */
    private String mailSender;
    /**
     * 附加信息
     */
    private String attachInfo;
    /**
     * 开始日
     */
    private String billStartDate;
    /**
     * 账单日
     */
    private String billDate;
    /**
     * 账单周期
     */
    private String billCycle;
    private String currBillCycle;
    /**
     * 最新账单日
     */
    private String latestBillDate;
    private String lastBillDate;
    /**
     * 最后一个日期最大免息期
     */
    private int maxFreeInterestDays;
    /**
     * X天账单日(距离账单日天数）
     */
    private int daysToBillDate;

    /**
     * 账单状态
     */
    private int billState;

    /**
     * 是否显示新标识
     */
    private boolean isNewWarn;

    /**
     * 创建时间
     */
    private String createTime;

    private double stageTotalAmount;                     // 总分期金额

    /**
     * These four unsettled amounts feed getRemainingBalance, which subtracts both expense fields
     * in every state and adds both income fields only in some states. getUnSettledExpendTotal
     * reads only the e-bank expense.
     */
    private double unSettledSmsAmountIncome;  // 未未入账短信收入
    private double unSettledSmsAmountExpend;    // 未入账短信支出
    private double unSettledEBankAmountIncome; //未入账网银收入
    private double unSettledEBankAmountExpend; //未入账网银支出
    private String bankCode;
    private String bankName;
    /**
     * billAmount and billAmountText are set independently; nothing formats one from the other.
     */
    private double billAmount;
    private String billAmountText;
    /**
     * billId is an int and is separate from ubillId and lastBillId, which are longs.
     */
    private int billId;
    private String cardName;
    private int id;
    private String logoPathOrNull;
    private boolean month;
    private int repayType;
    private int sourceType;
    private int status;
    private String trueName;
    private long ubillId;
    private double currentInstallment;
    private String extraJson;
    private double installmentTotal;
    private int itemType;
    private double repaidUsd;
    private int repayStatus;
    private double shoppingAmount;
    private double shoppingUsdAmount;
    private int bankIcon;
    private com.torrizo.app.data.model.repay.RepayBill repayBill;
    private boolean cardUnknown;
    private String logoUrl;

//--------------------------------------------------------------------------

    public JingdongLine getJingdongInfo() {
        return jingdongInfo;
    }

    public void setJingdongInfo(JingdongLine jingdongInfo) {
        this.jingdongInfo = jingdongInfo;
    }

    public CreditLine getHuabeiInfo() {
        return huabeiInfo;
    }

    public void setHuabeiInfo(CreditLine huabeiInfo) {
        this.huabeiInfo = huabeiInfo;
    }

    public BillFenQiBill getBillFenqiInfo() {
        return billFenqiInfo;
    }

    public void setBillFenqiInfo(BillFenQiBill billFenqiInfo) {
        this.billFenqiInfo = billFenqiInfo;
    }


//--------------------------------------------------------------------------

    /**
     * 是否是当前选中的
     *
     * @return
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public YiXinBill getBillStatus() {
        return billStatus;
    }

    public void setBillStatus(YiXinBill billStatus) {
        this.billStatus = billStatus;
    }

    /**
     * 获得卡片发送给app_bill_info的信息
     *
     * @return
     */
    public BillCycle getAppBillInfo() {
        return appBillInfo;
    }

    public void setAppBillInfo(BillCycle appBillInfo) {
        this.appBillInfo = appBillInfo;
    }

    /**
     * basic_bill_config
     * 返回卡片的基础提醒信息
     *
     * @return
     */
    public UserLoanInfo getBillConfig() {
        return billConfig;
    }

    public void setBillConfig(UserLoanInfo billConfig) {
        this.billConfig = billConfig;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public double getStagePerAmount() {
        return stagePerAmount;
    }

    public void setStagePerAmount(double stagePerAmount) {
        this.stagePerAmount = stagePerAmount;
    }

    public boolean isEmailUserBank() {
        return isEmailUserBank;
    }

    public String getAttachInfo() {
        return attachInfo;
    }

    public void setAttachInfo(String attachInfo) {
        this.attachInfo = attachInfo;
    }


    public long getUbId() {
        return ubId;
    }

    public void setUbId(long ubId) {
        this.ubId = ubId;
    }

    public long getLastBillId() {
        return lastBillId;
    }

    public void setLastBillId(long lastBillId) {
        this.lastBillId = lastBillId;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getSimpleName() {
        return simpleName;
    }

    public void setSimpleName(String simpleName) {
        this.simpleName = simpleName;
    }

    public String getNameOnBill() {
        return nameOnBill;
    }

    public void setNameOnBill(String nameOnBill) {
        this.nameOnBill = nameOnBill;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCashLimit(double cashLimit) {
        this.cashLimit = cashLimit;
    }

    /**
     * Shows 0 while billState is 0 and the stored newBalance in any other state. The field itself
     * is untouched, so getNewBalance still returns the raw value. Example: newBalance 1200
     * displays 0 in state 0 and 1200 in state 1.
     */
    public double getNewBalanceDisplay() {
        if (billState == 0) {
            return 0;
        }
        return newBalance;
    }

    public double getNewBalance() {
        return newBalance;
    }

    public void setNewBalance(double newBalance) {
        this.newBalance = newBalance;
    }

    public double getMinPayment() {
        return minPayment;
    }

    public void setMinPayment(double minPayment) {
        this.minPayment = minPayment;
    }

    /**
     * Any nonzero usdNewBalance, positive or negative, forces true whatever the flag says. Only
     * when usdNewBalance is exactly 0 does the value given to setHasForeignCurrency decide, so
     * setHasForeignCurrency(false) with usdNewBalance 50 still reports true.
     */
    public boolean hasForeignCurrency() {
        return usdNewBalance != 0 ? true : hasForeignCurrency;
    }

    public void setHasForeignCurrency(boolean hasForeignCurrency) {
        this.hasForeignCurrency = hasForeignCurrency;
    }

    public int getReturnState() {
        return returnState;
    }

    public void setReturnState(int returnState) {
        this.returnState = returnState;
    }

    public String getPaymentDueDate() {
        return paymentDueDate;
    }

    public void setPaymentDueDate(String paymentDueDate) {
        this.paymentDueDate = paymentDueDate;
    }

    public double getNewCharges() {
        return newCharges;
    }

    public void setNewCharges(double newCharges) {
        this.newCharges = newCharges;
    }

    public void setBillStartDate(String billStartDate) {
        this.billStartDate = billStartDate;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public int getMaxFreeInterestDays() {
        return maxFreeInterestDays;
    }

    public void setMaxFreeInterestDays(int maxFreeInterestDays) {
        this.maxFreeInterestDays = maxFreeInterestDays;
    }

    public int getBillState() {
        return billState;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    public int getLeaveDays() {
        return leaveDays;
    }

    public void setLeaveDays(int leaveDays) {
        this.leaveDays = leaveDays;
    }


    public double getUsdNewBalance() {
        return usdNewBalance;
    }

    public void setUsdNewBalance(double usdNewBalance) {
        this.usdNewBalance = usdNewBalance;
    }

    public double getUsdMinPayment() {
        return usdMinPayment;
    }

    public void setUsdMinPayment(double usdMinPayment) {
        this.usdMinPayment = usdMinPayment;
    }

    public void setUsdNewCharges(double usdNewCharges) {
        this.usdNewCharges = usdNewCharges;
    }

    public String getBillCycle() {
        return billCycle;
    }

    public void setBillCycle(String billCycle) {
        this.billCycle = billCycle;
    }

    public boolean isNewWarn() {
        return isNewWarn;
    }

    public void setNewWarn(boolean isNewWarn) {
        this.isNewWarn = isNewWarn;
    }

    /**
     * Follows the same rule as getNewBalanceDisplay: state 0 shows 0, and any other state shows
     * returnAmount.
     */
    public double getReturnAmountDisplay() {
        if (billState == 0) {
            return 0;
        }
        return returnAmount;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setLastPayment(double lastPayment) {
        this.lastPayment = lastPayment;
    }

    public void setLastBalance(double lastBalance) {
        this.lastBalance = lastBalance;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getMailSender() {
        return mailSender;
    }

    public void setMailSender(String mailSender) {
        this.mailSender = mailSender;
    }

    public String getFormatCreditLimit() {
        return formatCreditLimit;
    }

    public void setFormatCreditLimit(String formatCreditLimit) {
        this.formatCreditLimit = formatCreditLimit;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public double getStageTotalAmount() {
        return stageTotalAmount;
    }

    public void setStageTotalAmount(double stageTotalAmount) {
        this.stageTotalAmount = stageTotalAmount;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public int getDaysToBillDate() {
        return daysToBillDate;
    }

    public void setDaysToBillDate(int daysToBillDate) {
        this.daysToBillDate = daysToBillDate;
    }

    public double getUnSettledSmsAmountIncome() {
        return unSettledSmsAmountIncome;
    }

    public void setUnSettledSmsAmountIncome(double unSettledSmsAmountIncome) {
        this.unSettledSmsAmountIncome = unSettledSmsAmountIncome;
    }

    public double getUnSettledSmsAmountExpend() {
        return unSettledSmsAmountExpend;
    }

    public void setUnSettledSmsAmountExpend(double unSettledSmsAmountExpend) {
        this.unSettledSmsAmountExpend = unSettledSmsAmountExpend;
    }

    public double getUnSettledEBankAmountIncome() {
        return unSettledEBankAmountIncome;
    }

    public void setUnSettledEBankAmountIncome(double unSettledEBankAmountIncome) {
        this.unSettledEBankAmountIncome = unSettledEBankAmountIncome;
    }

    public double getUnSettledEBankAmountExpend() {
        return unSettledEBankAmountExpend;
    }

    public void setUnSettledEBankAmountExpend(double unSettledEBankAmountExpend) {
        this.unSettledEBankAmountExpend = unSettledEBankAmountExpend;
    }

    /**
     * 邮件账单：mailSender 中含非空的 from
     */
    public boolean isMailBill() {
        boolean isMailBill = false;
        // Only bankType 0 together with alarmType 0 can count as a mail bill. Any other
        // combination returns false without looking at mailSender.
        if ((bankType == 0) && (alarmType == 0)) {
            if (TextUtils.isEmpty(mailSender) == false) {
                try {
                    // mailSender is parsed as a JSON object. Text that does not parse throws, the
                    // exception is caught and printed, and the result stays false.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(mailSender);
                    // A missing from key is treated like an empty one, so both {} and {"from":""}
                    // give false.
                    String from = jsonObject.has("from") ? jsonObject.getString("from") : "";
                    if (TextUtils.isEmpty(from) == false) {
                        isMailBill = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return isMailBill;
    }


    /**
     * Adds the RMB-converted USD balance to newBalance; when usdNewBalance is exactly 0 it returns
     * newBalance as stored, even if negative. Unlike getNewBalanceWithForeign it keeps negative
     * parts, so newBalance -100 with no USD gives -100 here but 0 there.
     */
    public double getNewBalanceTotal() {
        if (usdNewBalance == 0) {
            return newBalance;
        } else {
            double rmbValue = newBalance;
            // A currencyType below the USD id is raised to it before conversion, so a card stored
            // with a lower type still converts its USD part at the USD id.
            int curType = currencyType < CurrencyType.CURRENCY_USD.getId() ? CurrencyType.CURRENCY_USD
                    .getId() : currencyType;
            double money = CurrencyType.convertToRmb(usdNewBalance, curType);
            return rmbValue + money;
        }
    }

    /**
     * Sums only the positive parts, starting from 0: newBalance if above 0, plus the converted
     * usdNewBalance if above 0. Example: newBalance 500 with usdNewBalance -20 gives 500, because
     * the negative USD part is skipped.
     */
    public double getNewBalanceWithForeign() {
        double retNewBalance = 0;
        if (newBalance > 0) {
            retNewBalance = newBalance;
        }
        if (usdNewBalance > 0) {
            int curType = currencyType < CurrencyType.CURRENCY_USD.getId() ? CurrencyType.CURRENCY_USD.getId()
                    : currencyType;
            retNewBalance = retNewBalance + CurrencyType.convertToRmb(usdNewBalance, curType);
        }

        return retNewBalance;
    }


    /**
     * The USD part is converted with currencyType raised to the USD id when below it.
     * Only positive parts are added.
     */
    public double getMinPaymentTotal() {
        // Example: minPayment 300 with usdMinPayment 0 gives 300, while minPayment -10 alone gives
        // 0.
        double retMinPayment = 0;
        if (minPayment > 0) {
            retMinPayment = minPayment;
        }
        if (usdMinPayment > 0) {
            int curType = currencyType < CurrencyType.CURRENCY_USD.getId() ? CurrencyType.CURRENCY_USD.getId()
                    : currencyType;
            retMinPayment = retMinPayment + CurrencyType.convertToRmb(usdMinPayment, curType);
        }

        return retMinPayment;
    }


    /**
     * 记录已出账单 未入账支出
     *
     * @return
     */
    public double getUnSettledExpendTotal() {
        // Returns only the e-bank unsettled expense and leaves out the SMS one, whereas
        // getRemainingBalance subtracts both.
        return getUnSettledEBankAmountExpend();
    }


    /**
     * 卡片的剩余可用额度
     *
     * @return
     */
    public double getRemainingBalance() {


        double retUsableAmount = 0;
        // Unsettled income from both sources is summed once and reused by the branches that credit
        // it back; states 2 and 4 leave it out.
        double unSettledSmsIncomeAmountTotal = getUnSettledEBankAmountIncome() + getUnSettledSmsAmountIncome() ;        // 未入账的 短信收入 +  网银收入
        // Both unsettled expenses are summed here and subtracted in every branch below.
        double unSettlerExpendTotal = getUnSettledSmsAmountExpend() + getUnSettledEBankAmountExpend();

        int currentBillState = getBillState();

        // State 2 subtracts only the unsettled expense from the limit and ignores the bill
        // balance. Example: limit 10000 with SMS expense 200 and e-bank expense 300 gives 9500.
        if (2 == currentBillState) {

            retUsableAmount = getCreditLimit() - //信用总额度
                    unSettlerExpendTotal;
        } else if (1 == currentBillState || 3 == currentBillState) {

            // States 1 and 3 take the limit less the full balance from getNewBalanceTotal and the
            // unsettled expense, then add unsettled income. With the numbers above plus a balance
            // of 3000 and income of 50, this gives 50 + (10000 - 3000 - 500) = 6550.
            retUsableAmount = unSettledSmsIncomeAmountTotal  +
                    (getCreditLimit() - getNewBalanceTotal() - unSettlerExpendTotal);
        } else if (4 == currentBillState) {

            // State 4 credits back returnAmount but adds no unsettled income. With a return of
            // 1000 this gives 10000 - 3000 + 1000 - 500 = 7500.
            retUsableAmount = getCreditLimit() - getNewBalanceTotal() + (getReturnAmount()) -unSettlerExpendTotal;
        } else {
            // Every other state, 0 included, ignores the balance and adds income: 50 + (10000 -
            // 500) = 9550. No branch clamps the result, so a large unsettled expense can make it
            // negative.
            retUsableAmount = unSettledSmsIncomeAmountTotal +
                    (getCreditLimit() - unSettlerExpendTotal);
        }

        return retUsableAmount;
    }

    public String getLatestBillDate() {
        return latestBillDate;
    }

    public void setLatestBillDate(String latestBillDate) {
        this.latestBillDate = latestBillDate;
    }

    public int getBankType() {
        return bankType;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public String getLastBillDate() {
        return lastBillDate;
    }

    public void setLastBillDate(String lastBillDate) {
        this.lastBillDate = lastBillDate;
    }


    /**
     * Compares returnAmount with minPayment plus the converted USD minimum. The USD part is added
     * whenever it is nonzero, negative included, while isRepaid adds it only when positive.
     * minPayment is not clamped, so with every amount at 0 the test 0 >= 0 returns true.
     */
    public boolean isRepaidWithFx() {
        double retMinPayment = minPayment;
        int curType = getCurrencyType();
        // Currency types below 2 are raised to 2 before conversion; this uses the literal 2, while
        // the total methods use CurrencyType.CURRENCY_USD.getId().
        if (curType < 2) {
            curType = 2;
        }
        if (usdMinPayment != 0) {
            retMinPayment = retMinPayment
                    + CurrencyType.convertToRmb(usdMinPayment, curType);
        }

        if (returnAmount >= retMinPayment) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 正常状态的账单，配置就行显示账单列表
     *
     * @param bankInfo
     * @return
     */
    public static boolean isNormalState(UserBankInfo bankInfo) {
        // Returns false for null, for a nonzero bankType, for a bankId equal to
        // YiXinBill.defaultPageSize or for a nonzero alarmType. Only an instance passing all four
        // tests counts as normal.
        if (bankInfo != null && bankInfo.getBankType() == 0 && bankInfo.getBankId() != YiXinBill.defaultPageSize
                && bankInfo.getAlarmType() == 0) {
            return true;
        }
        return false;
    }


    /**
     * 判断bankinfo 的类型是不是 4
     *
     * @param bankInfo
     * @return
     */
    public static boolean isBankTypeFour(UserBankInfo bankInfo) {
        // A null info gives false instead of throwing; otherwise the result is isTypeFour applied
        // to its bankType.
        if (bankInfo != null) {
            return isTypeFour(bankInfo.getBankType());
        }
        return false;
    }

    /**
     * bankType = 4
     *
     * @param type
     * @return
     */
    public static boolean isTypeFour(int type) {
        // The isTypeX helpers take a raw bankType and only test equality, so callers holding just
        // the int can classify it without an instance.
        return (4 == type) ? true : false;
    }

    /**
     * bankType = 5
     *
     * @param type
     * @return
     */
    public static boolean isTypeFive(int type) {
        return (5 == type) ? true : false;
    }

    /**
     * bankType = 6
     *
     * @param type
     * @return
     */
    public static boolean isTypeSix(int type) {
        return (6 == type) ? true : false;
    }

    /**
     * bankType = 7
     *
     * @param type
     * @return
     */
    public static boolean isTypeSeven(int type) {
        return (7 == type) ? true : false;
    }


    /**
     * 判断bankinfo 的类型是不是 1
     *
     * @param bankInfo
     * @return
     */
    public static boolean isBankTypeOne(UserBankInfo bankInfo) {
        if (bankInfo != null) {
            return (1 == bankInfo.getBankType()) ? true : false;
        }
        return false;
    }


    /**
     * bank_id 等于 YiXinBill.defaultPageSize
     *
     * @param userBankInfo
     * @return
     */
    public static boolean isStatusMatch(UserBankInfo userBankInfo) {
        // A null info gives false; otherwise the result is true only when bankId equals
        // YiXinBill.defaultPageSize.
        if (userBankInfo != null) {
            return (YiXinBill.defaultPageSize == userBankInfo.getBankId()) ? true : false;
        }
        return false;
    }

    /**
     * 判断bankinfo 的类型是不是 7
     *
     * @param bankInfo
     * @return
     */
    public static boolean isBankTypeSeven(UserBankInfo bankInfo) {
        // There is no null guard here, unlike isBankTypeOne, so callers must pass a non-null info
        // or get a NullPointerException.
        return bankInfo.getBankType() == 7 ? true : false;
    }

    /**
     * 已出账单还款，已还款
     *
     * @return
     */
    public boolean isRepaid() {
        // Starts from minPayment as stored and adds the converted USD minimum only when it is
        // above 0; the bill counts as repaid when returnAmount reaches that sum. Example:
        // minPayment 200 with usdMinPayment 0 gives true for returnAmount 200 and false for
        // 199.99.
        double retMinPayment = minPayment;
        int curType = getCurrencyType();
        if (curType < 2) {
            curType = 2;
        }
        if (usdMinPayment > 0) {
            retMinPayment = retMinPayment
                    + CurrencyType.convertToRmb(usdMinPayment, curType);
        }

        if (returnAmount >= retMinPayment) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * super.clone makes a shallow copy. Field values are copied, so object fields such as
     * reminderBill, billStatus, billConfig and repayBill point to the same instances in both
     * copies, and a change made through one is seen by the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }


    /**
     * Prints identifiers, amounts, dates and the unsettled amounts up to
     * unSettledEBankAmountExpend. It leaves out the nested objects, selected, billNo and every
     * field declared after those amounts, such as bankCode and logoUrl.
     */
    @Override
    public String toString() {
        return "UserBankInfo [isEmailUserBank=" + isEmailUserBank + ", ubId="
                + ubId + ", lastBillId=" + lastBillId + ", alarmType="
                + alarmType + ", alarm_Id=" + alarmId + ", bankType="
                + bankType + ", bankId=" + bankId + ", iconResId=" + iconResId
                + ", simpleName=" + simpleName + ", nameOnBill=" + nameOnBill
                + ", cardNo=" + cardNo + ", creditLimit=" + creditLimit
                + ", cashLimit=" + cashLimit + ", formatCreditLimit="
                + formatCreditLimit + ", newBalance=" + newBalance
                + ", usdNewBalance=" + usdNewBalance + ", minPayment="
                + minPayment + ", usdMinPayment=" + usdMinPayment
                + ", currencyType=" + currencyType + ", hasForeignCurrency="
                + hasForeignCurrency + ", returnAmount=" + returnAmount
                + ", returnState=" + returnState + ", paymentDueDate="
                + paymentDueDate + ", leaveDays=" + leaveDays + ", newCharges="
                + newCharges + ", usdNewCharges=" + usdNewCharges
                + ", lastPayment=" + lastPayment + ", lastBalance="
                + lastBalance + ", integral=" + integral + ", mailSender="
                + mailSender + ", attachInfo=" + attachInfo + ", billStartDate="
                + billStartDate + ", billDate=" + billDate + ", billCycle="
                + billCycle + ", currBillCycle=" + currBillCycle
                + ", latestBillDate=" + latestBillDate + ", maxFreeInterestDays="
                + maxFreeInterestDays + ", daysToBillDate=" + daysToBillDate
                + ", billState=" + billState + ", isNewWarn=" + isNewWarn
                + ", createTime=" + createTime + ", stagePerAmount="
                + stagePerAmount + ", stageTotalAmount=" + stageTotalAmount
                + ", unSettledSmsAmountIncome=" + unSettledSmsAmountIncome
                + ", unSettledSmsAmountExpend=" + unSettledSmsAmountExpend
                + ", unSettledEBankAmountIncome="
                + unSettledEBankAmountIncome
                + ", unSettledEBankAmountExpend="
                + unSettledEBankAmountExpend + "]";
    }

    /**
     * Subtracts returnAmount from newBalance in RMB only, with no USD part and no billState check.
     * An overpayment gives a negative value, for example 1000 - 1200 = -200.
     */
    public double getActualPayAmount() {
        return newBalance - returnAmount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillAmountText() {
        return billAmountText;
    }

    public void setBillAmountText(String billAmountText) {
        this.billAmountText = billAmountText;
    }

    public int getBillId() {
        return billId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public int getId() {
        return id;
    }

    public String getLogoPathOrNull() {
        return logoPathOrNull;
    }

    public boolean getMonth() {
        return month;
    }

    public int getRepayType() {
        return repayType;
    }

    public void setRepayType(int repayType) {
        this.repayType = repayType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public long getUbillId() {
        return ubillId;
    }

    public void setUbillId(long ubillId) {
        this.ubillId = ubillId;
    }

    public double getCurrentInstallment() {
        return currentInstallment;
    }

    public void setCurrentInstallment(double currentInstallment) {
        this.currentInstallment = currentInstallment;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    public double getInstallmentTotal() {
        return installmentTotal;
    }

    public void setInstallmentTotal(double installmentTotal) {
        this.installmentTotal = installmentTotal;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public double getRepaidUsd() {
        return repaidUsd;
    }

    public void setRepaidUsd(double repaidUsd) {
        this.repaidUsd = repaidUsd;
    }

    public int getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(int repayStatus) {
        this.repayStatus = repayStatus;
    }

    public double getShoppingAmount() {
        return shoppingAmount;
    }

    public void setShoppingAmount(double shoppingAmount) {
        this.shoppingAmount = shoppingAmount;
    }

    public double getShoppingUsdAmount() {
        return shoppingUsdAmount;
    }

    public void setShoppingUsdAmount(double shoppingUsdAmount) {
        this.shoppingUsdAmount = shoppingUsdAmount;
    }

    public void setBankIcon(int bankIcon) {
        this.bankIcon = bankIcon;
    }

    public com.torrizo.app.data.model.repay.RepayBill getRepayBill() {
        return repayBill;
    }

    public void setRepayBill(com.torrizo.app.data.model.repay.RepayBill repayBill) {
        this.repayBill = repayBill;
    }

    public boolean isCardUnknown() {
        return cardUnknown;
    }

    public void setCardUnknown(boolean cardUnknown) {
        this.cardUnknown = cardUnknown;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
