/*
 * Holds the account totals and the transaction list that FundFlowApi fills from a fund-flow reply,
 * with FundTransaction describing one UserBalances entry. Both classes implement Serializable, so
 * a summary together with its list of transactions can be serialized as one object graph.
 */
package com.torrizo.app.fortune.flowrecord.model;

import java.io.Serializable;
import java.util.List;

public class FundSummary implements Serializable {
    /**
     * Any total whose key was missing from the reply stays at 0.0, so a zero cannot be told apart
     * from an absent value.
     */
    private double experimentalFund;
	private double experimentalFundDayEarn;
    private double fundAll;
    private double fundPot;
    private double fundRpb;
    /**
     * Null when the reply had no UserBalances, and empty when the array was empty.
     */
    private List<FundTransaction> userBalances;

    public double getFundAll() {
        return fundAll;
    }

    public void setFundAll(double fundAll) {
        this.fundAll = fundAll;
    }

    public double getFundPot() {
        return fundPot;
    }

    public void setFundPot(double fundPot) {
        this.fundPot = fundPot;
    }

    public double getFundRpb() {
        return fundRpb;
    }

    public void setFundRpb(double fundRpb) {
        this.fundRpb = fundRpb;
    }

    public List<FundTransaction> getUserBalances() {
        return userBalances;
    }

    public void setUserBalances(List<FundTransaction> userBalances) {
        this.userBalances = userBalances;
    }
    
    /**
     * These two values are written from the reply, but this class offers no getters for them.
     */
    public void setExperimentalFund(double experimentalFund) {
    	this.experimentalFund = experimentalFund;
    }
    
    public void setExperimentalFundDayEarn(double experimentalFundDayEarn) {
    	this.experimentalFundDayEarn = experimentalFundDayEarn;
    }

    /**
     * One transaction row. Fields whose keys were missing keep their defaults: null for strings,
     * 0.0 for amounts and 0 for state.
     */
    public static class FundTransaction implements Serializable {
        private String transText;

        private double amount;

        private String transTime;

        private double balance;

        /**
         * Read with getInt from "state"; this class gives no meaning to its values.
         */
        private int state;

        private String subtext;

        public String getTransText() {
            return transText;
        }

        public void setTransText(String transText) {
            this.transText = transText;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getTransTime() {
            return transTime;
        }

        public void setTransTime(String transTime) {
            this.transTime = transTime;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getSubtext() {
            return subtext;
        }

        public void setSubtext(String subtext) {
            this.subtext = subtext;
        }
    }
}
