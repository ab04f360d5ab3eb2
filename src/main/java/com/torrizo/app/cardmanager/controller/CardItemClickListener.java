/*
 * Click listener bound to a list position: each click is traced, then forwarded as
 * onPositionSelected(position) to the adapter's cardListener, or dropped when no listener is set.
 */
package com.torrizo.app.cardmanager.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CardItemClickListener implements View.OnClickListener{
	final int position;
	final CardListAdapter adapter;
	
	CardItemClickListener(CardListAdapter adapter, int position){
		this.adapter =adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if ( adapter.cardListener != null){
			adapter.cardListener.onPositionSelected(position);
		}
		
	}

}
