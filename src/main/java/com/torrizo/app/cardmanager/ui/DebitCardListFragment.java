/*
 * Subclass of CardListFragment with no members of its own, so it behaves exactly as its parent.
 */
package com.torrizo.app.cardmanager.ui;

public class DebitCardListFragment extends CardListFragment {

}
