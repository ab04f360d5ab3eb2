/*
 * Pulls each kind of per-user data from the server and writes it into local databases, content
 * providers and preferences, with one public method per data kind. Incremental methods read a
 * per-module last-modify time through getSyncTime, send it with the request, apply the returned
 * deletions and saves, and then store the server's new time through saveSyncTime, which moves it
 * back one hour before writing. Paged methods recurse or loop page by page, comparing page number
 * times page size with the server's total. Other methods replace a whole local table, or retry a
 * fetch a fixed number of times before using the result. The context, userId and token are fixed
 * at construction and shared by every call, and the synchronized methods serialize syncs that run
 * on the same instance.
 */
package com.torrizo.app.api;

import com.google.gson.Gson;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.alnevio.android.netkit.data.client.BillApiClient;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.fuyoupay.task.DataSyncTask;
import com.torrizo.app.activities.mailimport.weblogin.api.MailConfigApi;
import com.torrizo.app.activities.mailimport.weblogin.task.MailConfigSaver;
import com.torrizo.app.bankconfig.BankLoginInfoApi;
import com.torrizo.app.api.config.PageConfigApi;
import com.torrizo.app.api.fund.FundAccountApi;
import com.torrizo.app.hotnews.HotNewApi;
import com.torrizo.app.api.unionpay.UnionAuthCardApi;
import com.torrizo.app.api.unionpay.UnionPaySheetApi;
import com.torrizo.app.api.unionpay.UnionpayDpApi;
import com.torrizo.app.bank.BankListTask;
import com.torrizo.app.cardmanager.controller.CardListFetchTask;
import com.torrizo.app.cardmanager.model.ApiClient;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.api.CardListResponse;
import com.torrizo.app.cardmanager.model.api.CardService;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.common.activityconfig.api.ActivityConfigLoader;
import com.torrizo.app.common.activityconfig.model.ActivityConfigResponse;
import com.torrizo.app.common.activityconfig.model.ActivityConfigStore;
import com.torrizo.app.common.async.TaskManager;
import com.torrizo.app.common.externalconfig.api.ExternalConfigFetcher;
import com.torrizo.app.common.externalconfig.data.store.ExternalConfigResolver;
import com.torrizo.app.common.model.ModelManager;
import com.torrizo.app.common.model.PlatConfigHelper;
import com.torrizo.app.common.model.PlatformConfig;
import com.torrizo.app.common.model.PlatformConfigLoader;
import com.torrizo.app.data.db.bankcard.BankCardContract;
import com.torrizo.app.data.db.reminder.UserReminderContract;
import com.torrizo.app.data.db.dao.BankLinkDao;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.BillStageDao;
import com.torrizo.app.data.db.dao.BillReturnDao;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.db.dao.CreditCardDao;
import com.torrizo.app.data.db.dao.HotNewDao;
import com.torrizo.app.data.db.dao.ImportBankConfigDao;
import com.torrizo.app.data.db.dao.MailAccountDao;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.ReminderListHolder;
import com.torrizo.app.data.db.dao.RepayPlanDao;
import com.torrizo.app.data.db.dao.RepayWayDao;
import com.torrizo.app.data.db.dao.ServiceInfoDao;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.ShoppingSheetRemarkDb;
import com.torrizo.app.data.db.dao.TabStateDao;
import com.torrizo.app.data.db.dao.TransactionDao;
import com.torrizo.app.data.db.dao.ShoppingSheetTransactionDao;
import com.torrizo.app.data.db.dao.UnionAuthCardDao;
import com.torrizo.app.data.db.dao.UnionpayShoppingDao;
import com.torrizo.app.data.db.dao.UrlAmountDao;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.db.dao2.BankDao;
import com.torrizo.app.data.db.dao3.AscRankDao;
import com.torrizo.app.data.db.dao3.DescRankDao;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.AutoScanResult;
import com.torrizo.app.data.model.HotNew;
import com.torrizo.app.data.model.MainTabRedPointInfo;
import com.torrizo.app.data.model.MainTabRedPointResult;
import com.torrizo.app.data.model.ResultResponse;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLevelInfo;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.data.model.fuyou.FuyouConfig;
import com.torrizo.app.data.model.http.YearBillItem;
import com.torrizo.app.data.model.http.BankListInfo;
import com.torrizo.app.data.model.http.BankServiceList;
import com.torrizo.app.data.model.http.BillListInfo;
import com.torrizo.app.data.model.http.CardDetailResult;
import com.torrizo.app.data.model.http.CategoryListInfo;
import com.torrizo.app.data.model.http.CategoryListResponse;
import com.torrizo.app.data.model.http.CreditCardListInfo;
import com.torrizo.app.data.model.http.DataListResponse;
import com.torrizo.app.data.model.http.HotNewsResponse;
import com.torrizo.app.data.model.http.MailAccountList;
import com.torrizo.app.data.model.http.PointRecord;
import com.torrizo.app.data.model.http.PointRecordListInfo;
import com.torrizo.app.data.model.http.RateTier;
import com.torrizo.app.data.model.http.RateTierListResult;
import com.torrizo.app.data.model.http.RepayRecord;
import com.torrizo.app.data.model.http.RepayRecordList;
import com.torrizo.app.data.model.http.RepaymentPlanList;
import com.torrizo.app.data.model.http.SlotCardList;
import com.torrizo.app.data.model.http.NoBillSlotCardList;
import com.torrizo.app.data.model.http.UserBankList;
import com.torrizo.app.data.model.moneytree.MoneyTreeResult;
import com.torrizo.app.data.model.moneytree.ServiceResult;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;
import com.torrizo.app.data.model.unionpay.UnionAuthCardResponse;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.data.model.unionpay.UnionpayShoppingPage;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.data.prefs.CurrencyPrefs;
import com.torrizo.app.data.prefs.PrefsHelper;
import com.torrizo.app.friendinvit.InviteContent;
import com.torrizo.app.friendinvit.data.InviteCache;
import com.torrizo.app.friendinvit.data.InviteServerClient;
import com.torrizo.app.liability.controller.LiabilityLineController;
import com.torrizo.app.liability.model.LiabilityLine;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;
import com.torrizo.app.repay.billfenqi.model.BillFenQiDao;
import com.torrizo.app.repay.billfenqi.model.BillFenQiService;
import com.torrizo.app.repay.model.RepayOptions;
import com.torrizo.app.shoppingsheet.model.NoBillShoppingSheetResult;
import com.torrizo.app.shoppingsheet.model.NoBillShoppingSheetService;
import com.torrizo.app.shoppingsheet.model.ShoppingSheetResult;
import com.torrizo.app.shoppingsheet.model.ShoppingSheetService;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;

/**
 * 各模块数据与服务器的同步
 */
public class SyncManager {

    /**
     * Sent with most API requests and used as the per-user key for stored sync times; both stay
     * null when the no-argument constructor finds no current user.
     */
    private String token;
    private String userId;
    private Context context;

    /**
     * Uses the caller's identity as given, so a sync can run for a user other than the one the
     * application has loaded.
     */
    public SyncManager(Context context, String userId, String token) {
        this.context = context;
        this.userId = userId;
        this.token = token;
    }

    /**
     * Takes its context and identity from the application instance; the cast on the next line
     * relies on getInstance returning that application class.
     */
    public SyncManager() {
        this.context = ZhangdanApplication.getInstance();
        UserInfo userInfo = ((ZhangdanApplication) context).loadCurrentUser(false);
        if (userInfo != null) {
            userId = userInfo.getUserId();
            token = userInfo.getToken();
        }

    }

    /**
     * 递归同步银联消费单
     *
     * @param pageNo 页码
     */
    public synchronized boolean syncUpShoppingSheet(int pageNo) {
        boolean hasData = false;
        // The stored time is read again on every recursive call, but it only changes after the
        // last page, so each page belongs to the same incremental query.
        String lastModifyTime = getSyncTime("UpShoppingSheet");
        // Page size 300 must match the 300 used in the paging test below.
        UnionpayShoppingPage up = UnionPaySheetApi.getShoppingSheetPage(userId, token, lastModifyTime, pageNo, 300);
        if (up != null && up.getCode() == 0) {
            List<UnionpayShopping> list = up.getShoppings();
            if (up.getCode() == 0) {
                if (list != null) {
                    UnionpayShoppingDao.saveAll(context, up.getShoppings(), userId);
                }
                // Server ids listed in delIds are removed locally by auto id after the page's
                // records are saved.
                int[] delIds = up.getDelIds();
                if (delIds != null && delIds.length > 0) {
                    UnionpayShoppingDao.deleteByAutoIds(context, userId, delIds);
                }
                //如果服务器总记录数大于此时同步的总数，继续同步下一页  ，
                int totalCount = up.getTotalCount();

                // Example with totalCount 650: page 1 gives 300 < 650 and page 2 gives 600 < 650,
                // so both recurse; page 3 gives 900, the else branch runs and the new time is
                // saved. A total of 0 with no deletions saves nothing.
                if (300 * pageNo < totalCount) {
                    syncUpShoppingSheet(pageNo + 1);
                } else if (totalCount != 0 || (delIds != null && delIds.length > 0)) {
                    saveSyncTime("UpShoppingSheet", up.getLastModifyTime());
                    hasData = true;
                }
            }
        }
        return hasData;
    }

    /**
     * 是否能加载到银行列表
     */
    public synchronized boolean hasBankAccount() {

        // Reports true when loadBankList returns a non-null list; on that branch loadBankList runs
        // a second time before returning.
        BankListTask task = new BankListTask();
        if (task != null && task.loadBankList() != null) {

            task.loadBankList();

            return true;
        } else {
            return false;
        }

    }

    /**
     * 同步类别
     */
    public synchronized void syncShoppingCategory() {
        // Always requests with an empty time, so the "ShoppingCategory" time saved below is never
        // read by this method.
        String lastModifyTime = "";
        String json = ShoppingCategoryApi.getShoppingCategoryJson(userId, token, lastModifyTime);
        if (json != null) {
            CategoryListInfo categoryListInfo = ShoppingCategoryApi.parseShoppingCategory(json);
            if (categoryListInfo != null && categoryListInfo.getCode() == 0) {
                CategoryDbUtil.saveCategories(context, categoryListInfo.getCategoryInfos()); //聚合保存到本地数据库

                //有数据时保存更新时间至数据库
                if (categoryListInfo.getTotalResult() != 0) {
                    saveSyncTime("ShoppingCategory", categoryListInfo.getTime());
                }
            }
        }
    }

    /**
     * 同步还款提醒
     */
    public synchronized void syncBanks() {
        ReminderListHolder list = UserReminderApi.getUserReminders(context, userId, token);
        // Anything other than a non-empty reminder list whose code is not 1 leaves the local
        // reminders untouched.
        if (list != null && list.getCode() != 1 && list.getReminders() != null && list.getReminders().size() != 0) {
            // The whole reminder table is cleared before inserting, so the server list fully
            // replaces local reminders.
            context.getContentResolver().delete(UserReminderContract.CONTENT_URI, null, null);//如果成功，先删除原来的数据
            ReminderDao.syncReminders(context, list.getReminders());
        }

    }

    /**
     * 递归获取所有账单
     *
     * @param pageNo 页码
     * @return true: 有新数据，false: 无新数据，可终止接下来的同步动作
     */
    public synchronized boolean syncBillList(int pageNo) {
        boolean hasData = false;
        LogUtil.logInfo("getBillList", "pageNo: " + pageNo);
        String lastModifyTime = getSyncTime("Bill");
        String json = BillFetchApi.getBillListJson(userId, token, lastModifyTime, pageNo);
        if (json != null) {
            BillListInfo billListInfo = BillFetchApi.parseBillListResponse(json);
            if (billListInfo != null && billListInfo.getCode() == 0) {
                // Bills whose ids the server returns are deleted, together with their card
                // transactions, before the page's bills are saved, so updated bills are replaced
                // rather than duplicated.
                BillDao.deleteBillsByIds(context, billListInfo.getBillIds());
                ShoppingSheetTransactionDao.deleteByBillIdArray(context, billListInfo.getBillIds());

                LogUtil.logInfo("getBillList", "getBillInfos size: " + billListInfo.getBillInfos().size());

                BillDao.saveBillList(context, billListInfo.getBillInfos());
                //如果服务器总记录数大于此时同步的总数，继续同步下一页  ，否则保存更新时间并清空提示记录
                int totalCount = billListInfo.getTotalResults();
                // Uses a page size of 500 and <=, so an exact multiple fetches one extra page:
                // with totalCount 500, page 1 gives 500 <= 500 and recurses, and page 2 gives 1000
                // > 500 and saves the time. With totalCount 0 nothing is saved and no alert is
                // cleared.
                if (pageNo * 500 <= totalCount) {
                    syncBillList(pageNo + 1);
                } else if (totalCount != 0) {
                    saveSyncTime("Bill", billListInfo.getTime());
                    //同步成功，清除空账单提示记录
                    AppPreferences.setBillListEmptyAlert(context, false);
                }
                // New data means either deleted ids or a non-zero server total on this page.
                if ((billListInfo.getBillIds() != null && billListInfo.getBillIds().length > 0)
                        || totalCount > 0) {
                    hasData = true;
                }
            }
        }
        return hasData;
    }

    /**
     * 获取一页刷卡记录
     *
     * @param pageNo 页码
     * @return -1: 同步失败，0: 有新数据，1: 无新数据
     */
    public synchronized int syncShoppingSheetPage(int pageNo) {
        // Stays -1 when the fetch fails or the response has no records list or a non-zero code.
        int ret = -1;
        // Reads one page of 500 records starting from the stored "ShoppingSheet" time.
        ShoppingSheetResult result = fetchShoppingSheet(pageNo, 500);

        if (result != null) {
            SlotCardList recodList = SlotCardList.fromResult(result); //聚合
            if (recodList != null && recodList.getSlotCardRecords() != null && recodList.getCode() == 0) {

                //删除脏数据
                if (recodList.getIds() != null && recodList.getIds().length > 0) {
                    // Stale rows are deleted before saving so a record that was both changed and
                    // deleted on the server ends up as the saved version.
                    ShoppingSheetTransactionDao.deleteByAutoIds(context, recodList.getIds());
                }
                ShoppingSheetTransactionDao.saveTransactions(context, recodList.getSlotCardRecords()); //聚合保存到本地数据库


                // A non-zero server total counts as new data and moves the sync time forward; a
                // zero total returns 1 and keeps the old time.
                if (recodList.getTotalCount() != 0) {
                    saveSyncTime("ShoppingSheet", recodList.getLastModifyTime());
                    ret = 0;
                } else {
                    //没有同步到数据，表明没有新数据，返回1
                    ret = 1;
                }
            }

        }
        return ret;
    }

    /**
     * Fixes the page size at 500; the recursion in loadShoppingSheetPages comes back through here,
     * so every page after the first uses 500 whatever pageSize the first call passed.
     */
    public synchronized void syncShoppingSheets(int pageNo) {
        loadShoppingSheetPages(pageNo, 500);
    }

    /**
     * 递归获取所有刷卡记录
     *
     * @param pageNo 页码
     */
    public synchronized void loadShoppingSheetPages(int pageNo, int pageSize) {
        // A response with a non-empty errors list stops the sync without touching local data or
        // the sync time.
        ShoppingSheetResult result = fetchShoppingSheet(pageNo, pageSize);
        if (result != null && (result.getErrors() == null || result.getErrors().size() <= 0)) {
            //删除脏数据
            List<Long> delIds = result.getDeletedIds();
            if (delIds != null && delIds.size() > 0) {
                // Deleted ids are removed before the page's records are saved.
                ShoppingSheetTransactionDao.deleteByAutoIdList(ZhangdanApplication.getInstance(), delIds);
            }

            SlotCardList recodList = SlotCardList.fromResult(result); //聚合
            ShoppingSheetTransactionDao.saveTransactions(ZhangdanApplication.getInstance(), recodList.getSlotCardRecords());

            int totalCount = recodList.getTotalCount();
            LogUtil.logInfo("getShoppingSheetList", "pageNo: " + pageNo + "totalResults: " + totalCount);

            // Paging ends on the first page that returns no records, and only then is the sync
            // time saved; a non-empty page always asks for the next one.
            if (recodList == null || recodList.getSlotCardRecords().isEmpty()) {
                saveSyncTime("ShoppingSheet", recodList.getLastModifyTime());
            } else {
                LogUtil.logInfo("getShoppingSheetList", "recodList.getSlotCardRecords(): " + recodList.getSlotCardRecords());
                if (recodList.getSlotCardRecords().size() > 0) {
                    syncShoppingSheets(pageNo + 1);
                } else {
                    if (totalCount != 0) {
                        saveSyncTime("ShoppingSheet", recodList.getLastModifyTime());
                    }
                }
            }
        }
    }

    public ShoppingSheetResult fetchShoppingSheet(int pageNo, int pageSize) {
        // An empty stored time is normalized to "" so the request asks for a full list.
        String lastModifyTime = getSyncTime("ShoppingSheet");
        if (TextUtils.isEmpty(lastModifyTime)) {
            lastModifyTime = "";
        }


        // The service comes from the shared BillApiClient, unlike syncCards, which builds its own
        // adapter.
        ShoppingSheetService shoppingSheetService = BillApiClient.getInstance().createService(ShoppingSheetService.class);
        ShoppingSheetResult result = null;

        //RetrofitError 时尝试读取错误响应体，其他异常返回 null
        try {
            result = shoppingSheetService.getShoppingSheet(pageNo, pageSize, lastModifyTime);

        } catch (Exception ex) {
            // On a RetrofitError the error response body is read as the result, so callers can
            // inspect its errors list; a failed cast or any other exception leaves the result
            // null.
            if (RetrofitError.class.isInstance(ex)) {
                RetrofitError error = (RetrofitError) ex;
                try {
                    result = (ShoppingSheetResult) error.getBody();
                } catch (Exception e) {

                }
            }
        }
        return result;
    }

    public synchronized boolean syncNoBillShoppingSheet(int pageNo, int pageSize) {
        // Thin synchronized entry point that returns the page sync's own result.
        return syncNoBillShoppingSheetPages(pageNo, pageSize);
    }

    /**
     * 递归查询消费单备注同步
     *
     * @param pageNo 页码
     */
    public synchronized boolean syncNoBillShoppingSheetPages(int pageNo, int pageSize) {
        // Remarks keep their own "ShoppingSheetRemark" time, separate from the card records.
        String lastModifyTime = getSyncTime("ShoppingSheetRemark");
        if (TextUtils.isEmpty(lastModifyTime)) {
            lastModifyTime = "";
        }


        NoBillShoppingSheetService service = BillApiClient.getInstance()
                .createService(NoBillShoppingSheetService.class);

        NoBillShoppingSheetResult result = null;

        //RetrofitError 时尝试读取错误响应体，其他异常返回 null
        try {
            result = service.queryNoBillShoppingSheet(pageNo, pageSize, lastModifyTime);

        } catch (Exception ex) {
            if (RetrofitError.class.isInstance(ex)) {
                RetrofitError error = (RetrofitError) ex;
                try {
                    result = (NoBillShoppingSheetResult) error.getBody();
                } catch (Exception e) {

                }
            }
        }

        // A null result means the request and the error-body read both failed, so local data is
        // left as it is.
        if (result == null) {
            return false;
        }


        // A parsed error body arrives here with a non-empty errors list and is treated as a
        // failure.
        if (result.getErrors() != null && result.getErrors().size() != 0) {
            return false;
        }

        //删除脏数据
        List<Long> delIds = result.getDeletedIds();
        if (delIds != null && delIds.size() > 0) {
            ShoppingSheetRemarkDb.deleteByAutoIds(ZhangdanApplication.getInstance(), delIds);
        }

        NoBillSlotCardList recodList = NoBillSlotCardList.fromNoBillResult(result); //聚合
        // Saves through the instance context, while the delete above goes through the application
        // instance.
        ShoppingSheetRemarkDb.saveOrUpdateAll(context, recodList.getSlotCardRecords());

        int totalCount = recodList.getTotalResults();
        // Example with pageSize 100 and a total of 250: page 1 gives 100 < 250 and page 2 gives
        // 200 < 250, so both recurse; page 3 gives 300, saves the time and returns true. A call
        // that recurses returns false on its own.
        if (pageNo * pageSize < totalCount) {
            syncNoBillShoppingSheetPages(++pageNo, pageSize);
        } else if (totalCount > 0) {
            saveSyncTime("ShoppingSheetRemark", recodList.getTime());
            return true;
        }

        return false;
    }

    /**
     * 同步账单分期
     */
    public synchronized boolean syncBillFenQi() {
        boolean isSuccess = false;
        // Skipped entirely when the application has no positive numeric user id, returning false.
        if (ZhangdanApplication.getInstance().getNumericUserId() > 0) {
            BillFenQiService service = BillApiClient.getInstance().createService(BillFenQiService.class);
            try {
                List<BillFenQiBill> billFenQis = service.queryBillFenQi();

                if (billFenQis != null) {
                    //全删全存
                    BillFenQiDao.deleteAll();
                    isSuccess = true;
                    if (billFenQis.size() > 0) {
                        BillFenQiDao.saveAll(billFenQis);
                    }
                }
            } catch (Exception ex) {
                // Any network or storage exception is logged and leaves isSuccess as it was at the
                // moment of the throw.
                LogUtil.logError("error", Log.getStackTraceString(ex));
            }
        }
        return isSuccess;
    }

    /**
     * 同步信用卡数据
     */
    public synchronized void syncUserCards() {
        String lastModifyTime = getSyncTime("UserCard");
        String json = UserCardApi.getUserCardJson(userId, token, lastModifyTime);
        if (json != null) {
            CreditCardListInfo cardListInfo = UserCardApi.parseUserCards(json);
            if (cardListInfo != null && cardListInfo.getCode() == 0) {
                // Cards named by the server's id list are deleted before saving so updated cards
                // replace their old rows.
                CreditCardDao.deleteCardsByAutoIds(context, cardListInfo.getCardIds());
                CreditCardDao.saveCardList(context, cardListInfo.getCards());

                //有数据时保存更新时间至数据库
                if (cardListInfo.getTotalResults() != 0) {
                    saveSyncTime("UserCard", cardListInfo.getTime());
                }
            }
        }
    }

    /**
     * 全量同步银行卡(信用卡和储蓄卡)
     *
     * @return boolean 同步成功返回 true
     */
    public synchronized boolean syncCards() {
        boolean isSuccess = false;

        CardListResponse response = null;
        CardService service = ApiClient.getRestAdapter().create(CardService.class);

        try {
            // Exceptions are ignored, leaving response null, so a failed request returns false and
            // keeps the local cards.
            response = service.getCards();
        } catch (Exception e) {
        }

        if (response != null && (response.errors == null || response.errors.size() == 0)) {
            // All local cards are deleted before the credit and debit lists are saved together;
            // with both lists empty the store ends up empty and the call still succeeds.
            CardDao.deleteAllCards(ZhangdanApplication.getInstance());

            List<Card> cardList = new LinkedList<Card>();

            if (response.creditCards != null && response.creditCards.size() > 0) {
                cardList.addAll(response.creditCards);
            }

            if (response.debitCards != null && response.debitCards.size() > 0) {
                cardList.addAll(response.debitCards);
            }

            if (cardList.size() > 0) {
                CardDao.saveCards(ZhangdanApplication.getInstance(), cardList);
            }

            isSuccess = true;

            // The debit sum is stored only on success, after the card rows.
            CardListFetchTask.saveDebitSum(response.debitSum);
        }
        return isSuccess;

    }

    public synchronized boolean syncLiabilityData() {
        // 同步负债总览
        boolean hasData = syncLiabilityStatus();

        // The non-short-circuit |= makes syncUnionAccounts run even when the liability status
        // already reported new data.
        hasData |= syncUnionAccounts();

        return hasData;
    }

    private boolean syncUnionAccounts() {
        boolean hasData = false;
        UserBankList userBankList = UserBankApi.getSelfCreditBill(userId, token);

        if (userBankList != null && userBankList.getCode() == 0) {
            // Saves any returned banks, but only a non-empty ubIds list marks new data.
            if (userBankList != null && userBankList.getUserBanks() != null) {
                UserBankDao.saveUserBankList(context, userBankList.getUserBanks());
            }

            if (userBankList.getUbIds() != null && userBankList.getUbIds().length != 0) {
                hasData = true;
                // Deletions by id run after the save, so an id both returned and listed for
                // deletion ends up removed.
                UserBankDao.deleteUserBanksByPrimitiveIds(ZhangdanApplication.getInstance(), userBankList.getUbIds());
            }
        }
        return hasData;
    }

    /**
     * 同步负债总览
     *
     * @return true: 有新数据，false: 无新数据，可终止接下来的同步动作
     */
    public boolean syncLiabilityStatus() {
        boolean hasData = false;
        LiabilityLine liabilityLine = LiabilityLineController.fetchLiabilityLine();

        // Saves only when the fetched line carries no errors. The result of the save becomes the
        // new-data flag.
        if (liabilityLine != null && liabilityLine.getErrors() == null) {
            hasData = LiabilityLineController.saveLiabilityLine(liabilityLine);
        }

        return hasData;
    }

    public synchronized void syncBankServiceExt() {
        String lastModifyTime = getSyncTime("BankServiceExt");
        // Incremental by time; there is no deletion step, so services removed on the server stay
        // in the local table.
        String json = BankServiceApi.getBankServiceJson(userId, token, lastModifyTime);
        if (json != null) {
            BankServiceList bankServiceList = BankServiceApi.parseBankServiceResponse(json);

            if (bankServiceList != null && bankServiceList.getCode() == 0) {
                ServiceInfoDao.saveServiceList(context, bankServiceList.getServices());
                if (bankServiceList.getTotalResults() != 0) {
                    saveSyncTime("BankServiceExt", bankServiceList.getTime());
                }
            }
        }
    }

    /**
     * 同步还款记录
     *
     * @return 同步状态：是否取完所有页、是否有数据
     */
    public synchronized RepayOptions syncBillReturn() {
        // Starts true and flips to false only when no records arrive at all.
        boolean hasData = true;
        RepayOptions repayOptions = new RepayOptions();

        if (CommonMethod.isAppNetworkAvailable()) {
            String lastModifyTime = getSyncTime("BillReturn");
            List<RepayRecord> list = new ArrayList<RepayRecord>();
            String newModifyTime = null;
            int pageNo = 1;

            while (true) {
                // Page size 1000; the lastModifyTime stays the same for every page of one sync.
                RepayRecordList repayRecodList = RepayRecordApi.queryRepayRecordsWithRetry(pageNo, 1000, lastModifyTime);
                // A failed page ends the loop with newModifyTime null and enabled left unset, yet
                // records collected from earlier pages are still saved below without moving the
                // sync time.
                if (repayRecodList == null || repayRecodList.getCode() != 0) {
                    break;
                }

                if (repayRecodList.getRepayRecords() != null && repayRecodList.getRepayRecords().size() > 0) {
                    list.addAll(repayRecodList.getRepayRecords());
                }

                // Example with a total of 2500: pages 1 and 2 give 1000 and 2000, both below 2500,
                // and page 3 gives 3000 and stops. A total of 0 stops after the first page.
                if (pageNo * 1000 >= repayRecodList.getTotalCount()) {
                    //已取完所有页，记录服务器的更新时间
                    newModifyTime = repayRecodList.getLastModifyTime();
                    repayOptions.enabled = true;
                    break;
                }
                pageNo++;
            }
            // Saved in one batch after paging ends; the time is written only when the last page
            // was reached and carried a time.
            if (list.size() > 0) {
                BillReturnDao.saveBillReturns(ZhangdanApplication.getInstance(), list);
                if (!TextUtils.isEmpty(newModifyTime)) {
                    saveSyncTime("BillReturn", newModifyTime);
                }
            } else {
                hasData = false;
            }
            repayOptions.vibrate = hasData;
            return repayOptions;
        }
        // Without a network the options object is returned as constructed, with no request made.
        return repayOptions;
    }

    public synchronized boolean isBillReturnSynced() {
        // Runs a full repay-record sync and reports whether any records arrived.
        return syncBillReturn().vibrate;
    }

    /**
     * 同步邮箱账号列表
     */
    public synchronized boolean syncMailAccounts() {
        boolean hasData = false;
        String lastModifyTime = getSyncTime("MailAccount");
        //满足版本条件且存在空邮箱列表提示记录时，清除lastModifyTime做全量同步
        String appVersionName = CommonMethod.getAppVersionName(context);
        if (!TextUtils.isEmpty(appVersionName)) {
            // With an app version above "4.9.15" and the empty-mailbox alert flag set, the stored
            // time is dropped so the whole account list is fetched again.
            boolean greaterThan = CommonMethod.isVersionGreater(appVersionName, "4.9.15");
            boolean isRequested = AppPreferences.isMailListEmptyAlert(context);
            if (greaterThan && isRequested) {
                lastModifyTime = "";
            }
        }
        String json = UserMailAccountApi.getMailAccountsJson(userId, token, lastModifyTime);
        if (json != null) {
            MailAccountList accountList = UserMailAccountApi.parseMailAccounts(json);
            if (accountList != null) {
                if (accountList.getCode() == 0) {
                    // Returned accounts are saved first, then the accounts named by the id list
                    // are deleted for this user.
                    MailAccountDao.saveMailAccounts(context, accountList.getMailAccounts());
                    long[] accountIds = accountList.getIds();
                    if (accountIds != null && accountIds.length > 0) {
                        MailAccountDao.deleteMailAccounts(context, userId, accountIds);
                    }
                    // The time is saved and the alert flag cleared only when the server total is
                    // non-zero.
                    if (accountList.getTotalCount() != 0) {
                        saveSyncTime("MailAccount", accountList.getLastModifyTime());
                        //同步成功，清除空邮箱列表提示记录
                        AppPreferences.setMailListEmptyAlert(context, false);
                    }
                }
                // Reports true for any parseable response, including one with a non-zero code.
                hasData = true;
            }
        }
        return hasData;
    }


    /**
     * 同步账单分期
     */
    public synchronized void syncBillStages() {
        String lastModifyTime = getSyncTime("BillStage");
        PointRecordListInfo infos = BillStateApi.getStageList(token, userId, lastModifyTime);
        if (infos != null && infos.getCode() == 0) {
            List<PointRecord> list = infos.getRecords();
            // The time advances only when records arrive; there is no deletion step.
            if (list != null && !list.isEmpty()) {
                BillStageDao.saveBills(context, list);
                saveSyncTime("BillStage", infos.getTime());
            }
        }
    }


    public synchronized void syncChart() {
        String lastModifyTime = getSyncTime("Chart");
        BankListInfo infos = ChartApi.getUserStatisData(userId, token, lastModifyTime);
        if (infos != null && infos.getCode() == 0) {
            List<YearBillItem> list = infos.getBanks();
            if (list != null && !list.isEmpty()) {
                // Year bills are stored per userId; like the stages sync, an empty list leaves the
                // time unchanged.
                TransactionDao.saveYearBills(context, list, userId);
                saveSyncTime("Chart", infos.getTime());
            }
        }
    }

    /**
     * 根据修改时间同步虚拟信用卡配置
     *
     * @param lastModifyTime 时间
     */
    public synchronized void syncJsonConfig(String lastModifyTime) {
        //网络请求回来的json数据
        String json = UserBankApi.getSelfCreditCard(userId, token, lastModifyTime);
        if (json != null) {
            //解析之前先保存一段空的配置
            byte[] bytes = "".getBytes();
            bytes = Base64.encode(bytes, Base64.DEFAULT);
            AppPreferences.setVirtualCardKey(context, new String(bytes), userId);

            try {
                JSONObject config = NBSJSONObjectInstrumentation.init(json);
                // A missing "code" field is treated as failure (1).
                int code = config.has("code") ? config.getInt("code") : 1;

                if (code == 0) {
                    String content = "";
                    if (config.has("list")) {
                        JSONArray list = config.getJSONArray("list");
                        if (list != null && list.length() > 0) {
                            // Only the first element of "list" is kept; content stays "" when the
                            // list is missing or empty.
                            JSONObject card = list.getJSONObject(0);
                            content = !(card instanceof JSONObject) ? card.toString() : NBSJSONObjectInstrumentation.toString(card);
                        }
                    }
                    //保存配置文件
                    bytes = content.getBytes();
                    // The JSON text is Base64-encoded with DEFAULT flags before being stored for
                    // this user.
                    bytes = Base64.encode(bytes, Base64.DEFAULT);
                    AppPreferences.setVirtualCardKey(context, new String(bytes), userId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 同步分期费率
     */
    public synchronized void syncInstallmentRates() {
        String oldBatch = CurrencyPrefs.getBatch(context);
        // Sends the locally stored batch id; the server's title becomes the new batch id after a
        // non-empty list.
        RateTierListResult result = CurrencyApi.getExchangeRate(userId, token, oldBatch); // 本地存储的旧的批次标识
        if (result != null && result.getCode() == 0) {
            List<RateTier> list = result.getList();
            if (list != null && list.size() > 0) {
                String newBatch = result.getTitle();
                for (RateTier rateTier : list) {
                    // Tiers with id 0 are skipped, and for each other tier only the largest of its
                    // five values is stored.
                    if (rateTier.getId() != 0) {
                        List<Float> values = new ArrayList<Float>();
                        values.add(rateTier.getMinRate());
                        values.add(rateTier.getMaxRate());
                        values.add(rateTier.getMinFee());
                        values.add(rateTier.getMaxFee());
                        values.add(rateTier.getDiscount());
                        float maxLimitation = 0;
                        // Example with min rate 0.5, max rate 1.2, min fee 3, max fee 10 and
                        // discount 0.9: the maximum is 10, so 10 is stored for that tier id. The
                        // scan starts at 0, so a tier whose values are all negative stores 0.
                        for (Float value : values) {
                            maxLimitation = (maxLimitation > value) ? maxLimitation : value;
                        }
                        CurrencyPrefs.setCurrencyRate(context, rateTier.getId(), maxLimitation);
                    }
                }
                // The batch is marked even when every tier had id 0 and nothing was stored.
                CurrencyPrefs.setBatch(context, newBatch); // 标记新的批次
            }
        }
    }

    /**
     * 同步关注的联合登录卡
     */
    public synchronized boolean syncUnionAuthCards() {
        // An empty time requests every followed card, so the local list can be fully replaced.
        UnionAuthCardResponse response = UnionAuthCardApi.getAuthCards(userId, token, ""); // 同步所有已关注的联合登录卡
        if (response != null && response.getCode() == 0) {
            List<UnionAuthCard> list = response.getCards();
            if (list != null && list.size() > 0) {
                // The cards are cleared only when a non-empty list arrived; an empty response
                // keeps the old cards and returns false.
                UnionAuthCardDao.clearCards(context);
                UnionAuthCardDao.saveCards(context, list); // 保存联合登录卡列表
                return true;
            }
        }
        return false;
    }

    /**
     * 同步用户等级信息到本地
     */
    public void syncAiSettings() {
        UserLevelInfo info = UserLevelApi.getUserLevel(userId, token);
        // Stores whatever the API returned, with no code or null check here.
        AppPreferences.setUserLevelRank(context, info);
    }

    public String getSyncTime(String module) {
        // Times are stored per user and per module name, so each module string used in this class
        // keeps its own time.
        return SettingDb.queryLastModifyTime(context, userId, module);
    }

    private void saveSyncTime(String module, String lastModifyTime) {

        // The server time must match this pattern; anything else fails to parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long time = sdf.parse(lastModifyTime).getTime();
            if (time > 0) {
                //保存的时间回退一小时
                time = Math.max(0, time - 60 * 60 * 1000);
                lastModifyTime = sdf.format(time);
            }

        } catch (Exception e) {
        }

        SettingDb.saveLastModifyTime(context, userId, module, lastModifyTime);
    }

    /**
     * 同步账户 (银行)
     */
    public void syncBillCategories(String userId, String token) {
        // The userId and token parameters shadow the fields, so this sync can run for identity
        // passed by the caller.
        CategoryListResponse response = BankListApi.getBankList(userId, token);
        if (response != null && response.getBanks() != null && response.getBanks().size() != 0) {
            // The whole bank card table is cleared before the new list is saved; an empty or
            // failed response keeps the old rows.
            context.getContentResolver().delete(BankCardContract.CONTENT_URI, null, null);//此处清除原先的数据库
            BankLinkDao.saveAll(context, response.getBanks());

            List<Integer> list = response.getCategoryIds();

            //判断是否存在数据
            if (list != null && list.size() != 0) {
                // After saving, rows for the returned category ids are deleted.
                BankLinkDao.deleteByBankIds(context, list);
            }
        }
    }

    /**
     * 同步银联 dp 类别数据
     */
    public void syncUnionDpCategory(String userId, String token) {
        String dpCategory = UnionpayDpApi.getDpCategories(userId, token);

        if (!TextUtils.isEmpty(dpCategory)) {
            UnionpayDpApi.DpCategoryResult result = UnionpayDpApi.buildDpCategories(dpCategory);

            // The raw JSON string is stored, not the parsed result, and only when the parsed code
            // is not 1.
            if (result != null && result.getCode() != 1) {
                PrefsHelper.putString(context, "union_dp_cate", "union_dp_cate_key", dpCategory);
            }
        }
    }

    /**
     * 同步列表数据
     */
    public void syncAtList(String userId, String token) {
        DataListResponse result = UserMoneyApi.getUserMoney(userId, token);
        if (result != null) {
            // Items are only added or updated here; nothing is deleted.
            if (result.getItems() != null && result.getItems().size() != 0) {
                UrlAmountDao.saveUrlAmounts(context, result.getItems());
            }
        }
    }

    /**
     * 同步热点资讯
     */
    public void syncHotNews(String userId, String token) {
        // Uses the caller's identity from the parameters rather than the fields.
        HotNewsResponse result = HotNewApi.getHotNews(userId, token);
        if (result != null) {
            // Saves only when the code is 0 and a list is present. Every saved item's autoId is
            // then passed to the delete call.
            if (result.getCode() == 0 && result.getHotNews() != null) {
                HotNewDao.saveHotNews(context, result.getHotNews());

                List<HotNew> news = result.getHotNews();
                ArrayList<Integer> deleteLists = new ArrayList<Integer>();

                for (HotNew hotNew : news) {
                    deleteLists.add(hotNew.getAutoId());
                }
                HotNewDao.deleteHotNewsByIds(context, deleteLists);
            }
        }
    }

    /**
     * 同步主界面红点提醒
     */
    public void syncAlerts() {
        int index = 0;
        MainTabRedPointResult result = null;

        // Up to three attempts, stopping early on a response with code 0.
        while (index < 3) {
            result = RedPointApi.getRedPointConfig(userId, token);
            if (result != null && result.getCode() == 0) {
                break;
            }
            index++;
        }

        // After three failures the last non-null result is still used, so a list from a response
        // with a non-zero code can be saved.
        if (result != null) {
            List<MainTabRedPointInfo> infos = result.getList();
            if (infos != null && !infos.isEmpty()) {
                TabStateDao.saveTabStates(context, infos);
            }
        }
    }

    /**
     * 同步app 消息提醒
     */
    public void syncAppMessages() {
        PlatformConfig result = null;
        int index = 0;
        // Up to two attempts, stopping early on code 0.
        while (index < 2) {
            result = PlatformConfigLoader.loadPlatformConfig();
            if (result != null && result.code == 0) {
                break;
            }
            ++index;
        }

        if (result != null && result.code == 0) {
            try {
                //把json保存起来。
                Gson serializer = new Gson();
                // Serialized with Gson and saved as the local config; a serialization or save
                // error is only logged, and the model update below runs anyway.
                String configJson = serializer.toJson(result); //json字符串不为空才保存
                if (!TextUtils.isEmpty(configJson)) PlatConfigHelper.saveConfig(configJson);
            } catch (Exception ex) {
                LogUtil.logDebug("error", Log.getStackTraceString(ex));
            }
            ModelManager.getInstance().update(result);
        }
    }

    /**
     * 同步页面配置与排行数据
     */
    public void syncLoanInfo() {
        int index = 0;
        ServiceResult result = null;
        // Each of the two fetches gets up to three attempts of its own; the first saves rows
        // through saveAll, the second replaces the whole table.
        while (index < 3) {
            result = PageConfigApi.fetchPageConfig(userId, token, "");
            if (result != null && result.getCode() == 0) {
                DescRankDao.saveAll(context, result.getList());
                break;
            }
            index++;
        }

        // Resets the counter so the second fetch gets its own three attempts.
        index = 0;
        MoneyTreeResult moneyTreeResult = null;

        while (index < 3) {
            moneyTreeResult = PageConfigApi.fetchMoneyTree(userId, token, "");
            if (moneyTreeResult != null && moneyTreeResult.getCode() == 0) {
                AscRankDao.replaceAll(context, moneyTreeResult.getList());
                break;
            }
            index++;
        }
    }

    public void startFuyouPayTask() {
        // One task per application context; a sync already running is left alone instead of
        // starting a second one.
        DataSyncTask task = DataSyncTask.getInstance(context.getApplicationContext());
        if (task.isRunning()) {
            return;
        }
        task.setDateRange(userId, token);
        // Runs on a new plain thread, so this method returns before the task finishes.
        new Thread(task).start();
    }

    /**
     * 同步银行还款支持列表
     */
    public void syncDiscounts() {
        List<FuyouConfig> items = BankRepaySupportApi.getBankRepaySupportList(context, userId, token);
        // Saves the returned list as is, with no code or null check here.
        BankDao.saveBanks(context, items);
    }

    public void syncAppConfig() {
        int index = 0;
        // Up to three attempts; the returned config is only checked for code 0 to stop retrying,
        // and nothing else in this method uses it.
        while (index < 3) {
            AppConfig config = AppConfigApi.fetchAppConfig(context, userId, token);
            if (config != null && config.getCode() == 0) {
                break;
            }
            index++;
        }

        // Fetched whatever the config result was; a non-empty list fully replaces the stored repay
        // ways, while an empty or null list keeps them.
        List<BillStatement> list = AppConfigApi.fetchAppRepayInfo(userId, token);
        if (list != null && !list.isEmpty()) {
            RepayWayDao.deleteAll(context);
            RepayWayDao.insertAll(context, list);
        }
    }

    public void refreshAppConfig() {
        // Single request with no retry; the result is not used here.
        AppConfigApi.fetchAdvertResult(context, userId, token);
    }

    /**
     * 同步用户余额
     */
    public void syncUserBalance() {

        // A temporary UserInfo carries only this instance's token and userId into the query.
        UserInfo userInfo = new UserInfo();
        userInfo.setToken(token);
        userInfo.setUserId(userId);

        ResultResponse response = FortuneApi.queryFortune(userInfo);

        if (response != null && response.getCode() == 0 && response.getResult() != null) {
            //获取用户余额
            double rpScore = response.getResult().getRedPoint();
            // The cast truncates toward zero, so a balance of 12.9 is stored as 12.
            AppPreferences.setRpScore(context, (int) rpScore, userInfo.getUserId());
        }
    }

    /**
     * 同步用户自定义头像地址
     */
    public void syncAvatar() {
        AutoScanResult result = AutoScanApi.getUserInfo(userId, token);

        if (result != null) {
            String scanDate = result.getScanDate();
            //保存头像地址到本地
            String defaultScanDate = AppPreferences.getAvatarUri(ZhangdanApplication.getInstance());
            // A change means the server value appeared where none was stored, or differs from a
            // stored value (including when the server value is empty); both empty counts as
            // unchanged.
            boolean isChanged = (TextUtils.isEmpty(defaultScanDate) && !TextUtils.isEmpty(scanDate))
                    || (!TextUtils.isEmpty(defaultScanDate) && !defaultScanDate.equals(scanDate));
            if (isChanged) {
                AppPreferences.setAvatarUri(ZhangdanApplication.getInstance(), scanDate);
                UserInfo currentUser = ZhangdanApplication.getInstance().getCurrentUser();
                if (currentUser != null) {
                    // 更新用户信息缓存
                    currentUser.setFaceUrl(scanDate);
                    // The updated user is written to the settings database before replacing the
                    // in-memory user, so both copies hold the new face URL.
                    String json = AccountApi.userToJson(currentUser);
                    SettingDb.saveCurrentUserInfo(ZhangdanApplication.getInstance(), json);
                    ZhangdanApplication.getInstance().setCurrentUser(currentUser);
                }
                // The local broadcast is sent whenever the value changed, even when no current
                // user is loaded.
                Intent intent = new Intent();
                intent.setAction("com.torrizo.app.download_avatar");
                LocalBroadcastManager.getInstance(ZhangdanApplication.getInstance()).sendBroadcast(intent);
            }
            // The email auto-login flag is stored on every non-null result, whether or not the
            // value changed.
            AppPreferences.setEmailAutoLogin(context.getApplicationContext(), result.getScanMail());
        }
    }

    /**
     * 同步服务器时间
     */
    public void syncServerTime() {
        String serviceTime = TimeApi.getServerDate(userId, token);
        if (TextUtils.isEmpty(serviceTime)) {
            return;
        }
        // The delta is local time minus server time, so it is positive when the device clock is
        // ahead: a local 1,000,500 ms against a server 1,000,000 ms stores 500.
        long timeMills = System.currentTimeMillis();
        long serviceTimeMills = DateUtils.parseDateTimeMillis(serviceTime);
        long deltaTime = timeMills - serviceTimeMills;
        LogUtil.logDebug("TimeApi", "localTime:" + timeMills + " serviceTime :" + serviceTimeMills + "时间差：" + deltaTime);
        AppPreferences.setDeltaTime(context, deltaTime);
        // The task manager is reset only after a new delta is stored; an empty server time returns
        // before either step.
        TaskManager.getInstance().reset();
    }

    public synchronized CardDetailResult fetchAccountInfoByKey(String accountId) {
        // Passes the request through and returns the API result unchanged.
        return FundAccountApi.getAccountStatus(userId, token, accountId);
    }


    /**
     * 获取我的资金账户
     */
    public synchronized CardDetailResult fetchAccountInfo() {
        return FundAccountApi.getMyAccount(userId, token);
    }


    public void syncImportBankConfig() {
        List<ImportBankConfig> list = BankLoginInfoApi.getBankList(userId, token);
        // Replaces all stored bank import configs with whatever list the API returned.
        ImportBankConfigDao.replaceAllBankConfigs(context, list);
    }

    public void syncAccountSettings() {
        RepaymentPlanList list = BillFetchApi.getCurrentBill(userId, token);
        // On code 0 the repayment plans are fully replaced; any other response keeps the old
        // plans.
        if (list != null && list.getCode() == 0) {
            RepayPlanDao.deleteAll(context);
            RepayPlanDao.insertPlans(context, list.getPlanList());
        }
    }

    /**
     * 同步好友邀请
     */
    public void syncFriendInvites() {
        InviteContent content = InviteServerClient.fetchInviteContent();
        if (content != null) {
            // The invite content is serialized with Gson and cached as a JSON string; a null fetch
            // keeps the previous cache.
            Gson serializer = new Gson();
            String contentJson = serializer.toJson(content);
            InviteCache.saveContent(contentJson);
        }
    }

    public void syncMailImportWebLogin() {
        // Fetches every mail login config and saves the result directly, with no check here.
        MailConfigSaver.saveAll(MailConfigApi.fetchAllMailConfigs());
    }


    /**
     * 同步活动配置
     */
    public void syncActivityConfig() {
        ActivityConfigResponse activityConfig = ActivityConfigLoader.loadActivityConfig();
        // Saved only when the response exists and has no errors; otherwise the stored config is
        // kept.
        if (activityConfig != null && !(activityConfig.getErrors() != null && activityConfig.getErrors().size() > 0)) {
            Gson serializer = new Gson();
            String configJson = serializer.toJson(activityConfig);
            ActivityConfigStore.saveConfigJson(configJson);
        }
    }

    /**
     * 同步电商外部配置
     */
    public void syncExternalEcommerceConfig() {
        // Fetches the config root for the "ecommerce" key and saves whatever comes back.
        ExternalConfigResolver.saveRoot(ExternalConfigFetcher.fetchConfigRoot("ecommerce"));
    }
}
