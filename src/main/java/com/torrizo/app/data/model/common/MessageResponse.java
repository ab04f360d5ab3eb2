/*
 * Extends BaseResponse with one extra string, message2, which is stored and returned exactly as
 * set and starts null.
 */
package com.torrizo.app.data.model.common;

import com.torrizo.app.data.model.http.BaseResponse;

/**
 * 带返回信息和状态的消息
 */
public class MessageResponse extends BaseResponse {

    private String message2;

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }
}
