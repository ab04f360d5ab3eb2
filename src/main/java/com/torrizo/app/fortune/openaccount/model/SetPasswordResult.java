package com.torrizo.app.fortune.openaccount.model;

import java.io.Serializable;

import com.b.a.a.c_2;

public class SetPasswordResult implements Serializable {
    /**
     * Starts at -1 so an unset code never reads as 0.
     */
    @c_2(a = "code")
    public int code = -1;
    @c_2(a = "msg")
    public String message;
}
