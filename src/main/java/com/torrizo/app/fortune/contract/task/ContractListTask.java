/*
 * Loads one page of the repayment schedule for the current user off the main thread and reports
 * progress on the default EventBus. onPreExecute posts a start event, doInBackground builds the
 * paged request and calls the API, and onPostExecute posts a finish event carrying the result.
 * Both events carry this task's hash code, so a subscriber can match a finish event to the start
 * event of the same task instance.
 */
package com.torrizo.app.fortune.contract.task;

import android.content.Context;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.fortune.api.FortuneApi;
import com.torrizo.app.fortune.contract.model.RepaymentScheduleBean;
import com.torrizo.app.fortune.contract.model.ScheduleRequestBean;

import de.greenrobot.event.EventBus;

/**
 *
 * 合同数据集合任务
 *
 */
/**
 * 合同数据任务
 */
public class ContractListTask extends CommonAsyncTask {

    Context context;

    @Override
    protected Object doInBackground(Object[] params) {
        // Expects two Integers, the page number and the page size in that order. execute() hands
        // them over as an Object[]: copied, not cast.
        return fetchContracts(java.util.Arrays.copyOf(params, params.length, Integer[].class));
    }
    @Override
    protected void onPostExecute(Object o) {
        // The background result is expected to be a schedule bean or null. Handling continues on
        // the main thread.
        isActive((RepaymentScheduleBean)o);
    }
    /**
     *
     * 构造器
     *
     * @param c
     */
    public ContractListTask(Context c) {
        this.context = c;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        //抛出任务开始事件
        ContractListEvent event = new ContractListEvent();
        // Identifies this run. The finish event carries the same value.
        event.taskId = this.hashCode();
        // State 1 marks the start. State 2 is posted once the result arrives.
        event.state = 1;
        EventBus.getDefault().post(event);
    }
    /**
     * 获取数据
     *
     */
    protected RepaymentScheduleBean fetchContracts(Integer... no) {
        //获取请求数据
        ScheduleRequestBean bean = new ScheduleRequestBean();
        // Token and user id come from whoever is logged in when the background step runs.
        UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
        bean.token = userInfo.getToken();
        bean.userId = userInfo.getUserId();
        bean.data = new ScheduleRequestBean.PageParams();
        // Both values are sent as strings. no[0] is the page number and no[1] the page size, so
        // fewer than two parameters fail here.
        bean.data.pageNo = String.valueOf(no[0]);
        bean.data.pageSize = String.valueOf(no[1]);
        //执行请求
        return FortuneApi.requestRepaymentSchedule(bean);
    }
    /**
     * Runs after the background step. It calls the parent's post-execute first, then posts the
     * finish event with the result passed through unchanged, even when it is null.
     */
    protected void isActive(RepaymentScheduleBean c) {
        super.onPostExecute(c);
        //post事件
        ContractListEvent event = new ContractListEvent();
        event.taskId = this.hashCode();
        event.state = 2;
        event.result = c;
        EventBus.getDefault().post(event);
    }

    /**
     * Start events leave result null. Finish events carry the response returned by the API.
     */
    public static class ContractListEvent{
        public int taskId;
        public int state;
        public RepaymentScheduleBean result;
    }
}
