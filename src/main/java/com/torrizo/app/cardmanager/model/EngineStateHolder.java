package com.torrizo.app.cardmanager.model;

import java.io.Serializable;

/**
 * 后台状态包容器
 */
public class EngineStateHolder implements Serializable{

    // 后台状态
    @com.google.gson.annotations.SerializedName("engineState")
    public EngineState engineState;
}
