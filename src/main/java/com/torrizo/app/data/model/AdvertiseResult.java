/*
 * Holds the code, message and time strings of an advertising response; the fields are only written
 * through setters and read back as a whole through toString, which prints all three for logging.
 */
package com.torrizo.app.data.model;

/**
 * 广告接口返回结果
 */
public class AdvertiseResult {
    private String code;

    private String msg;

    private String time;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "AdvertiseResult [code=" + code + ", msg=" + msg + ", time=" + time + "]";
    }

}
