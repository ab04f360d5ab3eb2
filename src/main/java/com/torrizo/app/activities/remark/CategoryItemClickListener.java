/*
 * Handles a tap in the category list by returning the chosen category's id and name to the caller
 * as an OK result and closing the activity.
 */
package com.torrizo.app.activities.remark;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryActivity activity;

    CategoryItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's adapter must be a CategoryAdapter, or this cast throws.
        CategoryActivity.CategoryAdapter adapter = (CategoryActivity.CategoryAdapter) parent.getAdapter();
        CategoryActivity.CategoryItem item = (CategoryActivity.CategoryItem)adapter.getItem(position);

        // A null item does nothing, so the activity stays open.
        if (item != null) {
            Intent data = new Intent();
            data.putExtra(activity.EXTRA_CATEGORY_ID, item.getCategory().getId());
            data.putExtra(activity.EXTRA_CATEGORY_NAME, item.getName());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
