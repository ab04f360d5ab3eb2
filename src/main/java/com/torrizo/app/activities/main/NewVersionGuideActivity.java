/*
 * Guide screen that pages through two fixed images and shows the bottom button only on the last
 * page; enterApp sends the user to the main screen or the login page. onCreate builds the pager
 * and, if splash info is cached, launches the ad screen on top. It also starts a thread that
 * records the guide as shown and loads the current user into a field that enterApp later reads.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.AdActivity;
import com.torrizo.app.activities.BaseActivity;
import com.torrizo.app.activities.MainFragmentActivity;
import com.torrizo.app.activities.account.LoginActivity;
import com.torrizo.app.activities.main.adapter.GuidePagerAdapter;
import com.torrizo.app.activities.setting.LockActivity;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.LogUtil;

import java.util.ArrayList;

/**
 * 版本更新指导页面.
 */
public class NewVersionGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * The page count comes from this array, and onPageSelected treats its last index as the final
     * page.
     */
    private static final int[] guideImages = {R.drawable.guide_1, R.drawable.guide_2};
    private ArrayList<View> pageViews;
    private ViewPager pager;
    private View bottomButton;
    private UserInfo user = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_guide);
        // initViews must run first. It creates the adapter around the empty pageViews list, which
        // initPages then fills and attaches.
        initViews();
        initPages();
        Object obj = ((ZhangdanApplication) getApplication()).getCacheObject("splashImageInfo");
        //如果有启动页，跳转到启动页
        if (null != obj) {
            Intent intent = new Intent();
            intent.putExtra("isUserLogin", false);
            intent.setClass(this, AdActivity.class);
            // The ad screen starts over this one with no transition; this screen is not finished,
            // so it stays beneath.
            startActivity(intent);
            overridePendingTransition(0, 0);
        }

        // This runs off the UI thread. Until it finishes, user stays null and enterApp would
        // choose the login page.
        new Thread(new InitRunnable()).start();

    }

    private void initViews() {
        pageViews = new ArrayList<View>();
        pager = (ViewPager) findViewById(R.id.ViewPager);
        pager.setOnPageChangeListener(this);

        pagerAdapter = new GuidePagerAdapter(pageViews);
        bottomButton = findViewById(R.id.LinearLayout_View);
        bottomButton.setOnClickListener(new NewVersionGuideClickListener(this));

    }

    class InitRunnable implements Runnable {
        @Override
        public void run() {
            AppPreferences.setNewVersionGuide(NewVersionGuideActivity.this.getApplicationContext(), 1);
            user = getCurrentUser();
        }
    }

    private void initPages() {
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < guideImages.length; i++) {
            View view = inflater.inflate(R.layout.item_view, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setImageResource(guideImages[i]);
            pageViews.add(view);
        }
        // The adapter is attached only after every page has been added, so it sees the full list.
        pager.setAdapter(pagerAdapter);
    }

    /**
     * Enter app: main screen if a user is loaded, otherwise the login page.
     */
    final void enterApp() {
        if (user != null) {
            enterMainScreen();
        } else {
            enterLogin();
        }
    }

    /**
     * 进入主页.
     */
    private void enterMainScreen() {
        Intent intent = new Intent();
        Uri uri = getIntent().getData();
        if (uri != null) {
            // A URI that opened this screen is passed on to the main screen under launch_uri.
            intent.putExtra("launch_uri", uri);
        }
        String pwd_str = AppPreferences.getLocalPwd(NewVersionGuideActivity.this);
        // The lock extra is set when a lock screen instance exists or a local password is stored;
        // the key is used exactly as spelled.
        if (LockActivity.getInstance() != null || !TextUtils.isEmpty(pwd_str)) {
            intent.putExtra("pwd_lcok", true);
        }
        intent.setClass(NewVersionGuideActivity.this, MainFragmentActivity.class);
        startActivity(intent);
        // finish follows startActivity, so Back from the main screen does not return to the guide.
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * 进入登录页面.
     */
    private void enterLogin() {
        Intent intent = new Intent();
        intent.setClass(NewVersionGuideActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private GuidePagerAdapter pagerAdapter;


    @Override
    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int index) {
        LogUtil.logDebug("NewVersionGuideActivity", "onPageSelected index " + index);
        // With two images, index 1 shows the button and index 0 hides it.
        if (index == guideImages.length - 1) {
            bottomButton.setVisibility(View.VISIBLE);
        } else {
            bottomButton.setVisibility(View.GONE);
        }

    }
}
