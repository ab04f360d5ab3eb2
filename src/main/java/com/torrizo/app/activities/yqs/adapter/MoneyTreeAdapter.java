/*
 * Feeds the money-tree grid. It holds the current list and icon size, and builds or reuses a cell
 * view for each position through a view holder. Each cell shows a title, a description, an
 * optional label, a corner badge and a square icon. The adapter is the click listener for each
 * cell's content area, which carries its item as a tag. A tap records analytics events and passes
 * the item's app type, title and link to the page router.
 */
package com.torrizo.app.activities.yqs.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.g.a.f;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torrizo.app.R;
import com.torrizo.app.data.model.moneytree.MoneyTreeConfig;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.PageRouter;

import java.util.List;

@Deprecated
public class MoneyTreeAdapter extends BaseAdapter implements View.OnClickListener {

    private Activity activity;
    private LayoutInflater inflater;
    private List<MoneyTreeConfig> items;
    /**
     * This is the pixel side of the square icon and is set together with the list. The fragment
     * passes the column width here.
     */
    private float itemSize;
    private DisplayImageOptions imageOptions;

    public MoneyTreeAdapter(Activity activity) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(this.activity);
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * The previous list object is cleared before the new one is adopted. Passing the same list
     * instance a second time would therefore empty it, and the grid would show nothing.
     */
    public void setItems(List<MoneyTreeConfig> items, float itemSize) {
        if (this.items != null) {
            this.items.clear();
        }
        this.items = items;
        this.itemSize = itemSize;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public MoneyTreeConfig getItemAt(int position) {
        // When a list is set, a position outside it throws IndexOutOfBoundsException. Null is
        // returned only when no list has been set.
        return items == null ? null : items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // If there is no recycled view, a new cell is inflated and its child views are cached in a
        // holder stored as its tag. A recycled view gets its holder back from that tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.money_tree_item, null);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_Content);
            holder.iconView = (ImageView) convertView.findViewById(R.id.ImageView_Icon);
            holder.titleView = (TextView) convertView.findViewById(R.id.TextView_Title);
            holder.contentView = (TextView) convertView.findViewById(R.id.TextView_Content);
            holder.titleFlagView = (TextView) convertView.findViewById(R.id.TextView_Title_Flag);
            holder.newFlagView = (ImageView) convertView.findViewById(R.id.ImageView_New);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MoneyTreeConfig item = getItemAt(position);
        if (item != null) {
            holder.titleView.setText(item.getTitle());
            holder.contentView.setText(item.getContents());

            // The label view is hidden when there is no label, so a recycled cell does not keep
            // the previous item's text.
            if(!TextUtils.isEmpty(item.getLabel())){
                holder.titleFlagView.setVisibility(View.VISIBLE);
                holder.titleFlagView.setText(item.getLabel());
            }else{
                holder.titleFlagView.setVisibility(View.GONE);
            }

            int flagResId = 0;
            // A badge of -1 shows the new corner image, and any other negative value shows the hot
            // one. A badge of zero or more hides the corner image.
            int badge = item.getBadge();
            if(badge < 0){
                if(badge == -1){
                    flagResId = R.drawable.new_left_up;
                }else{
                    flagResId = R.drawable.hot_left_up;
                }
                if(flagResId != 0){
                    holder.newFlagView.setVisibility(View.VISIBLE);
                    holder.newFlagView.setImageResource(flagResId);
                }
            }else{
                holder.newFlagView.setVisibility(View.GONE);
            }

            // The icon is made square at itemSize; for example, 472.5 gives a 472 x 472 view.
            ViewGroup.LayoutParams layoutParams = holder.iconView.getLayoutParams();
            layoutParams.height = (int) itemSize;
            layoutParams.width = (int) itemSize;
            holder.iconView.setLayoutParams(layoutParams);
            // Four known titles first get a bundled image. The URL image is then requested for
            // every item, with memory and disk caching.
            if ("51办卡".equals(item.getTitle())) {
                holder.iconView.setImageResource(R.drawable.money_tree_item_one);
            } else if ("瞬时贷".equals(item.getTitle())) {
                holder.iconView.setImageResource(R.drawable.money_tree_item_two);
            } else if ("51借款".equals(item.getTitle())) {
                holder.iconView.setImageResource(R.drawable.money_tree_item_three);
            } else if ("51理财".equals(item.getTitle())) {
                holder.iconView.setImageResource(R.drawable.money_tree_item_four);
            }
            ImageLoader.getInstance().displayImage(item.getImageUrl(), holder.iconView, imageOptions);
            // The item is stored on the content layout's tag so that onClick can read it back.
            holder.contentLayout.setTag(item);
            holder.contentLayout.setOnClickListener(this);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        Object tag = v.getTag();
        if (tag != null) {
            MoneyTreeConfig item = (MoneyTreeConfig) tag;
            if (item != null) {
                // Both analytics calls and f.a receive the item's desKey, and then the page router
                // opens the item's target.
                AnalyticsUtil.trackPageAction(activity.getApplicationContext(), EventCodes.codeB015, item.getDeskey(), null);
                AnalyticsUtil.trackAction(activity.getApplicationContext(), EventCodes.codeB015, item.getDeskey());
                f.a(activity.getApplicationContext(), item.getDeskey());
                PageRouter.dispatchActionSimple(activity, item.getAppType(), item.getTitle(), item.getLinkUrl());
            }
            Log.d("MoneyTreeAdapter", "MoneyTreeConfig item is not null");
        }
    }

    class ViewHolder {
        RelativeLayout contentLayout;
        ImageView iconView;
        TextView titleView;
        TextView contentView;
        TextView titleFlagView;
        ImageView newFlagView;
    }
}
