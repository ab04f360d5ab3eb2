package com.torrizo.app.ubother;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.ubother.api.ApiClient;
import com.torrizo.app.ur.add.AddUserReminderActivity;
import com.torrizo.app.util.ServiceNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 8.5: other bills, pick the type. */
@RunWith(RobolectricTestRunner.class)
public class OtherBillTypeTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        ApiClient.restAdapter = null; // the reminder-tag service's adapter keeps the address it was built with
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    @Test
    public void theServersBillTypesShowAndACustomTypeOpensTheReminderForm() throws Exception {
        server.answer("/configcenter-web/billtag/getList.do", "{\"code\":0,\"result\":[{\"groupCode\":\"009.002\","
                + "\"groupName\":\"生活缴费\",\"tags\":[{\"name\":\"房租\",\"subName\":\"每月交租\",\"appType\":0},"
                + "{\"name\":\"车贷\",\"subName\":\"每月还款\",\"appType\":0}]}]}");
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceNavigator.dispatchAction(me, 39, null, TestUser.ID, TestUser.TOKEN);
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(OtherUserBankActivity.class.getName(), intent.getComponent().getClassName());
        final Activity types = Robolectric.buildActivity(OtherUserBankActivity.class, intent).setup().get();
        AppWait.until("the bill types", () -> Views.shown(types).contains("车贷"));

        Views.click(types.getWindow().getDecorView(), "房租");

        Intent form = shadowOf(types).getNextStartedActivityForResult().intent;
        assertEquals(AddUserReminderActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("房租", form.getStringExtra("extra_reminder_title"));
    }
}
