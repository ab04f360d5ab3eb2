/*
 * Credit-card variant of CardListFragment that inherits all its behaviour unchanged.
 */
package com.torrizo.app.cardmanager.ui;

public class CreditCardListFragment extends CardListFragment {

}
