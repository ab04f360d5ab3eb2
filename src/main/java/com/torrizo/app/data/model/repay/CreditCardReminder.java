package com.torrizo.app.data.model.repay;

public class CreditCardReminder {

    private int repayMode;
    private String billDate;
    private String cardAlias;
    private int enabled;

    public int getRepayMode() {
        return repayMode;
    }

    public void setRepayMode(int repayMode) {
        this.repayMode = repayMode;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getCardAlias() {
        return cardAlias;
    }

    public void setCardAlias(String cardAlias) {
        this.cardAlias = cardAlias;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
