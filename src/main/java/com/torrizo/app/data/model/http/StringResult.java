package com.torrizo.app.data.model.http;

/**
 * A reply that carries one text value, such as the new token after binding a mobile number.
 */
public class StringResult extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
