/*
 * RecyclerView holder for a text notice row; ButterKnife fills its title, time and content views
 * from the @Bind ids.
 */
package com.torrizo.app.msgcenter.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MsgNoticeContentViewHolder extends RecyclerView.ViewHolder {
	@Bind(R.id.msg_notice_title)
	public TextView msgNoticeTitle;
	@Bind(R.id.msg_notice_time)
	public TextView msgNoticeTime;
	@Bind(R.id.msg_notice_content)
	public TextView msgNoticeContent;

	/**
	 * bind runs the generated binder against itemView, so the fields are set once the constructor
	 * returns.
	 */
	public MsgNoticeContentViewHolder(View itemView) {
		super(itemView);
        ButterKnife.bind(this, itemView);
	}

}
