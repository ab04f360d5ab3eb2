/*
 * Background thread that records a card after a successful payment. It saves the card number and
 * bank id to the local CardNumDao store. It then registers the card with FuyouApi using the owning
 * SubmitPaymentThread's account, bill holder name and the given bill id.
 */
package com.torrizo.app.activities.renpinpay;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.FuyouApi;
import com.torrizo.app.data.db.dao2.CardNumDao;
import com.torrizo.app.data.model.fuyou.CreditCardInfo;

import java.util.ArrayList;
import java.util.List;

class SaveBillRecordThread extends Thread {
				
				final String billId;
				SaveBillRecordThread(SubmitPaymentThread paramSubmitPaymentThread,
						String businessId) {
					this.owner = paramSubmitPaymentThread;
					this.billId = businessId;
				}

				@Override
				public void run() {
					CreditCardInfo cardNum = new CreditCardInfo();
					cardNum.setAutoId(0);
					cardNum.setBankId(owner.card.getBankId());
					cardNum.setCardNum(owner.creditAccount);
					List<CreditCardInfo> cardNums = new ArrayList<CreditCardInfo>();
					cardNums.add(cardNum);
					// The local save runs first, so the local record exists even when the FuyouApi
					// call that follows throws.
					CardNumDao.saveCardNums(
							ZhangdanApplication.getInstance(), cardNums);

					FuyouApi.addCreditCard(owner.account.getUserId(),
							owner.account.getToken(), owner.card
									.getNameOnBill(), owner.creditAccount,
							billId, 0, owner.card.getBankId()
									+ "");
				}

				final SubmitPaymentThread owner;
			}
