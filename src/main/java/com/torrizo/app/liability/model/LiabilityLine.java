/*
 * Gson model of the combined liability response, with four sections, each wrapping one list. It
 * extends ApiError, and the fetcher calls its getErrors to tell an error reply from data. Each
 * section is saved to a different store by LiabilityLineController.saveLiabilityLine.
 */
package com.torrizo.app.liability.model;

import com.alnevio.android.netkit.data.model.ApiError;
import com.google.gson.annotations.SerializedName;
import com.torrizo.app.data.model.http.UserBank;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.jingdong.model.JingdongLine;

import java.util.List;

public class LiabilityLine extends ApiError {


    @SerializedName("creditBillLine")
    public CreditBillLine creditBillLine;
    @SerializedName("reminderBillLine")
    public ReminderLine reminderBillLine;
    @SerializedName("huaBeiLine")
    public HuaBeiLine huaBeiLine;
    @SerializedName("jingDongLine")
    public JingDongLine jingDongLine;


    /**
     * The bank list here is compared with local user banks to find deleted, new and changed
     * entries.
     */
    public static class CreditBillLine{
        @SerializedName("userBankList")
        public List<UserBank> bankList;
    }

    /**
     * The reminder list here replaces all stored debts whose debt id is not in it.
     */
    public static class ReminderLine{
        @SerializedName("reminderList")
        public List<ReminderBill> reminderList;
    }

    public static class HuaBeiLine {
        @SerializedName("huaBeiList")
        public List<CreditLine> huaBeiList;
    }

    public static class JingDongLine {
        @SerializedName("jingDongList")
        public List<JingdongLine> jingDongList;
    }

}
