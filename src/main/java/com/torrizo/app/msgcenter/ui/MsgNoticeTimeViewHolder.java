/*
 * RecyclerView holder for a row that shows only a time. The field is package-private, and the
 * generated binder in the same package can still assign it.
 */
package com.torrizo.app.msgcenter.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MsgNoticeTimeViewHolder extends RecyclerView.ViewHolder {
	
	@Bind(R.id.msg_notice_time)
	TextView msgNoticeTime;
	

	public MsgNoticeTimeViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
}
