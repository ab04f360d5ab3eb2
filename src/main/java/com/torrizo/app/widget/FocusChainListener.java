/*
 * Wraps the username field's earlier focus listener: each focus change goes to that listener
 * first, then to the form's username field, and to its password field with the flag inverted.
 */
package com.torrizo.app.widget;

import android.view.View;

class FocusChainListener implements View.OnFocusChangeListener {
    final LoginForm form;
    final View.OnFocusChangeListener originalListener;

    FocusChainListener(LoginForm loginForm, View.OnFocusChangeListener listener) {
        this.form = loginForm;
        this.originalListener = listener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.originalListener.onFocusChange(v, hasFocus);
        this.form.usernameEdit.onFocusChange(v, hasFocus);
        this.form.passwordEdit.onFocusChange(v, !hasFocus);
    }
}
