/*
 * Holds one record row for display: date, time, type and detail strings, an index, and the public
 * autoId and page fields. Callers set every value; the class does no parsing or formatting.
 */
package com.torrizo.app.fortune.model2;

public class RecordItem {

    private String date;
    private String time;
    private String type;
    private String detail;
    /**
     * Plain int, so it is 0 until setIndex is called.
     */
    private int index;
    /**
     * Id of the record for its detail page, and the page it was loaded with.
     */
    public String autoId;
    public int page;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getDetail() {
        return detail;
    }
    public void setDetail(String detail) {
        this.detail = detail;
    }
}
