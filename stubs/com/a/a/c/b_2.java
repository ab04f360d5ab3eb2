/*
 * Stand-in for the expandable RecyclerView library (not served), under the
 * names its callers use (com.a.a.*): parent rows that expand to show their children.
 */
package com.a.a.c;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of a parent row. Once v() has made a click on the row toggle it, a click expands or
 * collapses the parent through the adapter given to a(..).
 */
public class b_2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    private com.a.a.a.a_2 adapter;

    private boolean expanded;

    public b_2(View itemView) {
        super(itemView);
    }

    /** Sets the adapter told of the clicks. */
    public void a(com.a.a.a.a_2 adapter) {
        this.adapter = adapter;
    }

    /** Sets whether the row shows as expanded. */
    public void b(boolean expanded) {
        this.expanded = expanded;
    }

    /** Whether the row shows as expanded. */
    public boolean w() {
        return expanded;
    }

    /** Whether a click on the row toggles it. */
    public boolean x() {
        return true;
    }

    /** Makes a click on the row toggle it. */
    public void v() {
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        expanded = !expanded;
        if (expanded) {
            adapter.onParentListItemExpanded(position);
        } else {
            adapter.onParentListItemCollapsed(position);
        }
    }
}
