/*
 * Keeps the character counter of ChangeUserNameActivity current: onTextChanged stores the latest
 * text in lastText, and afterTextChanged, which the framework calls after it, counts that text
 * with countChars and shows the result.
 */
package com.torrizo.app.activities.usercenter;

import android.text.Editable;
import android.text.TextWatcher;

class ChangeUserNameWatcher implements TextWatcher {
   final ChangeUserNameActivity activity;

   ChangeUserNameWatcher(ChangeUserNameActivity activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable s) {
      int len = activity.countChars(activity.lastText);
      activity.updateCountText(len);
   }

   public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

   public void onTextChanged(CharSequence s, int start, int before, int count) {
      activity.lastText = s;
   }
}
