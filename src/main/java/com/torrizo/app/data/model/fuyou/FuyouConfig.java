/*
 * Holds the settings of one payment channel: integer amount limits, term and grace days, rates,
 * display and login flags, page URLs and a title. The nested PayChannel enum gives each channel a
 * fixed Chinese display label. Every field is plain get/set with no cross-checks, so nothing keeps
 * minAmount at or below maxAmount or holds the rates within any range.
 */
package com.torrizo.app.data.model.fuyou;

public class FuyouConfig {

    /**
     * Has seven constants, each built with its label. Their ordinal() values follow declaration
     * order, so reordering the constants changes those numbers.
     */
    public enum PayChannel {
        WEI_XIN("微信支付"),
        FU_YOU("富友还款"),
        W1_PAY("示例代付"),
        ALIPAY("支付宝"),
        W1_BAO("示例至尊宝"),
        REN_PIN_BAO("人品宝"),
        BILL_FEN_QI("账单分期");

        private String displayName;

        /**
         * Enum constructors are private whether or not the modifier is written, so the explicit
         * keyword changes nothing.
         */
        private PayChannel(String displayName) {
            this.displayName = displayName;
        }
    }

    /**
     * The limits, day counts and rates are all ints, so a fractional rate such as 0.5 cannot be
     * stored as it is. Each one starts at 0 until set.
     */
    private int minAmount;
    private int bankLimit;
    private int cashLimit;
    private int maxAmount;
    private int termDays;
    private int feeRate;
    private int interestRate;
    private int graceDays;
    private int penaltyRate;
    private int channelCode;
    private int sortOrder;
    /**
     * These three flags start at 1 rather than 0, so an instance that never has them set reports 1
     * for each.
     */
    private int showFlag = 1;
    private int loginRequired = 1;
    private int pageType = 1;

    /**
     * Also defaults to 1, like the flags above. Code that reads 0 here got it from an explicit
     * setEnabled(0).
     */
    private int enabled = 1; // 是否通道可用
    private String webUrl;
    private String iconUrl;
    private String helpUrl;
    private String titleName;
    private String creditTip;
    /**
     * Starts at 0 and can be read through getStatus.
     */
    private int status;
    public static final String loanUrl = "https://loan.example/renpin_loan/index.html";

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public int getLoginRequired() {
        return loginRequired;
    }

    public void setLoginRequired(int loginRequired) {
        this.loginRequired = loginRequired;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public int getBankLimit() {

        return bankLimit;
    }

    public void setBankLimit(int bankLimit) {
        this.bankLimit = bankLimit;
    }

    public int getCashLimit() {
        return cashLimit;
    }

    public void setCashLimit(int cashLimit) {
        this.cashLimit = cashLimit;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public int getTermDays() {
        return termDays;
    }

    public void setTermDays(int termDays) {
        this.termDays = termDays;
    }

    public int getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(int feeRate) {
        this.feeRate = feeRate;
    }

    public int getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(int interestRate) {
        this.interestRate = interestRate;
    }

    public int getGraceDays() {
        return graceDays;
    }

    public void setGraceDays(int graceDays) {
        this.graceDays = graceDays;
    }

    public int getPenaltyRate() {
        return penaltyRate;
    }

    public void setPenaltyRate(int penaltyRate) {
        this.penaltyRate = penaltyRate;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getHelpUrl() {
        return helpUrl;
    }

    public void setHelpUrl(String helpUrl) {
        this.helpUrl = helpUrl;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(int channelCode) {
        this.channelCode = channelCode;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getCreditTip() {
        return creditTip;
    }

    public int getStatus() {
        return status;
    }
}
