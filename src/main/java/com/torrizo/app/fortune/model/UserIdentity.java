/*
 * Gson model of a user's identity: the real name, certificate number and phone, read from the
 * realname, certno and phone keys and also settable through the setters.
 */
package com.torrizo.app.fortune.model;


import com.google.gson.annotations.SerializedName;
public class UserIdentity {

    @SerializedName("realname")
    private String realName;

    @SerializedName("certno")
    private String certNo;

    @SerializedName("phone")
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
