/*
 * Stand-in for the expandable RecyclerView library (not served), under the
 * names its callers use (com.a.a.*): parent rows that expand to show their children.
 */
package com.a.a.b;

import java.util.Collections;
import java.util.List;

/** A parent row in the adapter's list: a() the parent item, b() whether it is expanded. */
public class b_2 {

    private final a_2 parentListItem;

    private boolean expanded;

    public b_2(a_2 parentListItem) {
        this.parentListItem = parentListItem;
    }

    public a_2 a() {
        return parentListItem;
    }

    public boolean b() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<?> getChildItemList() {
        List<?> children = parentListItem.a();
        return children == null ? Collections.emptyList() : children;
    }
}
