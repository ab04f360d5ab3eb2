package com.lanvilio.chinapay.net;

/**
 * One supported bank of a bank list response.
 */
public class BankInfo {
    private String bankName;
    private String creditCard;
    private String debitCard;
    final ParseState outerState;

    public BankInfo(ParseState paramParseState) {
        this.outerState = paramParseState;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public void setDebitCard(String debitCard) {
        this.debitCard = debitCard;
    }
}
