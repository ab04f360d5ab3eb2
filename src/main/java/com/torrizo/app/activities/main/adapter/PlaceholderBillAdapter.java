/*
 * Single-row adapter used as a placeholder in the bill list. Its one row opens the add-card flow
 * when tapped and shows an award tip from the app config when one is set. The row's minimum height
 * comes from setMinHeight.
 */
package com.torrizo.app.activities.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.util.CommonMethod;

public class PlaceholderBillAdapter extends BaseAdapter
{
	Context context;
	private LayoutInflater inflater;
	private String channel;
	private UserInfo userInfo;
	private int defaultMinHeight = 10;
	private int minHeight;

	public PlaceholderBillAdapter(Context context, UserInfo userInfo)
	{
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.userInfo = userInfo;
		channel = CommonMethod.getChannel(context);
	}

	@Override
	public int getCount() { return 1; }

	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position) { return position; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			// Inflation, the click listener and the award tip happen only for a new row; a
			// recycled row keeps the tip it got then.
			convertView = inflater.inflate(R.layout.list_item_main_user_guide, null);

			convertView.findViewById(R.id.LinearLayout_content).setOnClickListener(new PlaceholderClickListener(this));

			TextView awardTip = (TextView) convertView.findViewById(R.id.TextView_Awrad_Tip);
			AppConfig appConfig = AppGlobal.getInstance().getAppConfig();
			// Without a config, or with an empty tip, the layout's own text stays.
			if (awardTip != null && appConfig != null && !TextUtils.isEmpty(appConfig.getSettingW()))
			{
				awardTip.setText(appConfig.getSettingW());
			}
		}
		// Set on every bind, so a recycled row takes the height of a later setMinHeight.
		convertView.setMinimumHeight(minHeight);

		return convertView;
	}

	/**
	 * Stores the height and calls notifyDataSetChanged, so the list rebinds the row and applies
	 * it; until the first call the height is 0.
	 */
	public void setMinHeight(int minHeight)
	{
		this.minHeight = minHeight;
		notifyDataSetChanged();
	}
}
