package com.torrizo.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's local broadcasts as the screens hear them through BroadcastManager (the reload that sends them is
 * core-ui's service test).
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<String>();

    @Test
    public void aListenerHearsOnlyTheActionsAskedForAndNothingAfterClear() {
        BroadcastManager manager = new BroadcastManager(app, 0x40);
        manager.setUserBankListener((ubId, status, type) -> heard.add(ubId + "/" + status + "/" + type));
        manager.setNewBillListener(count -> heard.add("new bill"));

        send(new Intent("com.torrizo.app.user_bank_changed").putExtra("ub_id", "501").putExtra("status", 0)
                .putExtra("user_bank_type", 1));
        send(new Intent("com.torrizo.app.new_bill").putExtra("bill_count", 1));
        manager.clear();
        send(new Intent("com.torrizo.app.user_bank_changed").putExtra("ub_id", "502"));

        assertEquals("[501/0/1]", heard.toString());
    }

    private void send(Intent intent) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
