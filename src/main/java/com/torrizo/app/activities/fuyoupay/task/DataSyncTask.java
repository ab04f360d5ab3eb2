/*
 * Singleton Runnable that downloads credit and debit card lists for a date range through FuyouApi
 * and saves them to local storage via the DAOs. The running flag marks a sync in progress.
 * setDateRange must be called before run, since run passes whatever range is stored.
 */
package com.torrizo.app.activities.fuyoupay.task;

import android.content.Context;

import com.torrizo.app.api.FuyouApi;
import com.torrizo.app.data.db.dao2.CardNumDao;
import com.torrizo.app.data.db.dao2.UserCardDao;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;
import com.torrizo.app.data.model.fuyou.DebitCardInfo;

import java.util.List;

public class DataSyncTask implements Runnable {

	private static DataSyncTask instance;
	private static final Object lock = new Object();
	private Context context;
	public boolean running;
	private String startDate;
	private String endDate;

	/**
	 * Created once under lock; the Context from the first call is kept and later arguments are
	 * ignored.
	 */
	public static DataSyncTask getInstance(Context context) {
		synchronized(lock) {
			if(instance == null) {
				synchronized(lock) {
					if(instance == null) {
						instance = new DataSyncTask(context);
					}
				}
			}
		}
		return instance;
	}

	private DataSyncTask(Context context) {
		this.context = context;
	}

	public void setDateRange(String startDate, String endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
	}

	public boolean isRunning() {
		return running;
	}


	@Override
	public void run() {
		// running stays true from the start of the first fetch until both lists are saved.
		running = true;
		List<CreditCardInfo> creditCards = FuyouApi.getCreditCards(startDate, endDate);
		List<DebitCardInfo> debitCards = FuyouApi.getDebitCards(startDate, endDate);
		// Both downloads finish before either save starts.
		CardNumDao.saveCardNums(context, creditCards);
		UserCardDao.saveUserCards(context, debitCards);
		running = false;
	}
}
