/*
 * Fetches one page of repayment records through a Retrofit service created by the shared ApiClient
 * and wraps it in a RepayRecordList. fetchRepayRecords makes the call, queryRepayRecordPage
 * converts the page, and queryRepayRecordsWithRetry repeats the call until a result has code 0.
 */
package com.torrizo.app.api;

import com.alnevio.android.netkit.data.client.ApiClient;
import com.torrizo.app.data.model.http.RepayRecordList;
import com.torrizo.app.repayrecord.model.RepayRecordPage;
import com.torrizo.app.repayrecord.model.RepayRecordService;

import retrofit.RetrofitError;

public class RepayRecordApi {
    public static RepayRecordList queryRepayRecordsWithRetry(int pageIndex, int pageSize, String cardList) {

        RepayRecordList resultList = null;

        // Stops at the first non-null list with code 0. After three unsuccessful tries it returns
        // whatever the third attempt produced, which may be null or carry a nonzero code.
        for (int i = 0; i < 3; i++) {
            resultList = queryRepayRecordPage(pageIndex, pageSize, cardList);
            if (resultList != null && resultList.getCode() == 0)
                break;
        }

        return resultList;

    }

    /**
     * Get repay records
     *
     * @return RepayRecordList
     */
    public static RepayRecordList queryRepayRecordPage(int index, int size, String cards) {
        RepayRecordPage repayRecordPage = fetchRepayRecords(index, size, cards);

        return RepayRecordList.fromResult(repayRecordPage);
    }

    /**
     * The third argument is sent as lastModifyTime, so only records changed since then come back.
     */
    public static RepayRecordPage fetchRepayRecords(int index, int size, String cards) {
        final RepayRecordService service = ApiClient.getInstance().createService(RepayRecordService.class);

        RepayRecordPage result = null;
        try {
            result = service.queryRepayRecords(index, size, cards);
        } catch (Exception e) {
            // On a RetrofitError the error body is read as a RepayRecordPage, so an error reply
            // with a body still yields a page. If that read or cast fails, or the exception is of
            // another type, null is returned.
            if (RetrofitError.class.isInstance(e)) {
                RetrofitError retrofitError = (RetrofitError) e;
                try {
                    result = (RepayRecordPage) retrofitError.getBody();
                } catch (Exception e1) {
                    // do nothing
                }
            }
        }
        return result;
    }




}
