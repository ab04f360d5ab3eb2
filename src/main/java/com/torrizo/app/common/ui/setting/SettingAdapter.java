/*
 * Supplies the rows of a settings screen to a RecyclerView, one row per SettingItem. Each item's
 * type field drives every step: getItemViewType returns it, onCreateViewHolder uses that value to
 * pick a layout and holder class, and onBindViewHolder reads it again to cast the holder and the
 * item before calling the matching bind. The four types are click (0), edit (1), title (2) and
 * check (3). RecyclerView calls getItemViewType first, creates a holder only when no recycled one
 * of that type is free, and then binds it.
 */
package com.torrizo.app.common.ui.setting;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrizo.app.R;
import com.torrizo.app.common.ui.setting.item.CheckItem;
import com.torrizo.app.common.ui.setting.item.ClickItem;
import com.torrizo.app.common.ui.setting.item.EditItem;
import com.torrizo.app.common.ui.setting.item.SettingItem;
import com.torrizo.app.common.ui.setting.item.TitleItem;
import com.torrizo.app.common.ui.setting.holder.SettingViewHolder;
import com.torrizo.app.common.ui.setting.holder.V8CheckItemViewHolder;
import com.torrizo.app.common.ui.setting.holder.V8ClickItemViewHolder;
import com.torrizo.app.common.ui.setting.holder.V8EditItemViewHolder;
import com.torrizo.app.common.ui.setting.holder.V8TitleItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SettingItem> items = new ArrayList<>();

    public SettingAdapter() {
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show up only after another
     * notify call; passing null makes getItemCount report zero rows.
     */
    public void setItems(List<SettingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SettingViewHolder h = null;
        View view = null;
        // viewType is the item's type field, so an EditItem (type 1) gets v8_edit_item and a
        // V8EditItemViewHolder. Inflating with attachToRoot false gives the view the parent's
        // layout params but leaves attaching to RecyclerView.
        if (viewType == ClickItem.TYPE_CLICK) {
            // inflate layout
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.v8_click_item, parent, false);
            h = new V8ClickItemViewHolder(view);
        } else if (viewType == EditItem.TYPE_EDIT) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.v8_edit_item, parent, false);
            h = new V8EditItemViewHolder(view);
        } else if (viewType == TitleItem.TYPE_TITLE) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.v8_title_item, parent, false);
            h = new V8TitleItemViewHolder(view);
        } else if (viewType == CheckItem.TYPE_CHECK) {
            view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.v8_check_item, parent, false);
            h = new V8CheckItemViewHolder(view);
        }

        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder was created for getItemViewType(position), which returns this same field, so
        // each cast below matches the holder class picked in onCreateViewHolder.
        int type = items.get(position).type;
        if (type == ClickItem.TYPE_CLICK)
            ((V8ClickItemViewHolder) holder).bind((ClickItem) items
                    .get(position));
        else if (type == EditItem.TYPE_EDIT)
            ((V8EditItemViewHolder) holder).bind((EditItem) items.get(position));
        else if (type == TitleItem.TYPE_TITLE)
            ((V8TitleItemViewHolder) holder).bind((TitleItem) items
                    .get(position));
        else if (type == CheckItem.TYPE_CHECK)
            ((V8CheckItemViewHolder) holder).bind((CheckItem) items
                    .get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list passed to setItems.
        return (items == null) ? 0 : items.size();
    }

}
