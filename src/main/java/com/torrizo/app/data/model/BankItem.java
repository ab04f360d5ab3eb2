/*
 * Holds one bank entry as a plain mutable bean. It has an int code, a display name, an icon URL
 * and a remark, each read and written through its own getter and setter, and none of them is
 * checked.
 */
package com.torrizo.app.data.model;

public class BankItem {
    private int code;

    private String name;

    private String iconUrl;

    private String remark;

    public int getCode() {

        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
