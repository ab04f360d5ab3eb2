/*
 * Extends BaseResponse with a single int id that defaults to 0.
 */
package com.torrizo.app.data.model.http;

public class IdResponse extends BaseResponse {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
