/*
 * A full-width share sheet anchored to the bottom of the screen. The caller sets the text, title,
 * description, URL and image, then shows the sheet. Any button tap dismisses the sheet and sends
 * the null-safe values to ShareHelper. SMS and both QQ targets go there directly, while WeChat,
 * Moments and Weibo first wait for a BitmapLoader callback that carries the loaded bitmap. The
 * tencent field is created on the first QQ Zone tap, and DismissCleanupListener resets it when the
 * sheet is dismissed.
 */
package com.torrizo.app.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.common.helper.BitmapLoader;

public class ShareInviteDialog extends Dialog implements View.OnClickListener {

    private String shareText;
    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImage;
    Activity activity;

    /**
     * Null until a QQ Zone tap creates it, and reset to null by DismissCleanupListener. It is
     * package-private so that listener can reach it.
     */
    com.tencent.tauth.c_2 tencent;

    /**
     * Holds this dialog so the dismiss handler can clear tencent; it is registered in onCreate.
     */
    private DialogInterface.OnDismissListener dismissListener = new DismissCleanupListener(this);

    public ShareInviteDialog(Activity activity) {
        super(activity, R.style.RP_Custom_FullScreenDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_invite_friend_rp);

        // The dialog is the click listener for every button, and onClick tells the buttons apart
        // by view id.
        findViewById(R.id.TextView_Share_Sms).setOnClickListener(this);
        findViewById(R.id.TextView_Share_Weixin).setOnClickListener(this);
        findViewById(R.id.TextView_Share_WeixinCircle).setOnClickListener(this);
        findViewById(R.id.TextView_Share_QQZone).setOnClickListener(this);
        findViewById(R.id.TextView_Share_QQ).setOnClickListener(this);
        findViewById(R.id.TextView_Share_Weibo).setOnClickListener(this);
        findViewById(R.id.TextView_Invite_Cancel).setOnClickListener(this);
        setOnDismissListener(dismissListener);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 让 Dialog 宽度充满整个屏幕
        lp.width = dm.widthPixels;
        // getAttributes returns the window's params, and the new width only applies once they are
        // written back here.
        getWindow().setAttributes(lp);
        // 设置显示位置
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        super.show();
        // Starts a bitmap load for the share URL as soon as the sheet appears, with no callback.
        // getShareUrl can still be null here, because emptyIfNull is applied only in onClick.
        BitmapLoader.loadBitmap(R.drawable.push, getShareUrl(), null);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);

        // Every button closes the sheet, including cancel, which then returns without sharing
        // anything.
        dismissSafely(this);
        if (view.getId() == R.id.TextView_Invite_Cancel) {
            return;
        }

        // These null-safe locals shadow the fields of the same name, so later branches never see
        // null.
        String originalText = emptyIfNull(shareText);
        String shareTitle = emptyIfNull(this.shareTitle);
        String shareDesc = emptyIfNull(this.shareDesc);
        String shareUrl = emptyIfNull(this.shareUrl);
        if (view.getId() == R.id.TextView_Share_Sms) {
            // Example: text "Hi", title "T" and a null description give "Hi T " with a trailing
            // space.
            String shareText = originalText + " " + shareTitle + " " + shareDesc;
            ShareHelper.sendSms(activity, shareText, "");
        } else if (view.getId() == R.id.TextView_Share_Weixin) {
            // The callback receives the values in the order desc, text, title.
            BitmapLoader.loadBitmap(R.drawable.push, shareUrl, new WeixinShareCallback(this, shareDesc, originalText, shareTitle));
        } else if (view.getId() == R.id.TextView_Share_WeixinCircle) {
            // Same arguments as the WeChat chat branch; the two callbacks differ only in the flag
            // they pass to ShareHelper.
            BitmapLoader.loadBitmap(R.drawable.push, shareUrl, new WeixinCircleShareCallback(this, shareDesc, originalText, shareTitle));
        } else if (view.getId() == R.id.TextView_Share_QQZone) {
            if (tencent == null) {
                tencent = com.tencent.tauth.c_2.a("YOUR_QQ_APP_ID", activity.getApplicationContext());
            }
            // The QQ targets get the image string from getShareImage rather than a loaded bitmap.
            ShareHelper.shareToQQZone(activity, tencent, originalText, shareTitle, shareUrl, shareDesc, getShareImage());
        } else if (view.getId() == R.id.TextView_Share_QQ) {
            ShareHelper.shareToQQChat(activity, null, originalText, shareTitle, shareUrl, shareDesc, getShareImage());
        } else if (view.getId() == R.id.TextView_Share_Weibo) {
            // Weibo's callback takes text, title, description and URL in that order, unlike the
            // WeChat callbacks, and it also keeps the URL.
            BitmapLoader.loadBitmap(R.drawable.push, shareUrl, new WeiboShareCallback(this, originalText, shareTitle, shareDesc, shareUrl));
        }
    }

    public void setShareText(String text) {
        this.shareText = text;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareImage() {
        return shareImage;
    }

    /**
     * The isShowing check turns repeated calls into no-ops, and every exception from dismiss is
     * swallowed so it never leaves the click handler.
     */
    public void dismissSafely(Dialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException ignore) {
        } catch (Exception e) {
        }
    }

    /**
     * Null becomes "" so that string concatenation never yields the text "null".
     */
    public String emptyIfNull(String param) {
        return param == null ? "" : param;
    }
}
