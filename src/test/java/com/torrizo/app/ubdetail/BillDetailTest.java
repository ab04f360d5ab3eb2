package com.torrizo.app.ubdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.util.ActivityNavigator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 3.2: the credit-card bill detail, opened from the bills tab. */
@RunWith(RobolectricTestRunner.class)
public class BillDetailTest {

    /** Opens the detail of the stored card the way the bills tab does and returns it once its bills show. */
    public static Activity openDetail(UserBankInfo bill, final String awaited) throws Exception {
        Activity tab = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.openBillDetail(tab, bill);
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertEquals(UserBankDetailActivity.class.getName(), intent.getComponent().getClassName());
        final Activity detail = Robolectric.buildActivity(UserBankDetailActivity.class, intent).setup().get();
        AppWait.until(awaited, () -> Views.shown(detail).contains(awaited));
        return detail;
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        TestUser.logout();
    }

    @Test
    public void theDetailShowsTheCardItsMonthlyBillAndWhatIsDue() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");

        Activity detail = openDetail(bill, "05月2099 04/06-05/05");

        List<String> shown = Views.shown(detail);
        assertTrue(shown.toString(), shown.contains("招商银行 张三"));
        assertTrue(shown.toString(), shown.contains("应还￥1234.50 最低￥100.00"));
    }

    @Test
    public void theMonthsBillListsTheSyncedSpending() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        LocalServer server = LocalServer.start();
        try {
            server.answer("/shoppingsheetgateway/api/v1/shoppingsheets", "{\"lastModifyTime\":\"2099-04-21 10:00:00\",\"totalCount\":1,"
                    + "\"billShoppingSheetRespList\":[{\"userID\":1001,\"autoID\":9001,\"bankId\":3,\"billID\":7001,"
                    + "\"transDate\":\"2099-04-20\",\"storeName\":\"星巴克\",\"discription\":\"星巴克咖啡\",\"cardNo\":\"1234\",\"currencyType\":1,"
                    + "\"amountMoney\":35.5,\"postDate\":\"2099-04-21\",\"lastModifyTime\":\"2099-04-21 10:00:00\"}]}");
            assertEquals(0, new SyncManager(app, TestUser.ID, TestUser.TOKEN).syncShoppingSheetPage(1));
            UserBankInfo bill = TestUser.addCreditCard(app, 501, 7001, "1234.50");

            final Activity detail = openDetail(bill, "05月2099 04/06-05/05");
            AppWait.until("the spending", () -> Views.laidOut(detail.getWindow().getDecorView(), new ArrayList<String>())
                    .toString().contains("04/20, 其他类型 [1234], 星巴克咖啡, -35.5"));
        } finally {
            server.close();
        }
    }
}
