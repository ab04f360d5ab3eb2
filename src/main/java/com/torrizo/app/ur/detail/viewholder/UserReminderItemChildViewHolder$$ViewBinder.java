/*
 * Binds and releases the two text views of a UserReminderItemChildViewHolder: bind stores the left
 * and right item views from source as required TextViews on target, and unbind nulls both.
 */
package com.torrizo.app.ur.detail.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class UserReminderItemChildViewHolder$$ViewBinder<T extends UserReminderItemChildViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.v8_base_group_item_left, "field 'v8BaseGroupItemLeft'"), R.id.v8_base_group_item_left, "field 'v8BaseGroupItemLeft'");
        target.v8BaseGroupItemLeft = (android.widget.TextView)(view);
        view = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.v8_base_group_item_right, "field 'v8BaseGroupItemRight'"), R.id.v8_base_group_item_right, "field 'v8BaseGroupItemRight'");
        target.v8BaseGroupItemRight = (android.widget.TextView)(view);
    }

    /**
     * Clears exactly the two fields set in bind.
     */
    @Override
    public void unbind(T target) {
        target.v8BaseGroupItemLeft = null;
        target.v8BaseGroupItemRight = null;
    }

}
