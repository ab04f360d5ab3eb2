/*
 * Holds the numeric bill status codes: PayState maps NEED_PAY to 1 and OVER_DUE to 2, and these
 * are compared with billStatusType.
 */
package com.torrizo.app.jingdong.presenter;

public class JingDongConstants {
    public enum PayState {
        NEED_PAY(1), OVER_DUE(2);
        
        private int value;
        
        PayState(int paramInt)
        {
            this.value = paramInt;
        }
        
        public int getValue()
        {
            return this.value;
        }
    }
}
