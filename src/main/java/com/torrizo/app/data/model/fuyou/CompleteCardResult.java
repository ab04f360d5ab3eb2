/*
 * Plain holder that pairs a credit card and a debit card, each with a number and a name, with a
 * user name and four amount fields, all held as strings. Nothing here parses or checks the
 * amounts, so callers convert repayment, deductPayment, redPayment and commonAmount themselves. A
 * field that is never set stays null. toString lists all nine fields in declaration order.
 */
package com.torrizo.app.data.model.fuyou;

public class CompleteCardResult {

    private String creditCardNum;
    private String creditCardName;
    private String debitCardNum;
    private String debitCardName;
    private String userName;

    /**
     * The amounts are text, not numbers, so a value such as "100.00" comes back exactly as it was
     * set, with no rounding and no check that it is numeric.
     */
    private String repayment;
    private String deductPayment;
    private String redPayment;
    private String commonAmount;

    public String getCreditCardNum() {
        return creditCardNum;
    }

    public void setCreditCardNum(String creditCardNum) {
        this.creditCardNum = creditCardNum;
    }

    public String getCreditCardName() {
        return creditCardName;
    }

    public void setCreditCardName(String creditCardName) {
        this.creditCardName = creditCardName;
    }

    public String getDebitCardNum() {
        return debitCardNum;
    }

    public void setDebitCardNum(String debitCardNum) {
        this.debitCardNum = debitCardNum;
    }

    public String getDebitCardName() {
        return debitCardName;
    }

    public void setDebitCardName(String debitCardName) {
        this.debitCardName = debitCardName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getRepayment() {
        return repayment;
    }

    public void setRepayment(String repayment) {
        this.repayment = repayment;
    }

    public String getDeductPayment() {
        return deductPayment;
    }

    /**
     * The parameter is spelled in lower case, but it still writes the camel-case field
     * deductPayment.
     */
    public void setDeductPayment(String deductpayment) {
        this.deductPayment = deductpayment;
    }

    public String getRedPayment() {
        return redPayment;
    }

    public void setRedPayment(String redpayment) {
        this.redPayment = redpayment;
    }

    public String getCommonAmount() {
        return commonAmount;
    }

    public void setCommonAmount(String commonAmount) {
        this.commonAmount = commonAmount;
    }

    /**
     * Labels the two middle amounts as deductpayment and redpayment in lower case, so a search of
     * this output must use those keys.
     */
    @Override
    public String toString() {
        return "FuyouCompleteResult [creditCardNum=" + creditCardNum + ", creditCardName="
                + creditCardName + ", debitCardNum=" + debitCardNum + ", debitCardName="
                + debitCardName + ", userName=" + userName + ", repayment=" + repayment
                + ", deductpayment=" + deductPayment + ", redpayment=" + redPayment
                + ", commonAmount=" + commonAmount + "]";
    }

}
