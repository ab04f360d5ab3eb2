/*
 * Models one bill reminder found while scanning a mailbox, holding the raw message and time plus
 * bill amount, date and id. Year, month and day are derived rather than set directly: setDateText
 * fills all three from a parsed date, and setMessage fills year and month from the message text,
 * so whichever of the two runs last decides year and month.
 */
package com.torrizo.app.data.model.email;

import android.text.TextUtils;

import com.torrizo.app.util.DateUtils;

/**
 * @Description 扫描邮箱更新账单带账单时间的提醒邮件
 */
public class BillMailChild {
    private int year;
    private int month;
    private int day;
    private String message;
    private String time;
    private String dateText;
    private double billAmount;
    private String billDate;
    private long billId;

    public int getDay() {
        return day;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
        // The parse runs outside the try block, so anything it throws reaches the caller; only
        // failures from splitDate are swallowed, and those leave year, month and day unchanged.
        long time = DateUtils.parseMillis(this.dateText, DateUtils.dateFormat);
        try {
            int[] date = DateUtils.splitDate(time);
            if (date != null) {
                year = date[0];
                month = date[1];
                day = date[2];
            }
        } catch (Exception e) {

        }
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        //时间格式处理
        parseYearMonth();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BillMailChild [message=" + message + ", time=" + time + "]";
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    //从消息按空格分隔后的第三段中解析年、月，如“2014年10月”
    public long parseYearMonth() {
        if (!TextUtils.isEmpty(message)) {
            try {
                // For a message "a b 2014年10月", the third token splits on 年 or 月 into 2014 and 10,
                // giving year 2014 and month 10; a message with fewer than three tokens throws,
                // the error is printed, and the fields keep their earlier values.
                String[] values = message.split(" ")[2].split("年|月");
                String date = values[0] + "/" + values[1];
                year = Integer.parseInt(values[0]);
                month = Integer.parseInt(values[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns 0 in every case, so callers read the parsed values through getYear and getMonth.
        return 0;
    }

    public double getBillAmount() {
        return billAmount;
    }

    public void setBillAmount(double billAmount) {
        this.billAmount = billAmount;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public void setBillId(long billId) {
        this.billId = billId;
    }
}
