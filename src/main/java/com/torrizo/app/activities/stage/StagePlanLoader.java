/*
 * Loads a user's saved bill stage records in a background task and turns them into BillStageInfo
 * objects for a caller-supplied callback. doInBackground reads either every record for a user or a
 * single one by ub id, matches each against the bank cards held in the application's global state,
 * parses the record's JSON content into groups of stage items and sorts the result with
 * BillComparator. The callback hears onLoadStart from onPreExecute and gets the list, or null, in
 * onLoaded from onPostExecute, so setListener has to be called before execute for either notice to
 * arrive.
 */
package com.torrizo.app.activities.stage;

import android.content.Context;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.db.dao.BillStageDao;
import com.torrizo.app.data.model.BillGroup;
import com.torrizo.app.data.model.BillStageInfo;
import com.torrizo.app.data.model.BillStageItem;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.PointRecord;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.CommonMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StagePlanLoader extends CommonAsyncTask<String, Void, List<BillStageInfo>> {
    
    public interface StageLoadCallback {
        /**
         * 加载开始
         */
        void onLoadStart();
        
        /**
         * 加载完成
         * 
         * @param data 数据
         */
        void onLoaded(List<BillStageInfo> data);
    }
    
    private Context context;
    private StageLoadCallback listener;
    
    public StagePlanLoader(Context context) {
        super();
        this.context = context;
    }

    /**
     * With no listener the task still loads, but nothing receives the start notice or the result.
     */
    public void setListener(StageLoadCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.listener != null) {
            this.listener.onLoadStart();
        }
    }
    
    @Override
    protected List<BillStageInfo> doInBackground(String... params) {
        // Without a context neither the database nor the global state can be reached, so the task
        // delivers null.
        if (this.context == null) {
            return null;
        }
        
        // params[0] is the user id. A second parameter, when present, is a ub id parsed with
        // Long.valueOf, and only that one record is loaded. A non-numeric value throws
        // NumberFormatException.
        String userId = params[0];
        List<PointRecord> result = null;
        if (params.length == 1) {
            result = BillStageDao.queryBillsByUser(this.context, userId);
        } else {
            String ubId = params[1];
            result = new ArrayList<PointRecord>(1);
            PointRecord record = BillStageDao.queryBillByUbId(this.context, Long.valueOf(ubId));
            result.add(record);
        }
        
        // No records gives null rather than an empty list, so onLoaded has to handle null.
        if (result == null || result.isEmpty()) {
            return null;
        }
        
        List<BillStageInfo> dataList = new ArrayList<BillStageInfo>();
        ZhangdanApplication application = (ZhangdanApplication) this.context.getApplicationContext();
        AppGlobal appGlobal = application.getGlobalState();
        List<UserBankInfo> bills = appGlobal.getBills();
        for (PointRecord record : result) {
            String content = record.getContent();
            if (CommonMethod.isBlank(content)) {
                continue;
            }
            
            BillStageInfo stageInfo = new BillStageInfo();
            stageInfo.setUserId(record.getId());
            stageInfo.setBankId(record.getStatus());
            stageInfo.setBillId(record.getCreateTime());
            stageInfo.setUbId(record.getModifyTime());
            stageInfo.setBillDate(record.getTitle());
            
            // Card matching runs only when the global bill list is non-null and not empty.
            // Otherwise every record with content is kept without a bank name, card number or name
            // on bill.
            if (bills != null && !appGlobal.isBillsEmpty()) {
                boolean find = false;
                for (UserBankInfo bill : bills) {
                    // A card matches when its ub id equals the record's modify time, the same
                    // value stored as the stage's ub id above. The first match wins.
                    if (bill.getUbId() == record.getModifyTime()) {
                        stageInfo.setBankName(bill.getSimpleName());
                        stageInfo.setCardNo(bill.getCardNo());
                        stageInfo.setNameOnBill(bill.getNameOnBill());
                        
                        find = true;
                        break;
                    }
                } 
                
                // Skip records whose card is not in the known bank list
                if (!find) {
                    continue;
                }
            }
            
            try {
                // A record is dropped when its content gives a null or empty array, yields no
                // groups, or has a missing key or a value that cannot be read as the requested
                // type. Each of these paths continues the loop before dataList.add.
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(content);
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<BillGroup> billGroupList = new ArrayList<BillGroup>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String groupName = jsonObject.getString("Description");
                        String groupId = jsonObject.getString("CardNo");
                        BillGroup group = new BillGroup();
                        group.setGroupName(groupName);
                        group.setGroupId(groupId);
                        
                        // A group whose stage list is empty is still added, just with no bills
                        // set.
                        JSONArray billJsonArray = jsonObject.getJSONArray("BillStageList");
                        if (billJsonArray != null && billJsonArray.length() > 0) {
                            List<BillStageItem> items = new ArrayList<BillStageItem>();
                            for (int j = 0; j < billJsonArray.length(); j++) {
                                JSONObject itemJsonObject = billJsonArray.getJSONObject(j);
                                int year = itemJsonObject.getInt("Year");
                                int month = itemJsonObject.getInt("Month");
                                double amount = itemJsonObject.getDouble("Amount");
                                int dueDate = itemJsonObject.getInt("Sn");
                                
                                BillStageItem item = new BillStageItem();
                                item.setStageNum(year);
                                item.setStageTotal(month);
                                item.setAmount(amount);
                                item.setDueDay(dueDate);
                                
                                items.add(item);
                            }
                            
                            group.setBills(items);
                        }
                        
                        billGroupList.add(group);
                    }
                    
                    if (billGroupList.isEmpty()) {
                        continue;
                    }
                    
                    stageInfo.setStageList(billGroupList);
                } else {
                    continue;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
            
            dataList.add(stageInfo);
        }
        
        // The list can come back empty when every record was skipped. This differs from the null
        // returned when there are no records at all.
        if (dataList != null) {
            Collections.sort(dataList, new BillComparator());
        }
        
        return dataList;
    }
    
    @Override
    protected void onPostExecute(List<BillStageInfo> data) {
        super.onPostExecute(data);
        if (this.listener != null) {
            this.listener.onLoaded(data);
        }
    }
}
