package com.torrizo.app.redbagshare.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;

import com.torrizo.app.R;
import com.torrizo.app.fortune.WealthTest;
import com.torrizo.app.share.ShareResultEvent;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.LocalServer;
import com.torrizo.app.testsupport.TestUser;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

/**
 * Job 10.5, red-bag share, as the repay result page joins it: the headless fragment creates the share record,
 * share() offers the red bag and WeChat, and the outcome is reported on the record. WeChat is a stand-in that
 * counts as not installed, so its answer is posted the way WXEntryActivity posts WeChat's.
 */
@RunWith(RobolectricTestRunner.class)
public class RedBagShareTest extends WealthTest {

    private static final String RECORDS = "/repayfundsharegateway/api/v1/repayfundshares";

    private RedBagShareFragment share;

    @Before
    public void setUp() throws Exception {
        server.answer(RECORDS, "{\"shareId\":\"S-1\"}");
        server.answer(RECORDS + "/S-1", "{}");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        share = new RedBagShareFragment();
        page.getFragmentManager().beginTransaction().add(share, RedBagShareFragment.REDBAG_TAG).commit();
        page.getFragmentManager().executePendingTransactions();
        AppWait.until("the share record", new Callable<Boolean>() {
            public Boolean call() {
                return share.shareData != null;
            }
        });
    }

    private static Dialog showing(final int id) throws Exception {
        AppWait.until("a dialog with its button", new Callable<Boolean>() {
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private JSONObject reported() throws Exception {
        AppWait.until("the record's state reported", new Callable<Boolean>() {
            public Boolean call() {
                return !server.received(RECORDS + "/S-1").isEmpty();
            }
        });
        LocalServer.Request put = server.received(RECORDS + "/S-1").get(0);
        assertEquals("PUT", put.method);
        return new JSONObject(put.body);
    }

    @Test
    public void aRedBagSharedToAWeChatFriendIsReportedShared() throws Exception {
        JSONObject created = new JSONObject(server.received(RECORDS).get(0).body);
        assertEquals(Long.parseLong(TestUser.ID), created.getLong("userId"));

        share.share();
        showing(R.id.share_redbag_layout).findViewById(R.id.share_redbag_layout).performClick();
        showing(R.id.weixin_friend_layout).findViewById(R.id.weixin_friend_layout).performClick();
        AppWait.until("WeChat asked for", new Callable<Boolean>() {
            public Boolean call() {
                return share.shareRequestId != null;
            }
        });
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.rp_install_weixin_client_hint),
                ShadowToast.getTextOfLatestToast());

        com.tencent.mm.sdk.openapi.b_2 weChatAnswer = new com.tencent.mm.sdk.openapi.b_2() {
        };
        weChatAnswer.a = 0;
        EventBus.getDefault().post(new ShareResultEvent(ShareResultEvent.SharePlatform.WeiXin, share.shareRequestId,
                weChatAnswer));

        assertEquals(2, reported().getInt("state"));
    }

    @Test
    public void aRedBagDeclinedIsReportedOffered() throws Exception {
        share.share();

        showing(R.id.cancel_btn).findViewById(R.id.cancel_btn).performClick();

        assertEquals(1, reported().getInt("state"));
    }
}
