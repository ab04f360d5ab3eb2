/*
 * Turns a ShoppingSheetResult into a flat result with a status code and message, the last-modified
 * time and total count, one SlotCardRecord per source item, and the ids of deleted entries as a
 * Long array. fromResult takes an error branch if the source reports any errors and a data branch
 * otherwise; in the error branch the data fields stay unset. msg has a setter but no getter, and
 * toString leaves out ids.
 */
package com.torrizo.app.data.model.http;

import com.torrizo.app.common.model.ApiErrorItem;
import com.torrizo.app.shoppingsheet.model.ShoppingSheetResult;

import java.util.ArrayList;
import java.util.List;

public class SlotCardList {
    private int code;
    private String msg;
    private String lastModifyTime;
    private int totalCount;
    private List<SlotCardRecord> slotCardRecords;
    private Long[] ids;

    public Long[] getIds() {
		return ids;
	}

	public void setIds(Long[] ids) {
		this.ids = ids;
	}

	public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<SlotCardRecord> getSlotCardRecords() {
        return slotCardRecords;
    }

    public void setSlotCardRecords(List<SlotCardRecord> slotCardRecords) {
        this.slotCardRecords = slotCardRecords;
    }

    @Override
    public String toString() {
        return "SlotCardList [code=" + code + ", msg=" + msg + ", lastModifyTime="
                + lastModifyTime + ", totalCount=" + totalCount
                + ", slotCardRecords=" + slotCardRecords + "]";
    }

    /**
     * A null input gives null rather than an error result.
     */
    public static SlotCardList fromResult(ShoppingSheetResult shoppingSheetResult) {
        if (shoppingSheetResult == null) {
            return null;
        }
        SlotCardList slotCardList = new SlotCardList();
        if (shoppingSheetResult.getErrors() != null && shoppingSheetResult.getErrors().size() > 0) {
            ApiErrorItem error = shoppingSheetResult.getErrors().get(0);
            // Starts at -1 so that a null first error still marks failure. A non-null error then
            // overwrites both code and message with its own values unchanged, including a code of
            // 0.
            slotCardList.setCode(-1);
            if (error != null) {
                slotCardList.setCode(error.code);
                slotCardList.setMsg(error.message);
            }
        } else {
            slotCardList.setCode(0);
            slotCardList.setLastModifyTime(shoppingSheetResult.getLastModifyTime());
            slotCardList.setTotalCount(shoppingSheetResult.getTotalCount());
            // The data branch always sets a list: it is empty when the source has no items, and
            // otherwise follows the order of the source items.
            List<SlotCardRecord> slotCardRecords = new ArrayList<SlotCardRecord>();
            if (shoppingSheetResult.getItems() != null) {
                for (ShoppingSheetResult.ShoppingSheetItem item : shoppingSheetResult.getItems()) {
                    SlotCardRecord record = SlotCardRecord.fromShoppingSheetOrder(item);
                    slotCardRecords.add(record);
                }
            }
            slotCardList.setSlotCardRecords(slotCardRecords);
            
            // ids is filled only when the deleted-id list is non-empty; if there are none it stays
            // null rather than becoming an empty array.
            if(shoppingSheetResult.getDeletedIds()!=null && shoppingSheetResult.getDeletedIds().size()>0){
            	slotCardList.setIds(shoppingSheetResult.getDeletedIds().toArray(new Long[shoppingSheetResult.getDeletedIds().size()]));
            }
        }
        return slotCardList;
    }

}
