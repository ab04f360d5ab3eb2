/*
 * Gson model of one page of repay records, adding the server time, the total count and the list of
 * records to the error fields inherited from ApiErrorResponse. Each nested RepayRecord maps one
 * JSON object by its snake_case keys, except tradeNo. Fields are filled only by deserialization
 * and exposed only through getters, so nothing here changes a parsed instance.
 */
package com.torrizo.app.repayrecord.model;

import com.google.gson.annotations.SerializedName;
import com.torrizo.app.common.model.ApiErrorResponse;

import java.util.List;

public class RepayRecordPage extends ApiErrorResponse {

    /**
     * Kept as the raw string from the response and never parsed here.
     */
    @SerializedName("time")
    private String time;

    /**
     * Stays 0 when the key is absent, because Gson leaves a missing primitive at its default.
     */
    @SerializedName("total")
    private int total;

    public static class RepayRecord {

        @SerializedName("auto_id")
        private long autoId;

        @SerializedName("user_id")
        private long userId;

        @SerializedName("ub_id")
        private long ubId;

        @SerializedName("bill_id")
        private long billId;

        /**
         * Held as a double exactly as parsed, with no rounding or currency handling here.
         */
        @SerializedName("return_amount")
        private double returnAmount;

        @SerializedName("return_date")
        private String returnDate;

        @SerializedName("create_time")
        private String createTime;

        @SerializedName("modify_time")
        private String modifyTime;

        /**
         * Plain integer codes. Their meaning is not interpreted anywhere in this class.
         */
        @SerializedName("return_state")
        private int returnState;

        @SerializedName("return_type")
        private int returnType;

        @SerializedName("return_type_name")
        private String returnTypeName;

        @SerializedName("return_type_img")
        private String returnTypeImg;

        @SerializedName("return_type_remark")
        private String returnTypeRemark;

        /**
         * Matched by the camelCase key tradeNo rather than a snake_case one like the other fields.
         */
        @SerializedName("tradeNo")
        private String tradeNo;
        public String getTradeNo() {
            return tradeNo;
        }
        public long getAutoId() {
            return autoId;
        }


        public long getUserId() {
            return userId;
        }


        public long getUbId() {
            return ubId;
        }


        public long getBillId() {
            return billId;
        }


        public double getReturnAmount() {
            return returnAmount;
        }


        public String getReturnDate() {
            return returnDate;
        }


        public String getCreateTime() {
            return createTime;
        }


        public String getModifyTime() {
            return modifyTime;
        }


        public int getReturnState() {
            return returnState;
        }


        public int getReturnType() {
            return returnType;
        }


        public String getReturnTypeName() {
            return returnTypeName;
        }


        public String getReturnTypeImg() {
            return returnTypeImg;
        }


        public String getReturnTypeRemark() {
            return returnTypeRemark;
        }
    }

    /**
     * Null when the response carries no results key, so callers must check before iterating.
     */
    @SerializedName("results")
    private List<RepayRecord> results;

    public String getTime() {
        return time;
    }


    public int getTotal() {
        return total;
    }


    public List<RepayRecord> getResults() {
        return results;
    }

}
