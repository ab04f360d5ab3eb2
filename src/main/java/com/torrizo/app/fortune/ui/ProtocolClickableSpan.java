/*
 * Makes a protocol title inside text clickable. A click opens ThirdPartyWebActivity with the
 * item's url and a title stripped of 《 and 》 marks, and the span is drawn without an underline.
 */
package com.torrizo.app.fortune.ui;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.activities.service.ThirdPartyWebActivity;

class ProtocolClickableSpan extends ClickableSpan {
    final AgreeProtocalFragment fragment;

    final AgreeProtocalFragment.ProtocolItem item;

    ProtocolClickableSpan(AgreeProtocalFragment fragment, AgreeProtocalFragment.ProtocolItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View widget) {
        // The click is reported to the event-trace hook before the page opens.
        NBSEventTrace.onClickEvent(widget);
        Intent intent = new Intent(this.fragment.getActivity(), ThirdPartyWebActivity.class);
        intent.putExtra("extra_url", this.item.url);
        // For example, the title 《X》 becomes X for the page header.
        intent.putExtra("extra_title", this.item.title.replaceAll("《", "").replaceAll("》", ""));
        this.fragment.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // super is not called, so ClickableSpan's default link colour is not applied either, and
        // the text keeps its own paint colour.
        textPaint.setUnderlineText(false);
    }
}
