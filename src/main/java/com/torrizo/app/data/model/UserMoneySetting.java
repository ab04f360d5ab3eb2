/*
 * Holds a saving setting's type, parsed URL and automatic amount; the strings start empty and the
 * amount at 0, so a fresh instance returns no null from its getters until a setter passes one.
 */
package com.torrizo.app.data.model;

/**
 * 用户存钱设置用的实体类
 */
public class UserMoneySetting {
    // 类型
    private String type = "";

    // 解析出来的URL
    private String url = "";

    // 用户自动存钱的额度
    private double amount = 0;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "UserMoneySetting [type=" + type + ", url=" + url + ", amount=" + amount + "]";
    }

}
