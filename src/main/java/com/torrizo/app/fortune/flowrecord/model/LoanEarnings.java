/*
 * Gson maps the loan-earnings "result" object onto this class through the SerializedName keys,
 * with no setters. It holds three totals and three per-day lists. Each day carries its amount as
 * text plus a list of detail items.
 */
package com.torrizo.app.fortune.flowrecord.model;


import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LoanEarnings {
    @SerializedName("rpbTotalEarn")
    private double rpbTotalEarn;

    @SerializedName("potTotalEarn")
    private double potTotalEarn;

    @SerializedName("totalEarn")
    private double totalEarn;

    @SerializedName("rpbEarnList")
    private List<EarnDay> rpbEarnList;

    @SerializedName("potEarnList")
    private List<EarnDay> potEarnList;

    /**
     * The JSON key has a lowercase "l", unlike the field name, so changing this annotation stops
     * the list from mapping.
     */
    @SerializedName("totalEarnlist")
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

    /**
     * One day of earnings. earnAmount stays text as sent, and getAmountValue turns it into a
     * number.
     */
    public static class EarnDay {
        @SerializedName("earnTime")
        private String earnTime;
        @SerializedName("earnAmount")
        private String earnAmount;
        @SerializedName("detail")
        private List<EarnItem> detail;

        public String getEarnTime() {
            return earnTime;
        }

        public String getEarnAmount() {
            return earnAmount;
        }
        
        // Amount without the currency sign; -1 when it can't be parsed
        public double getAmountValue(){
            // The -1 result also covers a null earnAmount, since the catch takes the resulting
            // exception, and it cannot be told apart from a real amount of -1.
            double value = -1;
            try {
                // Every occurrence of the escaped character is removed before trimming; e.g. that
                // character followed by " 12.50" gives 12.5, while "abc" gives -1.
                value = Double.parseDouble(earnAmount.replace("\uffe5", "").trim());
            } catch (Exception ex) {}
            return value;
        }

        public List<EarnItem> getDetail() {
            return detail;
        }
    }

    public static class EarnItem {
        @SerializedName("earnTitle")
        private String earnTitle;
        @SerializedName("earnAmount")
        private String earnAmount;
        /**
         * Missing from the JSON, this stays at 0.
         */
        @SerializedName("earnState")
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
