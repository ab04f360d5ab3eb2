/*
 * Holds one row of a settings list: a display type (an arrow row by default), a title and a
 * subtitle (both empty rather than null by default), and the reminder record the row edits.
 */
package com.torrizo.app.activities.setting;

import com.torrizo.app.data.model.repay.RepayReminder;

public class SettingItem {

    public enum ItemType {
        TITLE(0),
        CONTENT(1),
        CONTENT_ARROW(2),
        CONTENT_SWITCH(3);

        private int value;
        private ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public ItemType type = ItemType.CONTENT_ARROW;
    public String title = "";
    public String subtitle = "";
    public RepayReminder data;
}
