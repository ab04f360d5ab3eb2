/*
 * RecyclerView holder for a notice row with a picture; its text views, image and enclosing
 * LinearLayout are public fields bound by ButterKnife.
 */
package com.torrizo.app.msgcenter.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MsgNoticePicViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.msg_notice_title)
	public TextView msgNoticeTitle;
	@Bind(R.id.msg_notice_date)
	public TextView msgNoticeDate;
	@Bind(R.id.msg_notice_content)
	public TextView msgNoticeContent;
	@Bind(R.id.msg_notice_pic)
	public ImageView msgNoticePic;
	@Bind(R.id.msg_notice_item)
	public LinearLayout msgNoticeItem;

	/**
	 * Binding in the constructor means every field is set before the holder is used.
	 */
	public MsgNoticePicViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}
}
