package com.torrizo.app.fortune;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.common.model.RestAdapterHolder;
import com.torrizo.app.testsupport.AppWait;
import com.torrizo.app.testsupport.TestUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** Job 10.2, invite friends: the Me tab fetches the invitation (friendinvit), shows its row, and a tap opens it. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest extends WealthTest {

    private static final String INVITER = "/invitationgateway/api/v1/inviters/me";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        RestAdapterHolder.adapter = null; // the invitation service's adapter keeps the address it was built with
    }

    @Test
    public void theMeTabShowsTheNewInvitationAndATapOpensItAndClearsTheDot() throws Exception {
        server.answer(INVITER, "{\"hasNew\":1,\"subDescription\":\"已赚20元\",\"baseActivity\":{\"description\":\"邀请好友赚现金\","
                + "\"url\":\"http://127.0.0.1/invite.html\"}}");
        server.answer(INVITER + "/clearRedDot", "{}");
        TestUser.addCreditCard(app, 11, 21, "1200.00");
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();

        main.findViewById(R.id.RadioButton_Tab_Me).performClick();
        final View row = main.findViewById(R.id.me_invit_friend_ll);
        AppWait.until("the invitation row", new Callable<Boolean>() {
            public Boolean call() {
                return "邀请好友赚现金".equals(((TextView) row.findViewById(R.id.TextView_Invite_Title)).getText().toString());
            }
        });
        assertEquals("已赚20元", ((TextView) row.findViewById(R.id.TextView_Invite_Money)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ImageView_Invite_Red).getVisibility());

        row.performClick();
        Intent page = null;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            page = started;
        }
        assertEquals("http://127.0.0.1/invite.html", page.getStringExtra("link_url"));
        assertEquals(TestUser.ID, page.getStringExtra("user_id"));
        assertEquals(View.GONE, row.findViewById(R.id.ImageView_Invite_Red).getVisibility());
        AppWait.until("the dot cleared on the server", new Callable<Boolean>() {
            public Boolean call() {
                return !server.received(INVITER + "/clearRedDot").isEmpty();
            }
        });
    }
}
