package com.torrizo.app.fortune.charge.ui.record;

import com.torrizo.app.fortune.model2.RecordItem;
import com.torrizo.app.util.DateUtils;

import java.util.Comparator;

/**
 * Orders records newest first by the time held in each record's detail field.
 */
class RecordTimeComparator implements Comparator {

    final RPRecordListFragment fragment;

    RecordTimeComparator(RPRecordListFragment rPRecordListFragment){
        fragment = rPRecordListFragment;
    }

    @Override
    public int compare(Object o1,Object o2){
        return compareItems((RecordItem)o1,(RecordItem)o2);
    }

    public int compareItems(RecordItem one,RecordItem other){
        // Both dates are parsed as yyyy-MM-dd, so the url field must match that format.
        long oneTime = DateUtils.parseMillis(one.getDetail(), DateUtils.dateFormat);
        long otherTime = DateUtils.parseMillis(other.getDetail(), DateUtils.dateFormat);
        if(oneTime > otherTime){
            return -1;
        }else if (oneTime < otherTime){
            return 1;
        }else{
            return 0;
        }
    }
}
