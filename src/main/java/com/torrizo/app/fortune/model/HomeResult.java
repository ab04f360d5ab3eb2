package com.torrizo.app.fortune.model;

import com.b.a.a.c_2;

/**
 * Wrapper for the "result" object that carries the withdraw and recharge notices.
 */
public class HomeResult {

    @c_2(a = "result")
    private HomeData result;

    public HomeData getResult() {
        return result;
    }

    /**
     * Either notice is null when its key is missing from the JSON.
     */
    public static class HomeData {
        @c_2(a = "withdraw")
        private WithdrawNotice withdraw;

        @c_2(a = "recharge")
        private RechargeNotice recharge;

        public RechargeNotice getRecharge() {
            return recharge;
        }

        public WithdrawNotice getWithdraw() {
            return withdraw;
        }

        /**
         * The maintain flag is a primitive int, so a missing key reads as 0.
         */
        public static class WithdrawNotice {
            @c_2(a = "maintain")
            private int maintain;

            @c_2(a = "content")
            private String content;

            @c_2(a = "title")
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

        /**
         * Same shape as WithdrawNotice; a missing maintain key also reads as 0.
         */
        public static class RechargeNotice {
            @c_2(a = "maintain")
            private int maintain;

            @c_2(a = "content")
            private String content;

            @c_2(a = "title")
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
