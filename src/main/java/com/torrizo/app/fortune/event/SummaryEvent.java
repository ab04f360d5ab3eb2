/*
 * Carries fund balance totals and a list of balance-change rows to subscribers of the default
 * EventBus. bindResponse copies the code, the message and three totals from the response, converts
 * the user balance records into RecordItem rows, and posts itself once. A null response leaves the
 * totals at 0 and details null, with status -1 and a fixed network-error message.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.model2.RecordItem;
import com.torrizo.app.fortune.model.BalanceRecord;
import com.torrizo.app.fortune.response.FundBalanceResponse;
import com.torrizo.app.util.NumberFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SummaryEvent {
    private List<RecordItem> details;
    private int status = 1;
    private String message;
    private long timestamp;
    private double totalAmount;
    private double totalEarn;
    private double totalBalance;

    public SummaryEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<RecordItem> getDetails() {
        return details;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getTotalEarn() {
        return totalEarn;
    }

    public void bindResponse(FundBalanceResponse response) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
            totalAmount = response.getFundpot();
            totalEarn = response.getFundall();
            totalBalance = response.getExperimentalFund();
            
            if (response.getUserBalances() != null) {
                details = convertDetails(response.getUserBalances());
            }
        }

        EventBus.getDefault().post(this);
    }

    public List<RecordItem> convertDetails(List<BalanceRecord> records) {
        if (records == null) {
            return null;
        }
        List<RecordItem> result = new ArrayList<>();
        for (BalanceRecord record : records) {
            RecordItem item = new RecordItem();
            // A zero balance gives empty type text, so no balance label shows; otherwise the text
            // is the balance prefix followed by the grouped amount.
            if (record.getBalance()==0){
                item.setType("");
            }else {
                item.setType("余额 " + NumberFormatter.format(record.getBalance(), NumberFormatter.GROUPED_FORMAT));
            }
            item.setDate(record.getTransTxt());
            item.setDetail(record.getTransTime());
            // A positive amount gets a plus sign, grouped formatting and one index value. A zero
            // or negative amount keeps the raw double text and gets the other index value; an
            // amount of -5 shows as -5.0.
            if (record.getAmount()>0){
                item.setTime("+"+NumberFormatter.format(record.getAmount(), NumberFormatter.GROUPED_FORMAT));
                item.setIndex(-29153);
            }else {
                item.setTime(""+record.getAmount());
                item.setIndex(-12606721);
            }
            result.add(item);
        }
        return result;
    }
}
