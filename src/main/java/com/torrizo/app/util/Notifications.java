/*
 * Builds and posts a status-bar notification. notify2 gets the NotificationManager and posts
 * whatever buildNotification returns, under the caller's id. buildNotification sets the text, time
 * and icons, chooses a sound from two AppPreferences values, adjusts the built Notification
 * through reflection, and attaches a PendingIntent when an intent is given.
 */
package com.torrizo.app.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.torrizo.app.data.prefs.AppPreferences;

public class Notifications {

    public static void notify2(Context context, String title, String text, long when, int id, int iconId, int smallIconId, Intent intent) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = buildNotification(context, title, text, when, id, iconId, smallIconId, intent);
        // Posting again with an id that is still shown replaces that notification instead of
        // adding a second one.
        nm.notify(id, notification);
    }

    public static Notification buildNotification(Context context, String title, String text, long when, int id, int iconId, int smallIconId, Intent intent) {
        // iconId is decoded into the large bitmap, while smallIconId goes to the builder as a
        // resource id.
        Bitmap largeIcon = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), iconId);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setAutoCancel(true).setContentTitle(title).setContentText(text).setWhen(when).setLargeIcon(largeIcon).setSmallIcon(smallIconId).setTicker(title);

        String chimeySound = AppPreferences.getCommonValue(context.getApplicationContext(), "key_chimey_sound");
        String all_sound = AppPreferences.getCommonValue(context.getApplicationContext(), "key_all_sound");
        // Only when both preference values are non-empty does it play the packaged sound resource
        // in the URI on the music stream, with default lights and vibration; otherwise it uses all
        // system defaults, sound included.
        if (!TextUtils.isEmpty(chimeySound) && !TextUtils.isEmpty(all_sound)) {
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/2131165184");
            builder.setSound(uri, AudioManager.STREAM_MUSIC);
        } else {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        Notification notification = builder.build();

        try {
            // Looks up a field named extraNotification and calls its setMessageCount(1); where the
            // Notification class has no such field or method, the exception is printed and the
            // notification is used unchanged.
            Object obj = notification.getClass().getDeclaredField("extraNotification").get(notification);
            obj.getClass().getDeclaredMethod("setMessageCount", int.class).invoke(obj, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The assignment replaces all flags that build() set with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        if (intent != null) {
            // The notification id is also the request code, so with FLAG_UPDATE_CURRENT each id
            // keeps its own PendingIntent, and a repeat post with the same id updates that
            // intent's extras.
            notification.contentIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return notification;
    }

}
