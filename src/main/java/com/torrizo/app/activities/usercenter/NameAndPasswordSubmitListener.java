/*
 * Validates the name, and the password when the activity needs one, as typed into an
 * EditInputDialog, then submits them with UpdateAccountTask; each failed check shows a message and
 * submits nothing.
 */
package com.torrizo.app.activities.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.widget.dialog.EditInputDialog;

class NameAndPasswordSubmitListener implements View.OnClickListener {
   final UserCenterActivity activity;
   final EditInputDialog dialog;

   NameAndPasswordSubmitListener(UserCenterActivity activity, EditInputDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View v) {
      NBSEventTrace.onClickEvent(v);
      Editable nameText = this.dialog.getNameText();
      if(nameText == null) {
         CommonMethod.showMessage(this.activity.getApplicationContext(), "请输入正确的用户名!");
      } else {
         String name = nameText.toString();
         // The name must be 6 to 16 characters: "abcde" (5) fails, "abcdef" (6) passes, and 17
         // characters fail.
         if(!TextUtils.isEmpty(name) && name.length() > 5 && name.length() < 17) {
            // A name that isValidMobile accepts is refused even if its length fits.
            if(this.activity.isValidMobile(name)) {
               CommonMethod.showMessage(this.activity.getApplicationContext(), "请勿使用手机号作为用户名!");
            } else {
               String password = "";
               // The password is checked only when needPassWord is set and the field exists;
               // otherwise an empty string is sent.
               if(this.activity.needPassWord) {
                  Editable pwdText = this.dialog.getPwdText();
                  if(pwdText != null) {
                     password = pwdText.toString();
                     if(TextUtils.isEmpty(password)) {
                        CommonMethod.showMessage(this.activity.getApplicationContext(), "请输入密码!");
                        return;
                     }

                     // Password length must also be 6 to 16.
                     if(password.length() < 6 || password.length() > 16) {
                        CommonMethod.showMessage(this.activity.getApplicationContext(), "密码长度不正确!");
                        return;
                     }
                  }
               }

               // The task gets code 6 and four strings (userId, token, name, password); dialog 9
               // is dismissed only after the task starts.
               this.activity.new UpdateAccountTask(6).execute(new String[]{this.activity.userId, this.activity.token, name, password});
               this.activity.dismissDialog(9);
            }
         } else {
            CommonMethod.showMessage(this.activity.getApplicationContext(), "请输入正确的用户名!");
         }
      }

   }
}
