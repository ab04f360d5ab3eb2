/*
 * Feeds an ExpandableListView from a list of CategoryItem groups, with each group's children taken
 * from getChildren(). setItems swaps the list and redraws. The count and lookup methods treat a
 * null list, a null group or a null child list as empty. The two view builders read items through
 * those lookups and restyle recycled rows through view-holder tags. Selection lives on the model
 * items and chooses between the normal and disabled backgrounds.
 */
package com.torrizo.app.fortune.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.torrizo.app.R;
import com.torrizo.app.fortune.model2.CategoryItem;
import com.torrizo.app.util.DateUtils;

import java.util.List;

public class IncomeListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
	private final LayoutInflater inflater;
	/**
	 * Set only by setItems and null until then, which makes every count zero.
	 */
	private List<CategoryItem> items;
	private Context context;
	
	public IncomeListAdapter(Context context){
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getGroupCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if(this.items == null){
			return 0;
		}
		
		CategoryItem item = this.items.get(groupPosition);
		if(item == null){
			return 0;
		}
		List<CategoryItem> subItems = item.getChildren();
		return subItems == null ? 0 : subItems.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this.items == null ? null : this.items.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if(this.items == null){
			return null;
		}
		
		CategoryItem item = this.items.get(groupPosition);
		if(item == null){
			return null;
		}
		
		List<CategoryItem> subItems = item.getChildren();
		return subItems == null ? null : subItems.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so they shift when the list changes; returning false from
		// hasStableIds keeps the view from relying on them.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Only childPosition is returned, so child ids repeat across groups.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A layout is inflated only when there is no recycled row, and the holder kept as the tag
		// lets later calls reuse the child views it already looked up.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.fortune_income_group_adapter, null);
			convertView.setTag(new IncomeGroupViewHold(convertView));
		}
		IncomeGroupViewHold groupHold = (IncomeGroupViewHold)convertView.getTag();
		// This read skips the null checks above; the view only asks for positions below
		// getGroupCount, which is zero while items is null.
		CategoryItem item = this.items.get(groupPosition);
		// The group name holds a yyyy-MM-dd date and is shown as year and month.
		String dateString = DateUtils.reformatDate(item.getName(), DateUtils.dateFormat, DateUtils.yearMonthFormat);
		groupHold.tvDate.setText(dateString);
		groupHold.tvRate.setText(item.getCode());
		// The first group is marked selected on the model item itself, and nothing here clears the
		// flag, so that item stays selected even if it is later drawn at another position.
		if(groupPosition == 0){
			item.setSelected(true);
		}
		if(item.getSelected()){
			groupHold.tvBackgroud.setBackgroundResource(R.drawable.fortune_income_group_item_bg);
		}else{
			groupHold.tvBackgroud.setBackgroundResource(R.drawable.fortune_income_group_item_bg_disable);
		}
		// The background bar's width is set from the item's limit, read as pixels; a limit of 300
		// makes the bar 300 px wide.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)groupHold.tvBackgroud.getLayoutParams();
		params.width = item.getLimit();
		groupHold.tvBackgroud.setLayoutParams(params);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.fortune_income_child_adapter, null);
			convertView.setTag(new IncomeChildViewHold(convertView));
		}
		IncomeChildViewHold childHold = (IncomeChildViewHold)convertView.getTag();
		// The child is fetched through getChild, and the view only asks for indexes below
		// getChildrenCount.
		CategoryItem subItem = (CategoryItem)getChild(groupPosition, childPosition);
		childHold.tvDate.setText(subItem.getName());
		childHold.tvRate.setText(subItem.getCode());
		// Every child of the first group is also marked selected on the model, matching the group
		// rule above.
		if(groupPosition == 0){
			subItem.setSelected(true);
		}
		if(subItem.getSelected()){
			// Selected rows draw the divider line in opaque orange and the others in opaque grey;
			// both values are full-alpha ARGB literals.
			childHold.tvLine.setBackgroundColor(0xFFFF8E1F);
			childHold.tvBackgroud.setBackgroundResource(R.drawable.fortune_income_child_item_bg);
		}else{
			childHold.tvLine.setBackgroundColor(0xFFC5C5C5);
			childHold.tvBackgroud.setBackgroundResource(R.drawable.fortune_income_child_item_bg_disable);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children never take selection from the list.
		return false;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false leaves the click unconsumed, so the list still expands or collapses the
		// group as usual.
		return false;
	}
	
	public void setItems(List<CategoryItem> items) {
		// The list is stored as given, not copied, so later changes the caller makes to it show up
		// at the next redraw.
		this.items = items;
		notifyDataSetChanged();
	}
}
