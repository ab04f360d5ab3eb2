/*
 * Drives a two-sided card widget: a front (obverse) and a back (reverse) image slot, two stacked
 * card parts shown one at a time for a flip, and their sizing and background. bindObverse and
 * bindReverse each switch a slot between two states. One is a loaded photo, which is blurred under
 * a lock icon when enableUserPurchase is true. The other is an empty placeholder with a camera
 * icon, a dash and a label. resizeCards derives both slot sizes from the content height and writes
 * them into the static cardWidth and cardHeight, which every instance shares. The views come from
 * the binder, so they must be bound before any method here runs.
 */
package com.torrizo.app.cardmanager.ui;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.ImageUtil;
import com.torrizo.app.widget.XCRoundRectImageView;

public class BaseCardImageHolder {

    /**
     * Static, so the last resizeCards call on any holder sets the size seen by all holders; 86 and
     * 53 are only the values before the first resize.
     */
    public static int cardWidth = 86;
    public static int cardHeight = 53;
    /**
     * Replaced in resizeCards by 9dp converted to pixels, so applyRoundedBackground uses pixel
     * radii only after a resize.
     */
    private int cornerRadius = 9;

    @Bind(R.id.debit_bank_ad_layout)
    public View bankAdLayout;
    @Bind(R.id.debit_bank_ad_txt)
    public TextView bankAdLayoutTxt;
    @Bind(R.id.debit_bank_part_1)
    public View debitBankPart1;
    @Bind(R.id.debit_bank_part_2)
    public View debitBankPart2;
    @Bind(R.id.debit_bank_card_obverse_cover_label)
    public View debitBankCardObverseCoverLabel;
    @Bind(R.id.debit_bank_card_reverse_cover_label)
    public View debitBankCardReverseCoverLabel;
    @Bind(R.id.debit_bank_card_obverse_layout)
    public RelativeLayout debitBankCardObverseLayout;
    @Bind(R.id.debit_bank_card_obverse_image)
    public XCRoundRectImageView debitBankCardObverseImage;
    @Bind(R.id.debit_bank_card_obverse_dash)
    public TextView debitBankCardObverseDash;
    @Bind(R.id.debit_bank_card_obverse_cover_image)
    public ImageView debitBankCardObverseCoverImage;
    @Bind(R.id.debit_bank_card_reverse_image)
    public XCRoundRectImageView debitBankCardReverseImage;
    @Bind(R.id.debit_bank_card_reverse_dash)
    public TextView debitBankCardReverseDash;
    @Bind(R.id.debit_bank_card_reverse_cover_image)
    public ImageView debitBankCardReverseCoverImage;
    @Bind(R.id.debit_bank_card_reverse_layout)
    public RelativeLayout debitBankCardReverseLayout;

    protected AnimatorSet inAnimator;
    protected AnimatorSet outAnimator;

    protected int frontColor = 0xFFFF5D5B;
    protected int backColor = 0xFFE2443D;

    /**
     * Picks which card part updatePartAlpha makes opaque: debitBankPart2 when true, debitBankPart1
     * when false.
     */
    protected boolean flipped;

    protected int cardStyle;

    /**
     * A non-empty path hides the dash and cover icon and loads the photo through the
     * card_no_encode scheme. With enableUserPurchase false, the unlocked icon is set but stays
     * hidden and blur is off. With it true, the locked icon is made visible again and the photo is
     * blurred. An empty or null path clears the image and shows the camera icon, the dash and the
     * label.
     */
    public void bindObverse(boolean enableUserPurchase, String obverseImage) {
        if(!TextUtils.isEmpty(obverseImage)) {
            setObverseVisibility(View.INVISIBLE);
            ImageUtil.display("card_no_encode://" + obverseImage, debitBankCardObverseImage);
            if(!enableUserPurchase) {
                debitBankCardObverseCoverImage.setImageResource(R.drawable.v8_title_unlocked_icon);
                debitBankCardObverseImage.setIsBlur(false);
            } else {
                debitBankCardObverseCoverImage.setImageResource(R.drawable.v8_camera_locked);
                debitBankCardObverseCoverImage.setVisibility(View.VISIBLE);
                debitBankCardObverseImage.setIsBlur(true);
            }
            debitBankCardObverseCoverLabel.setVisibility(View.GONE);
        } else {
            setObverseVisibility(View.VISIBLE);
            debitBankCardObverseCoverImage.setImageResource(R.drawable.v8_userbank_detail_camera);
            debitBankCardObverseImage.setIsBlur(false);
            debitBankCardObverseImage.setImageDrawable(null);
            debitBankCardObverseCoverLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the same steps as bindObverse to the back slot's image, dash, cover image and label.
     */
    public void bindReverse(boolean enableUserPurchase, String reverseImage) {
        if(!TextUtils.isEmpty(reverseImage)) {
            setReverseVisibility(View.INVISIBLE);
            ImageUtil.display("card_no_encode://" + reverseImage, debitBankCardReverseImage);
            if(!enableUserPurchase) {
                debitBankCardReverseCoverImage.setImageResource(R.drawable.v8_title_unlocked_icon);
                debitBankCardReverseImage.setIsBlur(false);
            } else {
                debitBankCardReverseCoverImage.setImageResource(R.drawable.v8_camera_locked);
                debitBankCardReverseCoverImage.setVisibility(View.VISIBLE);
                debitBankCardReverseImage.setIsBlur(true);
            }
            debitBankCardReverseCoverLabel.setVisibility(View.GONE);
        } else {
            setReverseVisibility(View.VISIBLE);
            debitBankCardReverseCoverImage.setImageResource(R.drawable.v8_userbank_detail_camera);
            debitBankCardReverseImage.setIsBlur(false);
            debitBankCardReverseImage.setImageDrawable(null);
            debitBankCardReverseCoverLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the dash and cover icon together; bindObverse calls this with INVISIBLE and then
     * re-shows the cover icon alone in the locked case.
     */
    public void setObverseVisibility(int visibility) {
        debitBankCardObverseDash.setVisibility(visibility);
        debitBankCardObverseCoverImage.setVisibility(visibility);
    }

    public void setReverseVisibility(int visibility) {
        debitBankCardReverseDash.setVisibility(visibility);
        debitBankCardReverseCoverImage.setVisibility(visibility);
    }

    /**
     * Sets the parts' alpha from flipped first, then loads the out and in animator sets with the
     * application context. The start listener goes on the out set and the end listener on the in
     * set.
     */
    protected void initAnimators() {
        updatePartAlpha();

        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(ZhangdanApplication.getInstance(), R.animator.anim_out);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(ZhangdanApplication.getInstance(), R.animator.anim_in);
        outAnimator.addListener(new BaseCardImageAnimStartListener(this));
        inAnimator.addListener(new BaseCardImageAnimEndListener(this));
    }

    protected void updatePartAlpha() {
        if (flipped) {
            debitBankPart1.setAlpha(0);
            debitBankPart2.setAlpha(1);
        } else {
            debitBankPart1.setAlpha(1);
            debitBankPart2.setAlpha(0);
        }
    }

    /**
     * 根据内容高度，计算并设置正反面的大小
     */
    public void resizeCards() {
        int itemHeight = CardBaseFragment.computeContentHeight();
        // DebitCardHeaderViewHolder is given 5dp less height than other holders.
        if (this instanceof DebitCardHeaderViewHolder) {
            itemHeight -= CommonMethod.dpToPx(debitBankCardReverseLayout.getContext(), 5);
        }
        // Two cards share the height left after 55dp. For example, at 1 px per dp with itemHeight
        // 400: cardHeight = (400 − 55) / 2 = 172 and cardWidth = 172 × 5 / 3 = 286, both truncated
        // by integer division. A header holder starts from 395 instead, which gives 170 and 283.
        cardHeight = (itemHeight - CommonMethod.dpToPx(debitBankCardReverseLayout.getContext(), 55)) / 2;
        cardWidth = cardHeight * 5 / 3;
        cornerRadius = CommonMethod.dpToPx(debitBankCardReverseLayout.getContext(), 9);
        //set back debit card params
        LinearLayout.LayoutParams reverseLp = (LinearLayout.LayoutParams) debitBankCardReverseLayout.getLayoutParams();
        reverseLp.height = cardHeight;
        reverseLp.width = cardWidth;
        // setLayoutParams applies the changed size; the cast before it only succeeds when the card
        // layout's parent is a LinearLayout.
        debitBankCardReverseLayout.setLayoutParams(reverseLp);
        //set front debit card params
        LinearLayout.LayoutParams obverseLp = (LinearLayout.LayoutParams) debitBankCardObverseLayout.getLayoutParams();
        obverseLp.height = cardHeight;
        obverseLp.width = cardWidth;
        debitBankCardObverseLayout.setLayoutParams(obverseLp);
        //set cardBody
        FrameLayout.LayoutParams cardBody1Lp = (FrameLayout.LayoutParams) debitBankPart1.getLayoutParams();
        // Both parts get the full itemHeight, so whichever one updatePartAlpha makes opaque fills
        // the same space as the other.
        cardBody1Lp.height = itemHeight;
        // The casts for the card parts need a FrameLayout parent.
        debitBankPart1.setLayoutParams(cardBody1Lp);
        FrameLayout.LayoutParams cardBody2Lp = (FrameLayout.LayoutParams) debitBankPart2.getLayoutParams();
        cardBody2Lp.height = itemHeight;
        debitBankPart2.setLayoutParams(cardBody2Lp);
    }

    /**
     * Radii are x/y pairs clockwise from top-left. withHead rounds all four corners; otherwise
     * only the top two are rounded and the bottom stays square. The fill comes from a
     * BaseCardImageShaderFactory built on this holder, and the drawable is wrapped in a
     * single-layer LayerDrawable.
     */
    public void applyRoundedBackground(View view, boolean withHead) {
        PaintDrawable backBgDrawable = new PaintDrawable();
        backBgDrawable.setShape(new RectShape());
        backBgDrawable.setShaderFactory(new BaseCardImageShaderFactory(this));
        if (withHead) {
            backBgDrawable.setCornerRadii(new float[] {
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
            });
        } else {
            backBgDrawable.setCornerRadii(new float[] {
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0, 0, 0, 0
            });
        }
        view.setBackgroundDrawable(new LayerDrawable(new Drawable[] { backBgDrawable }));
    }
}
