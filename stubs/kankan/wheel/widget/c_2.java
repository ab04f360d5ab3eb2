/*
 * Stand-in for the wheel picker library (kankan.wheel.widget, not served): the array adapter, which
 * gives a wheel its items' texts; a(int) sets their text size (sp).
 */
package kankan.wheel.widget;

import android.content.Context;

public class c_2<T> {

    private final T[] items;

    int textSize = 18;

    public c_2(Context context, T[] items) {
        this.items = items;
    }

    /** Sets the text size of the items. */
    public void a(int size) {
        textSize = size;
    }

    int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
