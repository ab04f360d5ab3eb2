/*
 * Adds a count to BaseResponse; it starts at 0 and has a setter but no getter.
 */
package com.torrizo.app.data.model.http;

public class CountResponse extends BaseResponse {
    private int count = 0;

    public void setCount(int count) {
        this.count = count;
    }
}
