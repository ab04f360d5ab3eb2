/*
 * Binds the two WeChat target layouts by resource id into the dialog's fields, and nulls them
 * again on unbind.
 */
package com.torrizo.app.redbagshare.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class WeiXinShareDialog$$ViewBinder<T extends WeiXinShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the inflated layout, and its message
        // names the field.
        view = finder.findRequiredView(source, R.id.weixin_friend_layout, "field 'weiXinFriendShareLayout'");
        // castView converts the found View to the field's ViewGroup type.
        target.weiXinFriendShareLayout = finder.castView(view, R.id.weixin_friend_layout, "field 'weiXinFriendShareLayout'");
        view = finder.findRequiredView(source, R.id.weixin_circle_layout, "field 'weiXinFriendCircleLayout'");
        target.weiXinFriendCircleLayout = finder.castView(view, R.id.weixin_circle_layout, "field 'weiXinFriendCircleLayout'");
    }

    /**
     * Clearing the fields drops the dialog's references to its views.
     */
    @Override public void unbind(T target) {
        target.weiXinFriendShareLayout = null;
        target.weiXinFriendCircleLayout = null;
    }
}
