/*
 * Fetches one contract's detail for the current user in the background and reports the start and
 * end on the default EventBus, tagged with the task's hash code. Unlike the schedule task, it
 * builds its request parameters in onPreExecute on the main thread. doInBackground only adds the
 * contract number and calls the API. The request field links those two steps, so onPreExecute must
 * run before the background call reads it.
 */
package com.torrizo.app.fortune.contract.task;

import android.content.Context;

import com.alnevio.android.netkit.data.model.CommonParams;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.contract.model.RenPinContractorDetailBean;

import de.greenrobot.event.EventBus;

/**
 * 合同明细任务
 *
 */
public class RenPinDetailTask extends CommonAsyncTask {
    /**
     * Filled in onPreExecute and read by fetchDetail. The constructor leaves it unset.
     */
    CommonParams request;
    Context context;

    @Override
    protected Object doInBackground(Object[] params) {
        // The first parameter is used as the contract number; the task must be started with at
        // least one String. execute() hands it over as an Object[]: copied, not cast.
        return fetchDetail(java.util.Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object o) {
        postDetail((RenPinContractorDetailBean)o);

    }

    public RenPinDetailTask(Context c) {
        this.context = c;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The user is read when the task starts, so the request carries the token of whoever is
        // logged in at execute time.
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        request = new CommonParams();
        // A fixed command and version select this request at the API.
        request.cmd = "B000042";
        request.version = "1.0.0";
        request.token = userInfo.getToken();
        request.userId = userInfo.getUserId();
        //抛出任务开始事件
        RenPinDetailEvent event = new RenPinDetailEvent();
        event.taskId = this.hashCode();
        // State 1 is the start event. postDetail sends state 2 with the same taskId.
        event.state = 1;
        EventBus.getDefault().post(event);
    }


    protected RenPinContractorDetailBean fetchDetail(String... contractNo){
        // Only the first argument is used, and any extra strings are ignored.
        return FortuneApi.requestContractorDetail(request,contractNo[0]);
    }
    protected void  postDetail(RenPinContractorDetailBean bean){
        // The parent's post-execute runs before the finish event is posted.
        super.onPostExecute(bean);
        RenPinDetailEvent event = new RenPinDetailEvent();
        event.taskId = this.hashCode();
        event.state = 2;
        event.detail = bean;
        EventBus.getDefault().post(event);
    }

    /**
     * detail is null on the start event and holds the API result on the finish event.
     */
    public static class RenPinDetailEvent{
        public int taskId;
        public int state;
        public RenPinContractorDetailBean detail;
    }



}
