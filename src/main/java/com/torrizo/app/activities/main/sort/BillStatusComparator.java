/*
 * Orders credit-card bills for the home list by bill state, day counts and new balance.
 * compareBills first sends bank type 2 to the end, then, for type 1 bills with a loan config,
 * overwrites state, balance and day counts on the bills themselves, so comparing mutates its
 * inputs. The pair of states 0 to 4 then picks a fixed order or a helper; helpers compare leave
 * days or days to bill date, then balance, and several fall back to compareByTieBreak, which ranks
 * by category predicates, bank id and parsed creation time.
 */
package com.torrizo.app.activities.main.sort;

import android.text.TextUtils;
import android.util.Log;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * 信用卡首页排序
 */
@Deprecated // 废弃使用 {@link com.torrizo.app.ubdetail.RankedItem}
public class BillStatusComparator implements Comparator<Object>{
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareBills((UserBankInfo) lhs, (UserBankInfo) rhs);
	}

	public int compareBills(UserBankInfo leftBill, UserBankInfo rightBill) {
		// One timestamp per compare keeps both bills' day counts against the same moment.
		long currentTime = System.currentTimeMillis();
		int type1 = leftBill.getBankType();
		int type2 = rightBill.getBankType();
		
		// Type 2 sorts after every other type and ties with type 2; this test runs before the
		// rewrite, so type 2 bills are never changed.
		if(leftBill.getBankType() == 2){
			if(type2 == 2){
				return 0;
			}else{
				return 1;
			}
		}else{
			if(type2 == 2){
				return -1;
			}
		}
		
		// Loan status 0, 1, 2 becomes bill state 1, 2, 4; any other status keeps the state but
		// balance and day counts are still overwritten, so a bill holds values from its latest
		// comparison.
		if(leftBill.getBankType() == 1){//转分期配置转化状态
			UserLoanInfo billConfig = leftBill.getBillConfig();
			if(billConfig != null){
				int status = billConfig.getStatus();
				if(status == 0){
					leftBill.setBillState(1);
				}else if(status == 1){
					leftBill.setBillState(2);
				}else if(status == 2){
					leftBill.setBillState(4);
				}
				leftBill.setNewBalance(billConfig.getNewAmount());
				leftBill.setLeaveDays(billConfig.getDaysToLastBillDue(currentTime));
				leftBill.setDaysToBillDate(billConfig.getDaysToNextBillDate(currentTime));
			}
			
			
		}
		
		if(rightBill.getBankType() == 1){//转分期配置转化状态
			UserLoanInfo billConfig = rightBill.getBillConfig();
			if(billConfig != null){
				int status = billConfig.getStatus();
				if(status == 0){
					rightBill.setBillState(1);
				}else if(status == 1){
					rightBill.setBillState(2);
				}else if(status == 2){
					rightBill.setBillState(4);
				}
				rightBill.setNewBalance(billConfig.getNewAmount());
				rightBill.setLeaveDays(billConfig.getDaysToLastBillDue(currentTime));
				rightBill.setDaysToBillDate(billConfig.getDaysToNextBillDate(currentTime));
			}
			
			
		}
		
		

		int leftLeaveDays = leftBill.getLeaveDays();
		int rightLeaveDays = rightBill.getLeaveDays();
		
		int leftDaysToBillDate = leftBill.getDaysToBillDate();
		int rightDaysToBillDate = rightBill.getDaysToBillDate();
		
		double leftBillAmount = leftBill.getNewBalance();
		double rightBillAmount = rightBill.getNewBalance();
		
		int leawDaysCompare = leftLeaveDays - rightLeaveDays;
		int billDateCompare = leftDaysToBillDate - rightDaysToBillDate;
		double amountCompare = leftBillAmount - rightBillAmount;
		
		// Logs only when debug logging is on for its tag; a sort of n items then logs about n log n pairs.
		logComparison("aaa", leftBill, rightBill);
		// Pairs of bill states 0 to 4 pick a fixed order or a helper. A state 0 left bill sorts
		// after state 1 and after a state 4 bill not repaid with Fx; against state 0 it goes to
		// compareByDueDate, otherwise to compareUpcomingFirst.
		if (leftBill.getBillState() == 0) {


			if (rightBill.getBillState() == 0) {
				return compareByDueDate(leftBill, rightBill);
			} else if (rightBill.getBillState() == 1) {
				return 1;
			}  else if (rightBill.getBillState() == 2) {
				return compareUpcomingFirst(leftBill, rightBill);
			} else if (rightBill.getBillState() == 3) {
				return compareUpcomingFirst(leftBill, rightBill);
			} else if (rightBill.getBillState() == 4) {
				if(rightBill.isRepaidWithFx()){
					return compareUpcomingFirst(leftBill, rightBill);
				}
				return 1;

			}
			
		} else if (leftBill.getBillState() == 1) {

			// State 1 sorts before states 0, 2 and 3.
			if (rightBill.getBillState() == 0) {
				return -1;
			} else if (rightBill.getBillState() == 1) {
				
				return compareByAmountDiff(leftBill, rightBill);

			} else if (rightBill.getBillState() == 2) {
				return -1;
			} else if (rightBill.getBillState() == 3) {
				return -1;
			} else if (rightBill.getBillState() == 4) {
				
				return compareByPaymentState(leftBill, rightBill);

			}
		} else if (leftBill.getBillState() == 2) {


			// State 2 sorts after state 1; every other right state uses a helper with the state 2
			// bill on the left.
			if (rightBill.getBillState() == 0) {
				return compareOverdueFirst(leftBill, rightBill);
			} else if (rightBill.getBillState() == 1) {
				
				return 1;
			} else if (rightBill.getBillState() == 2) {
				return compareByDayGap(leftBill, rightBill);
			} else if (rightBill.getBillState() == 3) {
				return compareByAmountRatio(leftBill, rightBill);
			} else if (rightBill.getBillState() == 4) {

				return compareByRemainder(leftBill, rightBill);
				
			} 
		
		} else if (leftBill.getBillState() == 3) {

			if (rightBill.getBillState() == 0) {
				return compareOverdueFirst(leftBill, rightBill);
			} else if (rightBill.getBillState() == 1) {
				
				return 1;
			} else if (rightBill.getBillState() == 2) {
				
				// Arguments are swapped and the result negated, so this mirrors the state 2
				// against state 3 case and the two stay antisymmetric.
				return -compareByAmountRatio(rightBill, leftBill);
				
			} else if (rightBill.getBillState() == 3) {
		
				// Returns the raw day gap, not just its sign, e.g. 5 and 12 days give -7; equal
				// days give 0 with no tie-break.
				return billDateCompare;
			} else if (rightBill.getBillState() == 4) {
				
				// State 3 sorts after state 4.
				return 1;
			}
		} else if (leftBill.getBillState() == 4) {
			if (rightBill.getBillState() == 0) {
				// A state 4 bill repaid with Fx is placed by compareOverdueFirst against state 0;
				// otherwise it sorts first.
				if(leftBill.isRepaidWithFx()){

					return compareOverdueFirst(leftBill, rightBill);
				}else{

					return -1;
				}
			} else if (rightBill.getBillState() == 1) {

				// Swapped, negated calls keep state 4 against states 1 and 2 the reverse of those
				// pairs.
				return -compareByPaymentState(rightBill, leftBill);
				
			} else if (rightBill.getBillState() == 2) {

				return -compareByRemainder(rightBill, leftBill);
				
			} else if (rightBill.getBillState() == 3) {
				return -1;
			} else if (rightBill.getBillState() == 4) {

				return compareByPaymentProgress(leftBill, rightBill);

			} 
		} 

		// Any state outside 0 to 4 on either side falls through here and ties.
		return 0;

	}


	/**
	 * A value below -9 days is taken as stale and recomputed from the stored bill date. For
	 * example, -12 is replaced by DateUtil.daysFromToday(billDate).
	 */
	private int compareByDueDate(UserBankInfo leftBill, UserBankInfo rightBill) {
		int leftBillDate = leftBill.getDaysToBillDate();
		int rightBillDate = rightBill.getDaysToBillDate();
		leftBillDate = leftBillDate < -9 ? DateUtil.daysFromToday(leftBill.getBillDate()) : leftBillDate;
		rightBillDate = rightBillDate < -9 ? DateUtil.daysFromToday(rightBill.getBillDate()) : rightBillDate;
		// Fewer days to bill date sorts first, e.g. 3 against 8 gives -5 and returns -1; equal
		// days go to compareByTieBreak.
		int v = leftBillDate - rightBillDate;
		return v != 0 ? signum(v) : compareByTieBreak(leftBill, rightBill);
	}

	/**
	 * Used with the state 2, 3 or 4 bill on the left and a state 0 bill on the right. A state 4
	 * left bill for which DateUtil.daysFromToday of the payment due date is 0 or more sorts first
	 * at once.
	 */
	private int compareOverdueFirst(UserBankInfo leftBill, UserBankInfo rightBill) {
		if (leftBill.getBillState() == 4
				&& DateUtil.daysFromToday(leftBill
						.getPaymentDueDate()) >= 0) {

			return -1;
		}
		int leftBillDate = leftBill.getDaysToBillDate();
		int rightBillDate = rightBill.getDaysToBillDate();
		// Only the right bill's value below -9 is recomputed; fewer days sorts first and equal
		// days still return -1, keeping the left bill ahead.
		rightBillDate = rightBillDate < -9 ? DateUtil.daysFromToday(rightBill.getBillDate()) : rightBillDate;
		int v = leftBillDate - rightBillDate;
		if (v != 0) {

			return signum(v);
		} else {

			return -1;
		}
	}

	/**
	 * Counterpart of compareOverdueFirst with the state 0 bill on the left: a state 4 right bill
	 * whose due date is 0 or more days away wins at once, only the left bill's stale value is
	 * refreshed, and equal days return 1, placing the state 0 bill after.
	 */
	private int compareUpcomingFirst(UserBankInfo leftBill, UserBankInfo rightBill) {
		if (rightBill.getBillState() == 4
				&& DateUtil.daysFromToday(rightBill
						.getPaymentDueDate()) >= 0) {

			return 1;
		}
		int leftBillDate = leftBill.getDaysToBillDate();
		int rightBillDate = rightBill.getDaysToBillDate();
		leftBillDate = leftBillDate < -9 ? DateUtil.daysFromToday(leftBill.getBillDate()) : leftBillDate;
		int v = leftBillDate - rightBillDate;
		if (v != 0) {

			return signum(v);
		} else {

			return 1;
		}
	}
	
	/**
	 * Fewer days to bill date first; on equal days the larger new balance first, e.g. 500 against
	 * 200 returns -1, and an exact balance match returns 0 with no tie-break.
	 */
	private int compareByAmountRatio(UserBankInfo leftBill, UserBankInfo rightBill){
		int leftBillDate = leftBill.getDaysToBillDate();
		int rightBillDate = rightBill.getDaysToBillDate();
		int leawDaysCompare = leftBillDate - rightBillDate;
		double leftBillAmount = leftBill.getNewBalance();
		double rightBillAmount = rightBill.getNewBalance();
		double amountCompare = (int) (rightBillAmount - leftBillAmount);
		int result = 0;
		if(leawDaysCompare == 0){
			if(rightBillAmount - leftBillAmount > 0){
				result = 1;
			}else if(rightBillAmount - leftBillAmount ==0){
				result = 0;
			}else if(rightBillAmount - leftBillAmount < 0){
				result = -1;
			}
		}else{
			result = leawDaysCompare;
		}
		
		return signum(result);
	}
	
	/**
	 * Places a state 1 bill on the left against a state 4 bill by the sign of each bill's leave
	 * days.
	 */
	private int compareByPaymentState(UserBankInfo leftBill, UserBankInfo rightBill){
		
		int leftLeaveDays = leftBill.getLeaveDays();
		int rightLeaveDays = rightBill.getLeaveDays();
		int leawDaysCompare = leftLeaveDays - rightLeaveDays;
		
		int leftBillDate = leftBill.getDaysToBillDate();
		int rightBillDate = rightBill.getDaysToBillDate();
		int billDateCompare = leftBillDate - rightBillDate;
		
		double leftBillAmount = leftBill.getNewBalance();
		double rightBillAmount = rightBill.getNewBalance();
		// The int cast makes balance gaps under 1 count as equal, e.g. 100.6 against 100.2 gives
		// (int)(-0.4) = 0; a larger right balance gives 1, so larger balances sort first.
		int amountCompare = (int) (rightBillAmount - leftBillAmount);
		int amountCompareInt = 0;
		if(amountCompare > 0){
			amountCompareInt = 1;
		}else if(amountCompare == 0){
			amountCompareInt = 0;
		}else if(amountCompare < 0){
			amountCompareInt = -1;
		}
		int result = -1;
		
		// When the right bill is repaid with Fx, the left bill sorts first in every mix of signs
		// except three: both zero compares balance, both positive compares days then balance, and
		// positive against zero puts the left bill after.
		if(rightBill.isRepaidWithFx()){

			
			if(leftLeaveDays < 0){
				result = -1;
			}else if(leftLeaveDays == 0){
				
				if(rightLeaveDays < 0){
					result = -1;
				}else if(rightLeaveDays == 0){
					result = amountCompareInt;
				}else if(rightLeaveDays > 0){
					result = -1;
				}
			}else if(leftLeaveDays >0){
							
				if(rightLeaveDays < 0){
					result = -1;
				}else if(rightLeaveDays == 0){
					result = 1;
				}else if(rightLeaveDays > 0){
					

						if (leawDaysCompare == 0) {
							
							result = amountCompareInt;
							
						} else {
							
							result = leawDaysCompare;
						}
						
					}
			}
		}else{
			
			// Otherwise negative leave days sort before zero and zero before positive; within one
			// sign fewer days first, then larger balance.
			if(leftLeaveDays < 0){
				if(rightLeaveDays < 0){

					if (leawDaysCompare == 0) {
						
						result = amountCompareInt;
					} else {
						
						result = leawDaysCompare;
					}
				}else if(rightLeaveDays == 0){
					result = -1;
				}else if (rightLeaveDays >0){
					result  = -1;
				}
			}else if(leftLeaveDays == 0){
		
				if(rightLeaveDays < 0){
					result = 1;
				}else if(rightLeaveDays == 0){
					result = amountCompareInt;
				}else if(rightLeaveDays > 0){
					result = -1;
				}
			}else if(leftLeaveDays > 0){
				
				if(rightLeaveDays < 0){
					result = 1;
				}else if(rightLeaveDays == 0){
					result = 1;
				}else if(rightLeaveDays > 0){

					if (leawDaysCompare == 0) {
						
						result = amountCompareInt;
					} else {
						
						result = leawDaysCompare;
					}
				}
			}
		}
		

		// Any zero from the branches above, such as equal days and balances within 1, goes to
		// compareByTieBreak.
		return result == 0 ? compareByTieBreak(leftBill, rightBill) : signum(result);
	}
	
	/**
	 * Orders two state 2 bills: fewer days to bill date first, then larger balance with gaps under
	 * 1 counted equal, then compareByTieBreak.
	 */
	private int compareByDayGap(UserBankInfo leftBill, UserBankInfo rightBill){
		int leftDaysToBillDate = leftBill.getDaysToBillDate();
		int rightDaysToBillDate = rightBill.getDaysToBillDate();
	
		int leawDaysCompare = leftDaysToBillDate - rightDaysToBillDate;
		 
		double leftBillAmount = leftBill.getNewBalance();
		double rightBillAmount = rightBill.getNewBalance();
		int amountCompare = (int) (rightBillAmount - leftBillAmount);
		
		int amountCompareInt = 0;
		if(amountCompare > 0){
			amountCompareInt = 1;
		}else if(amountCompare == 0){
			amountCompareInt = 0;
		}else if(amountCompare < 0){
			amountCompareInt = -1;
		}
		
		// A nonzero day gap replaces the balance result, so days always take priority.
		if(leawDaysCompare != 0){
			amountCompareInt = leawDaysCompare;
		}
		
		return amountCompareInt == 0 ? compareByTieBreak(leftBill, rightBill) : signum(amountCompareInt);
	}
	
	/**
	 * Orders two state 4 bills. If exactly one is repaid with Fx, that bill with positive leave
	 * days is compared by the sign of the day gap, and with zero or negative days it sorts last.
	 */
	private int compareByPaymentProgress(UserBankInfo leftBill,
			UserBankInfo rightBill) {
		int leftLeaveDays = leftBill.getLeaveDays();
		int rightLeaveDays = rightBill.getLeaveDays();
		int leawDaysCompare = leftLeaveDays - rightLeaveDays;
		
		int leftDaysToBillDate = leftBill.getDaysToBillDate();
		int rightDaysToBillDate = rightBill.getDaysToBillDate();
		int billDateCompare = leftDaysToBillDate - rightDaysToBillDate;
		
		double leftBillAmount = leftBill.getNewBalance();
		double rightBillAmount = rightBill.getNewBalance();
		int amountCompare = (int) (rightBillAmount - leftBillAmount);
		
		int amountCompareInt = 0;
		if(amountCompare > 0){
			amountCompareInt = 1;
		}else if(amountCompare == 0){
			amountCompareInt = 0;
		}else if(amountCompare < 0){
			amountCompareInt = -1;
		}
		
		int result = -1;
		if(leftBill.isRepaidWithFx() && ! rightBill.isRepaidWithFx()){

			if(leftLeaveDays > 0){
				
				result = signum(leftLeaveDays - rightLeaveDays);
			}else if(leftLeaveDays == 0){
				
				result = 1;
			}else if(leftLeaveDays < 0){
				
				result = 1;
			}

		}else if(!leftBill.isRepaidWithFx() && rightBill.isRepaidWithFx()){
			if(rightLeaveDays > 0){
				
				result = signum(leftLeaveDays - rightLeaveDays);
				
			}else if(rightLeaveDays == 0){
				
				result = -1;
			}else if(rightLeaveDays < 0){
				
				result = -1;
			}
		}else{
			if(leftLeaveDays > 0){

					if(rightLeaveDays > 0){
						if(leawDaysCompare == 0){
							result = amountCompareInt;
						}else{
							result = leawDaysCompare;
						}
					}else if(rightLeaveDays == 0){

						result = 1;
					}else if(rightLeaveDays < 0){

						result = 1;
					}
				
			}else if(leftLeaveDays == 0){
				if(rightLeaveDays > 0){

					result = -1;
				}else if(rightLeaveDays == 0){
					result = amountCompareInt;
				}else if(rightLeaveDays < 0){
					result = 1;
				}
			}else if(leftLeaveDays < 0){

				if(rightLeaveDays > 0){
					result = -1;
				}else if(rightLeaveDays == 0){
					result = -1;
				}else if(rightLeaveDays < 0){
					if(billDateCompare == 0){
						result = amountCompareInt;
					}else{
						result = billDateCompare;
					}
					
				}
			}
			
			return result == 0 ? compareByTieBreak(leftBill, rightBill) : signum(result);
		}
		// Only the one-sided Fx cases return here, so equal positive leave days give 0 without
		// compareByTieBreak.
		return result;
	}
	
	/**
	 * Same result as Integer.signum for an int.
	 */
	private static int signum(int i){
		return (i == 0 ? 0 : (i > 0 ? 1 : -1));
	}
	
	/**
	 * Places a state 2 bill on the left against a state 4 bill. The left bill sorts after unless
	 * the right bill is repaid with Fx and has negative leave days; then fewer days to bill date
	 * first, then larger balance, then compareByTieBreak.
	 */
	private int compareByRemainder(UserBankInfo leftBill, UserBankInfo rightBill){
		int result = 1;
		int leftLeaveDays = leftBill.getLeaveDays();
		int rightLeaveDays = rightBill.getLeaveDays();
		int leawDaysCompare = leftLeaveDays - rightLeaveDays;
		
		int leftDaysToBillDate = leftBill.getDaysToBillDate();
		int rightDaysToBillDate = rightBill.getDaysToBillDate();
		int billDateCompare = leftDaysToBillDate - rightDaysToBillDate;
		
		double leftBillAmount = leftBill.getNewBalance();
		double rightBillAmount = rightBill.getNewBalance();
		int amountCompare = (int) (rightBillAmount - leftBillAmount);
		
		int amountCompareInt = 0;
		if(amountCompare > 0){
			amountCompareInt = 1;
		}else if(amountCompare == 0){
			amountCompareInt = 0;
		}else if(amountCompare < 0){
			amountCompareInt = -1;
		}
		
		if(rightBill.isRepaidWithFx()){
			if(rightLeaveDays < 0){
				if(billDateCompare == 0){
					result = amountCompareInt == 0 ? compareByTieBreak(leftBill, rightBill) : signum(amountCompareInt);
				}else{
					result = signum(billDateCompare);
				}
			}
		}
		return result;
	}
	
	/**
	 * Orders two state 1 bills: negative leave days first, then zero, then positive; equal signs
	 * go by fewer days, and two zeros by larger balance with gaps under 1 counted equal.
	 */
	private int compareByAmountDiff(UserBankInfo leftBill, UserBankInfo rightBill){
		int leftLeaveDays = leftBill.getLeaveDays();
		int rightLeaveDays = rightBill.getLeaveDays();
		int leawDaysCompare = leftLeaveDays - rightLeaveDays;
		
		double leftBillAmount = leftBill.getNewBalance();
		double rightBillAmount = rightBill.getNewBalance();
		int amountCompare = (int) (rightBillAmount - leftBillAmount);
		
		int amountCompareInt = 0;
		if(amountCompare > 0){
			amountCompareInt = 1;
		}else if(amountCompare == 0){
			amountCompareInt = 0;
		}else if(amountCompare < 0){
			amountCompareInt = -1;
		}
		
		int result = -1;
		if(leftLeaveDays < 0){
			if(rightLeaveDays < 0){
				
				result = leawDaysCompare;
			}else if(rightLeaveDays == 0){
				result = -1;
			}else if(rightLeaveDays > 0){
				result = -1;
			}
		}else if(leftLeaveDays == 0){
			if(rightLeaveDays < 0){
				result = 1;
			}else if(rightLeaveDays == 0){

				result = amountCompareInt;
			}else if(rightLeaveDays > 0){
				result = -1;
			}
		}else if(leftLeaveDays > 0){
			if(rightLeaveDays < 0){
				result = 1;
			}else if(rightLeaveDays == 0){

				result = 1;
			}else if(rightLeaveDays > 0){
				result = leawDaysCompare;
			}
		}
		
		// Ties here, such as equal negative days, go to the exact balance check rather than
		// straight to compareByTieBreak.
		return result == 0 ? compareByPreciseAmount(leftBill, rightBill) : signum(result);
	}
	
	/**
	 * A BigDecimal built from a double keeps its exact binary value, so any balance gap counts,
	 * e.g. 100.6 against 100.2 puts the left bill first; only an exact match reaches
	 * compareByTieBreak.
	 */
	private int compareByPreciseAmount(UserBankInfo leftBill, UserBankInfo rightBill) {
		BigDecimal leftBillAmount = new BigDecimal(leftBill.getNewBalance());
		BigDecimal rightBillAmount = new BigDecimal(rightBill.getNewBalance());

		return (leftBillAmount.compareTo(rightBillAmount) == 0) ?
				compareByTieBreak(leftBill, rightBill) : signum(-leftBillAmount.compareTo(rightBillAmount));
	}
	
	/**
	 * These five predicates only forward to UserBankInfo static checks; compareByTieBreak tests
	 * them in this order, and isUnpaid is the only public one.
	 */
	private static boolean isPaid(UserBankInfo bill){
		return UserBankInfo.isNormalState(bill);
	}
	
	public static boolean isUnpaid(UserBankInfo bill){
		return UserBankInfo.isBankTypeFour(bill);
	}
	
	private static boolean isPartlyPaid(UserBankInfo bill){
		return UserBankInfo.isBankTypeOne(bill);
	}
	
	private static boolean isNotRequired(UserBankInfo bill){
		return UserBankInfo.isStatusMatch(bill);
	}
	
	private static boolean isMissing(UserBankInfo bill){
		return UserBankInfo.isBankTypeSeven(bill);
	}
	
	/**
	 * Ranks by the first predicate the left bill matches, in declaration order, sorting after a
	 * right bill that matches an earlier one. In the first four categories a right bill in a later
	 * or no category sorts after; two isPaid bills go by bank id and other same-category pairs by
	 * creation time. An isMissing left bill uses creation time against any bill outside the first
	 * four, and a left bill matching none returns 0.
	 */
	private int compareByTieBreak(UserBankInfo leftBill, UserBankInfo rightBill) {
		int result = -1;
		if(isPaid(leftBill)){
			if(isPaid(rightBill)){
				result = compareByOrderNo(leftBill, rightBill);
			}else{
				return -1;
			}
		}else if(isUnpaid(leftBill)){
			if(isPaid(rightBill)){
				result = 1;
			}else if(isUnpaid(rightBill)){
				result = compareByDateString(leftBill, rightBill);
			}else{
				result = -1;
			}
		}else if(isPartlyPaid(leftBill)){
			if(isPaid(rightBill) || isUnpaid(rightBill)){
				result = 1;
			}else if(isPartlyPaid(rightBill)){
				result = compareByDateString(leftBill, rightBill);
			}else{
				result = -1;
			}
		}else if(isNotRequired(leftBill)){
			if(isPaid(rightBill) || isUnpaid(rightBill) || isPartlyPaid(rightBill)){
				result = 1;
			}else if(isNotRequired(rightBill)){
				result = compareByDateString(leftBill, rightBill);
			}else{
				result = -1;
			}
		}else if(isMissing(leftBill)){
			if(isPaid(rightBill) || isUnpaid(rightBill) || isPartlyPaid(rightBill) || isNotRequired(rightBill)){
				result = 1;
			}else{
				result = compareByDateString(leftBill, rightBill);
			}
		}else{
			result = 0;
		}
		return result;
	}
	
	/**
	 * Lower bank id first; equal ids fall back to creation time.
	 */
	private int compareByOrderNo(UserBankInfo leftBill, UserBankInfo rightBill) {
		
		int leBankId = leftBill.getBankId();
		int reBankId = rightBill.getBankId();
		
		return leBankId > reBankId ? 1 : (leBankId < reBankId ? -1 : compareByDateString(leftBill, rightBill));
	}
	
	/**
	 * Earlier creation time first; an empty or unparsable time counts as 0 millis, and two equal
	 * times tie.
	 */
	private int compareByDateString(UserBankInfo leftBill, UserBankInfo rightBill){

		long leftBillCreateTime = 0;
		long rightBillCreateTime = 0;
		if(!TextUtils.isEmpty(leftBill.getCreateTime())){
			try {
				leftBillCreateTime = DateUtils.parseDateTimeMillis(leftBill.getCreateTime());
			} catch (Exception e) {

			}
		}
		
		if(!TextUtils.isEmpty(rightBill.getCreateTime())){
			try {
				rightBillCreateTime = DateUtils.parseDateTimeMillis(rightBill.getCreateTime());
			} catch (Exception e) {

			}
		}
		
		return leftBillCreateTime > rightBillCreateTime ? 1 : (leftBillCreateTime < rightBillCreateTime ? -1 : 0);
	}
	
	private void logComparison(String prefix,UserBankInfo leftBill,UserBankInfo rightBill){
		// Builds nothing unless the tag is loggable at DEBUG; the lines themselves are written at
		// INFO.
		if (!Log.isLoggable(prefix, Log.DEBUG)) {
			return;
		}
		// The logged amount is new balance minus return amount, not the balance used for ordering.
		double dataAmount1 = leftBill.getNewBalance() - leftBill.getReturnAmount();
		double dataAmount2 = rightBill.getNewBalance() - rightBill.getReturnAmount();

		String data1 = "0data1: "+leftBill.getSimpleName()+": "+leftBill.getCardNo()+" 到还款日: "+leftBill.getLeaveDays()+" --->"+status(leftBill)+
				"---> 到出账日:"+leftBill.getDaysToBillDate()+"-->"+(dataAmount1)+" is: "+leftBill.isRepaidWithFx();
		String data2 = "0data2: "+rightBill.getSimpleName()+" : "+rightBill.getCardNo()+" 到还款日: "+rightBill.getLeaveDays()+" --->"+status(rightBill)+
				"---> 到出账日:"+rightBill.getDaysToBillDate()+"-->"+(dataAmount2)+" is: "+rightBill.isRepaidWithFx();
		Log.i(prefix, data1);
		Log.i(prefix,data2);
	}
	
	/**
	 * Log label per bill state: 0 missing bill, 1 unpaid, 2 paid, 3 no repayment needed, 4 partly
	 * paid; other states give an empty string.
	 */
	private String status(UserBankInfo bill){
		String status = "";
		if(bill.getBillState() == 0){
			status = "缺账单";
		}else if(bill.getBillState() == 2){
			status = "已还";
		}else if(bill.getBillState() == 1){
			status = "未还";
		}else if(bill.getBillState() == 3){
			status = "不需要还";
		}else if(bill.getBillState() == 4){
			status = "还部分";
		}
		
		return status;
	}
}
