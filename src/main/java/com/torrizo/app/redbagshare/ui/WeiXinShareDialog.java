/*
 * A dialog pinned to the bottom of the screen that offers two WeChat targets, friend and Moments.
 * The constructor sets the content, sizes the window, binds the two layouts and attaches click
 * listeners. Those listeners forward taps to whatever ShareListener setListener installed. show
 * also reports a page view.
 */
package com.torrizo.app.redbagshare.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

public class WeiXinShareDialog extends Dialog {
    @Bind(R.id.weixin_friend_layout)
    ViewGroup weiXinFriendShareLayout;

    @Bind(R.id.weixin_circle_layout)
    ViewGroup weiXinFriendCircleLayout;

    /**
     * Package-private so the click listeners can read it; it may be null, and they check before
     * calling it.
     */
    ShareListener listener;

    public WeiXinShareDialog(Context context) {
        super(context, R.style.Custom_Dialog);
        setContentView(R.layout.weixin_share_dialog_layout);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full screen width, with height following the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // Must come after setContentView and before the init calls, because those dereference the
        // bound layout fields.
        ButterKnife.bind(this, this);

        initFriendClick();
        initCircleClick();
    }

    @Override
    public void show() {
        super.show();
        // The page view is recorded only after the dialog is actually shown.
        AnalyticsUtil.trackPageWithUmeng(getContext(), EventCodes.codeB099);
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {
        void onFriendShare();
        void onCircleShare();
    }

    private void initCircleClick() {
        weiXinFriendCircleLayout.setOnClickListener(new CircleShareClickListener(this));
    }

    private void initFriendClick() {
        weiXinFriendShareLayout.setOnClickListener(new FriendShareClickListener(this));
    }

}
