package com.torrizo.app.cardmanager.model;

/**
 * 后台状态响应体
 */
public class EngineStateBean {

    // 后台状态bean
    @com.b.a.a.c_2(a = "engineState")
    public EngineState engineState;
}
