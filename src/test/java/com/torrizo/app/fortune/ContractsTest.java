package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.torrizo.app.R;
import com.torrizo.app.fortune.contract.ui.ContractListActivity;
import com.torrizo.app.fortune.contract.ui.ContractorDetailActivity;
import com.torrizo.app.fortune.contract.ui.RPBContractListActivity;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.MainThreadEvents;
import com.torrizo.app.testsupport.TestUser;
import com.torrizo.app.testsupport.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job 6.7, investments and borrowers: the loans held, a borrower's detail and the loan's contracts. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest {

    private LocalServer server;

    @Before
    public void setUp() throws Exception {
        MainThreadEvents.reset();
        server = LocalServer.start();
        TestUser.login(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        AppWait.tasksEnd();
        server.close();
        AppGlobal.getInstance().clear();
    }

    @Test
    public void theLoansHeldOpenTheirBorrowerAndTheBorrowerTheContracts() throws Exception {
        server.answerCommand("B000041", "{\"result\":{\"rate\":\"12.30\",\"fundrpb\":\"1000.00\",\"list\":[{\"name\":\"张**\","
                + "\"amount\":\"500.00\",\"time\":\"2016-06-01\",\"gapday\":\"30\",\"autoid\":88}]}}");
        server.answerCommand("B000042", "{\"result\":{\"amount\":500,\"divideno\":12,\"name\":\"张三\",\"orderno\":\"NO-1\","
                + "\"day\":\"每月1日\",\"type\":\"等额本息\",\"certno\":\"1101**\",\"list\":[{\"contractno\":\"HT-1\",\"amount\":\"500.00\","
                + "\"autoid\":9}]}}");

        Activity loans = Robolectric.buildActivity(RPBContractListActivity.class).setup().get();
        Pages.untilShown(loans, "张**");
        assertTrue(Views.shown(loans).contains("人品宝竞购资产:1000.00"));
        assertTrue(server.lastData("B000041").contains("\"pageNo\":\"1\""));
        ((PullToRefreshRecyclerView) loans.findViewById(R.id.contract_recycler_view)).getRefreshableView().getChildAt(0)
                .performClick();
        Intent borrowerIntent = shadowOf(loans).getNextStartedActivity();
        assertEquals(88, borrowerIntent.getIntExtra("autoId", 0));

        Activity borrower = Robolectric.buildActivity(ContractorDetailActivity.class, borrowerIntent).setup().get();
        Pages.untilShown(borrower, "张三");
        assertEquals("等额本息", ((TextView) borrower.findViewById(R.id.tv_pay_form)).getText().toString());
        assertTrue(server.lastData("B000042").contains("\"autoId\":\"88\""));
        borrower.findViewById(R.id.rl_scan_contract).performClick();
        Intent contractsIntent = shadowOf(borrower).getNextStartedActivity();
        assertEquals(ContractListActivity.class.getName(), contractsIntent.getComponent().getClassName());

        Pages.untilShown(Robolectric.buildActivity(ContractListActivity.class, contractsIntent).setup().get(), "HT-1");
    }

    @Test
    public void anUnreachableServerShowsTheEmptyPanel() throws Exception {
        server.close();

        final Activity loans = Robolectric.buildActivity(RPBContractListActivity.class).setup().get();
        AppWait.until("the empty panel", new Callable<Boolean>() {
            public Boolean call() {
                return loans.findViewById(R.id.fortune_renpinbao_contract_no_detail).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, loans.findViewById(R.id.contract_recycler_view).getVisibility());
    }
}
