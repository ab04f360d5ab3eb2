package com.torrizo.app.cardmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.cardmanager.ui.DebitCardDetailActivity;
import com.torrizo.app.cardmanager.ui.MyCardPackageActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.util.ServiceNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3.6: the card package. */
@RunWith(RobolectricTestRunner.class)
public class CardPackageTest {

    static final String CREDIT = "{\"autoId\":77,\"userId\":1001,\"cardId\":88,\"bankId\":3,\"ubId\":501,\"cardType\":1,\"cardNum\":\"1234\","
            + "\"nameOnCard\":\"张三\",\"creditLimit\":20000}";
    static final String DEBIT = "{\"autoId\":78,\"userId\":1001,\"cardId\":89,\"bankId\":3,\"cardType\":2,\"cardNum\":\"5678\","
            + "\"fullCardNum\":\"6222000000005678\",\"opeingBank\":\"深圳分行\","
            + "\"nameOnCard\":\"张三\",\"balance\":300,\"lineId\":5,\"peopleId\":6}";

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

    /** Opens the card package as the Me tab does: through the card password, which the lock screen lets pass. */
    static Activity openPackage(int tab) throws Exception {
        Activity me = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceNavigator.openCardPackage(me, tab);
        shadowOf(Looper.getMainLooper()).idle();
        Intent lock = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        shadowOf(me).receiveResult(lock, Activity.RESULT_OK, null);
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(MyCardPackageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyCardPackageActivity.class, intent).setup().get();
    }

    @Test
    public void thePackageListsTheCreditAndDebitCardsOfTheSync() throws Exception {
        TestUser.syncCards(app, server, CREDIT, DEBIT);
        TestUser.addCreditCard(app, 501, 7001, "1234.50");

        final Activity pkg = openPackage(0);
        AppWait.until("the credit card", () -> Views.shown(pkg).contains("**** 1234"));

        Views.click(pkg.getWindow().getDecorView(), "储蓄卡");
        AppWait.until("the debit card", () -> Views.shown(pkg).contains("**** **** **** 5678"));
    }

    /** Job 3.7: a debit card of the package opens its detail. */
    @Test
    public void aDebitCardOpensItsDetail() throws Exception {
        TestUser.syncCards(app, server, CREDIT, DEBIT);
        final Activity pkg = openPackage(1);
        AppWait.until("the debit card", () -> Views.shown(pkg).contains("**** **** **** 5678"));

        Views.click(pkg.getWindow().getDecorView(), "复制卡号");
        Intent intent = shadowOf(pkg).getNextStartedActivity();
        assertEquals(DebitCardDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(DebitCardDetailActivity.class, intent).setup().get();
        AppWait.until("the card's number", () -> Views.shown(detail).contains("6222 0000 0000 5678"));
    }
}
