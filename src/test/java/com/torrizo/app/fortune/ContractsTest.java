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
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.concurrent.Callable;

/** Job 6.7, investments and borrowers: the loans held, a borrower's detail, the loan's contracts and a contract's page. */
@RunWith(RobolectricTestRunner.class)
public class ContractsTest extends WealthTest {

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

        Activity contracts = Robolectric.buildActivity(ContractListActivity.class, contractsIntent).setup().get();
        Pages.untilShown(contracts, "HT-1");
        Views.click(contracts.getWindow().getDecorView(), "HT-1");
        Intent contract = shadowOf(contracts).getNextStartedActivity();
        assertEquals("查看合同", contract.getStringExtra("title_name"));
        assertTrue(contract.getStringExtra("link_url"), URLDecoder.decode(contract.getStringExtra("link_url"), "UTF-8")
                .contains("\"contractid\":\"9\""));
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
