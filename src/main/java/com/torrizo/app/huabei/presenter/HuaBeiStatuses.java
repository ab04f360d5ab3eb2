/*
 * Gives the Huabei bill status codes 1 to 5. HuaBeiDetailViewModel compares these codes with
 * CreditLine.billStatusType to pick its status word.
 */
package com.torrizo.app.huabei.presenter;

public class HuaBeiStatuses {

    public enum PayStatus {

        //欠账单
        LACK_BILL(1),
        //无需还款
        NO_NEED_PAY(2),
        //需要还款
        NEED_PAY(3),
        //已还清
        HAS_PAID(4),
        //已逾期
        OVER_DUE(5);

        private int value;
        PayStatus(int value){
            this.value = value;
        }

        public int getValue(){
            return value;
        }
    }
}
