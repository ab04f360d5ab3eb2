package com.torrizo.app.calllog;

import android.app.Activity;
import android.database.Cursor;
import android.provider.CallLog;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.calllog.model.CallLogResponse;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.http.ApiRequest;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Uploads the latest calls (at most size of them) for the signed-in user, on the web page's
 * request, and posts the outcome as a CallLogResponse. phone is the page's callback id;
 * taskHash tells the page's bridge which task an outcome belongs to.
 */
public class CallLogUploadTask extends CommonAsyncTask<Void, Void, CallLogResponse> {
    private final Activity activity;
    private final int size;
    public final String phone;
    public final int taskHash;

    public CallLogUploadTask(Activity activity, String phone, int size) {
        this.activity = activity;
        this.phone = phone;
        this.size = size;
        this.taskHash = hashCode();
    }

    @Override
    protected CallLogResponse doInBackground(Void... params) {
        JSONArray calls = new JSONArray();
        Cursor c = null;
        try {
            c = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE,
                            CallLog.Calls.DATE, CallLog.Calls.DURATION}, null, null, CallLog.Calls.DATE + " DESC");
            while (c != null && c.moveToNext() && calls.length() < size) {
                JSONObject call = new JSONObject();
                call.put("number", c.getString(0));
                call.put("name", c.getString(1));
                call.put("type", c.getInt(2));
                call.put("date", c.getLong(3));
                call.put("duration", c.getLong(4));
                calls.put(call);
            }
        } catch (Exception e) {
            return new CallLogResponse(1, -1, phone);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (calls.length() == 0) {
            return new CallLogResponse(2, 0, phone);
        }
        UserInfo user = ZhangdanApplication.getInstance().getCurrentUser();
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("user_id", user == null ? "" : user.getUserId()));
        form.add(new BasicNameValuePair("token", user == null ? "" : user.getToken()));
        form.add(new BasicNameValuePair("calllog", calls.toString()));
        BaseResponse response = BaseResponse.fromJson(ApiRequest.post(ApiUrls.baseUrl + "/service/user/upload_calllog.ashx", form));
        if (response == null) {
            return new CallLogResponse(1, -1, phone);
        }
        return new CallLogResponse(response.getCode() == 0 ? 0 : 1, response.getCode(), phone);
    }

    @Override
    protected void deliverResult(CallLogResponse result) {
        if (result != null) {
            EventBus.getDefault().post(result);
        }
    }
}
