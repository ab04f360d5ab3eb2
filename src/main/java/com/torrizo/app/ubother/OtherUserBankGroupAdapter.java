/*
 * Shows reminder groups as a list in which each row holds a title bar and a grid of that group's
 * tags. The list comes in through setGroups, and until then the adapter reports zero rows. Each
 * row view keeps a ViewHolder in its tag, and that holder carries its own inner
 * OtherUserBankAdapter. A recycled row gets the new group's data and is restyled on every getView
 * call. The group whose code matches ReminderGroup.specialGroupCode gets a two-column grid with no
 * title, and every other group gets a padded three-column grid.
 */
package com.torrizo.app.ubother;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.ubother.api.ReminderListResponse;
import com.torrizo.app.widget.ExpandableHeightGridView;

import java.util.List;

public class OtherUserBankGroupAdapter extends BaseAdapter {
    private Context context;
    private List<ReminderListResponse.ReminderGroup> groups;

    /**
     * Replaces the whole list rather than merging, and notifies the ListView so it redraws every
     * row from the new groups.
     */
    public void setGroups(List<ReminderListResponse.ReminderGroup> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public OtherUserBankGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list, which is the state before setGroups runs, counts as empty, so getView is
        // never asked for a row.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so an id no longer matches the same group after setGroups
        // reorders the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The layout is inflated with no parent, and the holder with its inner adapter is
            // built only here, once for each new row view; recycled rows reuse both.
            convertView = LayoutInflater.from(context).inflate(R.layout.ub_other_grid, null);
            ViewHolder holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.ub_other_grid_title);
            holder.gridView = (ExpandableHeightGridView) convertView.findViewById(R.id.ub_other_grid_view);
            holder.titleLayout = convertView.findViewById(R.id.ub_other_grid_title_layout);
            holder.innerAdapter = new OtherUserBankAdapter(context);
            convertView.setTag(holder);
        }
        ReminderListResponse.ReminderGroup reminderGroup = groups.get(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The inner adapter is refilled each time because a recycled row may have shown another
        // group.
        holder.innerAdapter.setData(reminderGroup, reminderGroup.tags);
        // Concatenating with an empty string turns a null name into the text "null".
        holder.title.setText("" + reminderGroup.groupName);

        //根据是否有标题来返回不同样式
        if (TextUtils.isEmpty(reminderGroup.groupName)) {
            holder.titleLayout.setVisibility(View.GONE);
        } else {
            holder.titleLayout.setVisibility(View.VISIBLE);
        }

        //根据分组code来决定是否使用特殊布局
        if (ReminderListResponse.ReminderGroup.specialGroupCode.equals(reminderGroup.groupCode)) {
            // Every style property is set in both branches, so a recycled row that last showed a
            // group of the other kind does not keep its old padding, columns or spacing.
            holder.gridView.setPadding(0, 0, 0, 0);
            holder.gridView.setNumColumns(2);
            holder.gridView.setBackgroundColor(Color.WHITE);
            holder.gridView.setVerticalSpacing(0);
            // The special group hides its title whatever its name is.
            holder.titleLayout.setVisibility(View.GONE);
        } else {
            holder.gridView.setPadding(0, ThemeResources.getInstance().textSizeXSmall, 0, ThemeResources.getInstance().textSizeXSmall);
            holder.gridView.setNumColumns(3);
            holder.gridView.setBackgroundColor(Color.WHITE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.gridView.setVerticalSpacing(ThemeResources.getInstance().textSizeXSmall);

        }
        holder.gridView.setAdapter(holder.innerAdapter);
        holder.gridView.setExpanded(true);
        return convertView;
    }

    public static class ViewHolder {
        public TextView title;
        public View titleLayout;
        public OtherUserBankAdapter innerAdapter;
        public ExpandableHeightGridView gridView;
    }
}
