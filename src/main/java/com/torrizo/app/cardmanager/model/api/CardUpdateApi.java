package com.torrizo.app.cardmanager.model.api;

import android.util.Log;

import com.torrizo.app.cardmanager.model.ApiClient;
import com.torrizo.app.cardmanager.model.CardInfo;
import com.torrizo.app.cardmanager.model.CardRecord;
import com.torrizo.app.util.LogUtil;

/**
 * 同步修改卡片信息，失败时返回 null。
 */
public class CardUpdateApi {

    public static CardRecord updateCard(long autoId, CardInfo card) {
        try {
            return ApiClient.getRestAdapter().create(CardService.class).updateCard(autoId, card);
        } catch (Exception e) {
            LogUtil.logDebug("CardUpdateApi", Log.getStackTraceString(e));
            return null;
        }
    }
}
