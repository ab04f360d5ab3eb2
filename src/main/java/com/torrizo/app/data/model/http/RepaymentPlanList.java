/*
 * Builds a list of YiXinBill repayment entries from a JSON array using org.json, mapping each
 * known key to a setter. parsePlanList adds to planList instead of replacing it, so calling it
 * twice on one object keeps the entries from both calls. Each element goes through parsePlan,
 * which copies only the keys that are present and leaves the rest at YiXinBill's defaults.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.data.model.YiXinBill;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepaymentPlanList extends BaseResponse {

    /**
     * Starts empty. getPlanList returns this same list object, so a caller that changes it changes
     * this response.
     */
    private List<YiXinBill> planList = new ArrayList<YiXinBill>();

    /**
     * @return the planList
     */
    public List<YiXinBill> getPlanList() {
        return planList;
    }

    public void parsePlanList(JSONArray jsonArray) {
        // A null or empty array returns at once and leaves planList as it was.
        if (jsonArray == null || jsonArray.length() == 0) {
            return;
        }

        // Recreates the list if it was set to null, so the add below cannot throw a
        // NullPointerException.
        if (planList == null) {
            planList = new ArrayList<YiXinBill>();
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            // The try sits inside the loop, so an element that is not a JSON object is skipped and
            // the elements after it are still parsed.
            try {
                // getJSONObject throws for a non-object element instead of returning null, so
                // parsePlan gets an object here.
                planList.add(parsePlan(jsonArray.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private YiXinBill parsePlan(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        YiXinBill plan = new YiXinBill();
        // One try covers every key. A type mismatch, for example "period_num":"abc" failing
        // getInt, stops copying at that key, and the partly filled plan is still returned.
        try {
            if (jsonObject.has("plan_id")) {
                plan.setPlanId(jsonObject.getString("plan_id"));
            }
            if (jsonObject.has("borrow_user_id")) {
                // The numeric id is turned into decimal text by concatenation, so 12345 becomes
                // "12345".
                plan.setBorrowUserId(jsonObject.getLong("borrow_user_id") + "");
            }
            if (jsonObject.has("period_num")) {
                plan.setPeriodNum(jsonObject.getInt("period_num"));
            }
            if (jsonObject.has("actual_pay_status")) {
                plan.setActualPayStatus(jsonObject.getInt("actual_pay_status"));
            }
            if (jsonObject.has("period_start_time")) {
                plan.setPeriodStartTime(jsonObject.getString("period_start_time"));
            }
            if (jsonObject.has("period_end_time")) {
                plan.setPeriodEndTime(jsonObject.getString("period_end_time"));
            }
            if (jsonObject.has("plan_pay_amt")) {
                // Money fields are read as text and stored without any numeric handling.
                plan.setPlanPayAmt(jsonObject.getString("plan_pay_amt"));
            }
            if (jsonObject.has("plan_pay_penalty")) {
                plan.setPlanPayPenalty(jsonObject.getString("plan_pay_penalty"));
            }
            if (jsonObject.has("deposit_will_amt")) {
                plan.setDepositWillAmt(jsonObject.getString("deposit_will_amt"));
            }
            if (jsonObject.has("actual_pay_amt")) {
                plan.setActualPayAmt(jsonObject.getString("actual_pay_amt"));
            }
            if (jsonObject.has("actual_pay_penalty")) {
                plan.setActualPayPenalty(jsonObject.getString("actual_pay_penalty"));
            }
            if (jsonObject.has("deposit_done_amt")) {
                plan.setDepositDoneAmt(jsonObject.getString("deposit_done_amt"));
            }
            if (jsonObject.has("is_overdue")) {
                plan.setIsOverdue(jsonObject.getString("is_overdue"));
            }
            if (jsonObject.has("overdue_days")) {
                plan.setOverdueDays(jsonObject.getString("overdue_days"));
            }
            if (jsonObject.has("abatement_advance_penalty_amt")) {
                plan.setAbatementAdvancePenaltyAmt(jsonObject
                        .getString("abatement_advance_penalty_amt"));
            }
            // From here the keys are camelCase instead of snake_case. Lookups are case-sensitive,
            // so each spelling must match the JSON exactly.
            if (jsonObject.has("repayType")) {
                plan.setRepayType(jsonObject.getString("repayType"));
            }
            if (jsonObject.has("repayDate")) {
                plan.setRepayDate(jsonObject.getString("repayDate"));
            }
            if (jsonObject.has("repayAmt")) {
                plan.setRepayAmt(jsonObject.getString("repayAmt"));
            }
            if (jsonObject.has("totalStage")) {
                plan.setTotalStage(jsonObject.getInt("totalStage"));
            }
            if (jsonObject.has("creditId")) {
                // creditId, like borrow_user_id, is read as a long and stored as its decimal
                // string.
                plan.setCreditId(jsonObject.getLong("creditId") + "");
            }
            if (jsonObject.has("borrow_total_amt")) {
                plan.setBorrowTotalAmt(jsonObject.getString("borrow_total_amt"));
            }
            if (jsonObject.has("trueName")) {
                plan.setTrueName(jsonObject.getString("trueName"));
            }
            if (jsonObject.has("isAllPay")) {
                // The "isAllPay" key fills planStatus, not a field named after the key.
                plan.setPlanStatus(jsonObject.getString("isAllPay"));
            }
        } catch (JSONException e) {
            // The failure is only printed to the stack trace; the caller still gets the plan and
            // is not told anything went wrong.
            e.printStackTrace();
        }

        return plan;
    }

}
