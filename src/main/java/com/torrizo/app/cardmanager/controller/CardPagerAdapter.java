/*
 * Gives a two-page pager its credit-card and debit-card list fragments and keeps them in step with
 * a shared editable flag and incoming card lists. The pager creates fragments itself, so the
 * adapter finds live ones by scanning the FragmentManager's fragments by class. It pushes showAll
 * and card lists only to the fragments it finds. Newly created pages take the current showAll
 * value from getItem.
 */
package com.torrizo.app.cardmanager.controller;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torrizo.app.cardmanager.ui.CardListFragment;
import com.torrizo.app.cardmanager.ui.CardListStatusItem;
import com.torrizo.app.cardmanager.ui.CreditCardListFragment;
import com.torrizo.app.cardmanager.ui.DebitCardListFragment;

import java.util.List;

public class CardPagerAdapter extends FragmentPagerAdapter
{

	private List<CardListStatusItem> creditCards;
	private List<CardListStatusItem> debitCards;
	private boolean showAll = true;
	FragmentManager fragmentManager;

	public CardPagerAdapter(FragmentManager fm)
	{
		super(fm);
		this.fragmentManager = fm;
	}

	/**
	 * Refreshes only when the value actually changes, so repeated calls with the same value do
	 * nothing.
	 */
	public void setShowAll(boolean showAll)
	{
		if(showAll != this.showAll)
		{
			this.showAll = showAll;
			this.refreshFragments();
		}

	}

	private void refreshFragments()
	{
		final CreditCardListFragment creditCardListFragment = this.findCreditFragment();
		if(creditCardListFragment != null)
		{
			creditCardListFragment.setEditable(this.showAll);
		}

		final CardListFragment debitCardListFragment = this.findDebitFragment();
		if(debitCardListFragment != null)
		{
			debitCardListFragment.setEditable(this.showAll);
		}
	}

	/**
	 * Returns the first attached DebitCardListFragment, or null when the manager holds none yet,
	 * such as before the pager has built that page.
	 */
	private DebitCardListFragment findDebitFragment()
	{
		if(this.fragmentManager != null)
		{
			List<Fragment> fragments = this.fragmentManager.getFragments();
			if(fragments != null && fragments.size() > 0)
			{
				for(final Fragment fragment : fragments)
				{
					if(DebitCardListFragment.class.isInstance(fragment))
					{
						return (DebitCardListFragment)fragment;
					}
				}
			}
		}
		return null;
	}

	private CreditCardListFragment findCreditFragment()
	{
		if(this.fragmentManager != null)
		{
			List<Fragment> fragments = this.fragmentManager.getFragments();
			if(fragments != null && fragments.size() > 0)
			{
				for(final Fragment fragment : fragments)
				{
					if(CreditCardListFragment.class.isInstance(fragment))
					{
						return (CreditCardListFragment)fragment;
					}
				}
			}
		}
		return null;
	}

	@Override
	public Fragment getItem(int position)
	{
		CardListFragment fragment = null;
		// Positions other than 0 and 1 return null; getCount keeps the pager to those two.
		switch(position)
		{
			case 0: // credit card
				fragment = new CreditCardListFragment();
				fragment.setEditable(this.showAll);
				break;

			case 1: // debit card
				fragment = new DebitCardListFragment();
				fragment.setEditable(this.showAll);
				break;
		}
		return fragment;
	}

	@Override
	public int getCount()
	{
		return 2;
	}

	/**
	 * The list is stored in the field, but here only a credit fragment that is already attached
	 * receives it.
	 */
	public void setCreditCards(List<CardListStatusItem> cards)
	{
		this.creditCards = cards;
		CreditCardListFragment fragment = this.findCreditFragment();
		if(fragment != null)
		{
			fragment.updateCardList(this.creditCards);
		}
	}

	public void setDebitCards(List<CardListStatusItem> cards)
	{
		this.debitCards = cards;
		DebitCardListFragment fragment = this.findDebitFragment();
		if(fragment != null)
		{
			fragment.updateCardList(this.debitCards);
		}
	}
}
