package com.torrizo.app.ubdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torrizo.app.R;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 3.3: the card menu of the bill detail. */
@RunWith(RobolectricTestRunner.class)
public class CardMenuTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
    }

    @After
    public void tearDown() {
        server.close();
        TestUser.logout();
    }

    /** Opens the detail's menu ("more") of the stored card 501 and returns it once its actions show. */
    static Activity openMenu(UserBankInfo bill) throws Exception {
        Activity detail = BillDetailTest.openDetail(bill, "立即还款");
        detail.findViewById(R.id.ub_bank_title_more).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(UserBankDetailMoreActivity.class.getName(), intent.getComponent().getClassName());
        final Activity menu = Robolectric.buildActivity(UserBankDetailMoreActivity.class, intent).setup().get();
        AppWait.until("the card's actions", () -> Views.shown(menu).contains("删除卡片"));
        return menu;
    }

    @Test
    public void deletingTheCardRemovesItOnTheServerAndHere() throws Exception {
        server.answer("/update_card_state.ashx", "{\"code\":0,\"msg\":\"ok\"}");
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");
        final Activity menu = openMenu(bill);

        Views.click(menu.getWindow().getDecorView(), "删除卡片");
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "了解风险并删除");
        AppWait.until("the menu to close", menu::isFinishing);

        assertEquals(101, shadowOf(menu).getResultCode());
        assertEquals("501", server.received("/update_card_state.ashx").get(0).params.get("ub_id"));
        assertNull(UserBankDao.findActiveUserBank(app, TestUser.ID, "501"));
    }
}
