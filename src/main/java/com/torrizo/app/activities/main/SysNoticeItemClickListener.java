/*
 * Handles taps on system notices in SysNoticeListActivity's sectioned list. The tapped notice is
 * marked clicked in memory and in NoticeDb and the list is redrawn; its action type then picks the
 * follow-up: 1 opens its URL in ForumActivity for forum links or CommWebActivity otherwise, and 2
 * parses a two-part value and may open bank discounts in NewShopDiscountActivity. Section header
 * taps do nothing.
 */
package com.torrizo.app.activities.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.torrizo.app.R;
import com.torrizo.app.activities.comm.CommWebActivity;
import com.torrizo.app.activities.discount.NewShopDiscountActivity;
import com.torrizo.app.activities.forum.ForumActivity;
import com.torrizo.app.data.db.dao.NoticeDb;
import com.torrizo.app.data.model.http.SysNotice;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.util.CommonMethod;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

class SysNoticeItemClickListener extends PinnedHeaderListView.OnItemClickListener {
    final SysNoticeListActivity activity;

    SysNoticeItemClickListener(SysNoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View parent, int section, int position, long id) {
        // The item is looked up by section and row, because positions in this list count within
        // each section.
        SysNotice sn = (SysNotice) ((SectionedBaseAdapter) adapterView.getAdapter()).getItem(section, position);
        if (sn != null) {
            // Click state 1 is set before the redraw so the refreshed row already shows the notice
            // as clicked.
            sn.setClickState(1);
            ((BaseAdapter) activity.noticeList.getAdapter()).notifyDataSetChanged();
            NoticeDb.updateNoticeClick(activity, sn.getNoticeId(), 1);
            // Any action type other than 1 or 2, including 0, stops here after the click is saved.
            if (sn.getActionType() != 0) {
                if (sn.getActionType() == 1) {
                    String url = sn.getActionValue();
                    // A blank URL opens nothing.
                    if (!CommonMethod.isBlank(url)) {
                        // Links on the forum host, over either scheme, open in ForumActivity as a
                        // specific forum; every other URL goes to the generic web screen with an
                        // empty title resource.
                        if (url.startsWith("http://bbs.sample-app.example") || url.startsWith("https://bbs.sample-app.example")) {
                            Intent intent = new Intent();
                            intent.putExtra("specfic_forum", url);
                            intent.setClass(activity, ForumActivity.class);
                            activity.startActivity(intent);
                            return;
                        }
                        Intent intent2 = new Intent();
                        intent2.setClass(activity, CommWebActivity.class);
                        intent2.putExtra("url", url);
                        intent2.putExtra("title_flag", 1);
                        intent2.putExtra("title_res_id", R.string.empty);
                        activity.startActivity(intent2);
                    }
                } else if (sn.getActionType() == 2) {
                    // value has the form "<type>|<bank id>"
                    String[] split = CommonMethod.isBlank(sn.getActionValue()) ? null : sn.getActionValue().split("\\|");
                    // Values with a missing or extra part, such as 3|12|7, are ignored.
                    if (split != null && split.length == 2) {
                        try {
                            int shopId = Integer.parseInt(split[0]);
                            String bankId = split[1];
                            // Only kind 3 opens anything: 3|12 opens discounts for bank id 12,
                            // while 5|12 is parsed and then ignored.
                            if (shopId == 3) {
                                UserInfo info = activity.getCurrentUser();
                                Intent bankActIntent = new Intent();
                                bankActIntent.setClass(activity, NewShopDiscountActivity.class);
                                bankActIntent.putExtra("user_id", info.getUserId());
                                bankActIntent.putExtra("token", info.getToken());
                                bankActIntent.putExtra("from_type_discount", "bank");
                                bankActIntent.putExtra("bank_id", bankId);
                                activity.startActivity(bankActIntent);
                            }
                        } catch (Exception e) {
                            // A non-numeric first part throws NumberFormatException, which is
                            // caught and printed, so the tap simply opens nothing.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSectionClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
