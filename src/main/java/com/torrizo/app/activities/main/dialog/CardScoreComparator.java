/*
 * Orders cards by credit limit, highest first, for the mode 1 sort in CardLimitDialog; cards with
 * equal limits compare as 0.
 */
package com.torrizo.app.activities.main.dialog;

import com.torrizo.app.data.model.UserBankInfo;

import java.util.Comparator;

class CardScoreComparator implements Comparator {
    final CardLimitDialog dialog;

    CardScoreComparator(CardLimitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int compare(Object object1, Object object2) {
    	return compareByScore((UserBankInfo) object1, (UserBankInfo) object2);
    	
    }
    
    /**
     * E.g. limits 5000 and 8000 return 1, which places the 8000 card first.
     */
    public int compareByScore(UserBankInfo object1, UserBankInfo object2) {
        if (object1.getCreditLimit() > object2.getCreditLimit()) {
            return -1;
        } else if (object1.getCreditLimit() < object2.getCreditLimit()) {
            return 1;
        }
        return 0;
    }

}
