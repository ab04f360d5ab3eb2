/*
 * Stand-in for the expandable RecyclerView library (not served), under the
 * names its callers use (com.a.a.*): parent rows that expand to show their children.
 */
package com.a.a.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/** The holder of a child row. */
public class a_2 extends RecyclerView.ViewHolder {

    public a_2(View itemView) {
        super(itemView);
    }
}
