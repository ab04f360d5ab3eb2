package com.torrizo.app.cardmanager;

import de.greenrobot.event.EventBus;

/**
 * 卡片信息的锁定状态。启用（true）时金额和完整卡号隐藏，需先通过锁屏密码验证；验证成功后
 * 置为 false，回到首页时再次启用。状态改变时发出一个 CardStatusPoster 事件，页面据此刷新。
 */
public class CardStatusPoster {

    private static boolean enabled = true;

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        boolean changed;
        synchronized (CardStatusPoster.class) {
            changed = enabled != value;
            enabled = value;
        }
        if (changed) {
            EventBus.getDefault().post(new CardStatusPoster());
        }
    }
}
