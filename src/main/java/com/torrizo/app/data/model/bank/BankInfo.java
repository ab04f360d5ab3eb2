package com.torrizo.app.data.model.bank;

/**
 * Bank entry with an id, a link and a name. There is no getter for bankName.
 */
public class BankInfo {

    private int bankId;
    private String linkUrl;
    private String bankName;
    /**
     * Defaults to -1 until a status value is set.
     */
    private int status = -1;//功能状态

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setBankName(String bankName) {

        this.bankName = bankName;
    }

    /**
     * @return the bankId
     * @Description:获取银行ID
     */
    public int getBankId() {
        return bankId;
    }

    /**
     * @param bankId the bankId to set
     * @Description:设置银行ID
     */
    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    /**
     * @return the linkUrl
     * @Description:获取银行链接
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * @param linkUrl the linkUrl to set
     * @Description:设置银行链接
     */
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @Override
    public String toString() {
        // Prints only bankId and linkUrl. The name and status are left out.
        return "BanKa [bankId=" + bankId + ", linkUrl=" + linkUrl + "]";
    }

}
