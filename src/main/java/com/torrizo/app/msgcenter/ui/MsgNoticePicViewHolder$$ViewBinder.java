/*
 * Binds the title, date, content, picture and container views of a picture notice row to the
 * holder's fields, and clears them on unbind.
 */
package com.torrizo.app.msgcenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MsgNoticePicViewHolder$$ViewBinder<T extends MsgNoticePicViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field name when an id is missing from the row layout.
   * castView turns each found view into its field's type: TextView for the texts, ImageView for
   * the picture and LinearLayout for the container.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_notice_title, "field 'msgNoticeTitle'");
    target.msgNoticeTitle = finder.castView(view, R.id.msg_notice_title, "field 'msgNoticeTitle'");
    view = finder.findRequiredView(source, R.id.msg_notice_date, "field 'msgNoticeDate'");
    target.msgNoticeDate = finder.castView(view, R.id.msg_notice_date, "field 'msgNoticeDate'");
    view = finder.findRequiredView(source, R.id.msg_notice_content, "field 'msgNoticeContent'");
    target.msgNoticeContent = finder.castView(view, R.id.msg_notice_content, "field 'msgNoticeContent'");
    view = finder.findRequiredView(source, R.id.msg_notice_pic, "field 'msgNoticePic'");
    target.msgNoticePic = finder.castView(view, R.id.msg_notice_pic, "field 'msgNoticePic'");
    view = finder.findRequiredView(source, R.id.msg_notice_item, "field 'msgNoticeItem'");
    target.msgNoticeItem = finder.castView(view, R.id.msg_notice_item, "field 'msgNoticeItem'");
  }

  /**
   * After this, all five fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.msgNoticeTitle = null;
    target.msgNoticeDate = null;
    target.msgNoticeContent = null;
    target.msgNoticePic = null;
    target.msgNoticeItem = null;
  }
}
