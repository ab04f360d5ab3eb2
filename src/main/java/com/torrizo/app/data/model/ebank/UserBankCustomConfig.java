/*
 * Groups a list of BankCardConfig and a list of BankAccountConfig and parcels them cards first,
 * then accounts, each as a typed list.
 */
package com.torrizo.app.data.model.ebank;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UserBankCustomConfig implements Parcelable {
	
	private List<BankCardConfig> bankCards;
	private List<BankAccountConfig> bankAccounts;
	
	public static final Parcelable.Creator<UserBankCustomConfig> CREATOR = new UserBankCustomConfigCreator();
	
	public UserBankCustomConfig(){
		bankCards = new ArrayList<BankCardConfig>();
		bankAccounts = new ArrayList<BankAccountConfig>();
	}
	
	public UserBankCustomConfig(Parcel parcel){
		// this() supplies both empty lists before reading. The reads must follow writeToParcel's
		// cards-then-accounts order, or card data would be parsed with BankAccountConfig.CREATOR.
		this();
		parcel.readTypedList(bankCards, BankCardConfig.CREATOR);
		parcel.readTypedList(bankAccounts, BankAccountConfig.CREATOR);
	}

	
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeTypedList(bankCards);
		parcel.writeTypedList(bankAccounts);
	}

	
}
