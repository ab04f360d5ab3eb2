/*
 * Orders authorization cards by type priority, then by up state, then by numeric card id, all
 * ascending.
 */
package com.torrizo.app.activities.unionpay;

import com.torrizo.app.data.model.unionpay.UnionAuthCard;

import java.util.Comparator;

public class UnionAuthCardComparator implements Comparator<UnionAuthCard> {


    // Maps a card type to its sort priority; unknown types sort first.
    public static int priorityOf(int creditType) {
        // Type 1 gets 1, type 2 gets 2, type 0 gets 3 and type 4 gets 4, so a type 1 card sorts
        // before a type 0 card.
        switch (creditType) {
        case 0:
            return 3;
        case 1:
            return 1;
        case 2:
            return 2;
        case 4:
            return 4;
        }
        return 0;
    }

    @Override
    public int compare(UnionAuthCard leftValue,
        UnionAuthCard rightValue) {
        return compareCards(leftValue, rightValue);
    }

    public int compareCards(UnionAuthCard cardA, UnionAuthCard cardB) {
        // If either card is null, the two compare as equal.
        if (cardA != null && cardB != null) {
            int upA = cardA.getUpState();
            int upB = cardB.getUpState();
            
            int caA = priorityOf(cardA.getCreditType());
            int caB = priorityOf(cardB.getCreditType());

            if (caA > caB) {
                return 1;
            }
            if (caA < caB) {
                return -1;
            }

            // Within one priority, a lower up state comes first.
            if (upA > upB) {
                return 1;
            }
            if (upA < upB) {
                return  -1;
            }
            String idA = cardA.getCardId();
            String idB = cardB.getCardId();
            // Ids are compared as integers. If either id fails to parse, the stack trace is
            // printed and the cards compare as equal.
            try {
                if (Integer.parseInt(idA) > Integer.parseInt(idB)) {
                    return 1;
                }
                return -1;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return 0;
    }
}
