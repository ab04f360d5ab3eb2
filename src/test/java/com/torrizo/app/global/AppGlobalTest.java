package com.torrizo.app.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.util.TextFormatUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The shared user and global state: the logged-in user and the bills AppGlobal builds from the stored rows. */
@RunWith(RobolectricTestRunner.class)
public class AppGlobalTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppGlobal global = AppGlobal.getInstance();

    @Before
    public void setUp() {
        TestUser.login(app);
    }

    @After
    public void tearDown() {
        ZhangdanApplication.getInstance().clearCurrentUser();
    }

    @Test
    public void theStoredUserIsLoadedWithItsBillsAndDroppedAtLogout() {
        TestUser.storeCard(app, 501, 3, "张三", 7001, "2099-05-05", "2099-05-23", "3200", "0");

        assertEquals("token-1001", ZhangdanApplication.getInstance().getCurrentUser().getToken());
        assertTrue(global.isLoaded());
        UserBankInfo card = bill(501);
        assertEquals(3200, card.getNewBalance(), 0.001);
        assertEquals(1, card.getBillState()); // unpaid
        assertEquals("张三", card.getNameOnBill());
        assertTrue(card.getLeaveDays() > 0);
        assertEquals(3200, global.getListTotal(), 0.001);
        assertEquals(7001, global.getMaxBillId());

        ZhangdanApplication.getInstance().clearCurrentUser();
        assertFalse(global.isLoaded());
        assertNull(global.getBills());
        assertNull(global.getSummary());
    }

    @Test
    public void billStatesAndTotalsFollowTheBillRows() {
        TestUser.storeCard(app, 501, 3, "张三", 7001, "2099-05-05", "2099-05-23", "3200", "0");
        TestUser.storeCard(app, 502, 3, "张三", 7002, "2099-05-05", "2099-05-23", "500", "0");
        TestUser.storeCard(app, 503, 5, "李四", 7003, "2099-05-05", "2099-05-23", "800", "2");
        TestUser.storeCard(app, 504, 6, "李四", 7004, "2099-05-05", "2099-05-23", "0", "0");
        TestUser.storeCard(app, 505, 8, "李四", 7005, "2019-12-20", "2020-01-10", "90", "0");

        ZhangdanApplication.getInstance().getCurrentUser();

        assertEquals(4, bill(503).getBillState()); // repaid
        assertEquals(3, bill(504).getBillState()); // nothing due
        assertEquals(0, bill(505).getBillState()); // rolled on to the next due date
        assertTrue(bill(505).getPaymentDueDate().compareTo("2020-01-10") > 0);
        // two cards of one holder at one bank count once, with the larger amount
        assertEquals(3200 + 800 + 0 + 90, global.getListTotal(), 0.001);
        assertEquals(7005, global.getMaxBillId());
    }

    @Test
    public void aBillDueOnThe30thRollsOnToThe30thPastFebruary() {
        TestUser.storeCard(app, 505, 8, "李四", 7005, "2020-01-10", "2020-01-30", "90", "0");

        ZhangdanApplication.getInstance().getCurrentUser();
        LocalDate due = LocalDate.parse(bill(505).getPaymentDueDate());
        assertEquals(Math.min(30, due.lengthOfMonth()), due.getDayOfMonth());
    }

    @Test
    public void theAmountTextIsTheLastBillsBalance() {
        TestUser.storeCard(app, 501, 3, "张三", 7001, "2099-05-05", "2099-05-23", "3200", "0");

        ZhangdanApplication.getInstance().getCurrentUser();
        assertEquals(TextFormatUtils.formatAmount(3200), bill(501).getBillAmountText());
    }

    private UserBankInfo bill(long ubId) {
        for (UserBankInfo bill : global.getBills()) {
            if (bill.getUbId() == ubId) {
                return bill;
            }
        }
        throw new AssertionError("no bill for card " + ubId);
    }
}
