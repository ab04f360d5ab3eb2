/*
 * Runs the loan-earnings request on a background thread and posts the result as a LoanEarnEvent
 * through EventBus. Callers pass userId and token. The task itself supplies today's date,
 * formatted with DateUtils.dateFormat, as last_earn_day, and a page size of 30.
 */
package com.torrizo.app.fortune.flowrecord.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.fortune.flowrecord.api.LoanEarningsApi;
import com.torrizo.app.fortune.flowrecord.model.ApiResponse;
import com.torrizo.app.fortune.flowrecord.model.LoanEarnEvent;
import com.torrizo.app.util.DateUtils;

import de.greenrobot.event.EventBus;

public class LoanEarningsTask extends CommonAsyncTask {

    @Override
    protected Object doInBackground(Object[] params) {
        // execute() hands the strings over as an Object[]: copied, not cast.
        String[] p = java.util.Arrays.copyOf(params, params.length, String[].class);
        return fetchLoanEarnings(p);
    }

    @Override
    protected void onPostExecute(Object result) {
        ApiResponse response = (ApiResponse) result;
        handleResult(response);
    }

    protected ApiResponse fetchLoanEarnings(String... params) {
        // Needs at least two parameters, or the index access throws; any further parameters are
        // ignored.
        return LoanEarningsApi.fetchLoanEarnings(params[0], params[1], DateUtils.formatMillis(System.currentTimeMillis(), DateUtils.dateFormat), 30);
    }

    protected void handleResult(ApiResponse result) {
        // The base class's post-execute step runs before the event is posted. Subscribers receive
        // null when the request failed.
        super.onPostExecute(result);
        LoanEarnEvent event = new LoanEarnEvent();
        event.result = result;
        EventBus.getDefault().post(event);
    }

}
