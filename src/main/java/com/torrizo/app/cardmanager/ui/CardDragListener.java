/*
 * Drop handler for the draggable card list: when a card is dropped at a new position, it moves the
 * card in the adapter and refreshes the list. It then sends two analytics events and asks the
 * fragment to reorder its cards using the adapter's updated list.
 */
package com.torrizo.app.cardmanager.ui;

import com.mobeta.android.dslv.DragSortListView;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;

/**
 * 卡列表项可拖动事件
 */
class CardDragListener implements DragSortListView.DropListener {
    final CardListFragment fragment;

    CardDragListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        // A drop back onto the same position, or one made with no adapter, is ignored, so no
        // reorder or event is sent.
        if (fragment.adapter != null && from != to) {
            CardListStatusItem fromCard = fragment.adapter.getCard(from);
            CardListStatusItem toCard = fragment.adapter.getCard(to);

            if (fromCard != null && toCard != null) {
                // The card is removed first and then reinserted at the target index, and the
                // refreshed adapter list is what reorderCards receives afterwards.
                fragment.adapter.removeCard(from);
                fragment.adapter.addCard(fromCard, to);
                fragment.adapter.notifyDataSetChanged();

                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),
                        EventCodes.codeB087, "BP130", null);
                com.g.a.f.a(ZhangdanApplication.getInstance(),
                        "BP130");

                // 排序卡片
                fragment.reorderCards(from, to, fragment.adapter.getCards());
            }
        }
    }
}
