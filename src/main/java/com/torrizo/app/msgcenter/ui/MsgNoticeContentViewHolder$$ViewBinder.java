/*
 * Binds the title, time and content text views of a notice item to the holder's fields, and
 * releases them on unbind.
 */
package com.torrizo.app.msgcenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MsgNoticeContentViewHolder$$ViewBinder<T extends MsgNoticeContentViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id makes findRequiredView fail with the quoted field name; castView converts each
   * found view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_notice_title, "field 'msgNoticeTitle'");
    target.msgNoticeTitle = finder.castView(view, R.id.msg_notice_title, "field 'msgNoticeTitle'");
    view = finder.findRequiredView(source, R.id.msg_notice_time, "field 'msgNoticeTime'");
    target.msgNoticeTime = finder.castView(view, R.id.msg_notice_time, "field 'msgNoticeTime'");
    view = finder.findRequiredView(source, R.id.msg_notice_content, "field 'msgNoticeContent'");
    target.msgNoticeContent = finder.castView(view, R.id.msg_notice_content, "field 'msgNoticeContent'");
  }

  /**
   * Clearing the fields lets the views be released independently of the holder.
   */
  @Override public void unbind(T target) {
    target.msgNoticeTitle = null;
    target.msgNoticeTime = null;
    target.msgNoticeContent = null;
  }
}
