/*
 * Orders cards by ascending bank id for the mode 0 sort in CardLimitDialog; ties return 0, so the
 * stable Collections.sort keeps cards of one bank in input order.
 */
package com.torrizo.app.activities.main.dialog;

import com.torrizo.app.data.model.UserBankInfo;

import java.util.Comparator;

class CardTypeComparator implements Comparator {
    final CardLimitDialog dialog;
    
    CardTypeComparator(CardLimitDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public int compare(Object object1, Object object2) {
        return compareByType((UserBankInfo) object1, (UserBankInfo) object2);
        
    }
    
    public int compareByType(UserBankInfo object1, UserBankInfo object2) {
        // Comparing with < and > rather than subtracting avoids int overflow on extreme ids.
        if (object1.getBankId() < object2.getBankId()) {
            return -1;
        } else if (object1.getBankId() > object2.getBankId()) {
            return 1;
        }
        return 0;
    }


}
