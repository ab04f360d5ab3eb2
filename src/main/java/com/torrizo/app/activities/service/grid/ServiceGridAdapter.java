/*
 * Grid adapter that shows ServiceConfig entries as cells with an icon, a title and a marker, and
 * handles taps on them. setServices swaps the list and refreshes the grid. getView fills recycled
 * cells through a ViewHolder and loads icons with the shared ImageLoader, cached in memory and on
 * disk. A tap records analytics and routes to the item's target through PageRouter; if the item
 * had a positive badge, the badge is cleared and saved through DescRankDao.
 */
package com.torrizo.app.activities.service.grid;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.g.a.f;
import com.torrizo.app.R;
import com.torrizo.app.data.db.dao3.DescRankDao;
import com.torrizo.app.data.model.moneytree.ServiceConfig;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.PageRouter;

import java.util.List;

public class ServiceGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private List<ServiceConfig> services;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

	private Activity activity;
	private LayoutInflater inflater;

	public ServiceGridAdapter(Activity context) {
		this.activity = context;
		this.inflater = LayoutInflater.from(context);

		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
				.build();
	}

	public void setServices(List<ServiceConfig> services) {
		// The previous list is cleared in place before the swap, so any other holder of that list
		// sees it emptied. Passing the same instance again leaves the grid with no items.
		if (this.services != null) {
			this.services.clear();
		}
		this.services = services;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// With no list set the grid shows zero cells.
		return services == null ? 0 : services.size();
	}

	@Override
	public Object getItem(int position) {
		return getService(position);
	}

	public ServiceConfig getService(int position) {
		// Returns null only when no list is set; a position outside a set list throws from
		// List.get.
		return services == null ? null : services.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the id, so ids are not stable across setServices calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A cell is inflated only when there is no recycled view. Its holder is stored as the tag,
		// so later binds skip the findViewById lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = this.inflater.inflate(R.layout.service_grid_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.ImageView_Icon);
			holder.content = (TextView) convertView.findViewById(R.id.TextView_Content);
            holder.marker = (TextView) convertView.findViewById(R.id.TextView_Marker);

			convertView.setTag(holder);
		}
		holder = (ViewHolder) convertView.getTag();
		ServiceConfig item = getService(position);
		if (item != null) {
			holder.content.setText(item.getTitle());
			
			ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.icon, imageOptions);
	             
            int badge = item.getBadge();
            String desc = item.getDescription();
            String temp = "" + badge;
            /**
             * The judgment of badge
             */
            if (badge == 0) {
                // Every branch sets visibility explicitly, because a recycled cell may still show
                // the marker of its previous item.
                holder.marker.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(desc)) {
                    holder.marker.setVisibility(View.VISIBLE);
                    holder.marker.setText(desc);
                    holder.marker.setBackgroundResource(R.drawable.service_hot_icon);
                }
            } else if (badge > 0) {
                if (badge > 99) {
                    temp = "99+";
                }
                holder.marker.setVisibility(View.VISIBLE);
                holder.marker.setText(temp);
                holder.marker.setBackgroundResource(R.drawable.img_counter_bg);
                // Counts over 99 replace the counter background set just above with the hot
                // background.
                if (badge > 99) {
                    holder.marker.setBackgroundResource(R.drawable.service_hot_icon);
                }
            } else {
                temp = "HOT";
                if (badge == -1) {
                    temp = "NEW";
                }
                holder.marker.setVisibility(View.VISIBLE);
                holder.marker.setText(temp);
                holder.marker.setBackgroundResource(R.drawable.service_hot_icon);
            }
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View v, int position,
			long id) {
		ServiceConfig item = getService(position);
		if (item != null) {
			// The item's deskey is reported under codeB020 through both AnalyticsUtil calls and is
			// also passed to f.a.
			AnalyticsUtil.trackPageAction(activity.getApplicationContext(),
				EventCodes.codeB020, item.getDeskey(), null);
			AnalyticsUtil.trackAction(activity.getApplicationContext(),
					EventCodes.codeB020, item.getDeskey());
			f.a(activity.getApplicationContext(), item.getDeskey());
			PageRouter.dispatchActionSimple(activity, item.getAppType(), item.getTitle(), item.getLinkUrl());

            // Only positive counts are cleared and saved; 0 and the negative NEW and HOT markers
            // stay as they are. The in-memory item changes too, so the next bind no longer shows
            // the count.
            if (item.getBadge() > 0) {
                item.setBadge(0);
                DescRankDao.updateByAid(activity.getApplicationContext(), item);
            }
			Log.d("ServiceAdapter", "MoneyTreeConfig item is not null");
		} else {
			Log.d("ServiceAdapter", "MoneyTreeConfig item is null");
		}

	}

	/**
	 * Holds the three child views of one cell so a recycled cell is rebound without new lookups.
	 */
	class ViewHolder {
		ImageView icon;
		TextView content;
        TextView marker;
	}

}
