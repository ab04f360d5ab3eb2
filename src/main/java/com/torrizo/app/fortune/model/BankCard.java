package com.torrizo.app.fortune.model;

import com.b.a.a.c_2;

/**
 * A bank card as sent by the server. The int and double fields read 0 when their keys are absent,
 * and the Integer fields read null.
 */
public class BankCard {

    @c_2(a = "id")
    private int id;

    @c_2(a = "name")
    private String name;

    @c_2(a = "tail")
    private String tail;

    @c_2(a = "icon")
    private String icon;

    @c_2(a = "bank_code")
    private String bankCode;

    @c_2(a = "trade_limit")
    private double tradeLimit;

    @c_2(a = "day_limit")
    private double dayLimit;

    public double getTradeLimit() {
        return tradeLimit;
    }

    public double getDayLimit() {
        return dayLimit;
    }

    @c_2(a = "card_type")
    private String cardType;

    /**
     * Starts at 1, so the value stays 1 when "default" is missing, unless the parser overwrites
     * field initializers.
     */
    @c_2(a = "default")
    private Integer defaultFlag = 1;

    @c_2(a = "type")
    private Integer type;

    /**
     * Starts at 1, with the same rule as defaultFlag; an explicit value in the JSON replaces it.
     */
    @c_2(a = "withdraw")
    private int withdrawFlag = 1;

    @c_2(a = "limit")
    private String limit;

    @c_2(a = "maintain_tip")
    private String maintainTip;

    /**
     * Boxed Integer, so callers must handle null before unboxing.
     */
    @c_2(a = "maintain")
    private Integer maintain;

    public Integer getMaintain() {
        return maintain;
    }

    public String getMaintainTip() {
        return maintainTip;
    }

    public int getId() {
        return id;
    }

    public String getLimit() {
        return limit;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getDefaultFlag() {
        return defaultFlag;
    }

    public String getCardType() {
        return cardType;
    }

    public int getWithdrawFlag() {
        return withdrawFlag;
    }

    public String getName() {
        return name;
    }

    public Integer getType() {
        return type;
    }

    public String getTail() {
        return tail;
    }

    public String getBankCode() {
        return bankCode;
    }

}
