/*
 * Event that carries the card view model being edited plus saved and changed flags, both false by
 * default, and posts itself on the default EventBus.
 */
package com.torrizo.app.cardmanager.model;

import com.torrizo.app.cardmanager.ui.CardViewModel;

import de.greenrobot.event.EventBus;

/**
 * 对卡的操作事件
 */
public class CardActionEvent {
    private CardViewModel editor;

    // 保存卡信息
    public boolean saved = false;

    // 卡信息是否有变化
    public boolean changed = false;


    public CardViewModel getEditor() {
        return editor;
    }

    public void setEditor(CardViewModel editor) {
        this.editor = editor;
    }

    /**
     * 发送事件
     */
    public void post() {
        EventBus.getDefault().post(this);
    }
}
