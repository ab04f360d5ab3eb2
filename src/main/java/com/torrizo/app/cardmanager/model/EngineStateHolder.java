package com.torrizo.app.cardmanager.model;

import java.io.Serializable;

/**
 * 后台状态包容器
 */
public class EngineStateHolder implements Serializable{

    // 后台状态
    @com.b.a.a.c_2(a = "engineState")
    public EngineState engineState;
}
