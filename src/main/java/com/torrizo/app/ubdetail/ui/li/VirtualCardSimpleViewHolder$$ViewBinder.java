/*
 * Connects the five views of the virtual card row to VirtualCardSimpleViewHolder's fields and
 * clears them again. bind looks up each id in source, casts the view to the field's type and
 * assigns it. It fails with the quoted field name if a view is missing or of another type. unbind
 * sets the same five fields to null.
 */
package com.torrizo.app.ubdetail.ui.li;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

/**
 * 	功能　　： 找到布局
 */

public class VirtualCardSimpleViewHolder$$ViewBinder<T extends VirtualCardSimpleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.vc_list_simple_type_name, "field 'vcListSimpleTypeName'");
        target.vcListSimpleTypeName = (TextView) finder.castView(view, R.id.vc_list_simple_type_name, "field 'vcListSimpleTypeName'");
        view = (View) finder.findRequiredView(source, R.id.vc_list_simple_user_name, "field 'vcListSimpleUserName'");
        target.vcListSimpleUserName = (TextView) finder.castView(view, R.id.vc_list_simple_user_name, "field 'vcListSimpleUserName'");
        view = (View) finder.findRequiredView(source, R.id.vc_list_simple_amount, "field 'vcListSimpleAmount'");
        target.vcListSimpleAmount = (TextView) finder.castView(view, R.id.vc_list_simple_amount, "field 'vcListSimpleAmount'");
        view = (View) finder.findRequiredView(source, R.id.vc_list_simple_btn_look, "field 'vcListSimpleBtnLook'");
        target.vcListSimpleBtnLook = (TextView) finder.castView(view, R.id.vc_list_simple_btn_look, "field 'vcListSimpleBtnLook'");
        // The icon is looked up last here, though the holder declares it first. Order does not
        // matter, since each lookup stands alone.
        view = (View) finder.findRequiredView(source, R.id.vc_simple_reminder_icon, "field 'vcListSimpleIcon'");
        target.vcListSimpleIcon = (ImageView) finder.castView(view, R.id.vc_simple_reminder_icon, "field 'vcListSimpleIcon'");
    }

    @Override
    public void unbind(T target) {
        target.vcListSimpleTypeName = null;
        target.vcListSimpleUserName = null;
        target.vcListSimpleAmount = null;
        target.vcListSimpleBtnLook = null;
        target.vcListSimpleIcon = null;
    }
}
