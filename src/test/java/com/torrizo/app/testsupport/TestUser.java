package com.torrizo.app.testsupport;

import android.content.Context;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.BillFetchApi;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.api.UserBankApi;
import com.torrizo.app.common.model.RestAdapterHolder;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.global.AppGlobal;

/**
 * A logged-in user (id 1001, token token-1001) as the app leaves one after a login, and the credit-card bills
 * a sync stores: the rows go in through the app's own parsers and DAOs, then the app loads its global state.
 */
public final class TestUser {

    public static final String ID = "1001";
    public static final String TOKEN = "token-1001";

    private TestUser() {
    }

    /** Stores the user's record and drops what an earlier test left in the global state. */
    public static void login(Context context) {
        SettingDb.saveCurrentUserInfo(context,
                "{\"UserId\":\"" + ID + "\",\"Token\":\"" + TOKEN + "\",\"UserName\":\"tester\"}");
        AppGlobal.getInstance().clear();
    }

    /**
     * Stores the card package (the cards of CardService.getCards: credit and debit cards, Card's JSON) by the
     * app's card sync, answered by the test's server.
     */
    public static void syncCards(Context context, LocalServer server, String creditCards, String debitCards) {
        server.answer("/cardgateway/api/v1/cards", "{\"creditCards\":[" + creditCards + "],\"debitCards\":["
                + debitCards + "]}");
        RestAdapterHolder.adapter = null; // the card service's adapter keeps the address it was built with
        if (!new SyncManager(context, ID, TOKEN).syncCards()) {
            throw new AssertionError("the card sync failed");
        }
    }

    /** Leaves no loaded state behind for the next test (the global state outlives a test's application). */
    public static void logout() {
        AppGlobal.getInstance().clear();
    }

    /**
     * Stores a card (ub_id) at bank 3 held by 张三 with its last bill (bill_id) of the amount given, due in the
     * future, card number tail 1234; then loads the app's bills and returns this one.
     */
    public static UserBankInfo addCreditCard(Context context, long ubId, long billId, String amount) {
        storeCard(context, ubId, 3, "张三", billId, "2099-05-05", "2099-05-23", amount, "0");
        AppGlobal.getInstance().clear();
        ZhangdanApplication.getInstance().ensureUserLoaded();
        for (UserBankInfo bill : AppGlobal.getInstance().getBills()) {
            if (bill.getUbId() == ubId) {
                return bill;
            }
        }
        throw new AssertionError("the app did not load card " + ubId);
    }

    /**
     * Stores a card (ub_id, bank, holder; tail 1234) and its last bill (bill_id, dates, amount, repay state
     * is_return) as a sync does; the app's global state is not reloaded.
     */
    public static void storeCard(Context context, long ubId, int bankId, String holder, long billId, String billDate,
            String dueDate, String amount, String isReturn) {
        UserBankDao.saveUserBankList(context, UserBankApi.parseUserBanks("{\"code\":0,\"UserBanks\":[{\"user_id\":\""
                + ID + "\",\"bank_id\":\"" + bankId + "\",\"bank_name\":\"招商银行\",\"name_on_bill\":\"" + holder
                + "\",\"credit_limit\":\"20000\",\"status\":\"0\",\"ub_id\":" + ubId + ",\"last_bill_id\":\"" + billId
                + "\"}]}", false).getUserBanks());
        BillDao.saveBillList(context, BillFetchApi.parseBillListResponse("{\"code\":0,\"total_results\":1,\"Bills\":[{"
                + "\"bank_id\":" + bankId + ",\"bill_id\":" + billId + ",\"user_id\":\"" + ID + "\",\"ub_id\":" + ubId
                + ",\"bill_date\":\"" + billDate + "\",\"payment_due_date\":\"" + dueDate + "\",\"name_on_card\":\""
                + holder + "\",\"credit_limit\":20000,\"new_balance\":\"" + amount + "\",\"min_payment\":100,"
                + "\"card_nums\":\"1234\",\"is_return\":\"" + isReturn + "\"}]}").getBillInfos());
    }
}
