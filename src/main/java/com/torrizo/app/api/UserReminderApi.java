/*
 * Keeps repayment reminders in step between local ReminderDao storage and the server.
 * getUserReminders first runs syncReminders, which sends each pending RepayBill through
 * addReminder or editReminder and updates the local row from the reply; it then fetches the
 * server's list. Reminders travel as RepayBill objects whose fields hold server reminder fields
 * under other names. buildReminderParams and parseReminder carry the two directions of that
 * mapping, so they must change together.
 */
package com.torrizo.app.api;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torrizo.app.data.db.dao.ReminderDao;
import com.torrizo.app.data.db.dao.ReminderListHolder;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.http.ApiRequest;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserReminderApi {
    public static ReminderListHolder getUserReminders(Context context, String userId, String token) {
        StringBuffer urlStr = new StringBuffer(ApiUrls.baseUrl);
        urlStr.append("/creditcenter/controller/userReminderService/getUserReminderListByUserId.do")
                .append("?");
        // Syncing first means the list is requested only after local changes have been sent.
        syncReminders(context, userId, token);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("token", token));
        params.add(new BasicNameValuePair("user_id", userId));
        // The user id is sent under both "user_id" and "userId".
        params.add(new BasicNameValuePair("userId", userId));

        String responseResult = ApiRequest.get(urlStr.toString(), params);
        System.out.println("Json: " + responseResult);
        return parseReminderList(responseResult);
    }

    // Sends locally pending reminders to the server (edit if already known, add otherwise)
    // and updates the local record with the server's answer.
    public static void syncReminders(Context context, final String userId, final String token) {
        List<RepayBill> list = ReminderDao.loadRemindersBySync(context, 0);
        // With nothing pending, no network call is made.
        if (null == list || list.size() == 0)
            return;

        ReminderListHolder holder;
        RepayBill bill;
        for (RepayBill temp : list) {
            // billDay holds the server's autoId, because parseReminder stores it there. A non-zero
            // value means the server already has the reminder, so it is edited; zero means it is
            // added.
            if (temp.getBillDay() != 0) {
                holder = editReminder(userId, token, temp);
            } else {
                holder = addReminder(userId, token, temp);
            }

            // Only code 0 updates the local row; a null holder or any other code leaves the row
            // unchanged.
            if (holder != null && holder.getCode() == 0) {
                bill = holder.getReminder();
                bill.setCardId(temp.getCardId());
                // The local row, keyed by card id, gets the server's autoId (billDay) and payFlag
                // from the reply; -1 and 1 are passed through as given.
                ReminderDao.updatePayStatus(context, temp.getCardId(), bill.getBillDay(),
                        bill.getPayMethod(), -1, 1);
            }
        }
    }

    private static ReminderListHolder parseReminderList(String resultString) {
        ReminderListHolder result = null;
        if (resultString == null) {
            return null;
        }
        BaseResponse baseResponse = BaseResponse.fromJson(resultString);
        // If BaseResponse.fromJson gives null, the method returns null.
        if (baseResponse != null) {
            result = new ReminderListHolder();
            result.setCode(baseResponse.getCode());
            result.setMessage(baseResponse.getMessage());
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;

            try {
                jsonObject = NBSJSONObjectInstrumentation.init(resultString);
                // A missing or non-array "result" throws and is caught, leaving a holder with code
                // and message but no reminders. An empty array returns the same.
                jsonArray = jsonObject.getJSONArray("result");
                if (jsonArray == null || jsonArray.length() == 0)
                    return result;

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    // If an element fails to parse, the reminders already added stay in the
                    // holder.
                    RepayBill reminder = parseReminder(object);
                    result.getReminders().add(reminder);
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError("Error", e.getMessage());
            }
        }
        return result;
    }

    private static ReminderListHolder parseReminderRecord(String jsonString) {
        if (jsonString == null) {
            return null;
        }

        ReminderListHolder result = new ReminderListHolder();
        BaseResponse baseResponse = BaseResponse.fromJson(jsonString);
        result.setCode(baseResponse.getCode());
        result.setMessage(baseResponse.getMessage());

        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
            // "result" must be an object. Otherwise the exception is caught and the holder keeps
            // its code and message without a reminder.
            JSONObject main = jsonObject.getJSONObject("result");
            if (main != null) {
                RepayBill record = parseReminder(main);
                result.setReminder(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logError("Error", e.getMessage());
        }

        return result;
    }

    /**
     * On this path billDay is zero, so buildReminderParams sends no autoId.
     */
    public static ReminderListHolder addReminder(final String userId, final String token, RepayBill temp) {
        StringBuffer urlStr = new StringBuffer(ApiUrls.baseUrl);
        urlStr.append("/creditcenter/controller/userReminderService/addUserReminder.do").append(
                "?");

        // The user id and token are passed to postJson separately from the JSON body.
        String responseResult = ApiRequest.postJson(urlStr.toString(), buildReminderParams(temp),
                userId, token);
        System.out.println("edit json: " + responseResult);
        return parseReminderRecord(responseResult);
    }

    /**
     * Builds {"version":"1.0","userReminderParam":{...}}. The mapping mirrors parseReminder:
     * bankName becomes reminderName, cardNum becomes reminderTitle, repayDay becomes userId, and
     * so on.
     */
    private static JSONObject buildReminderParams(RepayBill temp) {
        JSONObject root = new JSONObject();

        JSONObject param = new JSONObject();
        try {
            // autoId is included only when non-zero, so editReminder sends it and addReminder
            // omits it.
            if (temp.getBillDay() != 0) {
                param.put("autoId", temp.getBillDay());
            }

            // createTime and expiredTime are added only when non-empty. For the keys put
            // unconditionally below, a null string value removes that key from the JSON object.
            if (!TextUtils.isEmpty(temp.getUserName())) {
                param.put("createTime", temp.getUserName());
            }
            if (!TextUtils.isEmpty(temp.getCardAlias())) {
                param.put("expiredTime", temp.getCardAlias());
            }

            param.put("firstReFundDay", temp.getCardName());
            param.put("nextPayTime", temp.getRemindText());
            param.put("remark", temp.getCardType());
            param.put("reminderName", temp.getBankName());
            param.put("reminderTime", temp.getBillDate());
            param.put("reminderTitle", temp.getCardNum());
            // org.json rejects NaN or infinite doubles. An amount of NaN throws here, leaving root
            // without version or param.
            param.put("amount", temp.getAmount());
            param.put("reminderCycle", temp.getStatementId());
            param.put("isDelete", temp.getStatus());
            param.put("payFlag", temp.getPayMethod());
            param.put("reminderType", temp.getRepayMode());
            param.put("userId", temp.getRepayDay());

            root.put("version", "1.0");
            root.put("userReminderParam", param);
        } catch (JSONException e) {
            // The error is only printed; the possibly empty root is still returned and posted.
            e.printStackTrace();
        }

        return root;
    }

    public static ReminderListHolder editReminder(final String userId, final String token, RepayBill temp) {
        StringBuffer urlStr = new StringBuffer(ApiUrls.baseUrl);
        urlStr.append("/creditcenter/controller/userReminderService/editUserReminder.do").append(
                "?");

        String responseResult = ApiRequest.postJson(urlStr.toString(), buildReminderParams(temp),
                userId, token);
        System.out.println("edit json: " + responseResult);
        return parseReminderRecord(responseResult);
    }

    private static RepayBill parseReminder(JSONObject source) {
        // A null source gives null. Otherwise each key is read only when present, and a
        // wrong-typed value stops parsing while keeping the fields set before it.
        RepayBill product = null;
        if (source == null)
            return product;

        product = new RepayBill();
        try {
            if (source.has("autoId")) {
                // autoId is kept in billDay; syncReminders uses this field to choose between edit
                // and add.
                product.setBillDay(source.getInt("autoId"));
            }
            if (source.has("userId")) {
                product.setRepayDay(source.getInt("userId"));
            }

            if (source.has("reminderName")) {
                product.setBankName(source.getString("reminderName"));
            }
            if (source.has("reminderTitle")) {
                product.setCardNum(source.getString("reminderTitle"));
            }

            if (source.has("reminderCycle")) {
                product.setStatementId(source.getInt("reminderCycle"));
            }
            if (source.has("reminderTime")) {
                product.setBillDate(source.getString("reminderTime"));
            }
            if (source.has("expiredTime")) {
                product.setCardAlias(source.getString("expiredTime"));
            }
            if (source.has("firstReFundDay")) {
                product.setCardName(source.getString("firstReFundDay"));
            }

            if (source.has("reminderType")) {
                product.setRepayMode(source.getInt("reminderType"));
            }
            if (source.has("amount")) {
                product.setAmount(source.getDouble("amount"));
            }

            if (source.has("payFlag")) {
                product.setPayMethod(source.getInt("payFlag"));
            }
            if (source.has("remark")) {
                product.setCardType(source.getString("remark"));
            }
            // lastModifyTime is kept in the phone field.
            if (source.has("lastModifyTime")) {
                product.setPhone(source.getString("lastModifyTime"));
            }
            if (source.has("isDelete")) {
                product.setStatus(source.getInt("isDelete"));
            }
            if (source.has("createTime")) {
                product.setUserName(source.getString("createTime"));
            }
            if (source.has("nextPayTime")) {
                product.setRemindText(source.getString("nextPayTime"));
                // billTitle is cleared to "" whenever nextPayTime arrives.
                product.setBillTitle("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return product;
    }
}
