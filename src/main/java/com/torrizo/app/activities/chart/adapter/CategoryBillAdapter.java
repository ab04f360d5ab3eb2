/*
 * Feeds a list of per-category bill amounts into rows that show a name, a share of the total, a
 * currency amount and a colored progress bar. The caller supplies the list at construction and
 * then calls update with a new list and the grand total. getView derives each row's percentage and
 * bar fill from that total. Rows are recycled through a holder stored as the view tag.
 */
package com.torrizo.app.activities.chart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.data.model.BillAmountInfo;

import java.text.DecimalFormat;
import java.util.List;

public class CategoryBillAdapter extends BaseAdapter {

    private Context context;
    private List<BillAmountInfo> bills;
    /**
     * Grand total, set only by update; while it stays 0, getView writes no row text or bar values
     * at all.
     */
    private double total = 0;
    private LayoutInflater inflater;
    private DecimalFormat format = new DecimalFormat("#0.00");
    /**
     * Twelve progress drawables indexed by row position; rows past the eleventh share the last
     * one.
     */
    private int[] drawables;

    public CategoryBillAdapter(Context context, List<BillAmountInfo> bills) {
        drawables = new int[12];
        this.context = context;
        this.bills = bills;
        inflater = LayoutInflater.from(context);
        drawables[0] = R.drawable.progressbar_cate_1;
        drawables[1] = R.drawable.progressbar_cate_2;
        drawables[2] = R.drawable.progressbar_cate_3;
        drawables[3] = R.drawable.progressbar_cate_4;
        drawables[4] = R.drawable.progressbar_cate_5;
        drawables[5] = R.drawable.progressbar_cate_6;
        drawables[6] = R.drawable.progressbar_cate_7;
        drawables[7] = R.drawable.progressbar_cate_8;
        drawables[8] = R.drawable.progressbar_cate_9;
        drawables[9] = R.drawable.progressbar_cate_10;
        drawables[10] = R.drawable.progressbar_cate_11;
        drawables[11] = R.drawable.progressbar_cate_12;
    }

    /**
     * Replaces the list and the total in one call and redraws, so percentages always come from the
     * total passed alongside that list.
     */
    public void update(List<BillAmountInfo> bills, double total) {
        this.total = total;
        this.bills = bills;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillAmountInfo info = bills.get(position);
        // A row view is inflated only when the list offers none to recycle; its child views are
        // looked up once and kept in the holder tag.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_cate_bill, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.TextView_Cate_Name);
            holder.percentView = (TextView) convertView.findViewById(R.id.TextView_Cate_Percent);
            holder.amountView = (TextView) convertView.findViewById(R.id.TextView_Cate_Amount);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.ProgressBar_Cate);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // 更新数据
        if (total != 0 && info != null) {
            // Share of the total, e.g. an amount of 250 against a total of 1000 gives 0.25, shown
            // as "25.00%".
            double percent = info.getAmount() / total;
            String name = "" + info.getBankName();
            String amount = "￥" + format.format(info.getAmount());
            holder.nameView.setText(name);
            holder.percentView.setText(format.format(percent * 100) + "%");
            holder.amountView.setText(amount);
            // Bar max and progress are the int-truncated total and amount, so a total of 1000.9
            // gives a max of 1000.
            holder.progressBar.setMax((int) total);
            holder.progressBar.setProgress((int) info.getAmount());
            // Positions 0 to 10 get their own drawable; 11 and above all use index 11, which keeps
            // the index inside the 12-slot array.
            if (position < 11) {
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(drawables[position]));
            } else {
                holder.progressBar.setProgressDrawable(context.getResources().getDrawable(drawables[11]));
            }
        }
        return convertView;
    }

    class ViewHolder {
        public TextView nameView;
        public TextView percentView;
        public TextView amountView;
        public ProgressBar progressBar;
    }

}
