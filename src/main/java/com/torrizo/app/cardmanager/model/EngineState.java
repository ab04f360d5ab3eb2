/*
 * Gson-mapped state of one account's backend job, with predicates that classify engineState by
 * fixed code sets and single codes; EngineStatesResponse relies on isPendingOrProcessing to judge
 * whether active accounts are fine.
 */
package com.torrizo.app.cardmanager.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 银行后台状态
 */
public class EngineState implements Serializable {
    // 账户ID
    @com.google.gson.annotations.SerializedName("account_id")
    public long accountId;

    // 后台工作状态
    @com.google.gson.annotations.SerializedName("engine_state")
    public int engineState;

    // 后台状态信息
    @com.google.gson.annotations.SerializedName("state_msg")
    public String stateMsg;

    // 每个银行状态的完成度
    @com.google.gson.annotations.SerializedName("rate")
    public int rate;

    // 验证码图片URL
    @com.google.gson.annotations.SerializedName("verify_code_url")
    public String verifyCodeUrl;

    // 处于进行中的状态
    public static final Set<Integer> pendingStates = new HashSet<Integer>();

    // 属于登录的状态
    public static final Set<Integer> loginStates = new HashSet<Integer>();


    static {
        // Codes 14, 25 and 53 are pending but not login states, and 42 is a login state but not
        // pending; the other codes appear in both sets.
        pendingStates.add(3);
        pendingStates.add(13);
        pendingStates.add(14);
        pendingStates.add(17);
        pendingStates.add(23);
        pendingStates.add(25);
        pendingStates.add(33);
        pendingStates.add(53);
        pendingStates.add(1001);


        loginStates.add(3);
        loginStates.add(13);
        loginStates.add(17);
        loginStates.add(23);
        loginStates.add(33);
        loginStates.add(42);
        loginStates.add(1001);
    }

    /**
     * 当前状态是否属于登录状态
     */
    public boolean isInLoginStates() {
        return loginStates.contains(this.engineState);
    }

    /**
     * 是否需要输入验证码
     */
    public boolean needsVerifyCode() {
        // 18 is in neither code set, so a state needing a verify code is neither pending nor a
        // login state.
        return 18 == this.engineState;

    }

    public boolean isLocked(){
        return 41 == this.engineState;
    }

    /**
     * 当前账户的状态是否 进行中
     */
    public boolean isPendingState() {
        return pendingStates.contains(this.engineState);
    }

    /**
     * 当前账户是否正在处理
     */
    public boolean isProcessing(){
        // 1000 is not in pendingStates, so isPendingOrProcessing has to test it on its own.
        return (1000 == this.engineState);
    }

    public boolean isPendingOrProcessing() {
        return (isPendingState() || isProcessing());
    }
}
