package com.torrizo.app.fortune.openaccount.model;

import java.io.Serializable;

import com.b.a.a.c_2;

/**
 * Request body for checkIdentity: real name and identity number.
 */
@SuppressWarnings("unused")
public class VerifyIdentityParams implements Serializable {
    /**
     * 真实姓名
     */
    @c_2(a = "name")
    public String name;
    /**
     * 身份证
     */
    @c_2(a = "identity")
    public String identity;
}
