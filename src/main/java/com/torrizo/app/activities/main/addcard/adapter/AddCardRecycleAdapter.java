/*
 * List adapter that draws each CardItem as a row with an icon, title, subtitle and red-dot badge.
 * It reads the shared cards list on every call, so the activity's in-place changes appear after
 * notifyDataSetChanged. Row views are recycled through a ViewHolder kept in each view's tag. Every
 * bound row gets an ItemClickListener, which reads the activity and the user id and token stored
 * here.
 */
package com.torrizo.app.activities.main.addcard.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.main.addcard.model.CardItem;
import com.torrizo.app.data.model.UserInfo;

import java.util.ArrayList;

public class AddCardRecycleAdapter extends BaseAdapter {

	/**
	 * Both stay empty when no current user exists. They are read once in the constructor and not
	 * refreshed afterwards.
	 */
	String userId = "";
	String userToken = "";

	Activity activity;

	private ArrayList<CardItem> cards;

	private DisplayImageOptions imageOptions;

	public AddCardRecycleAdapter(Activity activity,
			ArrayList<CardItem> cards) {
		// Shows a default bank icon while loading and another drawable on failure, and caches
		// images both in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.bank_icon_default)
				.showImageOnFail(R.drawable.icon_51).cacheInMemory(true)
				.cacheOnDisk(true).build();
		this.activity = activity;
		this.cards = cards;
		UserInfo userInfo = ZhangdanApplication.getInstance().getCurrentUser();
		if (userInfo != null) {
			userId = userInfo.getUserId();
			userToken = userInfo.getToken();
		}
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from CardItem.hashCode, so they are only as distinct as that method makes them.
		return cards.get(position).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a new row is inflated, unattached to the parent, and tagged with its holder. A
		// recycled row reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.inc_add_card_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CardItem card = cards.get(position);
		bindItem(holder, card);
		return convertView;
	}

	private void bindItem(ViewHolder holder, final CardItem card) {

		// Both icon and badge are set on every bind because a recycled row still carries the
		// previous item's state. The badge shows only when redPoint equals 1.
		holder.Icon.setVisibility(View.VISIBLE);
		holder.Point.setVisibility((card.getRedPoint() == 1) ? View.VISIBLE
				: View.GONE);

		ImageLoader.getInstance().displayImage(card.getImgUrl(), holder.Icon, imageOptions);

		// A null or empty title or subtitle becomes an empty string, so a recycled row never keeps
		// the previous item's text.
		holder.Title.setText(TextUtils.isEmpty(card.getTitle()) ? ""
				: card.getTitle());
		holder.Desc.setText(TextUtils.isEmpty(card.getSubTitle()) ? ""
				: card.getSubTitle());

		// A new listener replaces the one left by the row's previous item.
		holder.LinearItem.setOnClickListener(new ItemClickListener(this,card));
	}

	static class ViewHolder {
		@Bind(R.id.icon_image)
		ImageView Icon;
		@Bind(R.id.TextView_Title)
		TextView Title;
		@Bind(R.id.TextView_Des)
		TextView Desc;
		@Bind(R.id.TextView_RedPoint)
		TextView Point;
		@Bind(R.id.LinearLayout_Import_Item)
		LinearLayout LinearItem;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
