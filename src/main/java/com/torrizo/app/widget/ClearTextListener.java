/*
 * Reacts to a clear request from an EditTextWithClear by emptying the login form's password field;
 * the passed text is not used.
 */
package com.torrizo.app.widget;

class ClearTextListener implements EditTextWithClear.OnClearClickListener {

    final LoginForm parent;

    ClearTextListener(LoginForm parent) {
        this.parent = parent;
    }

    @Override
    public void onClearRequested(String text) {
        if (parent.passwordEdit != null)
            parent.passwordEdit.setText("");
    }
}
