/*
 * Shows a full-screen-width, dialog-styled prompt that offers to start the UnionPay opening flow,
 * postpone it, or stop the prompt. The from_home flag, read from the intent and kept across
 * recreation, decides whether the bottom button row is visible. Each button records an analytics
 * action and closes the screen; only the first opens UnionPayOpenStateActivity, and only the
 * ignore button stores -1 as the advertise time. Down touches outside the window are swallowed.
 */
package com.torrizo.app.activities.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * 银联活动相关信息入口
 */
public class UnionPayMainActivity extends WrappedActivity implements View.OnClickListener {
	private TextView btnRight;
	private TextView btnNextTime;
	private TextView btnIgnore;
	private LinearLayout bottomSpace;
	// 是否从主页弹出
	private boolean fromHome;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_unionpay_dialog);
		// The default is true, so a missing extra means from home. Saved state is read only when
		// the intent gave false.
		fromHome = getIntent().getBooleanExtra(
				"from_home", true);
		if (savedInstanceState != null && !fromHome) {
			fromHome = savedInstanceState
					.getBoolean("from_home");
		}
		initWindow();
		initViews();
		initListeners();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("from_home", fromHome);
	}


	/** 设置窗口 */
	private void initWindow() {
		Window window = getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams attributes = window.getAttributes();
		attributes.alpha = 1.0f;// 完全不透明
		int width = getResources().getDisplayMetrics().widthPixels;// 屏幕宽度
		// The window is stretched to the full screen width, whatever the layout asks for.
		attributes.width = width;
		window.setAttributes(attributes);
	}

	/** 初始化UI变量 */
	private void initViews() {
		btnRight = (TextView) findViewById(R.id.TextView_Btn_Right_Off);
		btnNextTime = (TextView) findViewById(R.id.TextView_Btn_Next_Time);
		btnIgnore = (TextView) findViewById(R.id.TextView_Btn_Ignore);
		bottomSpace = (LinearLayout) findViewById(R.id.LinearLayout_Buttom_Space);
	}

	/** 初始化监听 */
	private void initListeners() {
		// 如果是从主页post
		if (fromHome) {
			bottomSpace.setVisibility(View.VISIBLE);
		} else {
			bottomSpace.setVisibility(View.GONE);
		}

		findViewById(R.id.ImageView_Close).setOnClickListener(this);
		btnRight.setOnClickListener(this);
		btnNextTime.setOnClickListener(this);
		btnIgnore.setOnClickListener(this);
	}

	/** 拦截窗口外部的按下事件 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes down touches outside the window, so they never reach the default
		// handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& isOutsideTouch(this, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	/** 是否触摸在窗口外面 */
	private boolean isOutsideTouch(Activity context, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
		View decorView = context.getWindow().getDecorView();
		// The slop widens the window bounds on every side: with a width of 1080 and a slop of 16,
		// x values from -16 to 1096 still count as inside.
		return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
				|| (y > (decorView.getHeight() + slop));

	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (id == R.id.TextView_Btn_Right_Off) {
			AnalyticsUtil.trackPageAction(getApplicationContext(),EventCodes.codeB007, "BP093_1", null);
			com.g.a.f.a(getApplicationContext(), "BP093_1");
			// 去开通绑定流程
			Intent intent = new Intent(this, UnionPayOpenStateActivity.class);
			startActivity(intent);
			finish();
		} else if (id == R.id.TextView_Btn_Next_Time) {
			// 以后再说
			AnalyticsUtil.trackPageAction(getApplicationContext(),EventCodes.codeB007, "BP093_2", null);
			com.g.a.f.a(getApplicationContext(), "BP093_2");
			finish();
		} else if (id == R.id.TextView_Btn_Ignore) {
			// 不再提示
			AnalyticsUtil.trackPageAction(getApplicationContext(),EventCodes.codeB007, "BP093_3", null);
			com.g.a.f.a(getApplicationContext(), "BP093_3");
			// Storing -1 as the advertise time is the only effect of the ignore button beyond
			// analytics and closing.
			AppPreferences.setUnionPayAdvertiseTime(
					getApplicationContext(), -1L);
			finish();
		} else if (id == R.id.ImageView_Close) {
			finish();
		}

	}

}
