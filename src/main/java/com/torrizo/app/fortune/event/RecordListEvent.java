/*
 * Converts a paged transaction-list response into RecordItem rows and posts itself on the default
 * EventBus. bindResponse stores status, message and the page number, converts the result's items
 * when a result is present, and posts once. A null response gives status -1 and a fixed
 * network-error message, and leaves page at its default of 1.
 */
package com.torrizo.app.fortune.event;

import com.torrizo.app.fortune.model2.RecordItem;
import com.torrizo.app.fortune.model.TransactionRecord;
import com.torrizo.app.fortune.response.ItemListResponse;
import com.torrizo.app.util.NumberFormatter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecordListEvent {
    private int status = 1;
    private String message;
    private int page = 1;
    private long timestamp;

    private List<RecordItem> items;

    public RecordListEvent(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<RecordItem> getItems() {
        return items;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void bindResponse(ItemListResponse response, int page) {
        if (response == null) {
            status = -1;
            message = "网络不稳定";
        } else {
            status = response.getCode();
            message = response.getMessage();
            // page must be assigned before convertRecords runs, because each converted row copies
            // it to record which page it came from.
            this.page = page;
            if (response.getResult() != null) {
                items = convertRecords(response.getResult().getItems());
            }
        }

        EventBus.getDefault().post(this);
    }

    public List<RecordItem> convertRecords(List<TransactionRecord> records) {
        if (records == null) {
            return null;
        }
        List<RecordItem> result = new ArrayList<>();
        for (TransactionRecord record : records) {
            RecordItem item = new RecordItem();
            item.setType(NumberFormatter.format(record.getAmount(), NumberFormatter.GROUPED_FORMAT));
            item.setDetail(record.getTime());
            item.setTime(record.getTitle());
            item.setDate(record.getStatus());
            // statusCode must be an integer string. Otherwise a NumberFormatException leaves
            // convertRecords and bindResponse, and no event is posted.
            item.setIndex(Integer.parseInt(record.getStatusCode()));
            item.autoId = record.getAutoId();
            item.page = page;
            result.add(item);
        }
        return result;
    }
}
