/*
 * Forwards a focus change first to a wrapped listener and then to the form's passwordEdit and
 * usernameEdit.
 */
package com.torrizo.app.widget;

import android.view.View;

class FocusChangeForwarder implements View.OnFocusChangeListener {
    final LoginForm form;
    final View.OnFocusChangeListener listener;
    
    FocusChangeForwarder(LoginForm loginForm, View.OnFocusChangeListener focusListener)
    {
      form = loginForm;
      listener = focusListener;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus)
    {
      listener.onFocusChange(view, hasFocus);
      form.passwordEdit.onFocusChange(view, hasFocus);
      // usernameEdit gets the inverted flag, so when the view gains focus it is told false.
      form.usernameEdit.onFocusChange(view, !hasFocus);
    }
}
