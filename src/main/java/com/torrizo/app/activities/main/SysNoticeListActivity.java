/*
 * Notice screen with two tabs, 0 for activity notices and 1 for system notices, shown in a list
 * whose rows are grouped under date headers. On open it deletes expired notices, marks all notices
 * read, and shows tab 0. Each tab's adapter is built from the database on the first visit and
 * cached, so switching back reuses it without a new query. The clean button deletes the current
 * tab's category from the database and empties the adapter on screen. Both the back arrow and the
 * Back key finish with RESULT_OK.
 */
package com.torrizo.app.activities.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.db.dao.NoticeDb;
import com.torrizo.app.data.model.http.CardBillRecord;
import com.torrizo.app.widget.TitleLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;
import za.co.immedia.pinnedheaderlistview.SectionedBaseAdapter;

/**
 * activity for sys notice
 */
public class SysNoticeListActivity extends WrappedActivity implements View.OnClickListener {
    PinnedHeaderListView noticeList;

    private TextView activityTab;
    private TextView sysTab;
    private TitleLayout titleLayout;

    /**
     * 0 means the activity tab and 1 the system tab; the same value is passed as the category to
     * delete on clean.
     */
    private int currentTab = 0;

    private PinnedHeaderListView.OnItemClickListener itemClickListener = new SysNoticeItemClickListener(this);
    private NoticeAdapter activityAdapter;
    private NoticeAdapter sysAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sys_notice_list);
        noticeList = (PinnedHeaderListView) this.findViewById(R.id.ListView_Sys_Notice);
        activityTab = (TextView) this.findViewById(R.id.TextView_Notice_Activity);
        sysTab = (TextView) this.findViewById(R.id.TextView_Notice_Sys);
        activityTab.setOnClickListener(this);
        sysTab.setOnClickListener(this);
        noticeList.setOnItemClickListener(itemClickListener);
        // Deletion and read-marking happen before the first query, so tab 0 is loaded from the
        // updated table.
        NoticeDb.deleteExpiredNotices(this);
        NoticeDb.markAllNoticesRead(this);
        loadNotices(0);

        initTitle();
    }

    private void initTitle() {
        titleLayout = (TitleLayout) this.findViewById(R.id.TitleLayout);
        titleLayout.setTitle(R.string.ab_menu_sys_notice);
        titleLayout.getLeftImage().setVisibility(View.VISIBLE);
        titleLayout.getLeftImage().setOnClickListener(this);

        // The title bar's right-hand text acts as the clean button, and its clicks reach onClick
        // as TextView_Right_Text.
        TextView cleanButton = titleLayout.getRightText();
        cleanButton.setText(R.string.clean);
        cleanButton.setOnClickListener(this);
        cleanButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        if (view.getId() == R.id.ImageView_Left) {
            setResult(RESULT_OK);
            finish();
        } else if (view.getId() == R.id.TextView_Notice_Activity) {
            // Tapping the tab already shown does nothing, so no reload happens.
            if (currentTab != 0) {
                selectTab(0);
                loadNotices(0);
            }
        } else if (view.getId() == R.id.TextView_Notice_Sys) {
            if (currentTab != 1) {
                selectTab(1);
                loadNotices(1);
            }
        } else if (view.getId() == R.id.TextView_Right_Text) {
            NoticeDb.deleteNoticesByCategory(this, currentTab);
            // The cached adapter for this tab is emptied in place. Because loadNotices rebuilds
            // only when the cache is null, the tab stays empty after switching away and back.
            NoticeAdapter adapter = (NoticeAdapter) noticeList.getAdapter();
            adapter.clear();
        }
    }

    private void selectTab(int idx) {
        currentTab = idx;
        // The chosen tab gets no background and the other gets bg_favorite_select. For idx 1, the
        // activity tab gets the drawable and the system tab is cleared.
        activityTab.setBackgroundResource(idx == 0 ? 0 : R.drawable.bg_favorite_select);
        sysTab.setBackgroundResource(idx != 0 ? 0 : R.drawable.bg_favorite_select);
    }

    private void loadNotices(int type) {
        // An adapter is built only when this tab's cache is still null.
        if ((type == 0 && activityAdapter == null) || (type == 1 && sysAdapter == null)) {
            List<CardBillRecord> records = NoticeDb.queryNotices(this, type);
            List<NoticeGroup> groups = null;
            // If the query returns null, the adapter is built with null groups and shows no
            // sections.
            if (records != null) {
                groups = new ArrayList<NoticeGroup>();
                NoticeGroup group = null;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // 按日期（前10个字符）分组
                for (CardBillRecord r : records) {
                    String date = r.getTime();
                    // Records whose time is null or shorter than ten characters are skipped and
                    // never shown.
                    if (date == null || date.length() < 10) continue;
                    date = date.substring(0, 10);

                    // Groups keep the order in which their date first appears. Records with dates
                    // A, B, A give group A with two items, then group B with one.
                    group = null;
                    for (NoticeGroup g : groups) {
                        if (g.date.equals(date)) {
                            group = g;
                            break;
                        }
                    }
                    if (group == null) {
                        group = new NoticeGroup();
                        group.date = date;
                        group.items = new ArrayList<CardBillRecord>();
                        groups.add(group);
                    }
                    group.items.add(r);
                }
            }

            if (type == 0) activityAdapter = new NoticeAdapter(groups, type);
            if (type == 1) sysAdapter = new NoticeAdapter(groups, type);
        }
        noticeList.setAdapter(type == 0 ? activityAdapter : sysAdapter);
    }

    class NoticeAdapter extends SectionedBaseAdapter {
        private int type;
        private List<NoticeGroup> groups;
        private com.f.a.a.a_2 imageLoader = ZhangdanApplication.getNetworkManager();
        private com.f.a.a.f.b_2 displayOptions = com.f.a.a.f.b_2.a(getApplicationContext(), R.drawable.square_loading);

        public NoticeAdapter(List<NoticeGroup> groups, int type) {
            displayOptions.setCacheable(true);
            this.type = type;
            this.groups = groups;
        }

        public void clear() {
            // With groups null, getSectionCount returns zero, so no section or item is requested
            // afterwards.
            this.groups = null;
            notifyDataSetChanged();
        }

        @Override
        public Object getItem(int groupPosition, int childPosition) {
            NoticeGroup group = this.groups.get(groupPosition);
            List<CardBillRecord> records = group.items;
            // Returns null for a child index past the end, and getItemView then leaves that row
            // unbound.
            return records != null && childPosition < records.size() ? records.get(childPosition) : null;
        }

        @Override
        public long getItemId(int groupPosition, int childPosition) {
            // Every item reports the same id, 0.
            return 0;
        }

        @Override
        public int getSectionCount() {
            return this.groups == null ? 0 : this.groups.size();
        }

        @Override
        public int getCountForSection(int section) {
            NoticeGroup group = this.groups.get(section);
            List<CardBillRecord> records = group.items;
            return records == null ? 0 : records.size();
        }

        @Override
        public View getItemView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The row layout depends on the tab type: activity rows have an icon and a time,
                // system rows have an arrow.
                if (type == 0) {
                    convertView = getLayoutInflater().inflate(R.layout.list_item_activity_notice, null);
                } else {
                    convertView = getLayoutInflater().inflate(R.layout.list_item_sys_notice, null);
                }
            }
            CardBillRecord record = (CardBillRecord) getItem(groupPosition, childPosition);
            if (record != null) {
                if (type == 0) {
                    ImageView imageView = (ImageView) convertView.findViewById(R.id.ImageView_Notice_Icon);
                    TextView titleView = (TextView) convertView.findViewById(R.id.TextView_Notice_Title);
                    TextView timeView = (TextView) convertView.findViewById(R.id.TextView_Notice_Time);
                    titleView.setText(record.getTitle());
                    timeView.setText(record.getTime());
                    int read = record.getReadFlag();
                    // Read notices (flag 1) get grey titles; any other flag gets near-black
                    // titles.
                    titleView.setTextColor(read == 1 ? 0xFF999999 : 0xFF0B0B0B);

                    // Without an icon URL, the loading placeholder is shown as the icon.
                    if (TextUtils.isEmpty(record.getIconUrl())) {
                        imageView.setImageResource(R.drawable.square_loading);
                    } else {
                        imageView.setTag(displayOptions.a(record.getIconUrl(), getApplicationContext()));
                        imageLoader.a().a(imageView);
                    }
                } else {
                    TextView titleView = (TextView) convertView.findViewById(R.id.TextView_Notice_Title);
                    titleView.setText(record.getTitle());
                    int read = record.getReadFlag();
                    titleView.setTextColor(read == 1 ? 0xFF999999 : 0xFF0B0B0B);
                    View enterView = convertView.findViewById(R.id.ImageView_Arr);
                    // The arrow is hidden but still takes its space when linkType is 0, and it is
                    // shown for any other value.
                    enterView.setVisibility(record.getLinkType() == 0 ? View.INVISIBLE : View.VISIBLE);
                }
            }
            return convertView;
        }

        @Override
        public View getSectionHeaderView(int groupPosition, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.list_item_consumption_trend_title, null);
            }
            // Each header shows the ten-character date prefix its group was built from.
            NoticeGroup group = this.groups.get(groupPosition);
            TextView titleView = (TextView) convertView.findViewById(R.id.TextView_Title);
            titleView.setText(group.date);
            return convertView;
        }
    }

    /**
     * One date section: the shared date prefix and its records in query order.
     */
    class NoticeGroup {
        String date;
        List<CardBillRecord> items;
    }

    @Override
    public void onBackPressed() {
        // The Back key acts like the title bar's back arrow and returns RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
