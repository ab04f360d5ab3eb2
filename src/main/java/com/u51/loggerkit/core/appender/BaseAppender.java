/*
 * Shared base that gives each appender a JSON payload builder and a started flag, which open and
 * close maintain.
 */
package com.u51.loggerkit.core.appender;

import com.u51.loggerkit.payload.JsonPayloadBuilder;
import com.u51.loggerkit.payload.LogPayloadBuilder;

public abstract class BaseAppender implements Appender {

	protected LogPayloadBuilder formatter = new JsonPayloadBuilder();

	protected boolean started = false;
}
