/*
 * Loads the imported bank configurations on a background thread and publishes them as a bank list
 * for the card screens. Excluded configurations are removed through the DAO, then each remaining
 * non-null entry becomes a BankItem carrying only its bank id and name. The list is posted through
 * a CardListEvent. When the query or the filtered result is null or empty, no event is posted at
 * all.
 */
package com.torrizo.app.cardmanager.controller;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.CardListEvent;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.model.BankItem;
import com.torrizo.app.data.db.dao.ImportBankConfigDao;
import com.torrizo.app.data.model.ebank.ImportBankConfig;

import java.util.ArrayList;
import java.util.List;

public class BankConfigLoadTask extends CommonAsyncTask<Void, Void, Void> {
	
	private CardListEvent bankStore;
	
	public BankConfigLoadTask() {
		bankStore = new CardListEvent();
	}

	@Override
	protected Void doInBackground(Void... params) {
		List<ImportBankConfig> configs = ImportBankConfigDao.
				getAllBankConfigs(ZhangdanApplication.getInstance());
		convertAndStore(configs);
		return null;
	}

	private void convertAndStore(List<ImportBankConfig> configs) {
		if (configs != null && !configs.isEmpty()) {
			configs = ImportBankConfigDao.removeExcludedBankConfigs(configs);
		}
		
		// Checked again after filtering, because the filter can leave nothing; in that case
		// listeners get no event rather than an empty list.
		if (configs != null && !configs.isEmpty()) {
			List<BankItem> bankList = new ArrayList<BankItem>();
			for (ImportBankConfig config : configs) {
				if (config == null) {
					continue ;
				}
				
				BankItem item = new BankItem();
				item.bankId = config.getBankId();
				item.text = config.getBankName();
				bankList.add(item);
			}
			// The event object is created once in the constructor, so a second run of the same
			// task would replace and repost this list.
			bankStore.cardList = bankList;
			bankStore.post();
		}
	}

}
