package com.torrizo.app.common.model;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * Serializable model for a single error: a numeric code and its message.
 */
@Deprecated
public class ApiErrorItem implements Serializable {

    @c_2(a = "code")
    public int code;

    @c_2(a = "message")
    public String message;

}
