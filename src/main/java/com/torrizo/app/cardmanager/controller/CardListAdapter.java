/*
 * Supplies list rows for CardListStatusItem entries, each showing a bank logo, title, card number,
 * status texts and an action label. getView reuses or inflates a row and binds its views into a
 * ViewHolder through the binder. bindCard then fills the views from the item, and bindListeners
 * attaches click handlers that carry the adapter and the item's Card. The list passed to setCards
 * is kept by reference, and removeCard and addCard change it in place. None of these three call
 * notifyDataSetChanged, so the caller must. setMaskCardNo refreshes on its own. The width and text
 * size computed once in the constructor feed the card-number spans.
 */
package com.torrizo.app.cardmanager.controller;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.ui.EditCardDialogFragment;
import com.torrizo.app.cardmanager.ui.CardListStatusItem;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.TextViewFontHelper;
import com.torrizo.app.widget.FontTextView;

import java.lang.reflect.Method;
import java.util.List;

public class CardListAdapter extends BaseAdapter {
    private List<CardListStatusItem> cards;

    Context context;
    CardPositionListener cardListener;
    LoginProgressListener actionListener;
    private int clickViewId;
    private CardChangeListener itemListener;

    /**
     * Screen width minus 150dp in pixels, passed to the number formatter as the room the digits
     * may take. For example, if dpToPx gives 450 for 150dp on a 1080px-wide screen, this is 630.
     */
    private int availableWidth;
    /**
     * True shows the item's maskedNumberTail spans and false shows maskedNumberHead.
     */
    private boolean maskCardNo = true;
    /**
     * Holds 14 as a dp figure until the constructor overwrites it with the pixel value that the
     * formatter receives.
     */
    private int textSize = 14;

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }


    public CardListAdapter(Context context) {
        this.context = context;

        availableWidth = CommonMethod.getAppScreenWidth() - CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 150);
        textSize = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), textSize);
    }

    /**
     * Notifies only when the flag actually changes, so repeated calls with the same value do not
     * redraw the list.
     */
    public void setMaskCardNo(boolean maskCardNo) {
        if ( this.maskCardNo != maskCardNo) {
            this.maskCardNo = maskCardNo;
            refresh();
        }
    }

    private void refresh() {
        notifyDataSetChanged();
    }

    /**
     * A viewId of 0 or less means rows get no per-position click target. A positive id must exist
     * in every row, because getView uses the findViewById result without a null check.
     */
    public void setClickTarget(int viewId, CardPositionListener cardReadyListener) {
        this.clickViewId = viewId;
        this.cardListener = cardReadyListener;
    }

    public void setActionListener(LoginProgressListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setItemListener(CardChangeListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Stores the caller's list itself, not a copy, and does not refresh the view. Later addCard
     * and removeCard calls therefore change the caller's list too.
     */
    public void setCards(List<CardListStatusItem> data) {
        cards = data;
    }

    public List<CardListStatusItem> getCards() {
        return cards;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the view asks for no rows before setCards is called.
        return cards == null ? 0 : cards.size();
    }

    /**
     * No null or range check here; it relies on getView only passing positions below getCount.
     */
    public CardListStatusItem getCard(int position) {
        return cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Indexes at or past the end are ignored, and a null list is left alone.
     */
    public void removeCard(int index) {
        if (cards != null && index < cards.size()) {
            cards.remove(index);
        }
    }

    public void addCard(CardListStatusItem item, int index) {
        if (cards != null) {
            // The index is clamped to the size, so adding at index 10 to a 3-item list appends at
            // position 3.
            index = Math.min(cards.size(), index);
            cards.add(index, item);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        // A row is inflated and bound only when there is no recycled view. The holder is stored in
        // the tag so recycled rows skip the id lookups.
        if (rootView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.card_list_item_layout,
                    parent, false);
            ViewHolder holder = new ViewHolder();

            ButterKnife.bind(holder, rootView);

            rootView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) rootView.getTag();
        // The click listener is replaced on every call because a recycled row may still carry a
        // listener for another position.
        if (clickViewId > 0) {
            View clickView = rootView.findViewById(clickViewId);
            clickView.setOnClickListener(new CardItemClickListener(this,position));
        }

        CardListStatusItem item = getCard(position);
        bindCard(holder, item);
        bindListeners(holder, item);
        return rootView;
    }

    private void bindCard(ViewHolder holder, CardListStatusItem item) {
        if (holder == null || item == null) {
            return;
        }

        Card card = item.card;

        // Cancels any logo load still pending for this ImageView first, so a load started for the
        // row's previous card cannot land after the new image is set.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(holder.bankIconImage);
        if (card.isBankUnset()) {
            holder.bankIconImage.setImageResource(R.drawable.bank_icon_default);
        } else {
            BankLogoLoader.displayBankLogoById(item.cardId, holder.bankIconImage);
        }
        holder.bankAndNameText.setText(item.title);

        // Both spans are built on each bind even though maskCardNo lets only one of them reach the
        // text view.
        SpannableStringBuilder lastScm = CardNumberFormatter.buildDigitSpans (item.maskedNumberTail, availableWidth, textSize, 0xFF2A2A2A);
        SpannableStringBuilder firstScm = CardNumberFormatter.buildDigitSpans (item.maskedNumberHead, availableWidth, textSize, 0xFF2A2A2A);
        TextViewFontHelper.setTextWithFont(holder.cardNoText, maskCardNo ? lastScm : firstScm);
        // Each optional text view is hidden when its text is null or empty and shown otherwise.
        // Because every branch sets visibility, a recycled row never keeps the previous card's
        // state.
        if (!TextUtils.isEmpty(item.updateText)) {
            holder.updateInfoText.setVisibility(View.VISIBLE);
            holder.updateInfoText.setText(item.updateText);
        } else {
            holder.updateInfoText.setVisibility(View.GONE);
        }
        holder.errorIcon.setVisibility(item.isSignable ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(item.statusText)) {
            holder.errorInfoText.setVisibility(View.VISIBLE);
            holder.errorInfoText.setText(item.statusText);
        } else {
            holder.errorInfoText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.amountText)) {
            holder.amountText.setVisibility(View.VISIBLE);
            holder.amountText.setText(item.amountText);
        } else {
            holder.amountText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.balanceLabel)) {
            holder.rightBottomText.setVisibility(View.VISIBLE);
            holder.rightBottomText.setText(item.balanceLabel);
        } else {
            holder.rightBottomText.setVisibility(View.GONE);
        }

        holder.rightArrowImage.setVisibility(item.isNetBank ? View.VISIBLE : View.GONE);

        // The loading layout shows only when hasBindInfo is set, and a null bindInfo shows as
        // empty text. The status text is cleared when the layout is hidden, so a recycled row does
        // not carry old text.
        holder.loadingLayout.setVisibility(item.hasBindInfo ? View.VISIBLE : View.GONE);
        if (item.hasBindInfo) {
            String info = item.bindInfo == null ? "" : item.bindInfo;
            holder.netBankImportStatusText.setText(info);
        } else {
            holder.netBankImportStatusText.setText("");
        }

        // actionLabelRes goes to setText(int), so it must be a valid string resource id.
        holder.copyOrEditText.setText(item.actionLabelRes);
    }

    /**
     * New listeners are created on every bind, each given the adapter and this row's Card, so
     * clicks act on the current card after recycling. item must be non-null here, since item.card
     * is read without a check.
     */
    private void bindListeners(ViewHolder holder, final CardListStatusItem item) {
        final Card card = item.card;

        holder.topHalfLayout.setOnClickListener(new CardCancelClickListener(this, card));
        holder.bottomHalfLayout.setOnClickListener(new CardRemoveClickListener(this, card));
        holder.errorIcon.setOnClickListener(new CardRepayClickListener(this, card));
        holder.errorInfoText.setOnClickListener(new CardPaymentClickListener(this, card));
        holder.loadingLayout.setOnClickListener(new CardEditClickListener(this, card));
        holder.copyOrEditText.setOnClickListener(new CardListClickListener(this, card));
    }

    /**
     * Does nothing unless context is an Activity and card is non-null.
     */
    private void showEditFragment(Card card) {
        Activity activity = null;
        if (Activity.class.isInstance(context)) {
            activity = (Activity) context;
        }

        if (activity != null && card != null) {
            try {
                // Gets the Activity's FragmentManager by reflection. Any failure in the lookup or
                // the transaction is caught and logged at debug level instead of thrown.
                Method getFragmentManagerMethod = Activity.class.getDeclaredMethod("getFragmentManager");
                getFragmentManagerMethod.setAccessible(true);
                FragmentManager fragmentManager = (FragmentManager) getFragmentManagerMethod.invoke(activity);
                String tag = EditCardDialogFragment.class.getSimpleName();
                EditCardDialogFragment fragment = (EditCardDialogFragment) fragmentManager.findFragmentByTag(tag);
                // An edit dialog already added under this class's simple-name tag is given the new
                // card and refreshed. Only when none is found is a new one added, so repeated
                // calls do not stack dialogs.
                if (fragment != null) {
                    fragment.setCard( card );
                    fragment.refresh();
                } else {
                    fragment = new EditCardDialogFragment();
                    fragment.setCard( card );
                    fragmentManager.beginTransaction().add(fragment, tag).commit();
                }
            } catch (Exception ex) {
                LogUtil.logDebug("copyCardNum", Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * Opens the card detail screen for a non-null card.
     */
    final void openCardDetail(Card card) {
        if (card != null) {
            ActivityNavigator.openCardDetail(context, card);
        }
    }

    /**
     * Forwards the card to itemListener. A null card, or no listener set, is ignored.
     */
    final void onCardClick(Card card) {
        if (card != null && itemListener != null) {
            itemListener.onCardChanged(card);
        }
    }

    /**
     * The field names here must match those the binder assigns. Every field is required in
     * card_list_item_layout.
     */
    public static class ViewHolder {
        @Bind(R.id.card_list_item)  public RelativeLayout cardListItem;
        @Bind(R.id.bank_icon_image_view)  public ImageView  bankIconImage;
        @Bind(R.id.bank_and_name_text_view)  public TextView    bankAndNameText;
        @Bind(R.id.bank_number_text_view)   public TextView    cardNoText;
        @Bind(R.id.copy_or_edit_text)  public TextView    copyOrEditText;
        @Bind(R.id.card_status_iconfont) public FontTextView	errorIcon;
        @Bind(R.id.card_update_status_text_view)  public TextView    updateInfoText;
        @Bind(R.id.card_error_text_view)  public TextView    errorInfoText;
        @Bind(R.id.amount_text_view)  public TextView    amountText;

        @Bind(R.id.right_arrow_image_view)  public ImageView rightArrowImage;
        @Bind(R.id.card_right_bottom_text_view)  public TextView rightBottomText;

        @Bind(R.id.loading_layout)  public ViewGroup     loadingLayout;
        @Bind(R.id.net_bank_import_status_text)  public TextView    netBankImportStatusText;
        @Bind(R.id.top_half_layout)  public ViewGroup     topHalfLayout;
        @Bind(R.id.bottom_half_layout)  public ViewGroup     bottomHalfLayout;
    }
}
