/*
 * Keeps a one-way boolean in the "common" preferences: isMoveCardPicsNeeded reads true until
 * clearMoveCardPicsFlag writes false, and nothing here sets it back to true.
 */
package com.torrizo.app.cardmanager.model;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.PrefsHelper;

public class MoveCardPicsFlag {
    public static final String COMMON = "common";
    public static final String NEED_MOVE_CARD_PICS_FLAG = "need_move_card_pics_flag";


    public static boolean isMoveCardPicsNeeded() {
        return PrefsHelper.getBoolean(ZhangdanApplication.getInstance(),
        		COMMON,
        		NEED_MOVE_CARD_PICS_FLAG,
                true);
    }

    public static void clearMoveCardPicsFlag() {
        PrefsHelper.putBoolean(ZhangdanApplication.getInstance(),
        		COMMON,
                NEED_MOVE_CARD_PICS_FLAG,
                false);
    }
}
