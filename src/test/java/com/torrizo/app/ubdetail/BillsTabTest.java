package com.torrizo.app.ubdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.data.prefs.AppPreferences;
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

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Job 1.4: the bank/bills tab, the main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class BillsTabTest {

    private LocalServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        app = RuntimeEnvironment.getApplication();
        TestUser.login(app);
        AppPreferences.setNewVersionGuide(app, 1);
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        server.close();
        TestUser.logout();
    }

    private Activity mainWithCardDue(int daysToDue) throws Exception {
        LocalDate due = LocalDate.now().plusDays(daysToDue);
        TestUser.storeCard(app, 501, 3, "张三", 7001, due.minusDays(18).toString(), due.toString(), "1234.50", "0");
        final Activity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        final RecyclerView list = main.findViewById(R.id.ub_list_recycler_view);
        AppWait.until("the card's row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return main;
    }

    @Test
    public void theTabListsTheCardsBillWithWhatIsDue() throws Exception {
        final Activity main = mainWithCardDue(10);
        final RecyclerView list = main.findViewById(R.id.ub_list_recycler_view);
        list.scrollToPosition(1);

        AppWait.until("the bill's row", () -> rowTexts(list).contains("招商银行 张三 1234"));
        assertTrue(rowTexts(list).toString(), rowTexts(list).toString().contains("本期欠款, 1234.50"));

        while (shadowOf(main).getNextStartedActivity() != null) {
            // (screens the main screen opened on its start)
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> row = new ArrayList<String>();
            collect(list.getChildAt(i), row);
            if (row.contains("招商银行 张三 1234")) {
                list.getChildAt(i).performClick(); // the bill's row opens its detail
            }
        }
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(UserBankDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** The texts the rows the list lays out show (a row may reach past the screen's edge). */
    private static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            collect(list.getChildAt(i), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim().replace('\n', ' '));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void anOverdueBillIsAskedAboutWithItsAmountUntilTheBarIsClosed() throws Exception {
        final Activity main = mainWithCardDue(-5);
        AppWait.until("the overdue bar", () -> Views.shown(main).toString().contains("￥1,234.50是否已还？"));

        main.findViewById(R.id.ub_over_day_close).performClick();
        AppWait.until("the bar closed", () -> !Views.shown(main).toString().contains("是否已还"));
    }
}
