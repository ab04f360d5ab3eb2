package com.torrizo.app.popmenu;

import android.content.Context;
import android.widget.ListPopupWindow;

/**
 * The drop-down list the e-mail fields show their address suggestions in.
 */
public class ZdListPopupWindow extends ListPopupWindow {

    public ZdListPopupWindow(Context context) {
        super(context);
    }
}
