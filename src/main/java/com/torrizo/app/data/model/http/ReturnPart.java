/*
 * Mutable result holder with a code, a message, a timestamp, an autoId, an amount and extra text;
 * only code and autoId have getters.
 */
package com.torrizo.app.data.model.http;

public class ReturnPart {
    private int code;
    private String msg;
    private String lastModifyTime;
    private long autoId;
    private double amount;
    private String extra;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public long getAutoId() {
        return autoId;
    }

    public void setAutoId(long autoId) {
        this.autoId = autoId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        // Prints code, msg and autoId with their keys, then the amount with no key, and leaves out
        // lastModifyTime and extra. For example, code 0, msg ok, autoId 5 and amount 12.5 give
        // "ReturnPart:[code=0,msg=ok,autoId=5,12.5]".
        StringBuffer buf = new StringBuffer();
        buf.append("ReturnPart:[").append("code=").append(code).append(",")
                .append("msg=").append(msg).append(",")
                .append("autoId=").append(autoId).append(",")
                .append(amount).append("]");
        return buf.toString();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
