package com.torrizo.app.fortune.model;

import com.b.a.a.c_2;

/**
 * Identity fields mapped from "realname", "certno" and "phone". This is the only model here with
 * setters, so callers can fill it in after parsing.
 */
public class UserIdentity {

    @c_2(a = "realname")
    private String realName;

    @c_2(a = "certno")
    private String certNo;

    @c_2(a = "phone")
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

}
