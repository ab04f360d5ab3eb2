/*
 * Holds the bill groups of one card, bank and cycle with a running item total, and posts itself on
 * the default EventBus.
 */
package com.torrizo.app.ubdetail.model;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class BillGroupList  {
    public String cardNo;
    public String bankCode;
    public String cycle;
    private List<BillInfoGroup> groups = new ArrayList<BillInfoGroup>();
    public int totalCount = 0;

    public List<BillInfoGroup> getGroups(){
        return groups;
    }

    /**
     * totalCount is added to and never reset, so a second call counts the new groups on top of the
     * old total. Null and empty groups add nothing.
     */
    public void setGroups(List<BillInfoGroup> groups){
        this.groups = groups;
        for(BillInfoGroup group : groups) {
            if(group != null && !group.getItems().isEmpty()) {
                totalCount += group.getItems().size();
            }
        }
    }

    public void post() {
        EventBus.getDefault().post(this);
    }

    /**
     * Both sides are concatenated with "", so a null cycle equals a null or "null" argument.
     */
    public boolean matchesCycle(String other) {
        String own = "" + cycle;
        return own.equals("" + other);
    }
    public boolean matchesCardNo(String n) {
        return (cardNo + "").equals(n + "");
    }
}
