/*
 * Fills an email input with the chosen suggestion from its popup list. It sets the text, sets
 * suppressNextPop so the popup is not opened again, then dismisses the popup.
 */
package com.torrizo.app.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 邮箱后缀下拉选项监听
 *
 */
class EmailFollowItemListener implements AdapterView.OnItemClickListener {
    final EmailFollowEditText editText;

    EmailFollowItemListener(EmailFollowEditText instance) {
        editText = instance;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter items must be Strings for this cast.
        String value = (String)parent.getItemAtPosition(position);
        editText.setText(value); // 输入框内容设置为邮箱后缀
        editText.suppressNextPop = true; // 不再进弹出菜单
        editText.popup.dismiss(); // 下拉菜单隐藏
    }

}
