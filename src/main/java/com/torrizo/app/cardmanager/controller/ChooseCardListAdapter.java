/*
 * Supplies rows for choosing a card from CardListItem entries, showing a bank logo, title, number
 * detail and type name. getView inflates or reuses a row, binds its views through the ViewHolder
 * binder, fills them in bindCard, and sets a whole-row click listener that carries the item and
 * this adapter. Unlike CardListAdapter, setCards refreshes the view itself, and getCard returns
 * null for an out-of-range position instead of throwing.
 */
package com.torrizo.app.cardmanager.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.cardmanager.ui.CardListItem;
import com.torrizo.app.util.BankLogoLoader;

import java.util.List;

public class ChooseCardListAdapter extends BaseAdapter {
    private List<CardListItem> cards;
    OnCardSelectListener listener;
    private Context context;

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }


    public ChooseCardListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return cards != null ? cards.size() : 0;
    }

    /**
     * Returns null when the list is null or position is at or past its end, and bindCard then
     * skips the row.
     */
    public CardListItem getCard(int position) {
        CardListItem item = null;
        if (cards != null && position < cards.size()) {
            item = cards.get(position);
        }
        return item;
    }

    /**
     * Keeps the caller's list by reference and notifies at once, so the view redraws with the new
     * data.
     */
    public void setCards(List<CardListItem> data) {
        cards = data;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView = convertView;
        if (rootView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rootView = inflater.inflate(R.layout.choose_card_list_item_layout, parent, false);
            ViewHolder holder = new ViewHolder();

            ButterKnife.bind(holder, rootView);

            rootView.setTag(holder);
        }

        // A convertView whose tag is not a holder is returned unbound rather than cast.
        if (ViewHolder.class.isInstance(rootView.getTag())) {
            ViewHolder holder = (ViewHolder) rootView.getTag();

            CardListItem item = getCard(position);
            bindCard(holder, item);
            bindClick(rootView, item);
        }

        return rootView;
    }

    public interface OnCardSelectListener {
        public void onCardNumberSelected( String tail );
    }

    public void setListener(OnCardSelectListener cardListener) {
        this.listener = cardListener;
    }


    /**
     * The row's listener is replaced on every bind, so a recycled row acts on its current item.
     * That item may be null if getCard found none.
     */
    private void bindClick(View rootView, final CardListItem item) {
        if ( rootView != null  ) {
            rootView.setOnClickListener(new ChooseCardClickListener(this, item));
        }
    }

    private void bindCard(ViewHolder holder, CardListItem item) {
        if (holder == null || item == null) {
            return;
        }
        // Cancels any logo load still pending for this reused ImageView, so an earlier card's logo
        // cannot overwrite the new one.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().cancelDisplayTask(holder.bankIconImage);
        // A bankId of 0 means no bank, so the default icon is shown. Any other id is narrowed from
        // long to int for the loader.
        if (0L == item.bankId) {
            holder.bankIconImage.setImageResource(R.drawable.bank_icon_default);
        } else {
            BankLogoLoader.displayBankLogoById((int) item.bankId, holder.bankIconImage);
        }
        holder.bankAndRealNameText.setText(item.title);
        holder.cardNumberText.setText(item.detail);
        holder.cardTypeText.setText(item.typeName);
    }

    public static class ViewHolder {
        @Bind(R.id.bank_icon_image_view)  public ImageView  bankIconImage;
        @Bind(R.id.bank_and_name_text)  public TextView    bankAndRealNameText;
        @Bind(R.id.card_number_text)  public TextView    cardNumberText;
        @Bind(R.id.card_type_text)  public TextView      cardTypeText;
    }

}
