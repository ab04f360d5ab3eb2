/*
 * When run, this asks the owning bridge's activity to send the account info into the loaded page.
 */
package com.torrizo.app.activities.mailimport.weblogin;

class PostLoginRunnable implements Runnable
{
    final MailImportWebLoginActivity.JsBridge owner;

    PostLoginRunnable(MailImportWebLoginActivity.JsBridge owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.activity.sendAccountInfoToPage();
    }
}
