/*
 * Sort key for one card's bank info. Each repayment-status callback sets a score of 100, 90 or 80
 * and a day count, copies the new balance and bank id, and derives a level. compareTo orders items
 * by descending score key, then descending rate, then descending balance key.
 */
package com.torrizo.app.ubdetail;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.ubdetail.ui.RepayStatusBase;

public class RankedItem extends RepayStatusBase implements Comparable {
    private int days;
    private int level;
    private int score;
    private int balance;
    private double rate;

    public RankedItem(UserBankInfo ub) {
        super(ub);
        refresh();
    }

    @Override
    public void showImportState() {
        resetScore();
    }

    @Override
    public void showNoRepayment() {
        resetScore();
    }

    @Override
    public void showAllRepaid() {
        resetScore();
    }

    @Override
    public void showRepayNow() {
        this.days = this.bankInfo.getLeaveDays();
        int toBillDay = this.bankInfo.getDaysToBillDate();

        // Negative leave days score 100. Otherwise, if the bill date comes first, resetScore
        // applies: with 4 days to bill and 10 to pay, that gives score 80 and days 4. Any other
        // case scores 90.
        if (this.days < 0)
            score = 100;
        else
            if (toBillDay > 0 && toBillDay < this.days)
                resetScore();
            else
                score = 90;

        refreshValues();
    }

    @Override
    public void showRepaidMinimum() {
        this.days = this.bankInfo.getLeaveDays();

        // Negative leave days give score 80, and days is replaced by the days to the bill date.
        if (this.days < 0) {
            score = 80;
            this.days = this.bankInfo.getDaysToBillDate();
        } else
            score = 90;

        refreshValues();
    }

    @Override
    public void showPartiallyRepaid() {
        this.days = this.bankInfo.getLeaveDays();
        if (this.days < 0)
            score = 100;
        else
            score = 90;

        refreshValues();
    }

    private void resetScore() {
        score = 80;
        this.days = bankInfo.getDaysToBillDate();
        refreshValues();
    }

    private void refreshValues() {
        rate = bankInfo.getNewBalance();
        balance = bankInfo.getBankId();
        calcLevel();
    }

    /**
     * Alarm type 0 chooses the level by bank type; bank id 80 also gives 7 once types 0 to 2 have
     * missed. Alarm type 1 gives 6. Any other alarm or bank type leaves level at its previous
     * value.
     */
    public int calcLevel() {
        if (bankInfo.getAlarmType() == 0) {
            if (bankInfo.getBankType() == 0)
                level = 12;
            else if (bankInfo.getBankType() == 1)
                level = 8;
            else if (bankInfo.getBankType() == 2)
                level = 5;
            else if (bankInfo.getBankType() == 3 || bankInfo.getBankId() == 80)
                level = 7;
            else if (bankInfo.getBankType() == 4)
                level = 9;
            else if (bankInfo.getBankType() == 5)
                level = 11;
            else if (bankInfo.getBankType() == 6)
                level = 10;
            else if (bankInfo.getBankType() == 7)
                level = 6;

        } else if (bankInfo.getAlarmType() == 1) {
            level = 6;
        }
        return level;
    }

    /**
     * The int result is widened to long. Score 100 with days -3 gives 1000030; score 90 with days
     * 5 gives 899950. The score outweighs days only while the absolute value of days stays under
     * 1000.
     */
    public long getScoreKey() {
        return (score * 10000 - (days * 10));
    }

    public double getRate() {
        return rate;
    }

    public long getBalanceKey() {
        return (level * 10000 - (balance * 10));
    }

    @Override
    public int compareTo(Object o) {
        return compareByScore((RankedItem) o);
    }

    public int compareByScore(RankedItem other) {
        int ret;
        // A larger key returns -1, so an ascending sort puts higher keys first. Equal keys fall
        // through to rate, then to the balance key. The result is 0 only when all three tie.
        if (getScoreKey() > other.getScoreKey())
            ret = -1;
        else if (getScoreKey() == other.getScoreKey())
            ret = compareByRate(other);
        else
            ret = 1;

        return ret;
    }

    private int compareByRate(RankedItem other) {
        int ret;
        if (rate > other.getRate())
            ret = -1;
        else if (rate == other.getRate())
            ret = compareByBalance(other);
        else
            ret = 1;

        return ret;
    }

    private int compareByBalance(RankedItem other) {
        int ret;

        if (getBalanceKey() > other.getBalanceKey())
            ret = -1;
        else if (getBalanceKey() == other.getBalanceKey())
            ret = 0;
        else ret = 1;

        return ret;
    }
}
