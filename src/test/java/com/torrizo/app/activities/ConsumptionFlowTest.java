package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.torrizo.app.R;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.remark.CategoryActivity;
import com.torrizo.app.activities.shopping.ShoppingSheetListActivity;
import com.torrizo.app.api.SyncManager;
import com.torrizo.app.data.db.dao.ShoppingSheetRemarkDb;
import com.torrizo.app.data.db.dao.TransactionDao;
import com.torrizo.app.data.model.ShoppingSheetInfo;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 3.11: the consumption flow (the Me tab's analysis menu, first row): the transactions by month, a row's category and remark. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ConsumptionFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LocalServer server;

    @Before
    public void logIn() throws Exception {
        server = LocalServer.start();
        TestUser.login(app);
        TestUser.storeCard(app, 11, 3, "张三", 21, "2026-10-05", "2026-10-23", "400.00", "0");
        server.answer("/service/bill/shopping_category.ashx", "{\"code\":0,\"list\":["
                + "{\"category_id\":1,\"parent_id\":-1,\"category_name\":\"餐饮\"},"
                + "{\"category_id\":2,\"parent_id\":-1,\"category_name\":\"购物\"}]}");
        server.answer("/shoppingsheetgateway/api/v1/shoppingsheets", "{\"totalCount\":2,\"lastModifyTime\":\"t1\","
                + "\"billShoppingSheetRespList\":["
                + "{\"userID\":1001,\"autoID\":1,\"bankId\":3,\"billID\":21,\"transDate\":\"2026-10-02\",\"postDate\":\"2026-10-03\","
                + "\"amountMoney\":300,\"currencyType\":1,\"categoryID\":1,\"consumptionType\":0,\"cardNo\":\"1234\","
                + "\"discription\":\"星巴克咖啡\"},"
                + "{\"userID\":1001,\"autoID\":2,\"bankId\":3,\"billID\":21,\"transDate\":\"2026-09-03\",\"postDate\":\"2026-09-04\","
                + "\"amountMoney\":100,\"currencyType\":1,\"categoryID\":2,\"consumptionType\":0,\"cardNo\":\"1234\","
                + "\"discription\":\"超市购物\"}]}");
        SyncManager sync = new SyncManager(app, TestUser.ID, TestUser.TOKEN);
        sync.syncShoppingCategory();
        sync.syncShoppingSheetPage(1);
        ZhangdanApplication.getInstance().ensureUserLoaded();
    }

    @After
    public void stop() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    @Test
    public void theMonthsListTheirTransactionsAndACategoryChangeIsStored() throws Exception {
        final ShoppingSheetListActivity sheet = Robolectric.buildActivity(ShoppingSheetListActivity.class,
                new Intent(app, ShoppingSheetListActivity.class)).setup().get();
        final ExpandableListView months = (ExpandableListView) sheet.findViewById(R.id.ListView_Shopping_Sheet);
        AppWait.until("the months", () -> Views.laidOut(months, new ArrayList<String>()).contains("09月2026"));
        // newest month first, each with its spending, then its income; a tap opens the month's transactions
        List<String> shown = Views.laidOut(months, new ArrayList<String>());
        assertEquals(shown.toString(), "[10月2026, 刷卡1次, ￥300.00, ￥0.00, 09月2026, 刷卡1次, ￥100.00, ￥0.00]",
                shown.toString());
        Views.clickItem(months, "10月2026");
        AppWait.until("the month's rows", () -> Views.laidOut(months, new ArrayList<String>()).contains("星巴克咖啡"));
        shown = Views.laidOut(months, new ArrayList<String>());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("10/02", "￥300.00")));
        assertFalse(shown.toString(), shown.contains("超市购物"));

        // the row's remark: a new category picked in CategoryActivity and a note, stored for that transaction
        View decor = sheet.getWindow().getDecorView();
        Views.click(decor, "星巴克咖啡");
        shadowOf(Looper.getMainLooper()).idle();
        Views.click(decor, "备注");
        Dialog correct = ShadowDialog.getLatestDialog();
        correct.findViewById(R.id.TextView_Shop_Type).performClick();
        Intent pick = shadowOf(sheet).getNextStartedActivityForResult().intent;
        assertEquals(CategoryActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(sheet).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putExtra(CategoryActivity.EXTRA_CATEGORY_ID, 2).putExtra(CategoryActivity.EXTRA_CATEGORY_NAME, "购物"));
        ((EditText) correct.findViewById(R.id.EditText_Spend_Des)).setText("请客");
        correct.findViewById(R.id.TextView_Ok).performClick();
        AppWait.until("the remark stored", () -> ShoppingSheetRemarkDb.queryByShoppingSheetIds(app, new long[] {1}) != null);
        ShoppingSheetInfo stored = TransactionDao.queryTransactions(app, TestUser.ID, "2026-10").get(0);
        assertEquals(1, stored.getAutoId());
        assertEquals(2, stored.getCustomCategoryId());
        assertEquals("请客", stored.getDescription());
    }
}
