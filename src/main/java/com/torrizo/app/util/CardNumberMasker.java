/*
 * Splits a card number into a masked display string and the four digits the mask hides, and
 * returns both in a two-element array.
 */
package com.torrizo.app.util;

public class CardNumberMasker {

    /**
     * [0]: xxxx+"****"+xxxx <br> 
     * [1]: cutNumber
     */
    public static String[] maskNumber(String cardNumber) {
        String[] result = new String[2];
        result[0] = cardNumber;
        result[1] = null;

        // Null and numbers of eight or fewer characters come back unchanged, with null at index 1;
        // for "1234567890123456" index 0 is "12345678****3456" and index 1 is "9012".
        if (cardNumber != null && cardNumber.length() > 8) {
            int len = cardNumber.length();
            result[0] = cardNumber.substring(0, len - 8) + "****" + cardNumber.substring(len - 4, len);
            result[1] = cardNumber.substring(len - 8, len - 4);
        }

        return result;
    }

}
