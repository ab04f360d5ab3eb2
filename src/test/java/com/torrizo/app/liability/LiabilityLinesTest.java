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

    /** A reminder line (debt 40, 车贷) stored by an earlier refresh. */
    private static void storeReminder() {
        ReminderBill line = new ReminderBill();
        line.reminderId = 400;
        line.debtId = 40;
        line.reminderTitle = "车贷";
        DebtDao.saveAll(Collections.singletonList(line));
    }

    /** Starts the refresh as the app does and runs the service until it stops itself. */
    private void refresh() throws Exception {
        GetAllBillLineService.start();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GetAllBillLineService.class.getName(), start.getComponent().getClassName());
        final ServiceController<GetAllBillLineService> service =
                Robolectric.buildService(GetAllBillLineService.class, start).create().startCommand(0, 1);
        AppWait.until("the service's end", () -> shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void theServersLinesReplaceTheStoredOnesAndTheServiceStops() throws Exception {
        storeReminder();
        server.answer(LINES, "{\"reminderBillLine\":{\"reminderList\":[{\"id\":410,\"debtId\":41,\"userId\":1001,"
                + "\"reminderTitle\":\"房贷\",\"reminderType\":1,\"amount\":3000}]},"
                + "\"huaBeiLine\":{\"huaBeiList\":[{\"debtId\":42,\"billId\":7,\"currentBillAmount\":800.5,\"trueName\":\"张三\"}]},"
                + "\"jingDongLine\":{\"jingDongList\":[]}}");

        refresh();
        assertEquals(TestUser.ID, server.received(LINES).get(0).params.get("userId"));
        assertEquals("房贷", DebtDao.queryByDebtId("41").get(0).reminderTitle);
        assertTrue(DebtDao.queryByDebtId("40").isEmpty());
        assertEquals(800.5, CreditLineDao.queryByDebtId(42).currentBillAmount, 0.001);
    }

    @Test
    public void aFailedFetchKeepsTheStoredLinesAndTheServiceStops() throws Exception {
        storeReminder();

        refresh(); // the server answers nothing for the lines (404)
        assertEquals("车贷", DebtDao.queryByDebtId("40").get(0).reminderTitle);
    }
}
