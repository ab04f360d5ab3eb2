/*
 * IntentService that gathers a user's card and location data and uploads it, together with the
 * activity id and channel from the intent, to the share log endpoint. onHandleIntent fills the
 * instance fields in order: extras first, then city from LocationPrefs, the month figure from
 * IncomeDbUtil, and bank ids, credit total and card count from getUserBankData. That last step
 * must follow the userId assignment because it queries by it. The upload is then tried up to five
 * times and stops at the first non-null result.
 */
package com.torrizo.app.service;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.torrizo.app.api.AdvertiseUploadApi;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.data.db.dao.IncomeDbUtil;
import com.torrizo.app.data.db.tables.UserBankContract;
import com.torrizo.app.data.model.AdvertiseResult;
import com.torrizo.app.data.prefs.LocationPrefs;

import java.util.ArrayList;
import java.util.List;

public class AdvertiseResultService extends IntentService {
    private String userId;
    private String token;
    /**
     * Starts empty but is overwritten from LocationPrefs on every intent.
     */
    private String city = "";
    private String actId;
    private String channel;
    private String bankIds;
    private String creditTotal;
    private String cardCount;
    /**
     * Holds the value IncomeDbUtil.getCurrentMonthIncome returns for userId.
     */
    private String lastMonthSpend;
    
    public AdvertiseResultService() {
        super("AdvertiseResultService");
        Log.d("AdvertiseResultService", "AdvertiseResultService constructor()...");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("AdvertiseResultService", "AdvertiseResultService onCreate()...");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("AdvertiseResultService", "AdvertiseResultService onDestroy()...");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.d("AdvertiseResultService", "AdvertiseResultService onHandleIntent()...");
        userId = intent.getStringExtra("user_id");
        actId = intent.getStringExtra("act_id");
        token = intent.getStringExtra("token");
        channel = intent.getStringExtra("channel");
        city = LocationPrefs.getCity(this);
        lastMonthSpend = IncomeDbUtil.getCurrentMonthIncome(this, userId);
        getUserBankData();
        AdvertiseResult ret = null;
        int nErrorCount = 0;
        String apiUrl = ApiUrls.baseUrl + "/service/sharelog/add_sharelog.ashx?";
        String plat = "android";
        // Sent as "0" and logged under the name status.
        String logid = "0";
        
        // A null result counts as a failure. nErrorCount runs from 0 to 4, so the call runs at
        // most five times; three nulls followed by a result end the loop after the fourth call.
        do{
            ret = AdvertiseUploadApi.uploadAdvertise(apiUrl, userId, actId, token, channel, plat, logid, bankIds, cardCount, creditTotal, lastMonthSpend, city);
            if(ret != null){
                Log.d("AdvertiseResultService", "" + "AdvertiseResult result = " + ret.toString() + "...");
                String requestLog = apiUrl + ", mUserID=" + userId
                        + ", mActID=" + actId
                        + ", mChannel=" + channel
                        + ", plat=" + plat
                        + ", status=" + logid
                        + ", mBankIDs=" + bankIds
                        + ", mCardCount=" + cardCount
                        + ", mCreditTotal=" + creditTotal
                        + ", mLastMonthSpend=" + lastMonthSpend
                        + ", mCity=" + city;
                Log.d("AdvertiseResultService", "" + "AdvertiseResult request = " + requestLog );
                // Leaves the loop on the first non-null result. Its content is only logged, never
                // checked.
                break;
            }
            Log.d("AdvertiseResultService", "" + "network error continue errorCount = " + nErrorCount + "...");
            nErrorCount++;
        }while(nErrorCount < 5);
    }

    /**
     * Queries UserBankContract for rows where user_id matches and status is 0. It sums
     * credit_limit, counts rows and collects distinct bank ids into the bankIds, creditTotal and
     * cardCount fields.
     */
    private void getUserBankData() {
        Cursor cursor = getContentResolver().query(UserBankContract.contentUri,
                new String[] { "bank_id", "credit_limit" },
                "user_id = ? and status = 0",
                new String[] { userId }, null);

        float total = 0;
        int count = 0;
        int bankid = 0;
        StringBuffer buff = new StringBuffer();
        List<String> bankIDsList = new ArrayList<String>();

        try {
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    bankid = cursor.getInt(cursor.getColumnIndex("bank_id"));
                    total += cursor.getFloat(cursor
                            .getColumnIndex("credit_limit"));
                    // Bank ids are deduplicated as strings, but count increases for every row. Two
                    // cards from one bank give one id and a count of 2.
                    if (!bankIDsList.contains(bankid + "")) {
                        bankIDsList.add(bankid + "");
                    }
                    count++;
                } while (cursor.moveToNext());
            }
            
            //total 现在表示用户的信用卡信息
            buff.append(bankIDsList.toString().substring(1,
                    bankIDsList.toString().length() - 1));

            // buff holds List.toString with its first and last characters removed, leaving ids
            // joined by ", ". For [3, 7] this yields "3, 7", and an empty list yields an empty
            // string.
            bankIds = buff.toString();
            // total is a float, so a single limit of 5000 gives "5000.0". With no rows the three
            // fields become "", "0.0" and "0".
            creditTotal = total + "";
            cardCount = count + "";

            Log.d("AdvertiseResultService", "bank ids ... buff is " + bankIDsList.toString() + "  bandIDs is " + bankIds);
            Log.d("AdvertiseResultService", "credit total is "+ creditTotal);
            Log.d("AdvertiseResultService", "card count is "+ cardCount);

        } finally {
            // Closed in finally, so the cursor is released even when reading throws.
            if (cursor != null) {
                cursor.close();

            }
        }
    }
}
