/*
 * Binds a clickable list card. The constructor finds the left text, title, description and icon
 * views inside the given card view and registers itself as the card's click listener. The setters
 * fill those views from resource ids. Each click is traced and then handed to the subclass's
 * onItemClick.
 */
package com.torrizo.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.util.TextViewFontHelper;

/**
 * 可点击的列表项：左侧文字或图标、标题和描述
 */
public abstract class CardItemView implements View.OnClickListener {

    private TextView leftTextView;
    private TextView titleView;
    private TextView descriptionView;
    private ImageView iconImage;

    /**
     * The lookups run once, and every later setter reuses these references.
     */
    public CardItemView(View cardView) {
        cardView.setOnClickListener(this);
        leftTextView = (TextView) cardView.findViewById(R.id.ImageView_Left);
        titleView = (TextView) cardView.findViewById(R.id.TextView_Title);
        descriptionView = (TextView) cardView.findViewById(R.id.TextView_Des);
        iconImage = (ImageView) cardView.findViewById(R.id.icon_image);
    }

    /**
     * This does not touch visibility, so after showIconContent the left text stays hidden and the
     * icon stays shown.
     */
    public void updateContent(int leftText, int title, int description) {
        TextViewFontHelper.setTextWithFont(leftTextView, leftText);
        titleView.setText(title);
        descriptionView.setText(description);
    }

    /**
     * Swaps the left text for the icon by showing one and hiding the other.
     */
    public void showIconContent(int icon, int title, int description) {
        iconImage.setImageResource(icon);
        iconImage.setVisibility(View.VISIBLE);
        leftTextView.setVisibility(View.GONE);

        titleView.setText(title);
        descriptionView.setText(description);
    }

    /**
     * Sets the text color of the left TextView
     */
    public void setLeftTextColor(int color) {
        leftTextView.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        onItemClick();
    }

    public abstract void onItemClick();
}
