/*
 * GridView adapter for configured fortune home entries. setItems replaces the list and refreshes
 * the grid. getView inflates a row only once and keeps a ButterKnife ViewHolder in the row's tag.
 * On every call it fills that holder from the FortuneItem at the position and attaches a fresh
 * ItemClickHandler, which forwards clicks to the listener from setListener. bindViewHolder maps
 * the item's fields onto the views: label drives the icon, type picks a badge or a red dot, and
 * summary and iconUrl fill the sub-title and content lines.
 */
package com.torrizo.app.fortune.homepage.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.i.date.RedDotUtils;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.DateUtils;

import java.util.List;

/**
 * 投资首页配置项GridView adapter
 */
public class FortuneHomeConfigGridViewAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<FortuneItem> items;
    /**
     * Package-visible so ItemClickHandler reads it at click time; a listener set after rows are
     * bound still receives their clicks.
     */
    ItemClickListener listener;

    public void setItems(List<FortuneItem> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public FortuneHomeConfigGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getConfigItem(position);
    }

    public FortuneItem getConfigItem(int position) {
        // Throws if items is null or position is out of range.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The inflater is fetched on the first new row and reused after that.
            if (inflater == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
            convertView = inflater.inflate(
                    R.layout.fortune_home_page_config_item_layout, parent, false);
            ViewHolder holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
        }

        // A row whose tag is not a ViewHolder is returned without binding.
        if(ViewHolder.class.isInstance(convertView.getTag())) {
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            FortuneItem item = getConfigItem(position);
            bindViewHolder(viewHolder, item);
            bindItemClick(convertView, item);
        }

        return convertView;
    }

    public void bindItemClick(View view, FortuneItem item) {
        // A new handler is created on every bind, so a recycled row reports its current item.
        view.setOnClickListener(new ItemClickHandler(this, item));
    }

    private void bindViewHolder(ViewHolder holder, FortuneItem item) {
        if(holder == null || item == null) {
            return;
        }
        // The icon's tag is read as the last shown source. With tag "A" and label "A", nothing
        // reloads. With label "B", the pending load is cancelled, the image is blanked and
        // BankLogoLoader loads "B". With an empty label and a non-empty tag, the icon is only
        // cleared.
        String oldIconUrl = null;
        if(String.class.isInstance(holder.iconImage.getTag())) {
            oldIconUrl = (String) holder.iconImage.getTag();
        }
        if(!TextUtils.isEmpty(item.label) && !item.label.equals(oldIconUrl)) {
            ImageLoader.getInstance().cancelDisplayTask(holder.iconImage);
            // Blanking before the new load stops a recycled row from briefly showing the previous
            // item's icon.
            holder.iconImage.setImageResource(0);

            BankLogoLoader.displayPayWayIcon(item.label,holder.iconImage);
        }else if(TextUtils.isEmpty(item.label) && !TextUtils.isEmpty(oldIconUrl)) {
            ImageLoader.getInstance().cancelDisplayTask(holder.iconImage);
            holder.iconImage.setImageResource(0);
        }

        if(!TextUtils.isEmpty(item.title)){
            holder.titleText.setVisibility(View.VISIBLE);
            holder.titleText.setText(item.title);
        }else{
            holder.titleText.setVisibility(View.GONE);
        }

        // Type codes: -1 shows NEW and -2 shows HOT. -4 shows the item's badge when it is
        // non-empty. -3, and any other value, hides the label.
        if(-1 == item.type){
            holder.labelText.setText("NEW");
            holder.labelText.setVisibility(View.VISIBLE);
        }else if(-2 == item.type){
            holder.labelText.setText("HOT");
            holder.labelText.setVisibility(View.VISIBLE);
        }else if(-3 == item.type){
            holder.labelText.setVisibility(View.GONE);
        }else if(-4 == item.type){
            if(!TextUtils.isEmpty(item.badge)){
                holder.labelText.setText(item.badge);
                holder.labelText.setVisibility(View.VISIBLE);
            }else{
                holder.labelText.setVisibility(View.GONE);
            }
        }else{
            holder.labelText.setVisibility(View.GONE);
        }

        // For type -3 the red dot is hidden only when the stored click time for this title falls
        // strictly between the start and end of today. A click earlier today hides it; a time from
        // yesterday shows it.
        if(-3 == item.type){
            long time = RedDotUtils.getFortuneClickTime(item.title,context);
            if(DateUtils.startOfDayMillis(System.currentTimeMillis()) < time && time < DateUtils.endOfDayMillis(System.currentTimeMillis())){
                holder.redDotView.setVisibility(View.GONE);
            }else{
                holder.redDotView.setVisibility(View.VISIBLE);
            }
        }else{
            holder.redDotView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.summary)){
            holder.subTitleText.setVisibility(View.VISIBLE);
            holder.subTitleText.setText(item.summary);
        }else{
            holder.subTitleText.setVisibility(View.GONE);
        }

        // The content line shows iconUrl as text.
        if(!TextUtils.isEmpty(item.iconUrl)){
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(item.iconUrl);
        }else{
            holder.contentText.setVisibility(View.GONE);
        }

    }
    public class ViewHolder {
        @Bind(R.id.icon_imageview)
        ImageView iconImage;
        @Bind(R.id.title)
        TextView titleText;
        @Bind(R.id.red_dot_imageview)
        View redDotView;
        @Bind(R.id.label_textview)
        TextView labelText;
        @Bind(R.id.sub_title)
        TextView subTitleText;
        @Bind(R.id.contents)
        TextView contentText;
    }
}
