package com.lanvilio.chinapay.net;

/**
 * The merchant order and bound card read from an order or card response.
 */
public class MerchantInfo {
    private String panType;
    private String panBankName;
    private String pan;
    private String merchantName;
    private String realName;
    private String idType;
    private String idNo;
    private String merchantOrderDesc;
    private String mobileNumber;
    private String email;
    private String merchantOrderAmt;
    final ParseState outerState;

    public MerchantInfo(ParseState paramParseState) {
        this.outerState = paramParseState;
    }

    public void setPanType(String panType) {
        this.panType = panType;
    }

    public void setPanBankName(String panBankName) {
        this.panBankName = panBankName;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setMerchantOrderDesc(String merchantOrderDesc) {
        this.merchantOrderDesc = merchantOrderDesc;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }
}
