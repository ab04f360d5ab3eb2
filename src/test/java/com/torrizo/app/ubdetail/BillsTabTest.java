package com.torrizo.app.ubdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.data.db.dao.BankDao;
import com.torrizo.app.data.model.BankInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.jingdong.model.JingdongLine;
import com.torrizo.app.jingdong.model.JingdongLineDao;
import com.torrizo.app.jingdong.presenter.JingdongDetailViewHolder;
import com.torrizo.app.jingdong.presenter.JingdongSimpleViewHolder;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.ubdetail.ui.li.UserBankInfoListDetailViewHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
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
    public void theTabListsEachCardsBillWithWhatIsDue() throws Exception {
        LocalDate due = LocalDate.now().plusDays(20);
        TestUser.storeCard(app, 502, 3, "李四", 7002, due.minusDays(18).toString(), due.toString(), "99.00", "0");
        final Activity main = mainWithCardDue(10); // two cards: the compact rows
        final RecyclerView list = main.findViewById(R.id.ub_list_recycler_view);
        list.scrollToPosition(2);

        AppWait.until("the bills' rows", () -> rowTexts(list).contains("招商银行 李四 1234"));
        assertTrue(rowTexts(list).toString(), rowTexts(list).toString().contains("招商银行 张三 1234, 1234.50"));
        assertTrue(rowTexts(list).toString(), rowTexts(list).toString().contains("招商银行 李四 1234, 99.00"));

        while (shadowOf(main).getNextStartedActivity() != null) {
            // (screens the main screen opened on its start)
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.laidOut(list.getChildAt(i), new ArrayList<String>()).contains("招商银行 张三 1234")) {
                list.getChildAt(i).performClick(); // the bill's row opens its detail
            }
        }
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(UserBankDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aJdLinesRowShowsItsBanksLogoInEitherListMode() throws Exception {
        BankDao.saveBanks(app, Collections.singletonList(new Gson().fromJson("{\"bank_id\":77,\"logo\":\"jdbt\"}", BankInfo.class)));
        JingdongLineDao.syncLines(Collections.singletonList(new Gson().fromJson("{\"debtId\":601,\"bankId\":77,"
                + "\"billStatusType\":3,\"currentBillAmount\":300,\"repayDueDate\":\"2099-06-10\",\"userName\":\"张三\"}", JingdongLine.class)));
        for (final int mode : new int[] {0, 1}) { // the compact rows, then the full ones
            AppPreferences.setListMode(app, mode);
            final RecyclerView list = mainWithCardDue(10).findViewById(R.id.ub_list_recycler_view);
            AppWait.until("the line's row", () -> lineRow(list) >= 0);
            list.scrollToPosition(lineRow(list));
            AppWait.until("the line's row laid out", () -> (mode == 0 ? JingdongSimpleViewHolder.class : JingdongDetailViewHolder.class)
                    .isInstance(list.findViewHolderForAdapterPosition(lineRow(list))));
            String logo = ImageLoader.getInstance().getLoadingUriForView((ImageView) list.findViewHolderForAdapterPosition(lineRow(list))
                    .itemView.findViewById(mode == 0 ? R.id.ub_list_simple_bank_icon : R.id.ub_detail_bank_icon));
            assertTrue(logo, logo.startsWith("http://www.cardlogos.example/assets/mobile_bank_logo/jdbt.png"));
        }
    }

    @Test
    public void aCardsFullRowShowsItsBanksLogo() throws Exception {
        BankDao.saveBanks(app, Collections.singletonList(new Gson().fromJson("{\"bank_id\":3,\"logo\":\"cmb\"}", BankInfo.class)));
        AppPreferences.setListMode(app, 1);
        final RecyclerView list = mainWithCardDue(10).findViewById(R.id.ub_list_recycler_view);
        list.scrollToPosition(1);
        AppWait.until("the card's full row", () -> list.findViewHolderForAdapterPosition(1) instanceof UserBankInfoListDetailViewHolder);
        String logo = ImageLoader.getInstance().getLoadingUriForView((ImageView) list.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.ub_detail_bank_icon));
        assertTrue(logo, logo.startsWith("http://www.cardlogos.example/assets/mobile_bank_logo/cmb.png"));
    }

    /** The position of the list's first JD Baitiao row, or -1. */
    private static int lineRow(RecyclerView list) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == BillAmountDisplay.TYPE_EMPTY) {
                return i;
            }
        }
        return -1;
    }

    /** The texts the rows the list lays out show. */
    private static List<String> rowTexts(RecyclerView list) {
        return Views.laidOut(list, new ArrayList<String>());
    }

    @Test
    public void anOverdueBillIsAskedAboutWithItsAmountUntilTheBarIsClosed() throws Exception {
        final Activity main = mainWithCardDue(-5);
        AppWait.until("the overdue bar", () -> Views.shown(main).toString().contains("￥1,234.50是否已还？"));

        main.findViewById(R.id.ub_over_day_close).performClick();
        AppWait.until("the bar closed", () -> !Views.shown(main).toString().contains("是否已还"));
    }

    @Test
    public void anOverdueBillIsAskedAboutThoughABillWithALongerIdWasClosed() throws Exception {
        AppPreferences.setActivityOverDayBillIds("17001");
        final Activity main = mainWithCardDue(-5);
        AppWait.until("the overdue bar", () -> Views.shown(main).toString().contains("￥1,234.50是否已还？"));
    }

    @Test
    public void anOverdueBillMarkedRepaidFromTheBarIsSetOnTheServer() throws Exception {
        server.answer("/service/bill/set.ashx", "{\"code\":0}");
        final Activity main = mainWithCardDue(-5);
        AppWait.until("the overdue bar", () -> Views.shown(main).toString().contains("是否已还？设置已还"));

        TextView bar = main.findViewById(R.id.ub_over_day_txt);
        ((Spanned) bar.getText()).getSpans(0, bar.length(), ClickableSpan.class)[0].onClick(bar); // taps 设置已还
        AppWait.until("the bar closed", () -> !Views.shown(main).toString().contains("是否已还"));
        LocalServer.Request mark = server.received("/service/bill/set.ashx").get(0);
        assertEquals("7001", mark.params.get("bill_id"));
        assertEquals("1", mark.params.get("is_return"));
        assertEquals("处理成功！", ShadowToast.getTextOfLatestToast());
    }
}
