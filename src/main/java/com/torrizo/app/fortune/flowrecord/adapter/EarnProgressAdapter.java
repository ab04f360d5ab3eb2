/*
 * Binds daily earnings to list rows, each with a hidden detail panel that can show up to four
 * detail lines. Rows are clickable only in "type_fund_total" mode. There, ExpandClickListener
 * updates expandedPosition and raises the animating flag. getView then animates the chosen row's
 * panel open and the previously expanded row's panel closed, and the Expand/Collapse listeners
 * clear animating when they finish. expandedPosition, lastExpandedPosition and animating are
 * shared with those listeners. In other modes rows are disabled and never expand.
 */
package com.torrizo.app.fortune.flowrecord.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nineoldandroids.animation.ValueAnimator;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.fortune.flowrecord.model.LoanEarnings.EarnDay;
import com.torrizo.app.fortune.flowrecord.model.LoanEarnings.EarnItem;
import com.torrizo.app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class EarnProgressAdapter extends BaseAdapter {

    /**
     * Created on the first setItems call and reused afterwards; until then it is null and getCount
     * reports zero.
     */
    private List<EarnDay> items;

    /**
     * Pixel height per detail line in the expanded panel, converted from dp once at construction
     * through the application context.
     */
    private int innerSpacing = DeviceUtil.dp2px(ZhangdanApplication.getInstance(), 20);

    /**
     * Added once to the panel height, together with contentPadding.
     */
    private int dividerSpacing = DeviceUtil.dp2px(ZhangdanApplication.getInstance(), 4);

    private int contentPadding = DeviceUtil.dp2px(ZhangdanApplication.getInstance(), 10);

    /**
     * Set from a click until the expand or collapse animation ends; clicks are ignored while it is
     * set.
     */
    boolean animating = false;

    /**
     * Row whose panel should be open; it starts at 0, so the first row opens on first display, and
     * -1 means none.
     */
    int expandedPosition = 0;

    /**
     * Row whose panel last finished opening; it is -1 until an expand completes and is compared
     * with expandedPosition to decide whether to animate.
     */
    int lastExpandedPosition = -1;

    String fundType;

    public EarnProgressAdapter(String type) {
        fundType = type;
    }

    /**
     * Refills the same list instance, and null data leaves it empty; the expansion positions are
     * not reset, so they now point at indices in the new data.
     */
    public void setItems(List<EarnDay> data, String type) {
        if (null == items) {
            items = new ArrayList<EarnDay>();
        }
        items.clear();
        if (null != data) {
            items.addAll(data);
        }
        fundType = type;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return null, and getView then returns the row without binding it.
        if (position < 0 || position >= items.size())
            return null;
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.list_item_earn_progressbar_new, null);
            ViewHolder holder = new ViewHolder();
            holder.timeText = (TextView) convertView.findViewById(R.id.list_item_earn_progressbar_time);
            holder.totalText = (TextView) convertView.findViewById(R.id.list_item_earn_progressbar_money_total);
            holder.dividerView = convertView.findViewById(R.id.list_item_earn_progressbar_divider);
            holder.extendView = convertView.findViewById(R.id.list_item_earn_progressbar_view_extend);
            holder.holder0 = new ProgressItemHolder(convertView
                    .findViewById(R.id.list_item_earn_progressbar_view_extend_0));
            holder.holder1 = new ProgressItemHolder(convertView
                    .findViewById(R.id.list_item_earn_progressbar_view_extend_1));
            holder.holder2 = new ProgressItemHolder(convertView
                    .findViewById(R.id.list_item_earn_progressbar_view_extend_2));
            holder.holder3 = new ProgressItemHolder(convertView
                    .findViewById(R.id.list_item_earn_progressbar_view_extend_3));

            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        EarnDay item = (EarnDay) getItem(position);

        if (item != null) {
            // Resets to the collapsed, disabled look first, because convertView may be a recycled
            // row that was left expanded or enabled.
            holder.dividerView.setVisibility(View.VISIBLE);
            holder.extendView.setVisibility(View.GONE);
            convertView.setEnabled(false);

            if ("type_fund_total".equals(fundType)) {
                convertView.setEnabled(true);
                if (expandedPosition == position) {
                    List<EarnItem> details = item.getDetail();
                    // Only a row with at least one detail and a positive amount expands; otherwise
                    // the expanded position shows as a plain row.
                    if (details != null && !details.isEmpty() && item.getAmountValue() > 0) {
                        holder.extendView.setVisibility(View.VISIBLE);
                        holder.dividerView.setVisibility(View.GONE);
                        holder.holder0.setVisibility(View.GONE);
                        holder.holder1.setVisibility(View.GONE);
                        holder.holder2.setVisibility(View.GONE);
                        holder.holder3.setVisibility(View.GONE);
                        // Details past index 3 fall to the default case and rebind holder0, so
                        // with five details holder0 ends up showing the fifth.
                        for (int i = 0; i < details.size(); i++) {
                            ProgressItemHolder itemHolder = null;
                            switch (i) {
                                case 0:
                                    itemHolder = holder.holder0;
                                    break;
                                case 1:
                                    itemHolder = holder.holder1;
                                    break;
                                case 2:
                                    itemHolder = holder.holder2;
                                    break;
                                case 3:
                                    itemHolder = holder.holder3;
                                    break;
                                default:
                                    itemHolder = holder.holder0;
                                    break;
                            }
                            itemHolder.bind(details.get(i));
                            itemHolder.setVisibility(View.VISIBLE);
                        }

                        // Animates when a new row was chosen or a click is pending. The animating
                        // check lets a collapsed row reopen, since lastExpandedPosition still
                        // equals its position then. Once ExpandAnimListener makes the two
                        // positions equal and clears the flag, later rebinds show the panel
                        // without animating.
                        if (expandedPosition != lastExpandedPosition || animating) {
                            // With 3 details this adds the pixel values of 4dp, 10dp and 3 × 20dp.
                            int extSpacing = dividerSpacing + contentPadding + innerSpacing * details.size();
                            animateHeight(holder.extendView, extSpacing, true);
                        }
                    }
                } else if (position == lastExpandedPosition) {
                    holder.extendView.setVisibility(View.VISIBLE);
                    animateHeight(holder.extendView, holder.extendView.getHeight(), false);
                }
            }

            holder.timeText.setText(item.getEarnTime());
            holder.totalText.setText(item.getEarnAmount());

            // Negative amounts get the second color and text size 12 instead of 16.
            int color = 0xff9b9b9b;
            int textSize = 16;
            if (item.getAmountValue() < 0) {
                color = 0xffe6705c;
                textSize = 12;
            }

            holder.totalText.setTextColor(color);
            holder.totalText.setTextSize(textSize);

            // A new listener is set on each bind, so the captured item and position match the data
            // now shown in the recycled row.
            convertView.setOnClickListener(new ExpandClickListener(this, item, position));
        }

        return convertView;
    }

    // Animates the detail panel's height from zero up to targetHeight, or from targetHeight down to zero.
    private void animateHeight(final View view, final int targetHeight, boolean expand) {

        if (expand) {
            final int initHeight = 0;
            if (targetHeight == 0) {
                return;
            }
            animating = true;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Puts the panel at the starting height before the 400 ms animation begins, so it
            // grows from there.
            lp.height = DeviceUtil.dp2px(view.getContext(), initHeight);
            view.setLayoutParams(lp);

            ValueAnimator animator = ValueAnimator.ofInt(0, targetHeight);
            animator.setDuration(400L);
            animator.addUpdateListener(new ExpandAnimListener(this, view, targetHeight));
            animator.start();
        } else {
            // Collapse runs from the given height down to 0; the listener, not this method, clears
            // animating.
            int initHeight = targetHeight;
            ValueAnimator animator = ValueAnimator.ofInt(initHeight, 0);
            animator.setDuration(400L);
            animator.addUpdateListener(new CollapseAnimListener(this, view, targetHeight));
            animator.start();
        }
    }

    /**
     * Wraps one detail line; a null container leaves every field null, so setVisibility and bind
     * do nothing.
     */
    private class ProgressItemHolder {

        private View container;

        private TextView titleText;

        private TextView valueText;

        public ProgressItemHolder(View view) {
            if (null != view) {
                container = view;
                titleText = (TextView) view.findViewById(R.id.list_item_earn_progressbar_inner_title);
                valueText = (TextView) view.findViewById(R.id.list_item_earn_progressbar_inner_value);
            }
        }

        public void setVisibility(int visibility) {
            if (null != container) {
                container.setVisibility(visibility);
            }
        }

        public void bind(EarnItem item) {
            if (null != titleText && null != item) {
                titleText.setText(item.getEarnTitle());
                // State 1 shows the amount; any other state shows a fixed Chinese message in the
                // second color instead.
                if (item.getEarnState() == 1) {
                    valueText.setText(item.getEarnAmount());
                    valueText.setTextColor(0xff9b9b9b);
                } else {
                    valueText.setText("收益正在计算中");
                    valueText.setTextColor(0xffe6705c);
                }
            }
        }
    }

    class ViewHolder {

        TextView timeText;

        TextView totalText;

        View dividerView;

        ProgressItemHolder holder0;

        ProgressItemHolder holder1;

        ProgressItemHolder holder2;

        ProgressItemHolder holder3;

        View extendView;
    }
}
