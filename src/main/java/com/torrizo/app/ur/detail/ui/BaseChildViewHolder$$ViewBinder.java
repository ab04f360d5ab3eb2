/*
 * Connects each @Bind field of BaseChildViewHolder to its view inside the row layout, and clears
 * the same eight fields again on unbind. bind does one lookup and one cast per field, in the order
 * the fields are declared, against whatever source the caller passes.
 */
package com.torrizo.app.ur.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class BaseChildViewHolder$$ViewBinder<T extends BaseChildViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description only appears in those error messages.
        view = finder.findRequiredView(source, R.id.v8_base_item_time, "field 'v8BaseItemTime'");
        target.v8BaseItemTime = finder.castView(view, R.id.v8_base_item_time, "field 'v8BaseItemTime'");
        view = finder.findRequiredView(source, R.id.v8_base_item_left_icon, "field 'v8BaseItemLeftIcon'");
        target.v8BaseItemLeftIcon = finder.castView(view, R.id.v8_base_item_left_icon, "field 'v8BaseItemLeftIcon'");
        view = finder.findRequiredView(source, R.id.v8_base_item_left_icon_top, "field 'v8BaseItemLeftIconTop'");
        target.v8BaseItemLeftIconTop = finder.castView(view, R.id.v8_base_item_left_icon_top, "field 'v8BaseItemLeftIconTop'");
        view = finder.findRequiredView(source, R.id.v8_base_item_left_icon_bottom, "field 'v8BaseItemLeftIconBottom'");
        target.v8BaseItemLeftIconBottom = finder.castView(view, R.id.v8_base_item_left_icon_bottom, "field 'v8BaseItemLeftIconBottom'");
        view = finder.findRequiredView(source, R.id.v8_base_item_bottom_line, "field 'v8BaseItemBottomLine'");
        target.v8BaseItemBottomLine = finder.castView(view, R.id.v8_base_item_bottom_line, "field 'v8BaseItemBottomLine'");
        view = finder.findRequiredView(source, R.id.v8_base_item_des_title, "field 'v8BaseItemDesTitle'");
        target.v8BaseItemDesTitle = finder.castView(view, R.id.v8_base_item_des_title, "field 'v8BaseItemDesTitle'");
        view = finder.findRequiredView(source, R.id.v8_base_item_des_sub_title, "field 'v8BaseItemDesSubTitle'");
        target.v8BaseItemDesSubTitle = finder.castView(view, R.id.v8_base_item_des_sub_title, "field 'v8BaseItemDesSubTitle'");
        view = finder.findRequiredView(source, R.id.v8_base_item_amount, "field 'v8BaseItemAmount'");
        target.v8BaseItemAmount = finder.castView(view, R.id.v8_base_item_amount, "field 'v8BaseItemAmount'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the old views; the holder must not
        // read them after this.
        target.v8BaseItemTime = null;
        target.v8BaseItemLeftIcon = null;
        target.v8BaseItemLeftIconTop = null;
        target.v8BaseItemLeftIconBottom = null;
        target.v8BaseItemBottomLine = null;
        target.v8BaseItemDesTitle = null;
        target.v8BaseItemDesSubTitle = null;
        target.v8BaseItemAmount = null;
    }
}
