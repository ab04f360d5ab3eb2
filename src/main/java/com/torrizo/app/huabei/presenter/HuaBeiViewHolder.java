/*
 * Passes the given view straight to the superclass and adds nothing else.
 */
package com.torrizo.app.huabei.presenter;

import android.view.View;

public class HuaBeiViewHolder extends com.a.a.c.a_2 {
    public HuaBeiViewHolder(View view) {
        super(view);
    }
}
