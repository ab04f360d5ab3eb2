/*
 * Event with result code -1 and an empty message by default, posted as-is on the default EventBus.
 */
package com.torrizo.app.cardmanager.model;

import de.greenrobot.event.EventBus;

/**
 * 银行卡管理服务或者事件的通用返回结果集
 * */
public class ResultEvent {

    // 结果码
    public int resultCode = -1;

    // 结果提示
    public String message = "";
    
    /**
     * 发送事件
     */
    public void post(){
        EventBus.getDefault().post(this);
    }
}
