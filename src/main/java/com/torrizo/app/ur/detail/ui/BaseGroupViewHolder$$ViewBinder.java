/*
 * Connects BaseGroupViewHolder's arrow image and its left and right texts to their views in the
 * group layout, and sets those three fields back to null on unbind.
 */
package com.torrizo.app.ur.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class BaseGroupViewHolder$$ViewBinder<T extends BaseGroupViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with an error naming the field if the id is missing from source or the
        // view is of another type.
        view = finder.findRequiredView(source, R.id.v8_base_group_item_arrow, "field 'v8BaseGroupItemArrow'");
        target.v8BaseGroupItemArrow = finder.castView(view, R.id.v8_base_group_item_arrow, "field 'v8BaseGroupItemArrow'");
        view = finder.findRequiredView(source, R.id.v8_base_group_item_left, "field 'v8BaseGroupItemLeft'");
        target.v8BaseGroupItemLeft = finder.castView(view, R.id.v8_base_group_item_left, "field 'v8BaseGroupItemLeft'");
        view = finder.findRequiredView(source, R.id.v8_base_group_item_right, "field 'v8BaseGroupItemRight'");
        target.v8BaseGroupItemRight = finder.castView(view, R.id.v8_base_group_item_right, "field 'v8BaseGroupItemRight'");
    }

    @Override
    public void unbind(T target) {
        // After this the holder must not use its view fields.
        target.v8BaseGroupItemArrow = null;
        target.v8BaseGroupItemLeft = null;
        target.v8BaseGroupItemRight = null;
    }
}
