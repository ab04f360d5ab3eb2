package com.torrizo.app.cardmanager.model;

/**
 * 后台状态响应体
 */
public class EngineStateBean {

    // 后台状态bean
    @com.google.gson.annotations.SerializedName("engineState")
    public EngineState engineState;
}
