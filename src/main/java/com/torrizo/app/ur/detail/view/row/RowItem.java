/*
 * Base list row with view type 0 whose a() returns null and b() returns false until a subclass
 * overrides them.
 */
package com.torrizo.app.ur.detail.view.row;

import com.a.a.b.a_2;

import java.util.List;

public class RowItem implements a_2 {


    public int viewType = 0;

    @Override
    public List<?> a() {
        return null;
    }

    @Override
    public boolean b() {
        return false;
    }
}
