/*
 * Holds a repayment-schedule reply decoded by Gson: a result with a rate, a fundrpb value and a
 * list of schedule items, plus a network status code. Each item keeps name, amount, time and
 * gapday as strings and autoid as an int, exactly as they arrive, with no parsing or validation.
 */
package com.torrizo.app.fortune.contract.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RepaymentScheduleBean implements Serializable {
    @SerializedName(value = "result") private ScheduleResult result;
    /**
     * Starts at 0, so it stays 0 when the reply carries no network_code key.
     */
    @SerializedName(value = "network_code") public int networkCode = 0;

    public ScheduleResult getResult() {
        return result;
    }

    public static class ScheduleResult implements Serializable{
        @SerializedName(value = "rate") private String rate;
        @SerializedName(value = "fundrpb") private String fundRpb;
        /**
         * Null when the reply has no list key; getItems returns this reference as is.
         */
        @SerializedName(value = "list") private List<ScheduleItem> items;

        public String getRate() {
            return rate;
        }

        public String getFundRpb() {
            return fundRpb;
        }

        public List<ScheduleItem> getItems() {
            return items;
        }

        public static class ScheduleItem implements Serializable{
            @SerializedName(value = "name") private String name;
            @SerializedName(value = "amount") private String amount;
            @SerializedName(value = "time") private String time;
            @SerializedName(value = "gapday") private String gapDay;
            @SerializedName(value = "autoid") private int autoId;

            public String getAmount() {
                return amount;
            }

            public String getTime() {
                return time;
            }

            public String getName() {
                return name;
            }

            public String getGapDay() {
                return gapDay;
            }

            public int getAutoId() {
                return autoId;
            }
        }
    }
}
