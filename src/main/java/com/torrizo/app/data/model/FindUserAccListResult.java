/*
 * Wraps a list of FindUserAccountResult entries in a BaseResponse that can be parcelled. Both
 * constructors start with an empty ArrayList, so getAccountList returns a non-null list until
 * setAccountList is given null. writeList stores the elements, and readList rebuilds them using
 * FindUserAccountResult's class loader.
 */
package com.torrizo.app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrizo.app.data.model.http.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class FindUserAccListResult extends BaseResponse implements Parcelable{

	public static final Parcelable.Creator<FindUserAccListResult> CREATOR = new FindUserAccListResultCreator();
	/**
	 * 账号信息列表
	 */
	private List<FindUserAccountResult> accountList;

	public FindUserAccListResult() {
		accountList = new ArrayList<FindUserAccountResult>();
	}
	
	
	public FindUserAccListResult(Parcel in) {
		accountList = new ArrayList<FindUserAccountResult>();
		// readList appends to the list passed in, so the fresh ArrayList ends up holding exactly
		// the parcelled entries.
		in.readList(accountList, FindUserAccountResult.class.getClassLoader());
	}


	public List<FindUserAccountResult> getAccountList() {
		return accountList;
	}

	public void setAccountList(List<FindUserAccountResult> accountList) {
		this.accountList = accountList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(accountList);
	}

}
