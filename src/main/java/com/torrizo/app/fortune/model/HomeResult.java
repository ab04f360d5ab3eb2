/*
 * Gson model of a response whose result object holds two notices, one for withdrawals and one for
 * recharges, each with a maintain flag, a title and content. The two notice classes have the same
 * fields but are separate types, bound to the withdraw and recharge keys.
 */
package com.torrizo.app.fortune.model;


import com.google.gson.annotations.SerializedName;
public class HomeResult {

    @SerializedName("result")
    private HomeData result;

    /**
     * Null when the JSON has no result key, so callers must check it before reading a notice.
     */
    public HomeData getResult() {
        return result;
    }

    public static class HomeData {
        @SerializedName("withdraw")
        private WithdrawNotice withdraw;

        @SerializedName("recharge")
        private RechargeNotice recharge;

        public RechargeNotice getRecharge() {
            return recharge;
        }

        public WithdrawNotice getWithdraw() {
            return withdraw;
        }

        public static class WithdrawNotice {
            /**
             * maintain is a primitive int, so an absent key reads as 0 and cannot be told apart
             * from an explicit 0.
             */
            @SerializedName("maintain")
            private int maintain;

            @SerializedName("content")
            private String content;

            @SerializedName("title")
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public int getMaintain() {
                return maintain;
            }
        }

        public static class RechargeNotice {
            @SerializedName("maintain")
            private int maintain;

            @SerializedName("content")
            private String content;

            @SerializedName("title")
            private String title;

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public int getMaintain() {
                return maintain;
            }

        }
    }

}
