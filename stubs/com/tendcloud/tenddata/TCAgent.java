/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not served): events go nowhere.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {

    public static void onEvent(Context context, String eventId) {
    }
}
