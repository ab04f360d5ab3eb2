/*
 * ButterKnife binder for MaintainHoldView. bind casts and assigns the title and content text views
 * found by id, and unbind nulls both.
 */
package com.torrizo.app.fortune.charge.ui.index;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrizo.app.R;

public class MaintainHoldView$$ViewBinder<T extends MaintainHoldView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Both lookups are required, so a layout lacking either id fails when bind runs.
        target.titleText = finder.castView((View) finder.findRequiredView(source, R.id.maintain_title_text, "field 'titleText'"), R.id.maintain_title_text, "field 'titleText'");
        target.contentText = finder.castView((View) finder.findRequiredView(source, R.id.maintain_content_text, "field 'contentText'"), R.id.maintain_content_text, "field 'contentText'");
    }

    @Override public void unbind(T target) {
        target.titleText = null;
        target.contentText = null;
    }
}
