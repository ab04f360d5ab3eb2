/*
 * Binds the single time text view of a time row to the holder's field and nulls it on unbind; a
 * missing id makes findRequiredView fail.
 */
package com.torrizo.app.msgcenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MsgNoticeTimeViewHolder$$ViewBinder<T extends MsgNoticeTimeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.msg_notice_time, "field 'msgNoticeTime'");
    target.msgNoticeTime = finder.castView(view, R.id.msg_notice_time, "field 'msgNoticeTime'");
  }

  @Override public void unbind(T target) {
    target.msgNoticeTime = null;
  }
}
