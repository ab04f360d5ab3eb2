/*
 * Orders categories so that only id 13 moves after the others, while every other pair compares
 * equal.
 */
package com.torrizo.app.activities.remark;

import com.torrizo.app.data.model.http.CategoryInfo;

import java.util.Comparator;

class CategoryTypeComparator implements Comparator {
    final CategoryActivity.CategorySorter sorter;

    CategoryTypeComparator(CategoryActivity.CategorySorter sorter) {
        this.sorter = sorter;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByType((CategoryInfo) lhs, (CategoryInfo) rhs);
    }

    // 编号为 13 的分类排到最后
    public int compareByType(CategoryInfo lhs, CategoryInfo rhs) {
        int type1 = lhs.getId();
        int type2 = rhs.getId();

        if (type1 == 13) {
            return 1;
        } else if (type2 == 13) {
            return -1;
        } else {
            // Returning 0 for all other pairs lets a stable sort keep their existing order.
            return 0;
        }
    }
}
