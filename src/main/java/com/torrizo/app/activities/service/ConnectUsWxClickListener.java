/*
 * Dialog button listener that, whichever button is pressed, only calls c() on the api object it
 * was given; the activity reference is kept but not read here.
 */
package com.torrizo.app.activities.service;

import android.content.DialogInterface;

class ConnectUsWxClickListener implements DialogInterface.OnClickListener {
    final ConnectUsActivity activity;

    final com.tencent.mm.sdk.openapi.d_2 api;

    ConnectUsWxClickListener(ConnectUsActivity act, com.tencent.mm.sdk.openapi.d_2 api) {
        this.activity = act;
        this.api = api;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        api.c();
    }

}
