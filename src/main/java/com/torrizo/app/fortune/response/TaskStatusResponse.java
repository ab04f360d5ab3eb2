package com.torrizo.app.fortune.response;

import java.util.List;

/**
 * Extends NetResponse instead of BaseResponse and has no fromJson, so parsing happens elsewhere.
 */
public class TaskStatusResponse extends com.alnevio.android.netkit.data.model.NetResponse {
    @com.b.a.a.c_2(a="result")
    public TaskState result;

    public static class TaskTip {
        @com.b.a.a.c_2(a="tip")
        public String tip;

        @com.b.a.a.c_2(a="title")
        public String title;
    }

    public static class TaskState {
        /**
         * Primitive int, so a missing "state" key reads as 0.
         */
        @com.b.a.a.c_2(a="state")
        public int state;

        @com.b.a.a.c_2(a="result_code")
        public String resultCode;

        @com.b.a.a.c_2(a="cur_step")
        public String curStep; // 正在进行的步骤描述

        @com.b.a.a.c_2(a="steps")
        public List<TaskTip> steps; // 各步骤描述 Steps

        @com.b.a.a.c_2(a="fail_msg")
        public String failMsg; // 失败描述

        @com.b.a.a.c_2(a="order_no")
        public String orderNo; // 订单编号

        @com.b.a.a.c_2(a="rpb_tip")
        public String rpbTip;

        @com.b.a.a.c_2(a="ticket")
        public String ticket;
    }

}
