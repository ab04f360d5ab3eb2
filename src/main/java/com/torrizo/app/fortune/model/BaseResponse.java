package com.torrizo.app.fortune.model;

import android.text.TextUtils;

import com.b.a.a.c_2;
import com.b.a.q;

import java.io.Serializable;

@Deprecated
public class BaseResponse implements Serializable {
    @c_2(a = "code")
    public String code;

    @c_2(a = "msg")
    public String message;
    
    
    /**
     * Both null and "" return null, so callers must null-check before calling isSuccess().
     */
    public static BaseResponse parse(String json) {
        if (json == null || TextUtils.isEmpty(json)) {
            return null;
        }

        // Deserialize the JSON text into a BaseResponse
        return new q().a().a(json, BaseResponse.class);
    }

    /**
     * Success means the code string is exactly "0"; a null or missing code counts as failure.
     */
    public boolean isSuccess() {
        return "0".equals(code);
    }

   
}
