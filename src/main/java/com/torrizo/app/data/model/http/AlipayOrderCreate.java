/*
 * Holds one response as a numeric code, a message, a time string and a nested AlipayOrder, and its
 * toString prints all four in one line for logging.
 */
package com.torrizo.app.data.model.http;

public class AlipayOrderCreate {
    private int code;
    private String msg;
    private String time;
    /**
     * The nested order object; it stays null until setTradeOrder is called.
     */
    private AlipayOrder tradeOrder;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public AlipayOrder getTradeOrder() {
        return tradeOrder;
    }

    public void setTradeOrder(AlipayOrder tradeOrder) {
        this.tradeOrder = tradeOrder;
    }

    @Override
    public String toString() {
        StringBuffer strBuffer = new StringBuffer();
        strBuffer.append("AlipayOrderCreate:[");
        strBuffer.append("code=").append(code).append(",");
        strBuffer.append("msg=").append(msg);
        strBuffer.append(",time=").append(time);
        // The order is printed through its own toString inside brackets, and a null order prints
        // as "null" instead of throwing.
        strBuffer.append(",tradeOrder:[").append(tradeOrder).append("]");
        strBuffer.append("]");
        return strBuffer.toString();
    }
}
