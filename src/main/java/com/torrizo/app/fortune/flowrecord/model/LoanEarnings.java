package com.torrizo.app.fortune.flowrecord.model;

import com.b.a.a.c_2;

import java.util.List;

/**
 * Earnings summary mapped from the loan earnings result string. The annotation values give the
 * JSON keys, and the total list's key is spelled "totalEarnlist".
 */
public class LoanEarnings {
    @c_2(a = "rpbTotalEarn")
    private double rpbTotalEarn;

    @c_2(a = "potTotalEarn")
    private double potTotalEarn;

    @c_2(a = "totalEarn")
    private double totalEarn;

    @c_2(a = "rpbEarnList")
    private List<EarnDay> rpbEarnList;

    @c_2(a = "potEarnList")
    private List<EarnDay> potEarnList;

    @c_2(a = "totalEarnlist")
    private List<EarnDay> totalEarnList;

    public double getRpbTotalEarn() {
        return rpbTotalEarn;
    }

    public double getPotTotalEarn() {
        return potTotalEarn;
    }

    public double getTotalEarn() {
        return totalEarn;
    }

    public List<EarnDay> getRpbEarnList() {
        return rpbEarnList;
    }

    public List<EarnDay> getTotalEarnList() {
        return totalEarnList;
    }

    public List<EarnDay> getPotEarnList() {
        return potEarnList;
    }

    public static class EarnDay {
        @c_2(a = "earnTime")
        private String earnTime;
        /**
         * Kept as text because the server may prefix a currency sign. Use getAmountValue for a
         * number.
         */
        @c_2(a = "earnAmount")
        private String earnAmount;
        @c_2(a = "detail")
        private List<EarnItem> detail;

        public String getEarnTime() {
            return earnTime;
        }

        public String getEarnAmount() {
            return earnAmount;
        }
        
        // Amount without the currency sign; -1 when it can't be parsed
        public double getAmountValue(){
            double value = -1;
            try {
                value = Double.parseDouble(earnAmount.replace("\uffe5", "").trim());
            } catch (Exception ex) {}
            return value;
        }

        public List<EarnItem> getDetail() {
            return detail;
        }
    }

    public static class EarnItem {
        @c_2(a = "earnTitle")
        private String earnTitle;
        @c_2(a = "earnAmount")
        private String earnAmount;
        @c_2(a = "earnState")
        private int earnState;

        public String getEarnTitle() {
            return earnTitle;
        }

        public String getEarnAmount() {
            return earnAmount;
        }

        public int getEarnState() {
            return earnState;
        }
    }
}
