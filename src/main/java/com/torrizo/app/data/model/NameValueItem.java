/*
 * Pairs a string key with a string value and an int count in a mutable bean. The empty constructor
 * leaves both strings null and the count at 0.
 */
package com.torrizo.app.data.model;

public class NameValueItem {
    private String key;
    private String value;
    private int count;

    public NameValueItem() {

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
