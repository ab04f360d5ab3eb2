/*
 * Single-method callback that reports an error code, account name, message and progress value.
 */
package com.torrizo.app.cardmanager.controller;

public interface LoginProgressListener
{
	public void onProgress(int errorCode, String accountName, String message, int progress);
}
