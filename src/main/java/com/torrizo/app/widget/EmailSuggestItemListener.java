/*
 * Applies a chosen email suggestion to an EmailEditText and closes its popup. The flag is cleared
 * before setText, so any handling of that text change already sees it false.
 */
package com.torrizo.app.widget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 邮箱后缀下拉选项监听类
 *
 */
class EmailSuggestItemListener implements AdapterView.OnItemClickListener {
    final EmailEditText editText;

    EmailSuggestItemListener(EmailEditText instance) {
        editText = instance;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter items must be Strings for this cast.
        String value = (String) parent.getItemAtPosition(position);
        editText.showSuggestions = false; // 不再进弹出菜单
        editText.setText(value); // 输入框内容设置为邮箱后缀
        editText.popup.dismiss(); // 下拉菜单隐藏
    }

}
