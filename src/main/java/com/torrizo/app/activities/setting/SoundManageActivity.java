/*
 * Screen with a master sound switch and four per-sound switches, each stored as a common
 * preference where a non-empty value means on and an empty string means off. onCreate inflates the
 * layout, routes every row and switch to the single onClick, and loadSettings paints each switch
 * from the stored values. Tapping a switch calls updateSwitch with shouldUpdate true, which flips
 * the stored value and its image; tapping a row previews that sound through the shared
 * SoundEffectPlayer. The four small switches sit in one layout shown only while the master switch
 * is on.
 */
package com.torrizo.app.activities.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.util.SoundEffectPlayer;
import com.torrizo.app.widget.TitleLayout;

public class SoundManageActivity extends WrappedActivity implements
		View.OnClickListener {

	/**
	 * Per-sound switch images; in updateSwitch type 1 is push, 2 paid, 3 card and 4 down.
	 */
	private ImageView pushSwitch;
	private ImageView paidSwitch;
	private ImageView downSwitch;
	private ImageView cardSwitch;
	private ImageView imageSwitchAll;
	/**
	 * Holds the four small switches and is hidden whenever the master switch is off.
	 */
	private LinearLayout smallSwitchLayout;
	/**
	 * Fetched lazily; loadSettings and each row click create it if it is still null.
	 */
	private SoundEffectPlayer soundSettings;
	/**
	 * A fresh 300 ms fade is built on each master toggle and stored in these fields.
	 */
	private AlphaAnimation showAnimation;
	private AlphaAnimation hideAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sound_manage);

		initTitle();

		initViews();
		loadSettings();
	}

	private void initTitle() {
		TitleLayout layout = (TitleLayout) findViewById(R.id.TitleLayout);

		// Clicks on the title's left image go to this activity's onClick.
		layout.getLeftImage().setOnClickListener(this);
		layout.setTitle(R.string.sound_manage_title);
	}

	private void initViews() {
		// In onClick the rows only preview sounds: One plays 1, Two plays 2, Three plays 4 and
		// Four plays 3.
		findViewById(R.id.RelativeLayout_One).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Two).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Three).setOnClickListener(this);
		findViewById(R.id.RelativeLayout_Four).setOnClickListener(this);

		imageSwitchAll = (ImageView) findViewById(R.id.ImageView_Switch_All);
		pushSwitch = (ImageView) findViewById(R.id.ImageView_Push_Switch);
		paidSwitch = (ImageView) findViewById(R.id.ImageView_Paid_Switch);
		downSwitch = (ImageView) findViewById(R.id.ImageView_Down_Switch);
		cardSwitch = (ImageView) findViewById(R.id.ImageView_Card_Switch);
		smallSwitchLayout = (LinearLayout) findViewById(R.id.LinearLayout_Small_Switch);

		imageSwitchAll.setOnClickListener(this);
		pushSwitch.setOnClickListener(this);
		paidSwitch.setOnClickListener(this);
		downSwitch.setOnClickListener(this);
		cardSwitch.setOnClickListener(this);
	}

	private void loadSettings() {

		// With shouldUpdate false each call only reads its stored value and sets the image;
		// nothing is written.
		updateSwitch(0, false);
		updateSwitch(1, false);
		updateSwitch(2, false);
		updateSwitch(3, false);
		updateSwitch(4, false);

		// The null check keeps repeated calls, such as after the master switch turns on, from
		// fetching the player again.
		if (soundSettings == null) {
			soundSettings = SoundEffectPlayer.getInstance(this);
		}
	}

	/**
	 * Type 0 is the master switch and 1 to 4 the single sounds; with shouldUpdate true the stored
	 * value is toggled (empty becomes "1", non-empty becomes empty) and the image follows,
	 * otherwise the image just mirrors the stored value. Types outside 0 to 4 do nothing.
	 */
	private void updateSwitch(int type, boolean shouldUpdate) {

		if (type == 0) {
			String allSound = AppPreferences.getCommonValue(
					getApplicationContext(),
					"key_all_sound");
			if (shouldUpdate) {
				// An empty master value means it is currently off, so this branch turns it on.
				if (TextUtils.isEmpty(allSound)) {

					// Fades the small-switch panel in over 300 ms; fillAfter keeps the final alpha
					// once the animation ends.
					showAnimation = new AlphaAnimation(0.0f, 1.0f);
					showAnimation.setDuration(300);
					showAnimation.setFillAfter(true);

					imageSwitchAll.setImageResource(R.drawable.switch_on);
					smallSwitchLayout.setAnimation(showAnimation);
					smallSwitchLayout.setVisibility(View.VISIBLE);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_all_sound", "1");

					// Turning the master on also sets every single sound to on, so the panel
					// reappears fully enabled.
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_chimey_sound", "1");
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_coins_dropping_sound", "1");
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_pop_tab_sound", "1");
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_poppy_chime_sound", "1");

					// Repaints all five switches with shouldUpdate false, so this does not toggle
					// anything again.
					loadSettings();
				} else {

					// Turning the master off only clears key_all_sound; the single values keep
					// their state and the panel is merely hidden.
					hideAnimation = new AlphaAnimation(1.0f, 0.0f);
					hideAnimation.setDuration(300);
					hideAnimation.setFillAfter(true);

					imageSwitchAll.setImageResource(R.drawable.switch_off);
					smallSwitchLayout.setAnimation(hideAnimation);
					smallSwitchLayout.setVisibility(View.GONE);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_all_sound", "");
				}
			} else {
				// Initial display: a non-empty master value shows the panel and an empty one hides
				// it, with no animation.
				if (!TextUtils.isEmpty(allSound)) {
					imageSwitchAll.setImageResource(R.drawable.switch_on);
					smallSwitchLayout.setVisibility(View.VISIBLE);
				} else {
					imageSwitchAll.setImageResource(R.drawable.switch_off);
					smallSwitchLayout.setVisibility(View.GONE);
				}
			}
		} else if (type == 1) {
			// 推送
			String pushSound = AppPreferences.getCommonValue(
					getApplicationContext(), "key_chimey_sound");
			// Example: a stored "1" becomes "" with the off image, a stored "" becomes "1" with
			// the on image; types 2 to 4 repeat this for their own keys.
			if (shouldUpdate) {
				if (TextUtils.isEmpty(pushSound)) {
					pushSwitch.setImageResource(R.drawable.switch_on);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_chimey_sound", "1");
				} else {
					pushSwitch.setImageResource(R.drawable.switch_off);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_chimey_sound", "");
				}
			} else {
				if (!TextUtils.isEmpty(pushSound)) {
					pushSwitch.setImageResource(R.drawable.switch_on);
				} else {
					pushSwitch.setImageResource(R.drawable.switch_off);
				}
			}
		} else if (type == 2) {
			// 已缴
			String paidSound = AppPreferences.getCommonValue(
					getApplicationContext(),
					"key_coins_dropping_sound");
			if (shouldUpdate) {
				if (TextUtils.isEmpty(paidSound)) {
					paidSwitch.setImageResource(R.drawable.switch_on);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_coins_dropping_sound", "1");
				} else {
					paidSwitch.setImageResource(R.drawable.switch_off);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_coins_dropping_sound", "");
				}
			} else {
				if (!TextUtils.isEmpty(paidSound)) {
					paidSwitch.setImageResource(R.drawable.switch_on);
				} else {
					paidSwitch.setImageResource(R.drawable.switch_off);
				}
			}
		} else if (type == 3) {
			// 卡片
			String cardSound = AppPreferences.getCommonValue(
					getApplicationContext(), "key_pop_tab_sound");
			if (shouldUpdate) {
				if (TextUtils.isEmpty(cardSound)) {
					cardSwitch.setImageResource(R.drawable.switch_on);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_pop_tab_sound", "1");
				} else {
					cardSwitch.setImageResource(R.drawable.switch_off);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_pop_tab_sound", "");
				}
			} else {
				if (!TextUtils.isEmpty(cardSound)) {
					cardSwitch.setImageResource(R.drawable.switch_on);
				} else {
					cardSwitch.setImageResource(R.drawable.switch_off);
				}
			}
		} else if (type == 4) {
			// 下来
			String downSound = AppPreferences.getCommonValue(
					getApplicationContext(),
					"key_poppy_chime_sound");
			if (shouldUpdate) {
				if (TextUtils.isEmpty(downSound)) {
					downSwitch.setImageResource(R.drawable.switch_on);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_poppy_chime_sound", "1");
				} else {
					downSwitch.setImageResource(R.drawable.switch_off);
					AppPreferences.setCommonValue(getApplicationContext(),
							"key_poppy_chime_sound", "");
				}
			} else {
				if (!TextUtils.isEmpty(downSound)) {
					downSwitch.setImageResource(R.drawable.switch_on);
				} else {
					downSwitch.setImageResource(R.drawable.switch_off);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		int id = v.getId();
		// Dispatch by view id: switch images toggle their type and rows play a preview sound.
		if (id == R.id.ImageView_Left) {
			finish();
		} else if (id == R.id.ImageView_Switch_All) {
			updateSwitch(0, true);
		} else if (id == R.id.ImageView_Push_Switch) {
			updateSwitch(1, true);
		} else if (id == R.id.ImageView_Paid_Switch) {
			updateSwitch(2, true);
		} else if (id == R.id.ImageView_Card_Switch) {
			updateSwitch(3, true);
		} else if (id == R.id.ImageView_Down_Switch) {
			updateSwitch(4, true);
		} else if (id == R.id.RelativeLayout_One) {
			// Guards against a null player in case loadSettings has not set it yet.
			if (soundSettings == null) {
				soundSettings = SoundEffectPlayer.getInstance(this);
			}
			soundSettings.playSound(1, false);
		} else if (id == R.id.RelativeLayout_Two) {
			if (soundSettings == null) {
				soundSettings = SoundEffectPlayer.getInstance(this);
			}
			soundSettings.playSound(2, false);
		} else if (id == R.id.RelativeLayout_Three) {
			if (soundSettings == null) {
				soundSettings = SoundEffectPlayer.getInstance(this);
			}
			soundSettings.playSound(4, false);
		} else if (id == R.id.RelativeLayout_Four) {
			if (soundSettings == null) {
				soundSettings = SoundEffectPlayer.getInstance(this);
			}
			soundSettings.playSound(3, false);
		}
	}
}
