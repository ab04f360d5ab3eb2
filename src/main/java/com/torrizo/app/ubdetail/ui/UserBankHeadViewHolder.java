/*
 * Shows one bank card's bill summary on a card that can be flipped between two faces,
 * debitBankPart1 and debitBankPart2. setData takes a BillRowItem plus a flip-state map shared by
 * the caller and restores this card's side from that map. It then colours both faces, fills the
 * face image paths from the card, updates which face accepts clicks, and writes all text and
 * visibility. Taps on the card number, either side switch or either face go through
 * UserBankHeadClickListener to flipCard. flipCard animates the swap and records the new side in
 * the shared map under the card's autoId, so a recycled holder shows the side last chosen.
 */
package com.torrizo.app.ubdetail.ui;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.ui.BaseCardImageHolder;
import com.torrizo.app.ubdetail.model.BillRowItem;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.TextViewFontHelper;

public class UserBankHeadViewHolder extends BaseCardImageHolder {
    @Bind(R.id.ub_change_side_1)
    View ubSideChange1;

    @Bind(R.id.ub_change_side_2)
    View ubSideChange2;

    @Bind(R.id.ub_bank_icon)
    ImageView ubBankIcon;

    @Bind(R.id.ub_bank_name)
    TextView ubBankName;

    @Bind(R.id.ub_bank_no)
    TextView ubBankNo;

    @Bind(R.id.ub_bank_icon_copy)
    ImageView ubBankIconCopy;

    @Bind(R.id.ub_day)
    TextView ubDay;

    @Bind(R.id.ub_bank_last_pay_date)
    TextView ubBankLastPayDate;

    @Bind(R.id.ub_bank_interest_day)
    TextView ubBankInterestDay;

    @Bind(R.id.ub_bank_amount_limit)
    TextView ubBankAmountLimit;

    @Bind(R.id.ub_bank_cycle_date)
    TextView ubBankCycleDate;

    @Bind(R.id.ub_bank_integral)
    TextView ubBankIntegral;
    @Bind(R.id.ub_bank_integral_label)
    TextView ubBankIntegralLabel;

    @Bind(R.id.ub_bank_state_label)
    TextView ubBankBillStateLable;

    @Bind(R.id.ub_day_des)
    TextView ubBankDayDes;

    @Bind(R.id.ub_card_image)
    View ubBankPhotoLayout;

    @Bind(R.id.ub_day_status)
    ViewGroup ubDayStatus;

    @Bind(R.id.is_repaying_text)
    TextView isRepayingText;

    private View.OnClickListener clickListener = new UserBankHeadClickListener(this);

    private View itemView;

    private BillRowItem userBankDetail;
    /**
     * Owned by the caller and shared across holders. It is keyed by the card's autoId as a string,
     * and true means the second face is showing.
     */
    private ArrayMap<String, Boolean> flipStates;

    /**
     * Binding must come before resizeCards and the listener setup, since those read the bound views;
     * the cast needs a context that is an Activity.
     */
    public UserBankHeadViewHolder(View itemView) {
        this.itemView = itemView;
        ButterKnife.bind(this, this.itemView);
        resizeCards();
        this.cardStyle = CommonMethod.getAppScreenWidth();
        initAnimators();
        applyCameraDistance((Activity) itemView.getContext());
        ubBankNo.setOnClickListener(clickListener);
        ubSideChange1.setOnClickListener(clickListener);
        debitBankPart1.setOnClickListener(clickListener);
        ubSideChange2.setOnClickListener(clickListener);
        debitBankPart2.setOnClickListener(clickListener);
    }

    /**
     * Requires userBankDetail to be set and its footer and subNote to be filled; setData does
     * both, through loadSideInfo, before calling this.
     */
    private void updateViews(boolean isRepaying) {
        BankLogoLoader.displayBankLogo(userBankDetail.summary, ubBankIcon);
        ubBankName.setText(userBankDetail.title);
        TextViewFontHelper.setTextWithFont(ubBankNo, userBankDetail.subtitle);
        ubDay.setText(userBankDetail.extra);
        // A missing bill or an integral of 0 hides both the points value and its label together.
        if (userBankDetail.bill == null || userBankDetail.bill.getIntegral() == 0) {
            ubBankIntegralLabel.setVisibility(View.GONE);
            ubBankIntegral.setVisibility(View.GONE);
        } else {
            ubBankIntegral.setText(userBankDetail.bill.getIntegral() + "");
            ubBankIntegralLabel.setVisibility(View.VISIBLE);
            ubBankIntegral.setVisibility(View.VISIBLE);
        }

        bankAdLayout.setVisibility(TextUtils.isEmpty(userBankDetail.text) ? View.INVISIBLE : View.VISIBLE);
        bankAdLayoutTxt.setText(userBankDetail.text);

        // extra must not be null here. When it contains "--", the day text is reduced to just "--"
        // and its description is hidden; e.g. an extra of "a--b" shows "--".
        if (userBankDetail.extra.toString().contains("--")) {
            ubDay.setText("--");
            ubBankDayDes.setVisibility(View.GONE);
        } else {
            ubBankDayDes.setVisibility(View.VISIBLE);
        }

        ubBankLastPayDate.setText("" + userBankDetail.label);
        ubBankInterestDay.setText("" + userBankDetail.unit);
        ubBankAmountLimit.setText("" + userBankDetail.hint);
        ubBankCycleDate.setText(userBankDetail.value);

        // 0xFFFFFF has an alpha of zero, so this sets a fully transparent background, not white.
        ubBankBillStateLable.setBackgroundColor(0xFFFFFF);
        if (TextUtils.isEmpty(userBankDetail.note)) {
            ubBankBillStateLable.setVisibility(View.GONE);
        } else {
            ubBankBillStateLable.setVisibility(View.VISIBLE);
            ubBankBillStateLable.setText("" + userBankDetail.note);
        }

        bindObverse(userBankDetail.visible, userBankDetail.footer);
        bindReverse(userBankDetail.visible, userBankDetail.subNote);

        // While repaying, the repaying text replaces the day count and its status group; otherwise
        // the reverse.
        ubDay.setVisibility(isRepaying ? View.GONE : View.VISIBLE);
        ubDayStatus.setVisibility(isRepaying ? View.GONE : View.VISIBLE);
        isRepayingText.setVisibility(isRepaying ? View.VISIBLE : View.GONE);
    }

    public void setData(BillRowItem bankDetail, ArrayMap<String, Boolean> flipStates, boolean isRepaying) {
        // A null item returns before anything is touched, so the holder keeps its previous card
        // and flip map.
        if (bankDetail == null) {
            return;
        }

        flipped = flipStates.get(bankDetail.card.autoId + "");
        this.flipStates = flipStates;
        this.userBankDetail = bankDetail;

        frontColor = userBankDetail.titleColor;
        backColor = userBankDetail.amountColor;
        applyRoundedBackground(debitBankPart1, false);
        applyRoundedBackground(debitBankPart2, false);
        // Must precede updateViews, which passes the footer and subNote paths filled here to
        // bindObverse and bindReverse.
        loadSideInfo();
        updatePartAlpha();
        updateViews(isRepaying);

        this.itemView.invalidate();
    }

    /**
     * Overwrites footer and subNote on the item itself with image paths 0 and 1 of its card.
     */
    private void loadSideInfo() {
        if (userBankDetail != null) {
            Card card = userBankDetail.card;
            userBankDetail.footer = card.getImagePath(0);
            userBankDetail.subNote = card.getImagePath(1);
        }
    }

    /**
     * After the parent adjusts alpha, only a fully opaque face accepts clicks, and while face 1 is
     * partly visible both faces accept them. Face 2's check runs last, so if both faces are fully
     * opaque, face 2 wins. If face 1 is fully transparent and face 2 is not fully opaque, neither
     * setter is called and the previous enabled state stays.
     */
    @Override
    protected void updatePartAlpha() {
        super.updatePartAlpha();
        if (debitBankPart1.getAlpha() == 1.0f) {
            setSide1Enabled(true);
            setSide2Enabled(false);
        } else if (debitBankPart1.getAlpha() > 0f && debitBankPart1.getAlpha() < 1.0f) {
            setSide1Enabled(true);
            setSide2Enabled(true);
        }

        if (debitBankPart2.getAlpha() == 1.0f) {
            setSide1Enabled(false);
            setSide2Enabled(true);
        }
    }

    private void applyCameraDistance(Activity activity) {
        // Scales a fixed distance by screen density so the 3D flip keeps the same perspective
        // across screens, e.g. 32000 pixels at density 2.
        float distance = 16000 * activity.getResources().getDisplayMetrics().density;
        debitBankPart1.setCameraDistance(distance);
        debitBankPart2.setCameraDistance(distance);
    }

    public void flipCard(View view) {
        // Taps during a running flip are ignored, so a flip always finishes before the next starts
        // and flipped stays in step with the face shown.
        if (inAnimator.isRunning() || outAnimator.isRunning()) {
            return;
        }

        if (!flipped) {
            outAnimator.setTarget(debitBankPart1);
            inAnimator.setTarget(debitBankPart2);
            outAnimator.start();
            inAnimator.start();
            flipped = true;
        } else {
            outAnimator.setTarget(debitBankPart2);
            inAnimator.setTarget(debitBankPart1);
            outAnimator.start();
            inAnimator.start();
            flipped = false;
        }
        flipStates.put(userBankDetail.card.autoId + "", flipped);
    }

    public void setSide1Enabled(boolean enabled) {
        ubSideChange1.setClickable(enabled);
        debitBankPart1.setClickable(enabled);
        ubBankNo.setClickable(enabled);

        ubSideChange1.setEnabled(enabled);
        ubBankNo.setEnabled(enabled);
        debitBankPart1.setEnabled(enabled);
        bankAdLayout.setEnabled(enabled);
        bankAdLayout.setClickable(enabled);
    }

    public void setSide2Enabled(boolean enabled) {
        debitBankCardObverseLayout.setClickable(enabled);
        debitBankCardReverseLayout.setClickable(enabled);
        debitBankPart2.setClickable(enabled);
        ubSideChange2.setClickable(enabled);

        debitBankCardObverseLayout.setEnabled(enabled);
        debitBankCardReverseLayout.setEnabled(enabled);
        debitBankPart2.setEnabled(enabled);
        ubSideChange2.setEnabled(enabled);
    }
}
