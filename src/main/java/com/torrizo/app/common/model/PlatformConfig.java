package com.torrizo.app.common.model;

import com.b.a.a.c_2;

import java.io.Serializable;

/**
 * 从服务端获得的配置信息
 */
public class PlatformConfig implements Serializable {

    @c_2(a = "code")
    public int code;

    @c_2(a = "result")
    public PlatformConfigResult result;

    /**
     * The int fields stay 0 when their keys are missing from the JSON.
     */
    public static class PlatformConfigResult implements Serializable {

        @c_2(a = "Fuyou_Android_Repayment_Gold")
        public int fuyouGold;

        @c_2(a = "Renpinbao_Android_Repayment_Gold")
        public int renpinbaoGold;

        @c_2(a = "zhifubao_Android_Repayment_Gold")
        public int zhifubaoGold;

        @c_2(a = "weixin_Android_Repayment_Gold")
        public int weixinGold;

        @c_2(a = "RenPinRepayTopNotice")
        public String repayTopNotice;

    }

}
