package com.torrizo.app.data.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.torrizo.app.data.db.tables.ShoppingCategoryTable;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.http.CategoryInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The spending categories in the ShoppingCategory table.
 */
public class CategoryDbUtil {

    /** The categories not marked deleted; an empty list when there are none. */
    public static List<CategoryInfo> loadCategories(Context context) {
        List<CategoryInfo> items = new ArrayList<CategoryInfo>();
        Cursor c = context.getContentResolver().query(ShoppingCategoryTable.CONTENT_URI,
                new String[]{ShoppingCategoryTable.CATEGORY_ID, ShoppingCategoryTable.PARENT_ID,
                        ShoppingCategoryTable.LOGO, ShoppingCategoryTable.CATEGORY_NAME},
                ShoppingCategoryTable.IS_DELETE + " = ?", new String[]{"0"}, null);
        if (c != null) {
            try {
                while (c.moveToNext()) {
                    CategoryInfo info = new CategoryInfo();
                    info.setCategoryId(c.getInt(0));
                    info.setId(c.getInt(0));
                    info.setParentId(c.getInt(1));
                    info.setIcon(c.getString(2));
                    info.setCategoryName(c.getString(3));
                    items.add(info);
                }
            } finally {
                c.close();
            }
        }
        return items;
    }

    /** Replaces the stored categories with the given ones. */
    public static void saveCategories(Context context, List<CategoryInfo> categories) {
        if (categories == null) {
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(ShoppingCategoryTable.CONTENT_URI, null, null);
        for (CategoryInfo info : categories) {
            ContentValues values = new ContentValues();
            values.put(ShoppingCategoryTable.CATEGORY_ID, info.getCategoryId());
            values.put(ShoppingCategoryTable.PARENT_ID, info.getParentId());
            values.put(ShoppingCategoryTable.LOGO, info.getIcon());
            values.put(ShoppingCategoryTable.CATEGORY_NAME, info.getCategoryName());
            values.put(ShoppingCategoryTable.IS_DELETE, 0);
            resolver.insert(ShoppingCategoryTable.CONTENT_URI, values);
        }
    }

    /** Sets the bill's category name from its category id. */
    public static void fillCategoryInfo(Context context, ShoppingSheetInfo bill) {
        if (bill == null) {
            return;
        }
        for (CategoryInfo info : loadCategories(context)) {
            if (info.getCategoryId() == bill.getCategoryId()) {
                bill.setCategoryName(info.getCategoryName());
                return;
            }
        }
    }
}
