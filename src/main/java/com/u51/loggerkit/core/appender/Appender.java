/*
 * Contract for a log sink: open before append and close to release it, while isHealthy reports a
 * lost target and getLogCount feeds Logger's upload limit.
 */
package com.u51.loggerkit.core.appender;

import java.io.IOException;

public interface Appender {
	public void open() throws IOException;

	public void close() throws IOException;

	public boolean isHealthy();

	public void append(String pkg, String platformVersion, String type,
			String subject, String versionName, long timeStamp,
			double latitude, double longitude, String sourcePage,
			String targetPage, int orderBy, long duration, String content);

	public int getLogCount();
}
