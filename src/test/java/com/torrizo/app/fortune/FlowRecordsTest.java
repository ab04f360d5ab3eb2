package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.torrizo.app.R;
import com.torrizo.app.fortune.flowrecord.FlowRecordMainActivity;
import com.torrizo.app.fortune.flowrecord.IncomeMainActivity;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Job 6.6, asset flow and earnings: the pages the fortune tab's total and earnings open. */
@RunWith(RobolectricTestRunner.class)
public class FlowRecordsTest extends WealthTest {

    @Test
    public void theAssetFlowListsTheMovementsOfTheTabAskedForAndAnotherTabAsksForItsOwn() throws Exception {
        server.answerCommand("B000051", "{\"code\":\"0\",\"fundall\":1234.56,\"fundpot\":100,\"fundrpb\":1134.56,"
                + "\"UserBalances\":[{\"trans_txt\":\"充值到存钱罐\",\"amount\":100,\"trans_time\":\"2016-05-01 10:00\","
                + "\"balance\":1234.56,\"state\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FlowRecordMainActivity.class)
                .putExtra("fundtype", "type_fund_total");

        Activity page = Robolectric.buildActivity(FlowRecordMainActivity.class, intent).setup().get();
        Pages.untilShown(page, "充值到存钱罐");

        assertTrue(Views.shown(page).toString(), Views.shown(page).contains("￥1,234.56"));
        assertTrue(server.lastData("B000051").contains("\"trans_type\":\"0\""));
        page.findViewById(R.id.invest_flow_activity_type_cqg).performClick();
        AppWait.until("the pot's movements asked for", new Callable<Boolean>() {
            public Boolean call() {
                return server.lastData("B000051").contains("\"trans_type\":\"1\"");
            }
        });
        Pages.untilShown(page, "￥100.00");
    }

    @Test
    public void theEarningsShowTheTotalAndEachTabItsOwnListFromOneLoad() throws Exception {
        server.answerCommand("B000424", "{\"code\":\"0\",\"result\":{\"totalEarn\":12.5,\"rpbTotalEarn\":10,\"potTotalEarn\":2.5,"
                + "\"totalEarnlist\":[{\"earnTime\":\"05-01\",\"earnAmount\":\"0.50\"}],"
                + "\"rpbEarnList\":[{\"earnTime\":\"04-30\",\"earnAmount\":\"0.40\"}]}}");

        Activity page = Robolectric.buildActivity(IncomeMainActivity.class).setup().get();
        Pages.untilShown(page, "05-01");
        assertTrue(Views.shown(page).contains("￥12.50"));

        page.findViewById(R.id.invest_earn_activity_type_rpb).performClick();
        Pages.untilShown(page, "04-30");

        assertTrue(Views.shown(page).contains("￥10.00"));
        int loads = 0;
        for (LocalServer.Request request : server.received("")) {
            loads += "B000424".equals(request.command()) ? 1 : 0;
        }
        assertEquals(1, loads);
    }

    @Test
    public void earningsWithAnEmptyAmountShowTheNetworkMessage() throws Exception {
        server.answerCommand("B000424", "{\"code\":\"0\",\"result\":{\"totalEarn\":\"\"}}");

        Robolectric.buildActivity(IncomeMainActivity.class).setup().get();
        AppWait.until("the network message", new Callable<Boolean>() {
            public Boolean call() {
                return "网络异常，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
