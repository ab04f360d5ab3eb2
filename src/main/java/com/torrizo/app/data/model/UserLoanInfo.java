/*
 * Models one user's loan, parsed from the JSON attached to a UserBankInfo whose bank type is 1,
 * and turns its due date into reminder timestamps. parseLoanInfo reads that JSON, copies each
 * optional key into a new instance, adds card ids and dates from the bank record, and writes the
 * loan's new amount back onto that record. saveLoanInfo calls parseLoanInfo and, when a due date
 * is present, cancels and reschedules repayment alarms for every bill in two reminder lists. The
 * date helpers work from lastBillDueDate or nextBillDate as parsed by DateUtils, so those strings
 * must be filled by parseLoanInfo or a setter before the helpers are called.
 */
package com.torrizo.app.data.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.alarm.AlarmUtil;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.util.DateUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户贷款相关信息
 */
public class UserLoanInfo implements Serializable {

    private String logoName;// 银行logo图片名称

    private String logoPath;// 银行logo图片地址

    /**
     * Reads 0 when next_amount is missing from the JSON, just like the other amount fields.
     */
    private double nextAmount;// 下一期还款金额

    private int currentPeriod;// 当前期数

    public String getLogoName() {
        return logoName;
    }

    public void setLogoName(String logoName) {
        this.logoName = logoName;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public double getNextAmount() {
        return nextAmount;
    }

    public void setNextAmount(double nextAmount) {
        this.nextAmount = nextAmount;
    }

    public int getCurrentPeriod() {
        return currentPeriod;
    }

    public void setCurrentPeriod(int currentPeriod) {
        this.currentPeriod = currentPeriod;
    }

    /**
     * 获取加盐的订单号的hash值
     * @param action 动作
     * @return 订单号加上action后的hash值
     */
    public int hashOrderKey(String action) {
        return (this.orderNo + action).hashCode();
    }

    /**
     * Returns true only when bankInfo is not null, its attach info is non-empty, parses as a JSON
     * object and has a detail_page key; any exception during parsing gives false. Unlike
     * parseLoanInfo, it does not check the bank type.
     */
    public static boolean hasDetailPage(UserBankInfo bankInfo) {
        boolean result = false;
        if (bankInfo != null) {
            String attachInfo = bankInfo.getAttachInfo();
            if (!TextUtils.isEmpty(attachInfo)) {
                try {
                    // Malformed text makes the parse throw a JSONException, which the catch below
                    // absorbs, leaving result false.
                    JSONObject json = NBSJSONObjectInstrumentation.init(attachInfo);
                    result = json.has("detail_page");
                } catch (Exception e) {
                    // 无法解析时视为没有详情页
                }
            }
        }

        return result;
    }

    /**
     * 解析出用户贷款的信息
     * @param bankInfo
     * @return bankInfo不为空且是贷款：返回用户贷款基本信息对象UserLoanInfo；
     *         bankInfo为空/bankInfo不为空但不是贷款：返回null
     */
    public static UserLoanInfo parseLoanInfo(UserBankInfo bankInfo) {
        UserLoanInfo loanInfo = null;
        // Only bank type 1 is treated as a loan; any other type, a null record, empty attach info
        // or JSON without detail_page makes the method return null.
        if (bankInfo != null && bankInfo.getBankType() == 1) {
            String attachInfo = bankInfo.getAttachInfo();
            if (!TextUtils.isEmpty(attachInfo)) {
                JSONObject json;
                try {
                    json = NBSJSONObjectInstrumentation.init(attachInfo);
                    UserLoanInfo info = new UserLoanInfo();
                    // detail_page is the gate: without it no UserLoanInfo is built, even if other
                    // loan keys are present.
                    if (json.has("detail_page")) {
                        info.setPageUrl(json.getString("detail_page"));
                        if (json.has("repay_page")) {
                            info.setRepayPage(json.getString("repay_page"));
                        }
                        if (json.has("order_no")) {
                            info.setOrderNo(json.getString("order_no"));
                        }
                        // getInt and getDouble throw a JSONException when a present key holds a
                        // value that cannot be coerced; that ends the whole parse, so the method
                        // returns null and drops the keys already read.
                        if (json.has("periods")) {
                            info.setPeriods(json.getInt("periods"));
                        }
                        if (json.has("res_periods")) {
                            info.setResPeriods(json.getInt("res_periods"));
                        }
                        if (json.has("pay_status")) {
                            info.setStatus(json.getInt("pay_status"));
                        }
                        if (json.has("new_amount")) {
                            info.setNewAmount(json.getDouble("new_amount"));
                        }
                        if (json.has("new_interest")) {
                            info.setNewInterest(json.getDouble("new_interest"));
                        }
                        if (json.has("new_capital")) {
                            info.setNewCapital(json.getDouble("new_capital"));
                        }
                        if (json.has("new_gratuity")) {
                            info.setNewGratuity(json.getDouble("new_gratuity"));
                        }
                        if (json.has("res_interest")) {
                            info.setResInterest(json.getDouble("res_interest"));
                        }
                        if (json.has("res_capital")) {
                            info.setResCapital(json.getDouble("res_capital"));
                        }
                        if (json.has("res_gratuity")) {
                            info.setResGratuity(json.getDouble("res_gratuity"));
                        }
                        if (json.has("penalty")) {
                            info.setPenalty(json.getDouble("penalty"));
                        }
                        if (json.has("next_amount")) {
                            info.setNextAmount(json.getDouble("next_amount"));
                        }
                        if (json.has("next_bill_date")) {
                            info.setNextBillDate(json.getString("next_bill_date"));
                        }
                        if (json.has("current_period")) {
                            info.setCurrentPeriod(json.getInt("current_period"));
                        }

                        if (json.has("logo_path")) {
                            info.setLogoPath(json.getString("logo_path"));
                        }
                        if (json.has("logo_name")) {
                            info.setLogoName(json.getString("logo_name"));
                        }

                        // 保存用户银行卡相关信息
                        info.setBankId(bankInfo.getBankId());
                        info.setNameOnBill(bankInfo.getNameOnBill());
                        info.setUbId(bankInfo.getUbId());
                        // The loan's last statement date and due date are copied from the card
                        // record, not from the JSON, so the reminder dates follow the card.
                        info.setLastBillDate(bankInfo.getBillDate());
                        info.setLastBillDueDate(bankInfo.getPaymentDueDate());
                        // Side effect on the caller's object: bankInfo's new balance is
                        // overwritten with new_amount, or with 0 when that key is absent.
                        bankInfo.setNewBalance(info.getNewAmount());
                        loanInfo = info;
                    }
                } catch (JSONException e) {
                    // On a parse failure the stack trace is printed and loanInfo stays null.
                    e.printStackTrace();
                }
            }
        }

        return loanInfo;
    }

    /**
     * 返回还款日之前几天的时间戳
     */
    public long[] getBeforeLastBillDueDates(int days, int h, int m) {
        // days of 0 is allowed and yields a single-element array holding the due date itself; a
        // negative value returns null.
        if (days < 0) {
            return null;
        }
        long time = DateUtils.parseMillis(this.lastBillDueDate, DateUtils.dateFormat);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // The hour goes into Calendar.HOUR, the 12-hour field, so the existing AM/PM marker is
        // kept; seconds and milliseconds are then cleared so every timestamp lands on a whole
        // minute.
        c.set(Calendar.HOUR, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        // Index i holds the time i days before the due date: with days 2 and a due date on the
        // 10th, times[0] is the 10th, times[1] the 9th and times[2] the 8th.
        long[] times = new long[days + 1];
        long orgTime = c.getTimeInMillis();
        for (int day = days; day >= 0; day--) {
            // Each pass starts again from orgTime, so the day offsets do not build on each other.
            c.setTimeInMillis(orgTime);
            c.add(Calendar.DAY_OF_MONTH, -day);
            times[day] = c.getTimeInMillis();
            Log.i("UserLoanInfo", "getBeforeLastBillDueDate:days[" + day + "] :" + formatCalendar(c));
        }
        return times;
    }

    /**
     * 返回还款日之后几天的时间戳
     */
    public long[] getAfterLastBillDueDates(int days, int h, int m) {
        // At least one day is required, and unlike the before variant, the due date itself is not
        // included.
        if (days < 1) {
            return null;
        }
        long time = DateUtils.parseMillis(this.lastBillDueDate, DateUtils.dateFormat);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR, h);
        c.set(Calendar.MINUTE, m);
        c.set(Calendar.MILLISECOND, 0);
        c.set(Calendar.SECOND, 0);
        // Holds days entries, with times[0] one day after the due date; for example, days 3 with a
        // due date on the 10th gives the 11th, 12th and 13th.
        long[] times = new long[days];
        long orgTime = c.getTimeInMillis();
        for (int day = 0; day < days; day++) {
            c.setTimeInMillis(orgTime);
            // day is raised to form the 1-based offset and lowered again before indexing, so the
            // loop counter still advances by exactly one per pass.
            day += 1;
            c.add(Calendar.DAY_OF_MONTH, day);
            day -= 1;
            Log.i("UserLoanInfo", "atfer:" + formatCalendar(c));
            times[day] = c.getTimeInMillis();
        }
        return times;
    }

    /**
     * Builds a year/month/day hour: minute: second string for the log lines; MONTH is 0-based, so
     * 1 is added, and HOUR_OF_DAY shows 24-hour time even though the helpers set Calendar.HOUR.
     */
    private String formatCalendar(Calendar c) {
        StringBuilder sb = new StringBuilder();
        sb.append(c.get(Calendar.YEAR)).append("/");
        sb.append(c.get(Calendar.MONTH) + 1).append("/");
        sb.append(c.get(Calendar.DAY_OF_MONTH)).append("   ");
        sb.append(c.get(Calendar.HOUR_OF_DAY)).append(": ");
        sb.append(c.get(Calendar.MINUTE)).append(": ");
        sb.append(c.get(Calendar.SECOND));
        return sb.toString();
    }

    /**
     * Sends time through a format and parse with DateUtils.dateFormat to drop the time of day,
     * then divides the millisecond gap by one day and truncates toward zero: a due date two days
     * ahead gives 2, and a past one gives a negative count.
     */
    public int getDaysToLastBillDue(long time) {
        long now = DateUtils.parseMillis(DateUtils.formatMillis(time, DateUtils.dateFormat),
                DateUtils.dateFormat);
        long then = DateUtils.parseDateMillis(this.lastBillDueDate);
        // The divisions run on long values, so no int overflow occurs before the final cast.
        return (int) ((then - now) / 1000 / 60 / 60 / 24);
    }

    /**
     * Same day count as above, but measured to nextBillDate, which parseLoanInfo fills only when
     * next_bill_date is present.
     */
    public int getDaysToNextBillDate(long time) {
        long now = DateUtils.parseDateMillis(DateUtils.formatMillis(time, DateUtils.dateFormat));
        long then = DateUtils.parseDateMillis(nextBillDate);
        // Here the divisor 1000 * 60 * 60 * 24 is computed in int arithmetic; it equals
        // 86,400,000, which fits within the int range.
        return (int) ((then - now) / (1000 * 60 * 60 * 24));
    }

    /**
     * 解析贷款信息，并设置两个阶段的还款通知
     */
    public static UserLoanInfo saveLoanInfo(Context context, UserBankInfo bankInfo,
            List<RepayBill> repayReminders, List<RepayBill> overdueReminders) {

        // Returns early, without touching any alarms, when the record is not a loan (null) or has
        // no due date.
        UserLoanInfo loanInfo = UserLoanInfo.parseLoanInfo(bankInfo);
        if (loanInfo != null) {
            if (TextUtils.isEmpty(loanInfo.getLastBillDueDate())) {
                return loanInfo;
            } else {
                // 不论如何都取消后重设
                if (repayReminders != null && !repayReminders.isEmpty()) {
                    // Each bill has its own try block, so an exception for one bill is printed and
                    // the loop moves on to the next.
                    for (RepayBill bill : repayReminders) {
                        try {
                            AlarmUtil.cancelRepaymentAlarms(context, loanInfo, bill);
                            // repayReminders are scheduled with stage 0 and overdueReminders with stage 1.
                            AlarmUtil.scheduleRepaymentAlarms(context, loanInfo, bill, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Overdue reminders are handled after repayment reminders, and a null or empty
                // list skips its loop.
                if (overdueReminders != null && !overdueReminders.isEmpty()) {
                    for (RepayBill bill : overdueReminders) {
                        try {
                            AlarmUtil.cancelRepaymentAlarms(context, loanInfo, bill);
                            AlarmUtil.scheduleRepaymentAlarms(context, loanInfo, bill, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

        return loanInfo;

    }


    /**
     * Copied from the card record during parsing and shown in toString.
     */
    private int bankId;

    // 分期数
    private int periods;

    // 剩余期数
    private int resPeriods;

    // 账单状态
    private int status;

    // 对应的银行卡id
    private long ubId;

    /**
     * nameOnBill comes from the card record, not from the loan JSON.
     */
    private String nameOnBill;

    // 上期账单日期：和银行卡中的账单日保持一致
    private String lastBillDate;

    // 上期还款日期：和银行卡中的还款日保持一致
    private String lastBillDueDate;

    /**
     * Filled from next_bill_date and left null when that key is missing; getDaysToNextBillDate
     * then passes that value to DateUtils as it is.
     */
    private String nextBillDate;

    // 账单详情页面
    private String pageUrl;

    // 还款页面
    private String repayPage;

    // 订单号
    private String orderNo;

    // 新增金额
    private double newAmount;

    // 新增利息
    private double newInterest;

    // 新增本金
    private double newCapital;

    // 新增手续费
    private double newGratuity;

    // 待还利息
    private double resInterest;

    // 待还本金
    private double resCapital;

    // 待还手续费
    private double resGratuity;

    // 累计罚金
    private double penalty;

    /**
     * resPeriods and periods read 0 when their keys are missing, so a 0 cannot be told apart from
     * an absent value.
     */
    public int getResPeriods() {
        return resPeriods;
    }

    public void setResPeriods(int resPeriods) {
        this.resPeriods = resPeriods;
    }

    /**
     * Filled from pay_status; its codes are not interpreted here.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public long getUbId() {
        return ubId;
    }

    public void setUbId(long ubId) {
        this.ubId = ubId;
    }

    public String getNameOnBill() {
        return nameOnBill;
    }

    public void setNameOnBill(String nameOnBill) {
        this.nameOnBill = nameOnBill;
    }

    public void setLastBillDate(String lastBillDate) {
        this.lastBillDate = lastBillDate;
    }

    public String getLastBillDueDate() {
        return lastBillDueDate;
    }

    public void setLastBillDueDate(String lastBillDueDate) {
        this.lastBillDueDate = lastBillDueDate;
    }

    public void setNextBillDate(String nextBillDate) {
        this.nextBillDate = nextBillDate;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getRepayPage() {
        return repayPage;
    }

    public void setRepayPage(String repayPage) {
        this.repayPage = repayPage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * The same value is written back into the bank record's new balance during parsing.
     */
    public double getNewAmount() {
        return newAmount;
    }

    public void setNewAmount(double newAmount) {
        this.newAmount = newAmount;
    }

    public void setNewInterest(double newInterest) {
        this.newInterest = newInterest;
    }

    public void setNewCapital(double newCapital) {
        this.newCapital = newCapital;
    }

    public void setNewGratuity(double newGratuity) {
        this.newGratuity = newGratuity;
    }

    public double getResInterest() {
        return resInterest;
    }

    public void setResInterest(double resInterest) {
        this.resInterest = resInterest;
    }

    public double getResCapital() {
        return resCapital;
    }

    public void setResCapital(double resCapital) {
        this.resCapital = resCapital;
    }

    public double getResGratuity() {
        return resGratuity;
    }

    public void setResGratuity(double resGratuity) {
        this.resGratuity = resGratuity;
    }

    public double getPenalty() {
        return penalty;
    }

    public void setPenalty(double penalty) {
        this.penalty = penalty;
    }

    /**
     * Lists the loan fields but leaves out repayPage, nextAmount, currentPeriod, logoName and
     * logoPath.
     */
    @Override
    public String toString() {
        return "UserLoanInfo [bankId=" + bankId + ", periods=" + periods + ", resPeriods="
                + resPeriods + ", status=" + status + ", ubId=" + ubId + ", nameOnBill="
                + nameOnBill + ", lastBillDate=" + lastBillDate + ", lastBillDueDate="
                + lastBillDueDate + ", nextBillDate=" + nextBillDate + ", pageUrl=" + pageUrl
                + ", orderNo=" + orderNo + ", newAmount=" + newAmount + ", newInterest="
                + newInterest + ", newCapital=" + newCapital + ", newGratuity=" + newGratuity
                + ", resInterest=" + resInterest + ", resCapital=" + resCapital + ", resGratuity="
                + resGratuity + ", penalty=" + penalty + "]";
    }

}
