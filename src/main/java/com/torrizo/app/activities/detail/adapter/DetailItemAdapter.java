/*
 * Shows the label of each DetailAction in a given item layout, hiding the divider on the last row.
 */
package com.torrizo.app.activities.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.detail.DetailAction;

import java.util.ArrayList;
import java.util.List;

public class DetailItemAdapter extends BaseAdapter
{
	Context context;
	List<DetailAction> items = new ArrayList<DetailAction>();
	int layoutId;

	/**
	 * The context must be an Activity because getView casts it to get a layout inflater; the
	 * caller's list object is kept as given.
	 */
	public DetailItemAdapter(Context context, int layoutId, List<DetailAction> items)
	{
		this.layoutId = layoutId;
		this.context = context;
		this.items = items;
	}

	public DetailAction getMenuItem(int index)
	{
		return items.get(index);
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// Inflating with the parent and false applies the parent's layout params without
			// attaching the view.
			convertView = inflater.inflate(layoutId, parent, false);
		}

		DetailAction item = getMenuItem(position);
		TextView itemText = (TextView) convertView.findViewById(R.id.TextView_Item);

		// Only the final position hides the split view; other rows leave it as it was inflated.
		if (position == getCount() - 1)
			convertView.findViewById(R.id.TextView_MenuItem_Split).setVisibility(View.GONE);

		itemText.setText(item.getLabel());
		return convertView;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the DetailAction itself, so callers can use either this or getMenuItem.
		return getMenuItem(position);
	}

}
