/*
 * Link span for the tappable tail of a yellow bar text. It draws in the theme's blue with no
 * underline. A tap passes the item's tracking key, app type and link URL to
 * YellowBarPresenter.onItemClicked.
 */
package com.torrizo.app.config.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.common.ui.ThemeResources;

class YellowBarClickableSpan extends ClickableSpan {

    final YellowBarPresenter presenter;
    final String desKey;
    final int appType;
    final String linkUrl;

    YellowBarClickableSpan(YellowBarPresenter presenter, String desKey, int appType, String linkUrl) {
        this.presenter = presenter;
        this.desKey = desKey;
        this.appType = appType;
        this.linkUrl = linkUrl;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ThemeResources.getInstance().colorBlue1);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        presenter.onItemClicked(desKey, appType, linkUrl);
    }
}
