/*
 * Orders bills by max free-interest days, most first, then remaining balance, largest first, then
 * ascending bank id; compare casts both arguments to UserBankInfo.
 */
package com.torrizo.app.activities.main.sort;

import com.torrizo.app.data.model.UserBankInfo;

import java.util.Comparator;

public class BillDateComparator implements Comparator<Object>{
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareBills((UserBankInfo) lhs, (UserBankInfo) rhs);
	}

	public int compareBills(UserBankInfo leftBill, UserBankInfo rightBill) {
		
		// Right minus left puts larger counts first, e.g. 50 against 20 gives -30.
		int result = rightBill.getMaxFreeInterestDays() - leftBill.getMaxFreeInterestDays();
		
		if(result == 0){
			
			// The balance gap is reduced to -1, 0 or 1 before use.
			double compare = rightBill.getRemainingBalance() - leftBill.getRemainingBalance();
			
			if(compare > 0){
				result = 1;
			}else if(compare < 0){
				result = -1;
			}else{
				result = 0;
				
				int orderCompare = leftBill.getBankId() - rightBill.getBankId();
				if(orderCompare == 0){
					result = 0;
				}else{
					result = orderCompare;
				}
			}
		}
	
		
		return result;
	}
	

}
