/*
 * Expandable list adapter showing imported bill mails grouped by card. The constructor copies the
 * map's keys into the group list and stores each group's bill count. It fully shows groups with
 * fewer than four bills, gives the group matching the filter key state -1, and sorts the groups by
 * state with GroupComparator. Children are looked up in the map by the group's bank id, name and
 * card number. A collapsed group shows three bills and a show-all row; tapping any child marks its
 * group as fully shown and moves the list to it.
 */
package com.torrizo.app.activities.mailimport.form;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.email.BillMailChild;
import com.torrizo.app.data.model.email.BillMailParent;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.MoneyFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MailResultAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener
{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Bills for each card group; findChildren finds a group's entry here by its field values
     * rather than by key identity.
     */
    private Map<BillMailParent, List<BillMailChild>> billsByGroup;
    /**
     * Stays null when the map is empty, and the count methods then return 0.
     */
    private List<BillMailParent> groups;
    private ExpandableListView listView;
    /**
     * True when a filter key was given; getGroupView then shows the separator label on the second
     * group.
     */
    private boolean filtered;
    
    public MailResultAdapter(final Context context, final Map<BillMailParent, List<BillMailChild>> billsByGroup, final ExpandableListView listView, final String filterKey) {
        this.filtered = false;
        this.context = context;
        this.billsByGroup = billsByGroup;
        this.inflater = LayoutInflater.from(context);
        this.listView = listView;
        final Iterator<Map.Entry<BillMailParent, List<BillMailChild>>> iterator = this.billsByGroup.entrySet().iterator();
        if (iterator != null && iterator.hasNext()) {
            this.groups = new ArrayList<BillMailParent>();
            while (iterator.hasNext()) {
                final Map.Entry<BillMailParent, List<BillMailChild>> entry = iterator.next();
                final BillMailParent key = entry.getKey();
                // Example: a group with 2 bills starts selected and shows 2 rows, while a group
                // with 7 bills starts unselected and shows 4 rows.
                final int size = entry.getValue().size();
                key.setBillCount(size);
                key.setSelected(size < 4);
                this.groups.add(key);
            }
        }
        // The filter key is compared with name, card number and bank id joined by underscores; a
        // match gets state -1, so the sort below places it ahead of groups with a higher state.
        this.filtered = (!TextUtils.isEmpty(filterKey));
        if (this.filtered && this.groups != null && !this.groups.isEmpty()) {
            for (final BillMailParent billMailParent : this.groups) {
                if ((billMailParent.getNameOnCard() + "_" + billMailParent.getCardNum() + "_" + billMailParent.getBankId()).equals(filterKey)) {
                    billMailParent.setState(-1);
                }
            }
        }
        if (this.groups != null) {
            // Collections.sort is stable, so groups with equal state keep the map's iteration
            // order.
            Collections.sort(this.groups, new GroupComparator(this));
        }
    }
    
    /**
     * Matches on bank id, name and card number joined without separators, and returns the first
     * matching entry's list, or null when none matches.
     */
    private List<BillMailChild> findChildren(final int groupPosition) {
        final BillMailParent billMailParent = this.groups.get(groupPosition);
        final String string = billMailParent.getBankId() + billMailParent.getNameOnCard() + billMailParent.getCardNum();
        final Iterator<Map.Entry<BillMailParent, List<BillMailChild>>> iterator = this.billsByGroup.entrySet().iterator();
        if (iterator != null && iterator.hasNext()) {
            while (iterator.hasNext()) {
                final Map.Entry<BillMailParent, List<BillMailChild>> entry = iterator.next();
                final BillMailParent key = entry.getKey();
                if (!string.equals(key.getBankId() + key.getNameOnCard() + key.getCardNum())) {
                    continue;
                }
                return entry.getValue();
            }
        }
        return null;
    }
    
    public int getChildrenCount(final int groupPosition) {
        // A selected group shows all its bills, and an unselected one shows four rows: three bills
        // and the show-all row. Unselected groups come from the constructor with four or more
        // bills, so row 3 still has a bill behind it.
        return (this.groups == null) ? 0 : (this.groups.get(groupPosition).isSelected() ? this.groups.get(groupPosition).getBillCount() : 4);
    }
    
    public BillMailChild getChildItem(final int groupPosition, final int childPosition) {
        final List<BillMailChild> children = this.findChildren(groupPosition);
        return (children == null) ? null : children.get(childPosition);
    }

    @Override
    public Object getChild(final int groupPosition, final int childPosition) {
        return this.getChildItem(groupPosition, childPosition);
    }
    
    /**
     * Ids carry no meaning, and hasStableIds returns false to match.
     */
    public long getChildId(final int groupPosition, final int childPosition) {
        return 0L;
    }
    
    /**
     * Row 3 of a collapsed group becomes the "show all" row; other rows show the bill's date and
     * amount.
     */
    public View getChildView(final int groupPosition, final int childPosition, final boolean isLastChild, final View view, final ViewGroup viewGroup) {
        View inflate = view;
        if (view == null) {
            final ChildViewHolder tag = new ChildViewHolder();
            inflate = this.inflater.inflate(R.layout.list_item_mail_result_child_view, null);
            tag.message = (TextView)inflate.findViewById(R.id.TextView_Message);
            tag.potLine = (ImageView)inflate.findViewById(R.id.ImageView_Pot_Line);
            tag.time = (TextView)inflate.findViewById(R.id.TextView_Time);
            tag.showAll = (TextView)inflate.findViewById(R.id.TextView_Show_All);
            inflate.setTag(tag);
        }
        final ChildViewHolder childViewHolder = (ChildViewHolder)inflate.getTag();
        final BillMailParent groupItem = this.getGroupItem(groupPosition);
        final BillMailChild childItem = this.getChildItem(groupPosition, childPosition);
        // The show-all row hides the date, the amount and the dot line.
        if (!groupItem.isSelected() && childPosition == 3) {
            childViewHolder.message.setVisibility(View.GONE);
            childViewHolder.time.setVisibility(View.GONE);
            childViewHolder.showAll.setVisibility(View.VISIBLE);
            childViewHolder.potLine.setVisibility(View.GONE);
        }
        else {
            if (childItem != null) {
                childViewHolder.message.setVisibility(View.VISIBLE);
                childViewHolder.showAll.setVisibility(View.GONE);
                childViewHolder.potLine.setVisibility(View.VISIBLE);
                childViewHolder.message.setText(childItem.getBillDate());
                // The amount is formatted by MoneyFormatter.format2 and prefixed with the yen
                // sign.
                childViewHolder.time.setText("\u00a5" + MoneyFormatter.format2(childItem.getBillAmount()));
            }
            // The last child of the first or last group gets 8dp of bottom padding; every other
            // row is set back to zero because rows are recycled.
            if ((groupPosition == this.getGroupCount() - 1 || groupPosition == 0) && childPosition == this.getChildrenCount(groupPosition) - 1) {
                inflate.setPadding(0, 0, 0, CommonMethod.dpToPx(this.context, 8));
            }
            else {
                inflate.setPadding(0, 0, 0, 0);
            }
        }
        return inflate;
    }
    
    public int getGroupCount() {
        // Logs the count on each call.
        Log.d("BillMailResultApdater", "getGroupCount() " + ((this.groups == null) ? 0 : this.groups.size()));
        return (this.groups != null) ? this.groups.size() : 0;
    }
    
    public BillMailParent getGroupItem(final int groupPosition) {
        return (this.groups == null) ? null : this.groups.get(groupPosition);
    }

    @Override
    public Object getGroup(final int groupPosition) {
        return this.getGroupItem(groupPosition);
    }
    
    public long getGroupId(final int groupPosition) {
        return 0L;
    }
    
    public View getGroupView(final int groupPosition, final boolean isExpanded, View inflate, final ViewGroup viewGroup) {
        // always true: a fresh group view is inflated on every call
        if (inflate == inflate) {
            final GroupViewHolder tag = new GroupViewHolder();
            inflate = this.inflater.inflate(R.layout.list_item_mail_result_parent_view, null);
            tag.splitLine = (TextView)inflate.findViewById(R.id.TextView_Split_Line);
            tag.bottomLine = (TextView)inflate.findViewById(R.id.TextView_Bottom_Line);
            tag.other = (TextView)inflate.findViewById(R.id.TextView_Other);
            tag.bankIcon = (ImageView)inflate.findViewById(R.id.ImageView_Bank_Icon);
            tag.arrow = (ImageView)inflate.findViewById(R.id.ImageView_Arrow);
            tag.bankName = (TextView)inflate.findViewById(R.id.TextView_Bank_Name);
            tag.billCount = (TextView)inflate.findViewById(R.id.TextView_Bill_Count);
            tag.nameAndCard = (TextView)inflate.findViewById(R.id.TextView_Name_And_Card);
            inflate.setTag(tag);
        }
        final GroupViewHolder groupViewHolder = (GroupViewHolder)inflate.getTag();
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)groupViewHolder.splitLine.getLayoutParams();
        // The first group gets a transparent split line with 3dp margins, and later groups get a
        // gray line with 8dp margins.
        if (groupPosition == 0) {
            layoutParams.setMargins(0, CommonMethod.dpToPx(this.context, 3), 0, CommonMethod.dpToPx(this.context, 3));
            groupViewHolder.splitLine.setBackgroundColor(Color.TRANSPARENT);
        }
        else {
            layoutParams.setMargins(0, CommonMethod.dpToPx(this.context, 8), 0, CommonMethod.dpToPx(this.context, 8));
            groupViewHolder.splitLine.setBackgroundColor(Color.parseColor("#ffcacaca"));
        }
        groupViewHolder.splitLine.setLayoutParams(layoutParams);
        // Only the last group shows its bottom line.
        if (groupPosition == this.getGroupCount() - 1) {
            groupViewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        else {
            groupViewHolder.bottomLine.setVisibility(View.GONE);
        }
        final BillMailParent groupItem = this.getGroupItem(groupPosition);
        if (groupItem != null) {
            // A new loader is started on every bind, since group views are never reused.
            new BankLogoLoader(this.context, groupItem.getBankId(), groupViewHolder.bankIcon).start();
            // Builds the bill count text with the count highlighted.
            final SpannableStringBuilder builder = SpannableTextUtil.buildThreePartText("", "" + groupItem.getBillCount(), "\u5c01", Color.RED);
            groupViewHolder.bankName.setText(groupItem.getBankName() + " " + groupItem.getCardNum());
            groupViewHolder.billCount.setText(builder);
            groupViewHolder.nameAndCard.setText(groupItem.getNameOnCard());
            // The arrow points down while the group is expanded.
            if (isExpanded) {
                groupViewHolder.arrow.setImageResource(R.drawable.arrow_gray_down);
            }
            else {
                groupViewHolder.arrow.setImageResource(R.drawable.arrow_gray);
            }
        }
        // With a filter active, the second group carries the other label, which separates the top
        // group from the rest.
        if (groupPosition == 1 && this.filtered) {
            groupViewHolder.other.setVisibility(View.VISIBLE);
        }
        else {
            groupViewHolder.other.setVisibility(View.GONE);
        }
        return inflate;
    }
    
    public boolean hasStableIds() {
        return false;
    }
    
    public boolean isChildSelectable(final int groupPosition, final int childPosition) {
        return true;
    }

    /**
     * Any child tap, on the show-all row or on a bill, marks the group selected so that
     * getChildrenCount returns its full bill count; the list is then redrawn and moved to that
     * group. Returning true consumes the click.
     */
    public boolean onChildClick(final ExpandableListView expandableListView, final View view, final int groupPosition, final int childPosition, final long id) {
        final BillMailParent groupItem = this.getGroupItem(groupPosition);
        // Example: a 7-bill group grows from 4 rows to 7.
        groupItem.setSelected(true);
        this.notifyDataSetChanged();
        if (this.listView != null) {
            this.listView.setSelectedGroup(groupPosition);
        }
        return true;
    }

    /**
     * Caches a group row's views; getGroupView creates a new one on each call.
     */
    class GroupViewHolder {
        TextView splitLine;
        TextView other;
        TextView bottomLine;
        ImageView bankIcon;
        TextView bankName;
        TextView billCount;
        TextView nameAndCard;
        ImageView arrow;
    }

    /**
     * Caches a child row's views so recycled child rows skip findViewById.
     */
    class ChildViewHolder {
        TextView message;
        TextView time;
        TextView showAll;
        ImageView potLine;
    }
}
