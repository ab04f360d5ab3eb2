package com.torrizo.app.liability;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.torrizo.app.data.db.dao.DebtDao;
import com.torrizo.app.huabei.model.CreditLineDao;
import com.torrizo.app.liability.controller.GetAllBillLineService;
import com.torrizo.app.liability.model.ReminderBill;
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
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

/** Job 12.4: the liability lines (reminders, Huabei, JD) refreshed in the background. */
@RunWith(RobolectricTestRunner.class)
public class LiabilityLinesTest {

    private static final String LINES = "/liabilitygateway/api/v1/homepage/liabilityline";

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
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
    public void theServersLinesReplaceTheStoredOnesAndTheServiceStops() throws Exception {
        ReminderBill gone = new ReminderBill();
        gone.reminderId = 400;
        gone.debtId = 40;
        gone.reminderTitle = "车贷";
        DebtDao.saveAll(Collections.singletonList(gone));
        server.answer(LINES, "{\"reminderBillLine\":{\"reminderList\":[{\"id\":410,\"debtId\":41,\"userId\":1001,"
                + "\"reminderTitle\":\"房贷\",\"reminderType\":1,\"amount\":3000}]},"
                + "\"huaBeiLine\":{\"huaBeiList\":[{\"debtId\":42,\"billId\":7,\"currentBillAmount\":800.5,\"trueName\":\"张三\"}]},"
                + "\"jingDongLine\":{\"jingDongList\":[]}}");

        GetAllBillLineService.start();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GetAllBillLineService.class.getName(), start.getComponent().getClassName());
        final ServiceController<GetAllBillLineService> service =
                Robolectric.buildService(GetAllBillLineService.class, start).create().startCommand(0, 1);

        AppWait.until("the service's end", () -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(TestUser.ID, server.received(LINES).get(0).params.get("userId"));
        assertEquals("房贷", DebtDao.queryByDebtId("41").get(0).reminderTitle);
        assertTrue(DebtDao.queryByDebtId("40").isEmpty());
        assertEquals(800.5, CreditLineDao.queryByDebtId(42).currentBillAmount, 0.001);
    }
}
