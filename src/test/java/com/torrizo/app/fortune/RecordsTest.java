package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.charge.ui.record.ChargeRecordListActivity;
import com.torrizo.app.fortune.charge.ui.record.RPRecordListFragment;
import com.torrizo.app.fortune.charge.ui.record.RecordDetailActivity;
import com.torrizo.app.fortune.withdrawal.ui.record.WithdrawalRecordListActivity;
import com.torrizo.app.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6.4, charge records: the list and a record's detail; the withdrawal records share the list (6.5). */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest extends WealthTest {

    @Test
    public void theChargeRecordsListTheServersRowsAndARowOpensItsDetail() throws Exception {
        server.answerCommand("B000032", "{\"code\":0,\"result\":{\"items\":[{\"title\":\"招商银行充值\",\"status\":\"充值成功\","
                + "\"status_code\":\"5\",\"auto_id\":\"A-1\",\"amount\":\"100\",\"time\":\"2016-05-01 10:00:00\"}]}}");
        server.answerCommand("B000043", "{\"code\":\"0\",\"result\":{\"create_time\":\"2016-05-01 10:00\",\"title\":\"充值到人品宝\","
                + "\"amount\":\"+100.00\",\"steps\":[{\"title\":\"充值申请已提交\",\"tip\":\"05-01 10:00\"}]}}");
        Intent list = new Intent(RuntimeEnvironment.getApplication(), ChargeRecordListActivity.class)
                .putExtra("extra_read_time", 1462068000000L);

        Activity records = Robolectric.buildActivity(ChargeRecordListActivity.class, list).setup().get();
        Pages.untilShown(records, "充值成功");
        assertTrue(Views.shown(records).contains("招商银行充值"));
        assertTrue(server.lastData("B000032").contains("\"type\":1"));
        assertEquals("1", ZhangdanApplication.getInstance().getCacheObject(RPRecordListFragment.readFlagKey));

        findRecycler(records).getChildAt(0).performClick();
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(RecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A-1", detail.getStringExtra("extra_auto_id"));

        Activity page = Robolectric.buildActivity(RecordDetailActivity.class, detail).setup().get();
        Pages.untilShown(page, "充值到人品宝");
        assertTrue(Views.shown(page).contains("+100.00"));
        assertTrue(Views.shown(page).contains("充值申请已提交"));
        assertTrue(server.lastData("B000043").contains("\"autoId\":\"A-1\""));
    }

    @Test
    public void theWithdrawalRecordsAskForTheirOwnTypeAndAnEmptyListSaysSo() throws Exception {
        server.answerCommand("B000032", "{\"code\":0,\"result\":{\"items\":[]}}");

        Pages.untilShown(Robolectric.buildActivity(WithdrawalRecordListActivity.class).setup().get(), "暂无记录");

        assertTrue(server.lastData("B000032").contains("\"type\":2"));
    }

    private static RecyclerView findRecycler(Activity activity) {
        return (RecyclerView) ((com.handmark.pulltorefresh.library.PullToRefreshRecyclerView)
                activity.findViewById(R.id.record_recycler_view)).getRefreshableView();
    }
}
