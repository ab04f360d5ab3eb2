/*
 * Response wrapper that adds one float value to BaseResponse; the value is 0 until set.
 */
package com.torrizo.app.data.model.http;

public class FloatResponse extends BaseResponse {
    private float value;

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
