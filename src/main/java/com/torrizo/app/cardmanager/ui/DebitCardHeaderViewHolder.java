/*
 * Shows one card view model as a two-sided card header, flips between the sides with the inherited
 * animators, and turns taps into navigation, dialogs and a sync task. The constructor binds views
 * and registers on the default EventBus, so release() must be called later to unbind and
 * unregister. bindCard fills texts, logo, ad strip and view tags, then updatePartAlpha decides
 * from the sides' alpha which side takes clicks. onClick reads the model back from the tapped
 * view's tag and, for the card sides and icon, sends users with no stored card password to the
 * lock screen. startSync runs a CardUpdateTask whose UpdateResult comes back through
 * onEventMainThread.
 */
package com.torrizo.app.cardmanager.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.CardStatusPoster;
import com.torrizo.app.cardmanager.controller.CardUpdateTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.common.ui.SingleInputDialogFragment;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.ubdetail.model.ListRefreshEvent;
import com.torrizo.app.ubdetail.ui.CardImageSourceMenu;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.ServiceNavigator;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextViewFontHelper;
import com.torrizo.app.widget.dialog.LoadingDialog;

import de.greenrobot.event.EventBus;

public class DebitCardHeaderViewHolder extends BaseCardImageHolder implements
        View.OnClickListener {

    @Bind(R.id.debit_change_side_1)
    View debitSideChange1;

    @Bind(R.id.debit_change_side_2)
    View debitSideChange2;

    @Bind(R.id.debit_bank_icon_copy)
    View debitBankIconCopy;

    @Bind(R.id.debit_bank_icon)
    ImageView debitBankIcon;

    @Bind(R.id.debit_bank_name)
    TextView debitBankName;

    @Bind(R.id.debit_bank_no)
    TextView debitBankNo;

    @Bind(R.id.debit_bank_address_edit)
    ImageView debitBankAddressEdit;

    @Bind(R.id.debit_bank_address_edit_layout)
    View debitBankAddressEditLayout;

    @Bind(R.id.debit_bank_open_address)
    TextView debitBankOpenAddress;

    @Bind(R.id.debit_bank_user_name)
    TextView debitBankUserName;

    /**
     * Kept so onEventMainThread can dismiss the dialog opened by showBankNameDialog once a sync
     * result arrives.
     */
    SingleInputDialogFragment inputDialog;
    /**
     * Host fragment: supplies the activity for dialogs and toasts, and receives the results of the
     * lock screen, camera and detail screens started with request codes.
     */
    Fragment fragment;
    private String dialogTitle;
    /**
     * Created on the first showLoading call and reused afterwards.
     */
    private LoadingDialog loadingDialog;
    /**
     * The only update task this holder tracks; startSync cancels it before starting a new one.
     */
    private CardUpdateTask syncTask;
    /**
     * The Card behind the last bound model; it stays null when the model had none, and it is what
     * startSync hands to CardUpdateTask.
     */
    Card card;

    /**
     * Shared by the two side-change buttons, the number text and both card parts.
     */
    private View.OnClickListener clickListener = new DebitCardHeaderClickListener(this);

    private CardImageSourceMenu ubDetailHelper;

    /**
     * Read once when the holder is created, so later changes behind CardStatusPoster.isEnabled()
     * are not seen. Passed to number formatting, side binding and the card action screen.
     */
    public boolean featureEnabled = CardStatusPoster.isEnabled();

    /**
     * Starts true and is reset by each bindCard call from whether a local card password is stored.
     */
    private boolean loggedIn = true;

    /**
     * ButterKnife.bind must run first, since every following step uses bound views. The root's
     * context is cast to Activity, so the root must come from an Activity context or construction
     * throws ClassCastException.
     */
    public DebitCardHeaderViewHolder(Fragment fragment, View root) {
        ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);

        this.fragment = fragment;
        ubDetailHelper = new CardImageSourceMenu();
        resizeCards();
        this.cardStyle = CommonMethod.getAppScreenWidth();
        initAnimators();
        setCardFlipDistance((Activity) root.getContext());
        // Side-change buttons, number and both parts go to DebitCardHeaderClickListener; the other
        // taps reach onClick through listeners set in bindCard.
        debitSideChange1.setOnClickListener(clickListener);
        debitBankNo.setOnClickListener(clickListener);
        debitBankPart1.setOnClickListener(clickListener);
        debitSideChange2.setOnClickListener(clickListener);
        debitBankPart2.setOnClickListener(clickListener);
    }

    /**
     * Camera distance is 8000 × density × 2, e.g. 48000 at density 3.0; a larger distance keeps
     * the 3D rotation of a flip from looking stretched on dense screens.
     */
    private void setCardFlipDistance(Activity activity) {
        final float scale = 8000 * activity.getResources()
                .getDisplayMetrics().density * 2;
        debitBankPart1.setCameraDistance(scale);
        debitBankPart2.setCameraDistance(scale);
    }

    /**
     * Picks the animator targets from flipped: the first call sends part 1 out and part 2 in, the
     * next one reverses that. flipped changes as soon as the animators start, not when they end,
     * so a second call during a flip works from the new state.
     */
    public void flipCard(View view) {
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
    }

    /**
     * After the base update, part alphas decide clickability: part 1 fully shown enables only the
     * front, part 1 partly faded enables both sides mid-flip, and part 2 fully shown, checked
     * last, enables only the back. With part 1 at alpha 0 and part 2 below 1, the previous state
     * is kept.
     */
    @Override
    protected void updatePartAlpha() {
        super.updatePartAlpha();
        if (debitBankPart1.getAlpha() == 1.0f) {
            setFrontClickable(true);
            setBackClickable(false);
        } else if (debitBankPart1.getAlpha() > 0
                && debitBankPart1.getAlpha() < 1.0f) {
            setFrontClickable(true);
            setBackClickable(true);
        }
        if (debitBankPart2.getAlpha() == 1.0f) {
            setFrontClickable(false);
            setBackClickable(true);
        }

    }

    /**
     * The ad strip is toggled together with the front side.
     */
    public void setFrontClickable(boolean enabled) {
        debitSideChange1.setClickable(enabled);
        debitBankPart1.setClickable(enabled);
        debitBankIconCopy.setClickable(enabled);
        debitSideChange1.setEnabled(enabled);
        debitBankPart1.setEnabled(enabled);
        debitBankIconCopy.setEnabled(enabled);

        bankAdLayout.setEnabled(enabled);
        bankAdLayout.setClickable(enabled);
    }

    /**
     * Both image layouts and the opening-bank edit area are toggled with the back, so they only
     * take taps while the back is active.
     */
    public void setBackClickable(boolean enabled) {
        debitBankCardObverseLayout.setClickable(enabled);
        debitBankCardReverseLayout.setClickable(enabled);
        debitSideChange2.setClickable(enabled);
        debitBankAddressEditLayout.setClickable(enabled);
        debitBankPart2.setClickable(enabled);

        debitBankCardObverseLayout.setEnabled(enabled);
        debitBankCardReverseLayout.setEnabled(enabled);
        debitSideChange2.setEnabled(enabled);
        debitBankAddressEditLayout.setEnabled(enabled);
        debitBankPart2.setEnabled(enabled);
    }

    /**
     * A null model leaves the views untouched, though loggedIn is still updated first.
     */
    public void bindCard(CardViewModel card) {
        // without a locally stored card password, card taps lead to the lock screen
        String localPassword = AppPreferences.getLocalCardPwd(ZhangdanApplication.getInstance());
        if (TextUtils.isEmpty(localPassword)) {
            loggedIn = false;
        } else {
            loggedIn = true;
        }
        if (card != null) {
            long cardId = card.id;
            dialogTitle = card.billText;
            debitBankUserName.setText(card.limitText);
            BankLogoLoader.displayBankLogo(card.adImage, debitBankIcon);
            debitBankName.setText(card.titleText);
            this.card = card.card;
            if (card.card != null) {
                // With an underlying Card the side colors come from the model and the number is
                // formatted at 14 dp.
                this.frontColor = card.bgColor;
                this.backColor = card.textColor;
                // Concatenating with an empty string turns the formatted result into a plain
                // String before it is fitted to the width.
                String s = "" + CardNumberFormatter
                        .formatCardNumberSpan(card.card.fullCardNum, featureEnabled,
                                CommonMethod.dpToPx(
                                        ZhangdanApplication.getInstance(), 14));
                // Writes the result back, so binding changes the model's subtitleText.
                card.subtitleText = CardNumberFormatter.formatForWidth(s);
                TextViewFontHelper.setTextWithFont(debitBankNo, card.subtitleText);
                String address = card.card.openingBank;
                // A known opening bank hides the edit icon and removes the listener, so the edit
                // area stops opening the name dialog; an empty one shows the icon and routes taps
                // to onClick.
                if (!TextUtils.isEmpty(address)) {
                    debitBankAddressEdit.setVisibility(View.GONE);
                    debitBankAddressEditLayout.setOnClickListener(null);
                } else {
                    debitBankAddressEditLayout.setOnClickListener(this);
                    debitBankAddressEdit.setVisibility(View.VISIBLE);
                }
                debitBankOpenAddress.setText(address);
            } else {
                // Without an underlying Card, the model's existing subtitleText is only fitted to
                // the width.
                CharSequence s = CardNumberFormatter
                        .formatForWidth(card.subtitleText + "");
                TextViewFontHelper.setTextWithFont(debitBankNo, s);
            }
            bindAdLayout(card);

            applyRoundedBackground(debitBankPart1, false);
            applyRoundedBackground(debitBankPart2, false);
            // The tags carry the model so onClick can read it back from the tapped view.
            debitBankCardObverseLayout.setTag(card);
            debitBankCardReverseLayout.setTag(card);
            debitBankCardObverseLayout.setOnClickListener(this);
            debitBankCardReverseLayout.setOnClickListener(this);
            debitBankIconCopy.setTag(card);
            debitBankIconCopy.setOnClickListener(this);

            bindObverse(featureEnabled, card.cardholderName);
            bindReverse(featureEnabled, card.expiryText);

            // Runs last so side clickability matches the freshly bound parts.
            updatePartAlpha();
        }
    }

    private void bindAdLayout(CardViewModel card) {
        bankAdLayoutTxt.setText(card.adTitle);
        // INVISIBLE keeps the strip's space in the layout when there is no ad title.
        bankAdLayout.setVisibility(TextUtils.isEmpty(card.adTitle) ? View.INVISIBLE : View.VISIBLE);
        bankAdLayout.setTag(card);
        bankAdLayout.setOnClickListener(this);
    }

    /**
     * Pairs with the constructor: unbinding nulls the bound view fields, and unregistering stops
     * result events from reaching this holder.
     */
    public void release() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.debit_bank_card_reverse_layout) {
            if (!loggedIn) {
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeTimeout);
            } else {
                CardViewModel card = (CardViewModel) v.getTag();
                handleReverseClick(card);
            }
        } else if (v.getId() == R.id.debit_bank_card_obverse_layout) {
            if (!loggedIn) {
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeTimeout);
            } else {
                CardViewModel card = (CardViewModel) v.getTag();
                handleObverseClick(card);
            }
        } else if (v.getId() == R.id.debit_bank_icon_copy) {
            // The tap is tracked before the password check, so it is counted even when the lock
            // screen opens instead.
            AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP134",null);
            com.g.a.f.a(ZhangdanApplication.getInstance(), "BP134");
            CardViewModel card = (CardViewModel) v.getTag();
            if (!loggedIn) {
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeTimeout);
            } else if (card.card != null) {
                // Only a view model with an underlying card has a number to act on.
                String cardNumber = card.card.fullCardNum;
                ActivityNavigator.openCardAction(fragment, 0L, cardNumber, card.card, featureEnabled);
            }
        } else if (v.getId() == R.id.debit_bank_address_edit_layout) {
            showBankNameDialog();
        } else if (v.getId() == R.id.debit_bank_ad_layout) {
            try {
                // If loadCurrentUser returns null, or the view's context is not an Activity, the
                // lines below throw and end in the catch.
                UserInfo userInfo = ZhangdanApplication.getInstance().loadCurrentUser(false);
                Activity activity = (Activity) v.getContext();
                CardViewModel card = (CardViewModel) v.getTag();
                Bundle extras = new Bundle();
                extras.putBoolean("show_renpin_intro", true);
                ServiceNavigator.dispatchAction(activity,
                        card.adType, card.adUrl,
                        userInfo.getUserId(), userInfo.getToken(), extras);
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(), EventCodes.codeB088_2, "BP167_1", null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP167_1");
            } catch (Exception e) {
                // a failure to open the ad page is ignored
            }
        }
    }

    /**
     * The dialog message is dialogTitle (the model's billText) in the large text size followed by
     * a prompt line in the normal size, both in one fixed color.
     */
    private void showBankNameDialog() {
        final SpannableStringBuilder sb = SpannableTextUtil
                .buildSizedColoredText(dialogTitle, ThemeResources
                                .getInstance().textSizeLarge,
                        -16579837);
        sb.append(SpannableTextUtil.buildSizedColoredText(
                "\n请输入支行名称", ThemeResources.getInstance().textSizeNormal,
                -16579837));
        // Confirmation is handled by CardInputConfirmListener, which holds this holder.
        inputDialog = SingleInputDialogFragment
                .newInstance(
                        sb,

                        new CardInputConfirmListener(this));
        // Uses the activity's framework fragment manager, not the support one.
        inputDialog.show(fragment.getActivity().getFragmentManager(), "dialog");

        // DebitCardSideChangeRunnable runs 500 ms later on the UI thread, posted through
        // debitSideChange2.
        debitSideChange2.postDelayed(new DebitCardSideChangeRunnable(this), 500);
    }

    /**
     * Four cases, by adEnabled and by whether a cardholder name exists: with adEnabled the lock
     * screen opens with requestCodeEdit (no name) or requestCodeRetry (name); otherwise no name
     * opens the image source menu for the card, and a name opens the image detail with
     * requestCodeReset. The analytics tag depends only on the name.
     */
    private void handleObverseClick(final CardViewModel card) {
        FragmentActivity activity = fragment.getActivity();
        Card cardObj = card.card;
        if (card.adEnabled) {
            if (TextUtils.isEmpty(card.cardholderName)) {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP135_1",null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_1");
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeEdit);
            } else {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP135_2",null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_2");
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeRetry);
            }
        } else {
            if (TextUtils.isEmpty(card.cardholderName)) {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP135_1",null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_1");
                ubDetailHelper.bind(fragment, cardObj);
                ubDetailHelper.showMenu();
            } else {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP135_2",null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_2");

                ActivityNavigator.openCardImageDetail(fragment,CardBaseFragment.requestCodeReset,
                        card.cardholderName, card.card);
            }
        }

    }

    /**
     * Same four-way choice as the front, keyed on expiryText: with adEnabled the lock screen opens
     * with requestCodeOpen or requestCodeStop; otherwise no expiry text starts the card camera
     * with requestCodeFlash, and an existing one opens the image detail with requestCodeReset.
     */
    private void handleReverseClick(final CardViewModel card) {
        FragmentActivity activity = fragment.getActivity();
        if (card.adEnabled) {
            if (TextUtils.isEmpty(card.expiryText)) {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP135_3",null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_3");
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeOpen);
            } else {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP135_4",null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_4");
                ActivityNavigator.openLockScreenForFragment(fragment.getActivity(), fragment, CardBaseFragment.requestCodeStop);
            }
        } else {
            if (TextUtils.isEmpty(card.expiryText)) {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP135_3",null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_3");
                ActivityNavigator.startCardCamera(activity, fragment, CardBaseFragment.requestCodeFlash);
            } else {
                AnalyticsUtil.trackPageAction(ZhangdanApplication.getInstance(),EventCodes.codeB088_2,"BP135_4",null);
                com.g.a.f.a(ZhangdanApplication.getInstance(), "BP135_4");
                ActivityNavigator.openCardImageDetail(fragment,CardBaseFragment.requestCodeReset,
                        card.expiryText, card.card);
            }
        }
    }

    /**
     * Reuses one dialog: only the message changes, and show is skipped while it is already
     * showing, so repeated calls never stack dialogs.
     */
    private void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(fragment.getActivity());
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Cancelling first keeps at most one tracked task; cancelSync hides the loading dialog and it
     * is shown again right after. The task uses the Card from the last bindCard, which may be
     * null.
     */
    public void startSync() {
        cancelSync();
        showLoading("处理中...");
        syncTask = new CardUpdateTask(card);
        syncTask.executeInParallel();
    }

    private void cancelSync() {
        hideLoading();
        if (syncTask != null) {
            // cancel(true) may interrupt the running task; clearing the field lets the next
            // startSync begin afresh.
            syncTask.cancel(true);
            syncTask = null;
        }
    }

    /**
     * EventBus calls this on the main thread for every UpdateResult posted on the default bus, so
     * each registered holder reacts, not only the one that started the task. A null result only
     * closes the dialogs; code 0 also posts a ListRefreshEvent, other codes only show the message.
     */
    public void onEventMainThread(CardUpdateTask.UpdateResult result) {
        hideLoading();
        if (inputDialog != null) {
            inputDialog.dismiss();
        }
        if (result != null) {
            if (result.code == 0) {
                CommonMethod.showToast(fragment.getActivity(), result.message + "");
                new ListRefreshEvent().post();
            } else {
                CommonMethod.showToast(fragment.getActivity(), result.message + "");
            }
        }
    }

}
