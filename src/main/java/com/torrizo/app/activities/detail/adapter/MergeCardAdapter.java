/*
 * List adapter for choosing cards to merge: each row shows a bank logo, the short bank name, the
 * bill name with the card number, and a check icon. The adapter is its own click listener. Tapping
 * a row's layout flips the checked flag of that SelectableItem and redraws, so the selection lives
 * in the caller's item list and can be read back from it. The position travels from getView to
 * onClick as a view tag keyed by the layout's id.
 */
package com.torrizo.app.activities.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.LogUtil;

import java.util.List;

public class MergeCardAdapter extends BaseAdapter implements View.OnClickListener
{
	private LayoutInflater inflater;
	private List<SelectableItem> items;
	private Context context;

	@Override
	public Object getItem(int position) {
		// Returns the SelectableItem at that position.
		return getEntry(position);
	}

	public MergeCardAdapter(Context context, List<SelectableItem> items)
	{
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public SelectableItem getEntry(int index)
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
		SelectableItem entry = getEntry(position);

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.list_item_merge_card, null);

			// The holder is built once per new view and reused when the list recycles that view.
			ViewHolder holder = new ViewHolder();
			holder.mergeCardLayout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_Merge_Card);
			holder.bankIcon = (ImageView) convertView.findViewById(R.id.ImageView_Bank_Icon);
			holder.bankNameText = (TextView) convertView.findViewById(R.id.TextView_Bank_Name);
			holder.userNameText = (TextView) convertView.findViewById(R.id.TextView_User_Name);
			holder.splitView = convertView.findViewById(R.id.View_Split);
			holder.checkIcon = (ImageView) convertView.findViewById(R.id.ImageView_Check);
			convertView.setTag(holder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();

		// A fresh logo load starts on every bind, including binds of reused views.
		new BankLogoLoader(context, entry.card.getBankId(), holder.bankIcon).start();

		holder.bankNameText.setText(entry.card.getSimpleName());
		// The name on the bill and the card number are joined with no separator.
		holder.userNameText.setText(entry.card.getNameOnBill() + entry.card.getCardNo());

		// The icon follows the flag on every bind, so a toggle needs only a redraw to show.
		holder.checkIcon.setImageResource(entry.checked ? R.drawable.checkbox_blue_gray_checked
				: R.drawable.checkbox_gray_normal);
		// The split line is hidden on the last row and shown on all others, which also resets it
		// on recycled views.
		if (position == getCount() - 1)
		{
			holder.splitView.setVisibility(View.GONE);
		}
		else
		{
			holder.splitView.setVisibility(View.VISIBLE);
		}

		holder.mergeCardLayout.setOnClickListener(this);
		// The keyed tag stores the position read back in onClick.
		holder.mergeCardLayout.setTag(R.id.RelativeLayout_Merge_Card, position);
		return convertView;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	class ViewHolder
	{

		RelativeLayout mergeCardLayout;
		ImageView bankIcon;
		TextView bankNameText;
		TextView userNameText;
		ImageView checkIcon;
		public View splitView;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// Only the row layout carries the position tag, so clicks from any other id are ignored.
		if (v.getId() == R.id.RelativeLayout_Merge_Card)
		{
			int position = (Integer) v.getTag(R.id.RelativeLayout_Merge_Card);
			SelectableItem entry = getEntry(position);
			// Toggles the flag in place; an unchecked card becomes checked, and
			// notifyDataSetChanged redraws its icon.
			entry.checked = !entry.checked;
			LogUtil.logDebug("MergeCardAdapter", "position" + position);
			this.notifyDataSetChanged();
		}
	}

}
