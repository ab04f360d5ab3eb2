/*
 * Callback that receives the mail account details a form has collected.
 */
package com.torrizo.app.activities.mailimport.callback;

import com.torrizo.app.data.model.email.MailAccountInfo;

public interface AccountInfoListener {
	
	void onAccountReady(MailAccountInfo info);
}
