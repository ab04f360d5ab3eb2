package com.torrizo.app.fortune.cardmanager.model;

import com.b.a.a.c_2;

import java.io.Serializable;

public class CardDetailResponse implements Serializable {
    /**
     * This is a mutable static that is not final, so any code can change it at runtime.
     */
    public static int DEFAULT_TYPE = 13;

    @c_2(a = "code")
    public int code = -1;

    @c_2(a = "msg")
    public String msg;
}
