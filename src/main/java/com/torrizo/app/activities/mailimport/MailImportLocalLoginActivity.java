/*
 * Shows the mail-import login screen: a MailAccountForm bound to the login layout, optional
 * animated banner text from the app config, and entries for bill forwarding and hand input. After
 * the window attaches, an email passed in the intent pre-fills the form and decides where focus
 * goes. When the form reports a finished account through onAccountReady, the account is handed to
 * MailImportListActivity and this screen finishes. A static flag, read through isActive, is set at
 * the end of onCreate and cleared in onDestroy.
 */
package com.torrizo.app.activities.mailimport;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.activities.handinput.HandInputBillActivity;
import com.torrizo.app.activities.mailimport.callback.AccountInfoListener;
import com.torrizo.app.activities.mailimport.form.MailAccountForm;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.email.MailAccountInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.TitleLayout;

public class MailImportLocalLoginActivity extends WrappedActivity implements View.OnClickListener, AccountInfoListener {

    /**
     * Shared by every instance of the class; it is a plain on/off value, not a count of open
     * screens.
     */
    private static boolean active = false;
    TitleLayout             titleLayout;
    MailAccountForm         loginHelper;
    ScrollView              scrollView;
    TextView                bannerView;
    /**
     * Set only by onAccountReady, then sent on as an extra by openAccountList.
     */
    private MailAccountInfo accountInfo;

    public static boolean isActive() {
        return active;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mail_import_login);
        initTitle();
        // initViews must run before setupLoginForm and showBanner, because it creates the form and
        // finds the banner view that both of them use.
        initViews();
        setupLoginForm();
        showBanner();
        // Set last, so isActive stays false until every init step has finished.
        active = true;
    }
    
    @Override
    protected void onDestroy() {
        active = false;
        super.onDestroy();
    }

    private void initTitle() {
        titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
        titleLayout.getRightImage().setVisibility(View.GONE);
        titleLayout.setTitle(R.string.add_card_email_bill);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);
    }

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.ScrollView_Login);
        // userInfo is inherited from the base activity; the form is built here but gets its submit
        // text and callback only in setupLoginForm.
        loginHelper = new MailAccountForm(this, userInfo);
        loginHelper.bindViews(findViewById(R.id.RelativeLayout_Email_Login));
        bannerView = (TextView) findViewById(R.id.TextView_Mail_Import_Banner);
        // Hidden by default; only showBanner makes it visible, and only when the config allows it.
        bannerView.setVisibility(View.GONE);
        // -----------添加转发和手动录入-------------------
        findViewById(R.id.LinearLayout_Bill_Forward).setOnClickListener(this);
        findViewById(R.id.LinearLayout_Bill_Handinput).setOnClickListener(this);

        // Scrolling the form hides the soft keyboard.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new LocalLoginScrollListener(this));
    }
    private void setupLoginForm() {
        loginHelper.setSubmitText(getResources().getString(R.string.import_email_link_start));
        // Registers this activity as the form's listener, so a finished login arrives at
        // onAccountReady.
        loginHelper.setCallback(this);
    }

    /**
     * Leaves the banner hidden when there is no config, the text is empty, or the switch is
     * anything but exactly "1"; for example a switch of "0" or null returns before any view
     * changes.
     */
    private void showBanner() {
        AppConfig appConfig = AppGlobal.getInstance().getAppConfig();
        if (appConfig == null) {
            return;
        }
        String content = appConfig.getMailBannerText();
        final String url = appConfig.getMailBannerUrl();
        appConfig.getMailBannerSize();
        String enable = appConfig.getMailBannerSwitch();
        if (TextUtils.isEmpty(content) || enable == null || !enable.equals("1")) {
            return;
        }
        bannerView.setVisibility(View.VISIBLE);
        // 广告条动画
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                -CommonMethod.dipToPx(this, 10), 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setDuration(800);
        if(bannerView != null) {
           bannerView.startAnimation(set);
        }
        bannerView.setText(content);
        // A click opens the banner's page in the app's web screen and hides the banner.
        bannerView.setOnClickListener(new AdviceClickListener(this, url));
    }

    /**
     * Runs after onCreate, so loginHelper normally exists; the extra only pre-fills the form and
     * does not submit it.
     */
    @Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Intent intent = getIntent();
		if (intent != null && loginHelper != null) {
			String email = intent.getStringExtra("extra_mailname_for_login");
			if (!TextUtils.isEmpty(email)) {
				loginHelper.setEmail(email);
				if (email.contains("@") && email.substring(0, email.indexOf("@")).length() > 0) {
					loginHelper.emailInput.clearFocus();
				} else {
					loginHelper.emailInput.requestFocus();
					loginHelper.emailInput.setSelection(0);
					// The keyboard opens once the window has focus, for the name to be typed.
					new Handler().postDelayed(new ShowTipRunnable(this), 300);
				}
			}
		}
		// Runs whether or not an email was passed, scrolling the form back to its top 300 ms after
		// the window attaches.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
			
				scrollView.fullScroll(View.FOCUS_UP);
			}
		}, 300);
	}

	/**
	 * Forwarding and hand input each open their screen and log event B070 with their own label;
	 * the left title image finishes; any other id does nothing.
	 */
	@Override
	public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.LinearLayout_Bill_Forward:
                intent = new Intent();
                intent.setClass(this, MailImportManualActivity.class);
                startActivity(intent);
                AnalyticsUtil.trackEvent(this, EventCodes.codeB070, "BP098");
                break;
            case R.id.LinearLayout_Bill_Handinput:
                intent = new Intent();
                intent.setClass(this, HandInputBillActivity.class);
                startActivity(intent);
                AnalyticsUtil.trackEvent(this, EventCodes.codeB070, "BP099");
                break;
            case R.id.ImageView_Left:
                finish();
                break;
        }
    }

    @Override
    public void onAccountReady(MailAccountInfo account) {
        accountInfo = account;
        openAccountList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counted on every resume, including returns from the forwarding and hand-input screens.
        AnalyticsUtil.trackPageWithUmeng(this, EventCodes.codeB071);// 友盟统计进入界面方法
    }
    
    
    protected void openAccountList() {
        Intent intent = new Intent(this, MailImportListActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MailImportListActivity already in the task: screens
        // above it are closed and it receives this intent instead of a new instance being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("extra_accountinfo_for_logined", accountInfo);
        startActivity(intent);
        // Calls the base finish directly, so this login screen leaves the back stack once the list
        // opens.
        super.finish();
    }



}
