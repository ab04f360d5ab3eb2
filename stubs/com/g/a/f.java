/*
 * Stand-in for the event analytics SDK (not served; com.g.a.f is the name its
 * callers use most). Events go nowhere; there are no online settings, so b() answers "".
 */
package com.g.a;

import android.content.Context;

public class f {

    /** Reports an event. */
    public static void a(Context context, String eventId) {
    }

    /** Reports an event with a label. */
    public static void a(Context context, String eventId, String label) {
    }

    /** The online setting of that key; none here. */
    public static String b(Context context, String key) {
        return "";
    }

    /** Updates the online settings; nothing to update here. */
    public static void c(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
