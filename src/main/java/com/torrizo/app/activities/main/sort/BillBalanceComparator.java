/*
 * Sorts bills by an outstanding figure: the stage total amount less unsettled SMS and e-bank
 * income, plus unsettled SMS and e-bank expenses.
 */
package com.torrizo.app.activities.main.sort;

import com.torrizo.app.data.model.UserBankInfo;

import java.util.Comparator;

public class BillBalanceComparator implements Comparator<Object>{
	@Override
	public int compare(Object object1, Object object2) {
		
		// Arguments that are not UserBankInfo throw ClassCastException.
		return compareBills((UserBankInfo) object1, (UserBankInfo) object2);
	}

	public int compareBills(UserBankInfo leftBill, UserBankInfo rightBill) {
		double left = 0;
		double right = 0;
		
		left = leftBill.getStageTotalAmount();
		left += 0;
		left = left - leftBill.getUnSettledSmsAmountIncome();
		left += leftBill.getUnSettledSmsAmountExpend();
		left -= leftBill.getUnSettledEBankAmountIncome();
		left += leftBill.getUnSettledEBankAmountExpend();
		
		right = rightBill.getStageTotalAmount();
		right += 0;
		right = right - rightBill.getUnSettledSmsAmountIncome();
		right += rightBill.getUnSettledSmsAmountExpend();
		right -= rightBill.getUnSettledEBankAmountIncome();
		right += rightBill.getUnSettledEBankAmountExpend();
		
		int result = 0;
		
		// Equal figures tie; a zero figure sorts after any nonzero one, and positive figures come
		// first, largest first, e.g. 300 before 100.
		if(left != right){
			if(left == 0){
				result = 1;
			}else if(right == 0){
				result = -1;
			}else{
				// Negative figures follow all positives, most negative first, so -300 precedes
				// -100.
				if(left < 0){
					if(right < 0 && left < right){

						result = -1;
					}else if(right < 0 && left > right){

						result = 1;
					}else if(left < right){

						result = 1;
					}
				}else if(left > 0){
					
					if(left > right){
						result = -1;
					}else{
						result = 1;
					}
				}
			}
		}
		
		return result;
	}

}
