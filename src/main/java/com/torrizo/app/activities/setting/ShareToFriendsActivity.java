/*
 * Shows a share screen whose buttons post a recommendation to Weibo, Qzone, WeChat chat, WeChat
 * Moments or SMS. The QQ and WeChat shares read title, description and a third value from one
 * string array loaded in findViews, passing that third value to both helpers. The app icon bitmap
 * is decoded once in setupViews for the WeChat shares, the QR bitmap is decoded on each Weibo
 * send, and onDestroy recycles both.
 */
package com.torrizo.app.activities.setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.share.ShareHelper;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.widget.TitleLayout;

/**
 * 推荐给朋友的分享页
 * 
 *
 */
public class ShareToFriendsActivity extends WrappedActivity implements
		View.OnClickListener {
	private ImageView weiboButton;
	private ImageView smsButton;
	private ImageView qzoneButton;
	private ImageView qqWeiboButton;
	private ImageView weixinButton;
	private ImageView friendCircleButton;
	/**
	 * Callers index entries 0 to 2, so the array resource must hold at least three strings.
	 */
	private String shareTexts[];
	/**
	 * Created on the first Weibo tap and kept for later taps.
	 */
	private com.sina.weibo.sdk.api.a.g weiboApi;
	/**
	 * Replaced by a newly decoded bitmap on every Weibo send, and recycled in onDestroy together
	 * with iconBitmap.
	 */
	private Bitmap qrBitmap;
	private Bitmap iconBitmap;
	private ImageView qrImage;
	private TitleLayout titleLayout;

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsUtil.trackPageWithUmeng(getApplicationContext(), EventCodes.codeB049);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_to_friends);
		findViews();
		setupViews();
		// initTitle runs after setupViews and sets the title again, so the literal "推荐给朋友" is the
		// title that shows.
		initTitle();
	}

	private void initTitle() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle("推荐给朋友");
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
	}

	private void findViews() {
		shareTexts = getResources().getStringArray(
				R.array.share_to_friend_by_QQweixin);
		qrImage = (ImageView) findViewById(R.id.ImageView_two_dimen_image);
		weiboButton = (ImageView) findViewById(R.id.ImageView_share_to_weibo);
		qzoneButton = (ImageView) findViewById(R.id.ImageView_share_to_qzone);
		qqWeiboButton = (ImageView) findViewById(R.id.ImageView_share_to_qq_weibo);
		weixinButton = (ImageView) findViewById(R.id.ImageView_share_to_weixin);
		friendCircleButton = (ImageView) findViewById(R.id.ImageView_share_to_friend_circle);
		smsButton = (ImageView) findViewById(R.id.ImageView_share_to_sms);

	}

	private void setupViews() {
		titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.getLeftImage().setVisibility(View.VISIBLE);
		titleLayout.getLeftImage().setOnClickListener(this);
		titleLayout.setTitle(R.string.share_to_friends);

		// Passed as the image for both WeChat shares.
		iconBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.icon);

		weiboButton.setOnClickListener(this);
		qzoneButton.setOnClickListener(this);
		qqWeiboButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		friendCircleButton.setOnClickListener(this);
		smsButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (shareTexts == null && shareTexts.length == 0) {
			shareTexts = getResources().getStringArray(
					R.array.share_to_friend_by_QQweixin);
		}
		switch (id) {
		case R.id.ImageView_share_to_weibo:
			shareToWeibo();
			break;
		case R.id.ImageView_share_to_sms:
			shareBySms();
			break;
		case R.id.ImageView_share_to_qzone:
			shareToQzone();
			break;
		case R.id.ImageView_share_to_qq_weibo:
			shareToQqWeibo();
			break;
		case R.id.ImageView_share_to_weixin:

			shareToWeixin();
			break;
		case R.id.ImageView_share_to_friend_circle:
			shareToFriendCircle();
			break;
		case R.id.ImageView_Left:
			finish();
			break;

		default:
			break;
		}
	}

	private void shareBySms() {
		String text = getResources().getString(R.string.share_to_friend_by_SMS);
		// SMS uses its own string resource rather than shareTexts, and an empty string fills the
		// third argument.
		ShareHelper.sendSms(this, text, "");
	}

	private void shareToFriendCircle() {
		String title = shareTexts[0];
		String desc = shareTexts[1];
		// The only difference from shareToWeixin is the final flag, which is true here.
		ShareHelper.shareWeixinWebpage(this, shareTexts[2], title, desc,
				iconBitmap, true);
	}

	private void shareToWeixin() {
		String title = shareTexts[0];
		String desc = shareTexts[1];
		ShareHelper.shareWeixinWebpage(this, shareTexts[2], title, desc,
				iconBitmap, false);

	}

	private void shareToQzone() {
		ShareHelper.shareToQQZone(this, com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID", this),
				shareTexts[0], shareTexts[1], "", shareTexts[2], "");
	}

	private void shareToQqWeibo() {

	}

	/**
	 * Nothing is sent unless the first check returns true; when the second check is false, the API
	 * receives a ShareCancelListener instead of a message.
	 */
	private void shareToWeibo() {
		if (weiboApi == null) {
			weiboApi = com.sina.weibo.sdk.api.a.o.a(
					this, "YOUR_WEIBO_APP_KEY");
		}
		weiboApi.b();
		boolean installed = weiboApi.a(true);
		if (installed) {
			boolean support = weiboApi.a();
			if (!support) {
				weiboApi
						.a(new ShareCancelListener(
								this));
			} else {
				sendWeiboMessage();
			}
		}
	}

	/**
	 * Builds a message with text from share_to_friend_by_weibo and the QR drawable as its image.
	 * The request carries the current time in milliseconds as a string, plus this app's package
	 * name.
	 */
	private void sendWeiboMessage() {
		com.sina.weibo.sdk.api.h weiboMessage = new com.sina.weibo.sdk.api.h();
		TextObject textObj = new TextObject();
		textObj.g = getResources().getString(
				R.string.share_to_friend_by_weibo);// 分享的文本
		weiboMessage.a = textObj;
		ImageObject imageObj = new ImageObject();
		qrBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),
				R.drawable.share_by_two_dimen_white);
		imageObj.a(qrBitmap);
		weiboMessage.b = imageObj;
		
		com.sina.weibo.sdk.api.a.i request = new com.sina.weibo.sdk.api.a.i();
		request.a = String.valueOf(System.currentTimeMillis());
		request.c = weiboMessage;// 传递微博消息
		request.b = getPackageName();
		weiboApi.a(request);// 将请求发送到新浪微博
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each bitmap is recycled only if it is present and not already recycled, then set to null
		// so a repeat check finds nothing.
		if (iconBitmap != null && !iconBitmap.isRecycled()) {
			iconBitmap.recycle();
			iconBitmap = null;
		}
		if (qrBitmap != null && !qrBitmap.isRecycled()) {
			qrBitmap.recycle();
			qrBitmap = null;
		}
	}
}
