/*
 * Downloads the combined liability line from the server and writes each section into local
 * storage: user banks, debt reminders, and the huaBei and jingDong lists. buildSource wraps the
 * whole download and save in an Observable through LiabilityLineFetcher, which calls
 * fetchLiabilityLine and then saveLiabilityLine. For user banks, it compares the server list with
 * the local rows: it deletes local banks the server no longer returns, unless they have a detail
 * page. It marks new banks and banks whose bill number changed as warnings, stored per user as a
 * comma-joined id string.
 */
package com.torrizo.app.liability.controller;

import com.alnevio.android.netkit.request.PoolRxRequest;
import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.model.ResponseErrorParser;
import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.data.model.http.UserBank;
import com.torrizo.app.huabei.model.CreditLine;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.liability.model.LiabilityLine;
import com.torrizo.app.liability.model.ReminderBill;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class LiabilityLineController extends PoolRxRequest {

    @Override
    protected Observable<LiabilityLine> buildSource() {
        // The fetch and save run when the Observable is subscribed, not when it is built.
        return Observable.create(new LiabilityLineFetcher(this));
    }

    /**
     * Returns the saveUserBanks result, so it is false whenever the credit section is absent. The
     * credit and reminder sections may be null and are then skipped, but the huaBei and jingDong
     * sections are read without a check and must be present.
     */
    public static boolean saveLiabilityLine(LiabilityLine liabilityLine){
        boolean isNewWarn = false;

        if (liabilityLine.creditBillLine != null) {
            isNewWarn = LiabilityLineController.saveUserBanks(liabilityLine.creditBillLine.bankList);
        }

        if(liabilityLine.reminderBillLine != null){
            LiabilityLineController.saveReminderBills(liabilityLine.reminderBillLine.reminderList);
        }

        saveHuaBeiBills(liabilityLine.huaBeiLine.huaBeiList);
        saveJingDongBills(liabilityLine.jingDongLine.jingDongList);
      return  isNewWarn ;
    }

    private static void saveJingDongBills(List<JingdongLine> jingDongList) {
      JingdongLineDao.syncLines(jingDongList);
    }

    private static void saveHuaBeiBills(List<CreditLine> huaBeiList) {
        CreditLineDao.syncAll(huaBeiList);
    }

    /**
     * Removes every stored debt whose id is not in the list, then saves the list. For debtIds 5
     * and 9, the clause becomes "debt_id not in(5,9)". With a null or empty list, the where
     * argument stays null.
     */
    public static void saveReminderBills(List<ReminderBill> list) {
        String where = null;
        if(list != null && list.size() > 0) {
            StringBuffer whereClause = new StringBuffer();
            whereClause.append("debt_id").append(" not in(");

            for (ReminderBill item : list) {
                whereClause.append(item.debtId).append(",");
            }

            // Drops the comma after the last id so the clause stays valid SQL.
            whereClause.deleteCharAt(whereClause.length() - 1);
            whereClause.append(")");
            where = whereClause.toString();
        }

        DebtDao.deleteByWhere(where);
        DebtDao.saveAll(list);
    }

    /**
     * This is a blocking Retrofit call, so it must run off the main thread. Any failure is passed
     * to ResponseErrorParser and turned into a null return, which the fetcher treats as an error.
     */
    public static LiabilityLine fetchLiabilityLine(){
        LiabilityService service = ApiClient.getInstance().createService(LiabilityService.class);
        try {
            return service.list();
        } catch (Exception e) {
            new ResponseErrorParser<>().parseBody(e, null);
            return null;
        }

    }

    /**
     * The result is true only when the server list contains ids that findExistingUbIds returns; it
     * is not based on new banks. Example: the server sends 1, 2 and 3, existing ids are [1, 2],
     * and local active banks are 1, 2 and 4. Then 4 is deleted if it has no detail page, 3 is new,
     * and bank 2 is added if its billNo "A" differs from a lastBillId of "B". The warning string
     * saved is "3,2". Without a logged-in user, the banks are still saved, no warning is written,
     * and the method returns false.
     */
    public static boolean saveUserBanks(List<UserBank> all) {
        final boolean isNewWarn;
        if (all != null && !all.isEmpty() ) {
            UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
            List<Long> ubIdList = null;
            List<Long> deletedUbIdList = new ArrayList<Long>();
            List<Long> finaleUbidList = new ArrayList<Long>();
            List<Long> temp = new ArrayList<Long>();
            List<UserBankInfo> ubdLocal = null;

            if (userInfo != null) {
                ubIdList = UserBankDao.findExistingUbIds(all, ZhangdanApplication.getInstance().getContentResolver());
                ubdLocal = UserBankDao.listActiveUserBanks(ZhangdanApplication.getInstance(), userInfo.getUserId());
                deletedUbIdList = findDeletedDebtIds(ubIdList, deletedUbIdList, ubdLocal);
                deleteDebts(deletedUbIdList);
                finaleUbidList = findNewDebtIds(all, ubIdList, finaleUbidList);
                temp = findChangedDebtIds(all, ubIdList, temp, ubdLocal);
            }
            // Saving happens after the comparisons, because the comparisons need the local rows
            // from before this update.
            UserBankDao.saveUserBankList(ZhangdanApplication.getInstance(), all);
            // New ids come first and changed ids follow, and an id can appear more than once if
            // several local rows match it.
            finaleUbidList.addAll(temp);
            //生成新的warnIds
            StringBuffer sb = new StringBuffer();
            for (Long id : finaleUbidList) {
                sb.append(id).append(",");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            if (userInfo != null) {
                SettingDb.saveNewWarn(ZhangdanApplication.getInstance(), userInfo.getUserId(), sb.toString());
            }
            isNewWarn = ubIdList != null && !ubIdList.isEmpty();
        } else {
            isNewWarn = false;
        }

        return isNewWarn;
    }


    // 服务器返回的ubId不在本地已有ubId中的，放入newDebtId
    private static List<Long> findNewDebtIds(List<UserBank> ubList, List<Long> ubIdList, List<Long> newDebtId) {
        if (ubList == null || ubList.isEmpty()) {
            return newDebtId;
        }
        for (UserBank ub : ubList) {
            boolean isNewDebt = true;
            // The inner loop stops at the first match, so any single match makes the bank count as
            // existing.
            for (Long id : ubIdList) {
                isNewDebt &= !(id == ub.ubid);
                if (!isNewDebt) {
                    break;
                }
            }
            if (isNewDebt) {
                newDebtId.add(ub.ubid);
            }

        }
        return newDebtId;
    }

    /**
     * 找账单编号改变了的，定义为新账单
     */
    private static List<Long> findChangedDebtIds(List<UserBank> all,
                                                 List<Long> ubIdList, List<Long> changedDebtIds,
                                                 List<UserBankInfo> ubdLocal) {
        if (all == null) {
            return changedDebtIds;
        }
        if (ubdLocal == null) {
            return changedDebtIds;
        }
        // Adds a ubId once for each local row and server entry that share it and whose local
        // billNo is non-null and differs from the server's lastBillId. A null local billNo never
        // counts as changed.
        for (Long ubId : ubIdList) {
            if (all != null) {
                for (UserBank rd : all) {
                    if (ubdLocal != null) {
                        for (UserBankInfo ub : ubdLocal) {
                            if (ub.getUbId() == rd.ubid && rd.ubid == ubId
                                    && ub.billNo != null
                                    && !ub.billNo.equals(rd.lastBillId)) {
                                changedDebtIds.add(ubId);
                            }
                        }
                    } else {
                        break;
                    }

                }
            } else {
                return changedDebtIds;
            }
        }
        return changedDebtIds;
    }

    /**
     * The caller must pass a non-null ubIdList whenever ubdLocal is non-empty, because the loop
     * below iterates it.
     */
    private static List<Long> findDeletedDebtIds(List<Long> ubIdList, List<Long> deletedDebtIds, List<UserBankInfo> ubdLocal) {
        if (ubdLocal == null || ubdLocal.isEmpty()) {
            return deletedDebtIds;
        }
        for (UserBankInfo ub : ubdLocal) {
            boolean isDeletedDebt = true;

            for (Long id : ubIdList) {
                isDeletedDebt &= !(id == ub.getUbId());
                if (!isDeletedDebt) {
                    break;
                }
            }
            //本地ubid不在服务器返回的ubId中，且没有详情页的，才被选中
            if (isDeletedDebt) {
                if (!UserLoanInfo.hasDetailPage(ub)) {
                    deletedDebtIds.add(ub.getUbId());
                }
            }
        }
        return deletedDebtIds;
    }

    /**
     * Does nothing for a null or empty list; otherwise it passes all the ids to the DAO in a
     * single call.
     */
    public static void deleteDebts(List<Long> finaleUbidList) {
        if (finaleUbidList == null || finaleUbidList.isEmpty()) {
            return;
        }
        Long[] ubIds = finaleUbidList.toArray(new Long[0]);
        UserBankDao.deleteUserBanks(ZhangdanApplication.getInstance(), ubIds);
    }
}
