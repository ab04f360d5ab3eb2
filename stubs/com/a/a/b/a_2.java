/*
 * Stand-in for the expandable RecyclerView library (not served), under the
 * names its callers use (com.a.a.*): parent rows that expand to show their children.
 */
package com.a.a.b;

import java.util.List;

/** A parent row: a() its children (null for none), b() whether it starts expanded. */
public interface a_2 {

    List<?> a();

    boolean b();
}
