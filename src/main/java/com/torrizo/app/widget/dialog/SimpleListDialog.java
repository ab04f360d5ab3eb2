/*
 * Shows a centred dialog with a title and a ListView of plain strings, drawn by an inner adapter
 * as centred, padded TextViews. Layout inflation and view lookup happen in onCreate, so
 * setTitleText, setTitle and setOnItemClickListener work only after the dialog has been created,
 * which happens on show. The list container's height comes from the item count, kept between
 * minVisibleItems and maxVisibleItems rows.
 */
package com.torrizo.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleListDialog extends Dialog {
    private TextView titleView;
    private ListView listView;

    private List<String> items = new ArrayList<String>();

    /**
     * Public so callers can change them before onCreate, the only time initViews and onCreate read
     * them.
     */
    public int maxVisibleItems = 7;
    public int minVisibleItems = 1;
    public int marginDp = 30;

    private Context context;

    public SimpleListDialog(Context context, List<String> items) {
        super(context, R.style.Custom_Dialog);

        this.context = context;
        // Kept by reference and handed to the adapter as the same list.
        this.items = items;

        setCanceledOnTouchOutside(false);

        // A null list becomes an empty one, so the adapter's getCount and the height code never
        // see null.
        if (this.items == null) {
            this.items = new ArrayList<String>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_with_list_view_3);
        initViews();

        // Uses marginDp as it is when the dialog is created.
        setWidthMargin(marginDp);
    }

    public void setWidthMargin(int width) {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 1f;
        DisplayMetrics dm;
        dm = context.getResources().getDisplayMetrics();
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, width, dm);
        lp.width = dm.widthPixels - px;
        window.setAttributes(lp);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.TextView_Title);
        listView = (ListView) findViewById(R.id.ListView);

        ItemAdapter adapter = new ItemAdapter(this.getContext(), this.items);
        listView.setAdapter(adapter);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinearLayout_Simple_List_Dialog);
        // An empty list leaves the container at its layout height.
        if (items != null && items.size() > 0) {
            float itemHeight = context.getResources().getDimension(R.dimen.main_dialog_item_height);
            int realHeight = 0;
            int itemSize = items.size();
            // Rows shown: up to the minimum gives the minimum, between the limits gives itemSize,
            // at or above the maximum gives the maximum; with the defaults 1 and 7, 4 items give 4
            // rows and 10 items give 7.
            if (itemSize <= minVisibleItems) {
                realHeight = (int) (itemHeight * minVisibleItems);
            } else if (itemSize > minVisibleItems && itemSize < maxVisibleItems) {
                realHeight = (int) (itemHeight * itemSize);
            } else {
                realHeight = (int) (itemHeight * maxVisibleItems);
            }
            // With the default minimum of 1 this holds for every non-empty list, adding 15 raw
            // pixels, not dp.
            if (itemSize >= minVisibleItems) {
                realHeight += 15;
            }
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            layoutParams.height = realHeight;
            linearLayout.setLayoutParams(layoutParams);
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        // Needs onCreate to have run, since listView is assigned in initViews.
        listView.setOnItemClickListener(listener);
    }

    class ItemAdapter extends BaseAdapter {
        private int padding = 10;

        private List<String> items;
        private Context context;

        public ItemAdapter(Context context, List<String> items) {
            this.items = items;
            this.context = context;
            // Replaces the initial 10 with 10 dp converted to pixels.
            padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled view is cast back to TextView, since every view this adapter creates is
            // one.
            TextView itemView = (TextView) view;
            if (itemView == null) {
                itemView = new TextView(context);
            }
            itemView.setText(this.items.get(position));
            itemView.setGravity(Gravity.CENTER);
            itemView.setTextColor(0xff333333);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            return itemView;
        }
    }
}
