package com.torrizo.app.fortune.charge.ui.record;

import com.torrizo.app.fortune.model2.ChannelItem;
import com.torrizo.app.util.DateUtils;

import java.util.Comparator;

/**
 * Orders records newest first by the date held in each record's url field.
 */
class RecordTimeComparator implements Comparator {

    final RPRecordListFragment fragment;

    RecordTimeComparator(RPRecordListFragment rPRecordListFragment){
        fragment = rPRecordListFragment;
    }

    @Override
    public int compare(Object o1,Object o2){
        return compareItems((ChannelItem)o1,(ChannelItem)o2);
    }

    public int compareItems(ChannelItem one,ChannelItem other){
        // Both dates are parsed with DEFAULT_FORMAT, so the url field must match that format.
        long i = DateUtils.parseToMillis(one.getUrl(), DateUtils.DEFAULT_FORMAT);
        long i1 = DateUtils.parseToMillis(other.getUrl(), DateUtils.DEFAULT_FORMAT);
        if(i > i1){
            return -1;
        }else if (i < i1){
            return 1;
        }else{
            return 0;
        }
    }
}
