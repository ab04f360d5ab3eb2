/*
 * Turns a debt's bill records into RecyclerView rows and draws them. Two static converters build
 * the row list. convertBills keeps only repaymentStatus 2 bills, in ascending period order.
 * convertBillsWithDebt lists the other bills newest first under one highlighted status 2 bill, and
 * when more status 2 bills exist it puts a RemainingItem summary on top. The caller hands the list
 * to setItems and notifies the adapter itself. getItemViewType maps a RemainingItem to the notice
 * layout and every other item to the bill layout, and onBindViewHolder casts each item to match.
 */
package com.torrizo.app.jingdong.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.jingdong.model.BillListResponse;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class JDBillInfoAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called; getItemCount and getItemViewType both handle null.
     */
    List<BillListItem> items;
    private LayoutInflater inflater;

    public JDBillInfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null for a null or empty list. Bills are sorted by descending period. Each bill
     * whose status is not 2 becomes an unchecked grey row in that order, while status 2 bills are
     * only counted and the last one met is kept.
     */
    public static List<BillListItem> convertBillsWithDebt(
            List<BillListResponse.BillItem> bills, long debtId) {
        List<BillListItem> dataSource = null;

        if (bills != null && !bills.isEmpty()) {
            dataSource = new ArrayList<>();

            List<BillListResponse.BillItem> ascendingOrderBills =
                    new LinkedList<>();
            ascendingOrderBills.addAll(bills);
            // Sorting a LinkedList copy leaves the caller's list in its own order.
            Collections.sort(ascendingOrderBills, new DescendingDateComparator());

            BillListResponse.BillItem latestUnpaidBill = null;

            int remaining = 0;
            // Null entries are skipped, so a list holding only nulls yields an empty list rather
            // than null.
            for (BillListResponse.BillItem bill : ascendingOrderBills) {
                if (bill != null) {
                    if (2 == bill.repaymentStatus) {
                        ++remaining;
                        // Because the order is descending, the last status 2 bill seen is the one
                        // with the lowest period.
                        latestUnpaidBill = bill;
                    } else {
                        BillItem item = new BillItem();
                        item.checked = false;
                        // The left column reads period/totalPeriod followed by 期, e.g. "3/12期".
                        item.leftText = SpannableTextUtil.buildSizedColoredText(bill.period + "/"
                                        + bill.totalPeriod + "期",
                                ThemeResources.getInstance().textSizeLarge,
                                ZhangdanApplication.getInstance().getResources().getColor(
                                        R.color.v8_gray_2));
                        item.rightText = SpannableTextUtil.buildSizedColoredText(
                                NumberFormatter.format(bill.repaymentAmount, NumberFormatter.DECIMAL_FORMAT),
                                ThemeResources.getInstance().textSizeNormal,
                                ZhangdanApplication.getInstance().getResources().getColor(
                                        R.color.v8_gray_2));
                        // Reformats the yyyy-MM-dd due date to MM-dd; a fresh pair of formatters
                        // is built for each row.
                        String date = DateUtils.reformatDate(bill.repayDueDate,
                                new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA),
                                new SimpleDateFormat("MM-dd", Locale.CHINA));
                        // The date line is appended under the amount in the smaller text size.
                        item.rightText.append(
                                SpannableTextUtil.buildSizedColoredText("\n" +
                                                date + "已还",
                                        ThemeResources.getInstance().textSizeSmall,
                                        ZhangdanApplication.getInstance().getResources().getColor(
                                                R.color.v8_gray_2)));
                        dataSource.add(item);
                    }
                }
            }

            // The kept status 2 bill is checked, uses the darker v8_gray_1 label and a v8_red_1
            // amount, and goes to index 0, above the other rows.
            if (latestUnpaidBill != null) {
                BillItem item = new BillItem();
                item.checked = true;
                item.leftText = SpannableTextUtil.buildSizedColoredText(latestUnpaidBill.period + "/"
                                + latestUnpaidBill.totalPeriod + "期",
                        ThemeResources.getInstance().textSizeLarge,
                        ZhangdanApplication.getInstance().getResources().getColor(
                                R.color.v8_gray_1));
                item.rightText = SpannableTextUtil.buildSizedColoredText(
                        NumberFormatter.format(latestUnpaidBill.repaymentAmount, NumberFormatter.DECIMAL_FORMAT),
                        ThemeResources.getInstance().textSizeNormal,
                        ZhangdanApplication.getInstance().getResources().getColor(
                                R.color.v8_red_1));
                String date = DateUtils.reformatDate(latestUnpaidBill.repayDueDate,
                        new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA),
                        new SimpleDateFormat("MM-dd", Locale.CHINA));
                item.rightText.append(
                        SpannableTextUtil.buildSizedColoredText("\n" +
                                        date + "待还",
                                ThemeResources.getInstance().textSizeSmall,
                                ZhangdanApplication.getInstance().getResources().getColor(
                                        R.color.v8_gray_2)));

                dataSource.add(0, item);
            }

            // summary row for the unpaid periods beyond the one listed above
            if (remaining > 1) {
                // With bills at periods 5 to 1 where 3, 4 and 5 have status 2, remaining is 3 and
                // bill 3 is the checked row, so this item carries 2 and the list becomes
                // RemainingItem, 3, 2, 1. With only one status 2 bill, no summary is added.
                RemainingItem remainingItem = new RemainingItem();
                remainingItem.remaining = remaining - 1;
                remainingItem.debtId = debtId;
                dataSource.add(0, remainingItem);
            }
        }
        return dataSource;
    }


    /**
     * Returns null for a null or empty input and an empty list when no bill has status 2.
     * Otherwise it builds one unchecked row per status 2 bill in ascending period, each with the
     * v8_gray_1 label, the v8_red_1 amount and the MM-dd due date.
     */
    public static List<BillListItem> convertBills(
            List<BillListResponse.BillItem> bills) {
        List<BillListItem> dataSource = null;
        if (bills != null && !bills.isEmpty()) {
            dataSource = new ArrayList<>();

            List<BillListResponse.BillItem> ascendingOrderBills =
                    new LinkedList<>();
            ascendingOrderBills.addAll(bills);
            Collections.sort(ascendingOrderBills, new AscendingDateComparator());

            for (BillListResponse.BillItem bill : ascendingOrderBills) {
                if (bill != null && 2 ==
                        bill.repaymentStatus) {
                    BillItem item = new BillItem();
                    item.leftText = SpannableTextUtil.buildSizedColoredText(bill.period + "/"
                                    + bill.totalPeriod + "期",
                            ThemeResources.getInstance().textSizeLarge,
                            ZhangdanApplication.getInstance().getResources().getColor(
                                    R.color.v8_gray_1));
                    item.rightText = SpannableTextUtil.buildSizedColoredText(
                            NumberFormatter.format(bill.repaymentAmount, NumberFormatter.DECIMAL_FORMAT),
                            ThemeResources.getInstance().textSizeNormal,
                            ZhangdanApplication.getInstance().getResources().getColor(
                                    R.color.v8_red_1));
                    String date = DateUtils.reformatDate(bill.repayDueDate,
                            new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA),
                            new SimpleDateFormat("MM-dd", Locale.CHINA));
                    item.rightText.append(
                            SpannableTextUtil.buildSizedColoredText("\n" +
                                            date + "待还",
                                    ThemeResources.getInstance().textSizeSmall,
                                    ZhangdanApplication.getInstance().getResources().getColor(
                                            R.color.v8_gray_2)));
                    dataSource.add(item);
                }
            }
        }
        return dataSource;
    }

    /**
     * Only stores the reference; the caller must call notifyDataSetChanged, as setBills in the
     * fragment does.
     */
    public void setItems(List<BillListItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // getItemViewType returns VIEW_TYPE_REMAINING only for a RemainingItem; every other type
        // falls to the bill row layout.
        if (VIEW_TYPE_REMAINING == viewType) {
            View v = inflater.inflate(R.layout.jd_bill_unpaid_notice_item, parent, false);
            holder = new UnPaidViewHolder(v);
        } else {
            View v = inflater.inflate(R.layout.jd_bill_item, parent, false);
            holder = new NormalViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions passed here are below getItemCount, so items is non-null at this point.
        BillListItem it = items.get(position);

        // Holders were created from getItemViewType, so a NormalViewHolder's item is cast to
        // BillItem and an UnPaidViewHolder's item to RemainingItem; items may therefore hold only
        // these two classes.
        if (NormalViewHolder.class.isInstance(holder)) {
            ((NormalViewHolder) holder).bind((BillItem) it);
        } else if (UnPaidViewHolder.class.isInstance(holder)) {
            ((UnPaidViewHolder) holder).bind((RemainingItem) it);
            if (holder.itemView != null) {
                final RemainingItem remainingItem = (RemainingItem) it;
                // A new listener replaces the previous one on every bind, so a recycled row always
                // carries its current RemainingItem along with this adapter.
                holder.itemView.setOnClickListener(new BillInfoClickListener(this,remainingItem));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Yields VIEW_TYPE_DUE when items or the item is null, since isInstance(null) is false.
        BillListItem item = items != null ? items.get(position) : null;
        if (RemainingItem.class.isInstance(item)) {
            return VIEW_TYPE_REMAINING;
        } else {
            return VIEW_TYPE_DUE;
        }
    }

    /**
     * Marker type for rows; the adapter tells rows apart only by their concrete class.
     */
    public static interface BillListItem {
    }

    /**
     * Summary row: remaining is the count shown in the notice, and debtId is the debt it belongs
     * to, both reaching the click listener through this item.
     */
    public static class RemainingItem implements BillListItem {
        public int remaining;
        public long debtId;
    }

    /**
     * checked controls the check mark; the two texts are prebuilt spans set on the row as they
     * are.
     */
    public static class BillItem implements BillListItem {
        public boolean checked;
        public SpannableStringBuilder leftText;
        public SpannableStringBuilder rightText;
    }

    /**
     * Values returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int VIEW_TYPE_DUE = 0;
    private static final int VIEW_TYPE_REMAINING = 1;

    public static class NormalViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.check_mark_icon_font)
        ImageView checkMarkIconFont;
        @Bind(R.id.left_text)
        TextView leftText;
        @Bind(R.id.right_text)
        TextView rightText;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(BillItem billItem) {
            if (billItem != null) {
                // GONE rather than INVISIBLE, so an unchecked row leaves no space for the mark. A
                // null billItem leaves the views as the holder's previous use set them.
                checkMarkIconFont.setVisibility(billItem.checked ?
                        View.VISIBLE : View.GONE);
                leftText.setText(billItem.leftText);
                rightText.setText(billItem.rightText);
            }
        }
    }


    public static class UnPaidViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.right_text)
        TextView rightText;

        public UnPaidViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(RemainingItem billItem) {
            if (billItem != null) {
                // E.g. remaining 2 shows "剩余2期".
                String replaceStr = "剩余" + billItem.remaining + "期";
                rightText.setText(replaceStr);
            }
        }
    }

    /**
     * Raw Comparator for BillItem only, so any other type fails the cast. It orders by period
     * alone and returns 0 for equal periods, so Collections.sort, being stable, keeps those bills
     * in their input order.
     */
    public static class AscendingDateComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareAscending((BillListResponse.BillItem) o1,
                    (BillListResponse.BillItem) o2);
        }

        public int compareAscending(BillListResponse.BillItem o1,
                                    BillListResponse.BillItem o2) {
            int result = 0;
            if (o1.period > o2.period) {
                result = 1;
            } else if (o1.period < o2.period) {
                result = -1;
            }
            return result;
        }
    }

    /**
     * Same as AscendingDateComparator with the signs swapped, giving higher periods first.
     */
    public static class DescendingDateComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            return compareDescending((BillListResponse.BillItem) o1,
                    (BillListResponse.BillItem) o2);
        }

        public int compareDescending(BillListResponse.BillItem o1,
                                     BillListResponse.BillItem o2) {
            int result = 0;
            if (o1.period > o2.period) {
                result = -1;
            } else if (o1.period < o2.period) {
                result = 1;
            }
            return result;
        }
    }
}
