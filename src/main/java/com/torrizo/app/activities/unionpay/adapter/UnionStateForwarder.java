/*
 * Relays state button clicks from UnionStateView to the owning UnionCardAdapter's stateCallback,
 * which is read at click time; when no callback is set, clicks are dropped.
 */
package com.torrizo.app.activities.unionpay.adapter;

import com.torrizo.app.activities.unionpay.UnionStateView;
import com.torrizo.app.data.model.unionpay.UnionAuthCard;

/**
 * 将状态按钮的点击转发给适配器的回调
 *
 */
class UnionStateForwarder implements UnionStateView.OnStateButtonClickListener {
	final UnionCardAdapter adapter;

	UnionStateForwarder(UnionCardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onStateButtonClick(UnionAuthCard card, UnionStateView stateView) {
		if (adapter.stateCallback != null) {
			adapter.stateCallback.onStateButtonClick(card, stateView);
		}
	}

}
