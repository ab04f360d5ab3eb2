/*
 * Describes a task-status reply. Its result holds a state number, a result code, the current step
 * text, a list of step tips, a failure message, an order number and two more strings. Gson fills
 * every field, all public, from the @SerializedName keys.
 */
package com.torrizo.app.fortune.response;


import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Extends netkit's BaseResponse (String code) and has no fromJson, so parsing happens
 * elsewhere.
 */
public class TaskStatusResponse extends com.alnevio.android.netkit.data.model.BaseResponse {
    @SerializedName("result")
    public TaskState result;

    public static class TaskTip {
        @SerializedName("tip")
        public String tip;

        @SerializedName("title")
        public String title;
    }

    public static class TaskState {
        /**
         * An int, so it is 0 when the key is missing.
         */
        @SerializedName("state")
        public int state;

        @SerializedName("result_code")
        public String resultCode;

        @SerializedName("cur_step")
        public String curStep; // 正在进行的步骤描述

        @SerializedName("steps")
        public List<TaskTip> steps; // 各步骤描述 Steps

        @SerializedName("fail_msg")
        public String failMsg; // 失败描述

        @SerializedName("order_no")
        public String orderNo; // 订单编号

        @SerializedName("rpb_tip")
        public String rpbTip;

        @SerializedName("ticket")
        public String ticket;
    }

}
