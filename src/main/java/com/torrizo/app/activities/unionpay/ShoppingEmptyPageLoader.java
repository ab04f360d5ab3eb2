/*
 * Shows a shopping list page for all past transactions, with rows loaded through the activity's
 * loadHistoryShoppings. A failed refresh or load-more shows a network-error toast. The summary
 * line is built from the base fragment's totalCount and totalAmount, while the empty tip depends
 * on resultCount.
 */
package com.torrizo.app.activities.unionpay;

import android.text.Html;
import android.view.View;

import com.torrizo.app.R;
import com.torrizo.app.data.model.unionpay.UnionpayShopping;
import com.torrizo.app.util.CommonMethod;

import java.util.List;

public class ShoppingEmptyPageLoader extends UnionPayMessagerActivity.ShoppingListFragment {

    final UnionPayMessagerActivity.ShoppingPageAdapter owner;

    ShoppingEmptyPageLoader(UnionPayMessagerActivity.ShoppingPageAdapter owner) {
        // owner.outer.super() binds the inner fragment superclass to the outer activity instance.
        // Java requires this call to come first in the constructor.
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
        if (this.totalCount == 0) {
            shoppingList.size();
            summaryText.setVisibility(View.GONE);
            summaryView.setVisibility(View.GONE);
        } else {
            // 添加其它信息
            int count = this.totalCount;
            summaryText.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.VISIBLE);
            // Example: totalCount 3 gives "历史共 3笔刷卡交易" followed by "总计：￥" and totalAmount as
            // formatted by amountFormat, with the count and amount in colour #28BAFF once
            // Html.fromHtml applies the font tags.
            String text = "历史共 <font color='#28BAFF'>" + count + "</font>笔刷卡交易   " + "总计：<font color='#28BAFF'>￥"
                    + UnionPayMessagerActivity.amountFormat.format(totalAmount);

            summaryText.setText(Html.fromHtml(text));
        }
    }

    @Override
    List<UnionpayShopping> loadShoppings(int start, int end) {
        return owner.outer.loadHistoryShoppings(start, end);
    }

    @Override
    void showEmptyTip() {
        // Only a result count of zero shows the tip; otherwise the empty text is left as it is, so
        // callers such as HeaderRefreshListener hide it themselves.
        if (resultCount == 0) {
            emptyText.setText("没有刷卡交易信息哦！");
            emptyText.setVisibility(View.VISIBLE);
            summaryText.setText("");
            summaryView.setVisibility(View.GONE);
        }
    }
}
