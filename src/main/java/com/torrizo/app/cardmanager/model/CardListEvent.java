/*
 * Event carrying a list of bank items, starting empty rather than null, which post sends on the
 * default EventBus.
 */
package com.torrizo.app.cardmanager.model;

import com.torrizo.app.common.model.BankItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片列表相关的事件
 */
public class CardListEvent {

    // 卡片列表
    public List<BankItem> cardList = new ArrayList<BankItem>();

    public void post(){
        EventBus.getDefault().post(this);
    }
}
