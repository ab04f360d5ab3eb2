/*
 * Vertical LinearLayout that supplies item views, reusing one from its recycled list when
 * available and inflating a new one otherwise; it also stores an item click listener.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torrizo.app.R;

import java.util.ArrayList;
import java.util.List;

public class ViewGroupContainer extends LinearLayout {

	private ItemClickListener itemClickListener;
	private List<View> recycledViews = new ArrayList<View>();

	public ViewGroupContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public ViewGroupContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(LinearLayout.VERTICAL);
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * The view it returns is not attached; the caller must add it to the container.
	 */
	private View getChildView() {
		View convertView = null;
		if (recycledViews != null && recycledViews.size() > 0) {
			// Removing index 0 hands out the oldest queued view, and each recycled view is handed
			// out once.
			convertView = recycledViews.remove(0);
		} else {
			LayoutInflater inflater = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Passing this with attachToRoot false applies this container's layout params without
			// adding the view.
			convertView = inflater.inflate(
					R.layout.fortune_homepage_item_layout, this, false);
		}
		return convertView;
	}
}
