/*
 * Describes one selectable option as a mutable bean of title, value and hint strings. Its selected
 * flag starts false and changes only through setSelected.
 */
package com.torrizo.app.data.model;

public class OptionItem {
    private String title;
    private String value;
    private String hint;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
