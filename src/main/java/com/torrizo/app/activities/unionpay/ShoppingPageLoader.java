/*
 * Shows a shopping list page for today's transactions, with rows loaded through the activity's
 * loadTodayShoppings. A failed refresh or load-more shows a network-error toast. The summary fills
 * the unionpay_record_title string with today's date, the number of loaded rows and totalAmount.
 */
package com.torrizo.app.activities.unionpay;

import android.text.Html;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.util.CommonMethod;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ShoppingPageLoader extends UnionPayMessagerActivity.ShoppingListFragment {

    final UnionPayMessagerActivity.ShoppingPageAdapter owner;

    ShoppingPageLoader(UnionPayMessagerActivity.ShoppingPageAdapter owner) {
        // The qualified super call ties the inner fragment superclass to the outer activity and
        // must come first.
        owner.outer.super();
        this.owner = owner;
    }

    @Override
    void onRefreshError() {
        CommonMethod.showToast(owner.outer.getApplicationContext(), R.string.net_error_check);
    }

    @Override
    void onLoadMoreError() {
        CommonMethod.showToast(owner.outer.getApplicationContext(), R.string.net_error_check);
    }

    @Override
    void updateSummary() {
        Date currentDate = Calendar.getInstance().getTime();
        String dateStr = UnionPayMessagerActivity.dateFormat.format(currentDate);
        // Unlike the history page, the count here is the number of rows loaded so far, not
        // totalCount, so it grows as more pages load.
        if (shoppingList.size() == 0) {
            summaryText.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
        } else {
            // 添加其它信息
            String text = String.format(getString(R.string.unionpay_record_title), dateStr, "" + shoppingList.size(),
                    UnionPayMessagerActivity.amountFormat.format(totalAmount));
            summaryText.setText(Html.fromHtml(text));
            summaryText.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    List<UnionpayShopping> loadShoppings(int start, int end) {
        return owner.outer.loadTodayShoppings(start, end);
    }

    @Override
    void showEmptyTip() {
        // Only the summary view is hidden here; unlike the history page, the summary text keeps
        // its old content.
        if (resultCount == 0) {
            emptyText.setText("今天没有刷卡交易信息哦！");
            emptyText.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.GONE);
        }
    }
}
