/*
 * Hands out a TodayListRemoteViewsFactory built on the application context for every request; the
 * intent is not read, so all requests share one factory type.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViewsService;

import widgets.TodayListRemoteViewsFactory;

public final class TodayListRemoteViewsService extends RemoteViewsService {
    @Override
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        Context applicationContext = getApplicationContext();
        return new TodayListRemoteViewsFactory(applicationContext);
    }
}
