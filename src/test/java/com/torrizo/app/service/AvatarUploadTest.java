package com.torrizo.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Job 2.7's avatar: the picked picture is uploaded, set as the user's face and shown from the server. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> broadcasts = new ArrayList<String>();
    private final BroadcastReceiver avatarViews = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent.getAction());
        }
    };
    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        TestUser.login(app);
        server = LocalServer.start();
        LocalBroadcastManager.getInstance(app).registerReceiver(avatarViews, new IntentFilter("com.torrizo.app.download_avatar"));
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        LocalBroadcastManager.getInstance(app).unregisterReceiver(avatarViews);
        server.close();
        TestUser.logout();
    }

    @Test
    public void aPickedAvatarIsUploadedAndBecomesTheUsersFace() throws Exception {
        server.answer("/uploadData.do", "{\"code\":0,\"urls\":[{\"url\":\"http://img.test/face-1001.jpg\"}]}");
        server.answer("/service/user/set_userinfo.ashx", "{\"code\":0}");
        File picked = new File(app.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // As AvatarPicker starts it once the picture is cropped.
        Bundle file = new Bundle();
        file.putSerializable("key_file", picked);
        Intent start = new Intent(app, UploadUserInfoService.class).putExtra("extra_user_avatar", file);
        Robolectric.buildService(UploadUserInfoService.class, start).create().startCommand(0, 1);
        AppWait.until("the avatar shown from the server", () -> !broadcasts.isEmpty());

        assertEquals(1, server.received("/uploadData.do").size());
        LocalServer.Request set = server.received("/service/user/set_userinfo.ashx").get(0);
        assertEquals(TestUser.ID, set.params.get("user_id"));
        assertEquals("http://img.test/face-1001.jpg", set.params.get("face_img"));
        assertEquals("http://img.test/face-1001.jpg", ZhangdanApplication.getInstance().getCurrentUser().getFaceUrl());
        assertEquals("http://img.test/face-1001.jpg", AppPreferences.getAvatarUri(app));
        assertFalse(picked.exists());
        assertTrue(broadcasts.contains("com.torrizo.app.download_avatar"));
    }
}
