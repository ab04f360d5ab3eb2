package com.torrizo.app.alarm;

import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.util.DateUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * The repay cycle of a reminder card (RepayBill): its next pay time ("remindText", yyyy-MM-dd),
 * repeated every statementId months (0 once, 12 yearly), the remind times before the pay day
 * (billDate "days/hour/minute") and after it (cardAlias "mode/hour/minute", three days), and the
 * state of the current cycle.
 */
public class BillCycle {

	private static final long DAY = 24L * 3600 * 1000;
	/** Days after the pay day on which the overdue reminders go off. */
	private static final int OVERDUE_REMIND_DAYS = 3;

	/** State of a cycle: pay day to come, overdue, or paid and past the pay day. */
	public enum BillStatus {
		BILL_OUT("出账"), OVER_DAY("逾期"), EXPIRE_DAY("到期");

		private final String label;

		BillStatus(String label) {
			this.label = label;
		}

		public String getLabel() {
			return label;
		}
	}

	/** A cycle's state with the days to its pay day (negative once past). */
	public static class BillStatusInfo {
		private final BillStatus state;
		private final int deltaDay;

		BillStatusInfo(BillStatus state, int deltaDay) {
			this.state = state;
			this.deltaDay = deltaDay;
		}

		public BillStatus getState() {
			return state;
		}

		public int getDeltaDay() {
			return deltaDay;
		}

		/** Days left to the pay day, 0 once it has passed. */
		public int getLeaveDay() {
			return deltaDay > 0 ? deltaDay : 0;
		}

		/** Days since the pay day, 0 before it. */
		public int getBillOutDay() {
			return deltaDay < 0 ? -deltaDay : 0;
		}

		public String getText() {
			if (deltaDay == 0) {
				return "今";
			}
			return String.valueOf(Math.abs(deltaDay));
		}
	}

	private final RepayBill card;
	private final long startMillis;

	public BillCycle(RepayBill card) {
		this.card = card;
		long start = DateUtils.parseMillis(card.getRemindText(), DateUtils.dateFormat);
		this.startMillis = start > 0 ? start : getTodayMillis();
	}

	public RepayBill getCardModel() {
		return card;
	}

	private int periodMonths() {
		Integer id = card.getStatementId();
		return id == null ? 0 : id.intValue();
	}

	/** Midnight of today. */
	public long getTodayMillis() {
		return midnight(System.currentTimeMillis());
	}

	private static long midnight(long millis) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(millis);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	/** The first pay day of the reminder. */
	public long getStartDateMillis() {
		return startMillis;
	}

	/** Reminders of the first cycle begin this many days before it (the "days" of billDate). */
	public long getStartWindowMillis() {
		return startMillis - remindDaysBefore() * DAY;
	}

	/**
	 * The pay day of the current cycle: the first pay day, moved on by whole periods once the
	 * overdue reminder days after it have passed.
	 */
	public long getPayTimeMillis() {
		int period = periodMonths();
		long today = getTodayMillis();
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(startMillis);
		int months = 0;
		while (period > 0 && midnight(c.getTimeInMillis()) + OVERDUE_REMIND_DAYS * DAY < today) {
			months += period;
			c.setTimeInMillis(startMillis);
			c.add(Calendar.MONTH, months);
		}
		return c.getTimeInMillis();
	}

	public Date getCycleDate() {
		return new Date(getPayTimeMillis());
	}

	/** True when the pay day of the stored cycle has passed and a new cycle has begun. */
	public boolean isNewBillDue() {
		return periodMonths() > 0 && getPayTimeMillis() > startMillis && startMillis < getTodayMillis();
	}

	public String getRemindText() {
		return card.getRemindText();
	}

	public BillStatusInfo buildBillStatus() {
		long pay = midnight(getPayTimeMillis());
		int delta = (int) Math.round((pay - getTodayMillis()) / (double) DAY);
		BillStatus state;
		if (delta >= 0) {
			state = BillStatus.EXPIRE_DAY;
		} else if (card.getPayMethod() == 1) {
			state = BillStatus.BILL_OUT;
		} else {
			state = BillStatus.OVER_DAY;
		}
		return new BillStatusInfo(state, delta);
	}

	private int remindDaysBefore() {
		String[] parts = card.formatBillDate().split("/");
		try {
			return parts.length == 3 ? Integer.parseInt(parts[0]) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Remind times of the current cycle: from "days" before the pay day to the pay day itself. */
	public long[] getRepayRemindTimes() {
		return getRemindTimesFrom(getPayTimeMillis());
	}

	/** Remind times of the cycle whose pay day is the given time. */
	public long[] getRemindTimesFrom(long payTime) {
		String[] parts = card.formatBillDate().split("/");
		if (parts.length != 3) {
			return new long[0];
		}
		try {
			int days = Integer.parseInt(parts[0]);
			return timesAround(payTime, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), -days, 0);
		} catch (NumberFormatException e) {
			return new long[0];
		}
	}

	/** Overdue remind times: the three days after the pay day, at cardAlias's hour and minute. */
	public long[] getBillRemindTimes() {
		String[] parts = card.getCardAlias() == null ? new String[0] : card.getCardAlias().split("/");
		if (parts.length != 3) {
			return new long[0];
		}
		try {
			return timesAround(getPayTimeMillis(), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), 1, OVERDUE_REMIND_DAYS);
		} catch (NumberFormatException e) {
			return new long[0];
		}
	}

	private long[] timesAround(long payTime, int hour, int minute, int fromDay, int toDay) {
		if (toDay < fromDay) {
			return new long[0];
		}
		long[] times = new long[toDay - fromDay + 1];
		for (int day = fromDay; day <= toDay; day++) {
			Calendar c = Calendar.getInstance();
			c.setTimeInMillis(midnight(payTime));
			c.add(Calendar.DAY_OF_MONTH, day);
			c.set(Calendar.HOUR_OF_DAY, hour);
			c.set(Calendar.MINUTE, minute);
			times[day - fromDay] = c.getTimeInMillis();
		}
		return times;
	}

	/** Request code of this card's reminder on the given day. */
	public int hashKey(String day) {
		return (card.getCardId() + day).hashCode();
	}
}
