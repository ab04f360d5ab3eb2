package com.torrizo.app.data.model;

/**
 * Ids of banks that the card screens treat on their own.
 */
public class BankCardUtils {

    /** China Merchants Bank (BankIcons gives it its icon). */
    public static final int CARD_CMB_ID = 1;
}
