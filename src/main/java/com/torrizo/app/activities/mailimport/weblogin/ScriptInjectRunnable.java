/*
 * Posted to the main handler after a page finishes loading; runs the activity's login script
 * injection there.
 */
package com.torrizo.app.activities.mailimport.weblogin;

class ScriptInjectRunnable implements Runnable
{
	final WebLoginPageListener listener;
	
	ScriptInjectRunnable(WebLoginPageListener listener)
	{
		this.listener = listener;
	}
	
	@Override
	public void run() 
	{
		listener.activity.injectAccountScript();
	}
}
