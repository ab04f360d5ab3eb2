package com.torrizo.app.repayrecord.model;

import com.b.a.a.c_2;
import com.torrizo.app.common.model.ApiErrorResponse;

import java.util.List;

public class RepayRecordPage extends ApiErrorResponse {

    @c_2(a = "time")
    private String time;

    @c_2(a = "total")
    private int total;

    public static class RepayRecord {

        @c_2(a = "auto_id")
        private long autoId;

        @c_2(a = "user_id")
        private long userId;

        @c_2(a = "ub_id")
        private long ubId;

        @c_2(a = "bill_id")
        private long billId;

        @c_2(a = "return_amount")
        private double returnAmount;

        @c_2(a = "return_date")
        private String returnDate;

        @c_2(a = "create_time")
        private String createTime;

        @c_2(a = "modify_time")
        private String modifyTime;

        @c_2(a = "return_state")
        private int returnState;

        @c_2(a = "return_type")
        private int returnType;

        @c_2(a = "return_type_name")
        private String returnTypeName;

        @c_2(a = "return_type_img")
        private String returnTypeImg;

        @c_2(a = "return_type_remark")
        private String returnTypeRemark;

        @c_2(a = "tradeNo")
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

    @c_2(a = "results")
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
