/*
 * Orders bank configurations ascending by their login model value, so lower values come first;
 * equal values, or a null on either side, compare as 0, and the raw compare casts both arguments
 * to ImportBankConfig.
 */
package com.torrizo.app.activities.ebank.banklist;

import com.torrizo.app.data.model.ebank.ImportBankConfig;

import java.util.Comparator;

public class BankConfigComparator implements Comparator {
    @Override
    public int compare(Object object1, Object object2) {
        return compareByOrder((ImportBankConfig) object1, (ImportBankConfig) object2);
    }

    public int compareByOrder(ImportBankConfig bank1, ImportBankConfig bank2) {
        if (bank1 == null || bank2 == null) {
            return 0;
        } else {
            int order1 = bank1.getLoginModel();
            int order2 = bank2.getLoginModel();
            if (order1 > order2) {
                return 1;
            } else if (order1 < order2) {
                return -1;
            }
            return 0;
        }
    }
}
