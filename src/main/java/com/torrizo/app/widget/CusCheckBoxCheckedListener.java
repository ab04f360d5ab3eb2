/*
 * Keeps a custom check box's indicator image in step with its inner CompoundButton, then passes
 * the change on to the box's own listener when one is set.
 */
package com.torrizo.app.widget;

import android.view.View;
import android.widget.CompoundButton;

class CusCheckBoxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CusCheckBox box;

    CusCheckBoxCheckedListener(CusCheckBox instance) {
        this.box = instance;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //设置图标状态
        if (isChecked) {
            box.indicator.setImageDrawable(box.checkedDrawable);
        } else {
            box.indicator.setImageDrawable(box.uncheckedDrawable);
        }
        // The indicator is made visible on every change, so a hidden indicator appears after the
        // first toggle.
        box.indicator.setVisibility(View.VISIBLE);
        if (box.checkedChangeListener != null) {
            box.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
