/*
 * Header for the "me" page that shows an avatar, a card count and a total limit. updateCards
 * filters the given cards into cardList and refreshes both labels. A tap on the credit-card area
 * opens a CardLimitDialog over that filtered list, with the formatted limit in its title.
 */
package com.torrizo.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.activities.main.dialog.CardLimitDialog;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class UserAvatarMeHeader extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private AvatarCircleView avatarImage;
    private TextView cardCountsView, amountView;
    /**
     * Never null: the list is initialized here and replaced with a new empty list when updateCards
     * gets null.
     */
    private List<UserBankInfo> cardList = new ArrayList<UserBankInfo>();
    private int cardCount;
    private double cardLimit;
    private CardLimitDialog cardDialog;
    private DecimalFormat amountFormat = new DecimalFormat("#0.00");

    public UserAvatarMeHeader(Context context) {
        super(context);
        initView(context);
    }

    public UserAvatarMeHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public UserAvatarMeHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;

        View headView = LayoutInflater.from(context).inflate(R.layout.view_user_avatar_me_header, this);

        if (headView != null) {
            avatarImage = (AvatarCircleView) headView.findViewById(R.id.AvatarCircleView_Avatar);
            cardCountsView = (TextView) headView.findViewById(R.id.TextView_Card_Counts);
            amountView = (TextView) headView.findViewById(R.id.TextView_Amount);
            headView.findViewById(R.id.LinearLayout_Credit_Cards).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.LinearLayout_Credit_Cards) {
            // Any open dialog is closed and a fresh one is built, so it always reflects the
            // current cardList and limit.
            if (cardDialog != null && cardDialog.isShowing()) {
                cardDialog.dismiss();
            }
            cardDialog = new CardLimitDialog(context, cardList, 1);
            cardDialog.setTitleText("总额度(" + TextFormatUtils.formatAmount(cardLimit) + ")");
            cardDialog.show();
        }
    }

    public void updateCards(List<UserBankInfo> newCardList, int cardCount, double cardLimit) {
        if (null != cardList) {
            // The list is cleared in place before refilling, so any other holder of this same list
            // object also sees it emptied.
            cardList.clear();
        }
        if (null == newCardList) {
            // A null input leaves the list empty, so later calls can still clear and add to it.
            this.cardList = new ArrayList<UserBankInfo>();
        } else {
            for (UserBankInfo card : newCardList) {
                // Keeps only cards whose bank type and alarm type are both 0. A null entry in the
                // input throws NullPointerException here.
                if (card.getBankType() == 0 && card.getAlarmType() == 0) {
                    cardList.add(card);
                }
            }
        }
        // The labels use the count passed in, not the filtered size. Example: three cards, one
        // with alarm type 1, and cardCount 3 show "(3张)" while the dialog lists two.
        this.cardCount = cardCount;
        this.cardLimit = cardLimit;
        setCardCounts(this.cardCount);
        setCardLimit(this.cardLimit);
    }

    public void setCardCounts(int cardCounts) {
        // For example, 3 becomes "(3张)".
        cardCountsView.setText("(" + cardCounts + "张)");
    }

    public void setCardLimit(double cardLimit) {
        String amount = TextFormatUtils.formatAmount(cardLimit);
        amountView.setText("(" + amount + ")");
    }

    public void setAvatarImage(Bitmap bmp) {
        avatarImage.setImageBitmap(bmp);
        invalidate();
    }

    public void setAvatarImage(int resId) {
        avatarImage.setImageResource(resId);
        invalidate();
    }

    public void setAvatarImage(Drawable drawable) {
        avatarImage.setImageDrawable(drawable);
        invalidate();
    }

    public AvatarCircleView getAvatarImage() {
        return this.avatarImage;
    }

}
