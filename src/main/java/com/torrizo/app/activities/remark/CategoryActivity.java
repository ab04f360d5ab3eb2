package com.torrizo.app.activities.remark;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.activities.WrappedActivity;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.widget.TitleLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a spending category for a transaction; the chosen id and name go back as the result
 * (EXTRA_CATEGORY_ID, EXTRA_CATEGORY_NAME).
 */
public class CategoryActivity extends WrappedActivity implements View.OnClickListener {

	public static final String EXTRA_CATEGORY_ID = "extra_category_id";
	public static final String EXTRA_CATEGORY_NAME = "extra_category_name";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category);
		TitleLayout titleLayout = (TitleLayout) findViewById(R.id.TitleLayout);
		titleLayout.setTitle(R.string.category_title);
		titleLayout.getLeftImage().setOnClickListener(this);

		List<CategoryInfo> categories = CategoryDbUtil.loadCategories(this);
		if (categories == null) {
			categories = new ArrayList<CategoryInfo>();
		}
		new CategorySorter().sort(categories);
		List<CategoryItem> items = new ArrayList<CategoryItem>();
		for (CategoryInfo category : categories) {
			items.add(new CategoryItem(category));
		}
		ListView listView = (ListView) findViewById(R.id.ListView);
		listView.setAdapter(new CategoryAdapter(items));
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (v.getId() == R.id.ImageView_Left) {
			finish();
		}
	}

	/** Orders the categories for the list ("other", id 13, last). */
	class CategorySorter {
		@SuppressWarnings("unchecked")
		void sort(List<CategoryInfo> categories) {
			Collections.sort(categories, new CategoryTypeComparator(this));
		}
	}

	/** One row: a category and its name. */
	static class CategoryItem {
		private final CategoryInfo category;

		CategoryItem(CategoryInfo category) {
			this.category = category;
		}

		public CategoryInfo getCategory() {
			return category;
		}

		public String getName() {
			return category.getCategoryName();
		}
	}

	class CategoryAdapter extends BaseAdapter {
		private final List<CategoryItem> items;

		CategoryAdapter(List<CategoryItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(CategoryActivity.this).inflate(R.layout.list_item_category, parent,
						false);
			}
			CategoryItem item = items.get(position);
			((TextView) convertView.findViewById(R.id.TextView_Category_Name)).setText(item.getName());
			ImageView icon = (ImageView) convertView.findViewById(R.id.ImageView_Category_Icon);
			String iconName = item.getCategory().getIcon();
			if (iconName != null && iconName.length() > 0) {
				ImageLoader.getInstance().displayImage(CategoryInfo.iconBaseUrl + iconName, icon);
			} else {
				icon.setImageResource(R.drawable.category_default);
			}
			return convertView;
		}
	}
}
