package com.torrizo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrizo.app.AppStart;
import com.torrizo.app.R;
import com.torrizo.app.activities.account.LoginActivity;
import com.torrizo.app.activities.main.NewVersionGuideActivity;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.db.dao.UserBankDao;
import com.torrizo.app.data.model.http.UserBank;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.ubdetail.UserBankInfoListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The launcher's two ways on, through the manifest's classes as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void withNoUserTheLauncherGoesThroughTheGuideToTheLoginPage() throws Exception {
        Activity guide = AppStart.launch();
        assertEquals(NewVersionGuideActivity.class, guide.getClass());

        // The way in shows on the guide's last page.
        View enter = guide.findViewById(R.id.LinearLayout_View);
        assertFalse(enter.isShown());
        ((ViewPager) guide.findViewById(R.id.ViewPager)).setCurrentItem(1);
        assertTrue(enter.isShown());
        enter.performClick();
        Activity login = AppStart.settle(NewVersionGuideActivity.class);

        assertEquals(LoginActivity.class, login.getClass());
        assertTrue(AppStart.texts(login.getWindow().getDecorView(), new java.util.ArrayList<String>())
                .contains("注册"));
    }

    @Test
    public void withAStoredUserTheLauncherGoesToTheMainScreenOnItsFirstTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the app leaves them after a login and a sync: the guide seen, the user's record and a card
        // stored (with no card the main screen opens the mail import on top of itself).
        AppPreferences.setNewVersionGuide(app, 1);
        SettingDb.saveCurrentUserInfo(app, "{\"UserId\":\"1001\",\"Token\":\"token-1001\",\"UserName\":\"tester\"}");
        UserBank card = new UserBank();
        card.setUbid(1);
        card.setUserId("1001");
        card.setBankId("3");
        card.setBankName("招商银行");
        card.setNameOnBill("张三");
        card.setStatus("0");
        UserBankDao.saveUserBankList(app, Collections.singletonList(card));

        Activity main = AppStart.launch();

        assertEquals(MainFragmentActivity.class, main.getClass());
        Fragment tab = ((MainFragmentActivity) main).getSupportFragmentManager().findFragmentByTag("fragment_zero");
        assertTrue(tab instanceof UserBankInfoListFragment);
        assertTrue(tab.isVisible());
    }
}
