package com.torrizo.app.fortune.flowrecord.task;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.fortune.flowrecord.api.FundFlowApi;
import com.torrizo.app.fortune.flowrecord.model.ApiResponse;
import com.torrizo.app.fortune.flowrecord.model.FlowRecordEvent;

import de.greenrobot.event.EventBus;

/**
 * Fetches one page of fund flow records off the main thread and posts a FlowRecordEvent with the
 * outcome.
 */
public class FundFlowTask extends CommonAsyncTask {

    int pageNo;

    @Override
    protected Object doInBackground(Object[] params) {
        // Callers pass userId, token and transType, in that order; execute() hands them over as an
        // Object[], so they are copied into a String[] rather than cast.
        String[] p = java.util.Arrays.copyOf(params, params.length, String[].class);
        return fetchFundFlow(p);
    }

    @Override
    protected void onPostExecute(Object result) {
        ApiResponse response = (ApiResponse) result;
        handleResult(response);
    }

    public FundFlowTask(int pageNo) {
        this.pageNo = pageNo;
    }

    protected ApiResponse fetchFundFlow(String... params) {
        // The page size is fixed at 30 and the page number comes from the constructor, not from
        // the params.
        return FundFlowApi.fetchFundFlow(params[0], params[1], params[2], pageNo + "", "30");
    }

    protected void handleResult(ApiResponse result) {
        // Runs the base post-execute first, then broadcasts even a null response so listeners can
        // show the failure.
        super.onPostExecute(result);
        FlowRecordEvent event = new FlowRecordEvent();
        event.result = result;
        EventBus.getDefault().post(event);
    }

}
