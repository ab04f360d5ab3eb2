/*
 * Builds and fills the two row layouts for an installment bill: a full detail card and a shorter
 * list item. Each layout has an inflate method that finds the child views once and stores them in
 * a holder set as the root view's tag. Its bind method reads that holder back, attaches the click
 * and long-click listeners with the row position as tag, and writes the bill's fields. Bind
 * therefore needs a view made by the matching inflate method. Both binds take the bill from
 * UserBankInfo.getBillFenqiInfo(), use its status 0 to 3 to pick labels and colours, and use the
 * day counts toAdModel stored on the UserBankInfo.
 */
package com.torrizo.app.repay.billfenqi.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torrizo.app.R;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.repay.billfenqi.model.BillFenQiBill;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.TextFormatUtils;
import com.torrizo.app.widget.BillStateTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class BillFenQiViews {

    /**
     * Child views of the detail layout, found once at inflate time so that binding does not repeat
     * findViewById.
     */
    public static class DetailHolder {
        public ImageView icon;
        public TextView name;
        public TextView nameOnBill;
        public TextView cardNo;
        public TextView leaveDays;
        public TextView payDueDate;
        public TextView dayLabel;
        public TextView totalAmount;
        public TextView billStage;
        public TextView originalBillDate;
        public TextView currDebt;
        public LinearLayout payDueLayout;
        public BillStateTextView billState;
        public View listContent;
    }

    /**
     * A smaller set for the list item: it has no due date, total amount, period stage, original
     * bill date or state badge.
     */
    public static class ListItemHolder {
        public ImageView icon;
        public TextView name;
        public TextView nameOnBill;
        public TextView cardNo;
        public TextView leaveDays;
        public TextView dayLabel;
        public TextView currDebt;
        public LinearLayout payDueLayout;
        public View listContent;
    }


    public static View inflateDetailView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent, so the root's own layout_ attributes are not
        // applied here.
        View convertView = inflater.inflate(R.layout.billline_bill_fenqi_detail_layout, null);

        DetailHolder holder = new DetailHolder();
        holder.icon = (ImageView) convertView.findViewById(R.id.ImageView_YiXin_Icon);
        holder.name = (TextView) convertView.findViewById(R.id.TextView_YiXin_Name);
        holder.nameOnBill = (TextView) convertView.findViewById(R.id.TextView_YiXin_Name_On_Bill);
        holder.cardNo = (TextView) convertView.findViewById(R.id.TextView_Card_No);
        holder.leaveDays = (TextView) convertView.findViewById(R.id.TextView_YiXin_Bill_Leave_Days);
        holder.dayLabel = (TextView) convertView.findViewById(R.id.TextView_YiXin_DayLabel);
        holder.payDueDate = (TextView) convertView.findViewById(R.id.TextView_YiXin_Bill_pay_due_date);
        holder.totalAmount = (TextView) convertView.findViewById(R.id.TextView_YiXin_Bill_total_amount);
        holder.billStage = (TextView) convertView.findViewById(R.id.TextView_Bill_Stage);
        holder.originalBillDate = (TextView) convertView.findViewById(R.id.TextView_original_bill_date);
        holder.currDebt = (TextView) convertView.findViewById(R.id.TextView_YiXin_Curr_Debt);

        holder.payDueLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_PayDue);
        holder.billState = (BillStateTextView) convertView.findViewById(R.id.bill_state);
        holder.listContent = convertView.findViewById(R.id.RelativeLayout_List_Content);

        // bindDetailView casts this tag back to DetailHolder; a view without it cannot be bound.
        convertView.setTag(holder);

        return convertView;
    }

    public static View bindDetailView(Context context, View convertView,
            View.OnLongClickListener longClickListener,
            View.OnClickListener listener,
            int position,
            UserBankInfo userBankInfo) {
        // Colours are resolved once per bind, before the status switch chooses among them.
        Resources r = context.getResources();
        int currDebtGrayColorId = r.getColor(R.color.bill_curr_debt_gray);
        int currDebtBlackColorId = r.getColor(R.color.bill_curr_debt_black);
        int currDebtRedColorId = r.getColor(R.color.bill_curr_debt_red);

        DetailHolder holder = (DetailHolder) convertView.getTag();
        holder.listContent.setOnLongClickListener(longClickListener);
        // The position is the tag on both the content area and the state badge, so the one shared
        // click listener can find the tapped row from either view.
        holder.listContent.setTag(position);
        holder.listContent.setOnClickListener(listener);

        holder.billState.setTag(position);
        holder.billState.setOnClickListener(listener);

        // Without an attached bill, only the listeners and tags change, and the fields keep
        // whatever they showed before.
        if (userBankInfo != null && userBankInfo.getBillFenqiInfo() != null) {
            BillFenQiBill bill = userBankInfo.getBillFenqiInfo();

            String iconUrl = bill.getLogoIcon();
            // Cancels any logo load still pending for this ImageView so a recycled view does not
            // receive a logo requested for an earlier row. An empty URL starts no new load.
            ImageLoader.getInstance().cancelDisplayTask(holder.icon);
            if (!TextUtils.isEmpty(iconUrl)) {
                BankLogoLoader.displayBankIcon(bill.getLogoIcon(), holder.icon);
            }

            // An exception from setAdaptiveText is ignored so the remaining fields still get
            // bound.
            try {
                TextFormatUtils.setAdaptiveText(holder.name, bill.getProductName());
            } catch (Exception e) {
            }
            holder.nameOnBill.setText(bill.getUserName());
            // Bank name and card number are joined as "name(number)"; for example, a card number
            // 1234 ends in "(1234)".
            String cardNo = bill.getBankName() + "(" + bill.getCardNo() + ")";
            holder.cardNo.setText(cardNo);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");

            // Shown as yyyy/MM/dd, or left empty when the due date does not yield a positive time.
            long time = bill.getRepaymentDueTime();
            String repaymentDueDate = "";
            if (time > 0) {
                repaymentDueDate = formatter.format(time);
            }
            holder.payDueDate.setText(repaymentDueDate);

            // The pattern groups thousands and keeps two decimals: 1234.5 becomes "1,234.50" and 0
            // becomes "0.00".
            DecimalFormat df = new DecimalFormat("###,##0.00");

            String restBalance = df.format(bill.getRestBalance());
            // The total field shows restBalance, while the current debt field below shows
            // newBalance.
            holder.totalAmount.setText("\uFFE5" + restBalance);

            String newBalance = df.format(bill.getNewBalance());
            holder.currDebt.setText("\uFFE5" + newBalance);

            // For example, current period 3 of 12 shows "3期/12期".
            String periods = bill.getCurrentPeriod() + "期/" + bill.getPeriods() + "期";
            holder.billStage.setText(periods);

            SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");
            // Converts the stored yyyy-MM-dd original bill date to the same yyyy/MM/dd form as the
            // due date.
            String date = DateUtils.reformatDate(bill.getOriginalBillDate(), df1, formatter);
            holder.originalBillDate.setText(date);

            // Both counts come from the UserBankInfo and are not recomputed here, so they are only
            // as current as the toAdModel call that set them.
            int leaveDays = userBankInfo.getLeaveDays();// 距离到期还剩多少天
            int daysToBillDate = userBankInfo.getDaysToBillDate();// 距离出账还有多少天

            // The switch runs after the generic fields are set, so its branches override them.
            // Status 3 can come from toAdModel promoting an overdue unpaid bill. Any value outside
            // 0 to 3 changes no label, colour or badge.
            switch (bill.getStatus()) {
                case 0:// 未放款
                    // Status 0 replaces the due date, total, period stage and current debt with
                    // placeholder texts.
                    holder.payDueDate.setText("--");
                    holder.totalAmount.setText("--");
                    holder.billStage.setText("--");
                    holder.currDebt.setText("未知");
                    holder.dayLabel.setText("出账");
                    // For status 0, daysToBillDate was counted from applyDate by toAdModel.
                    holder.leaveDays.setText(TextFormatUtils.getRelativeDayLabel(daysToBillDate));
                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
                    holder.leaveDays.setTextColor(currDebtGrayColorId);
                    holder.currDebt.setTextColor(currDebtGrayColorId);
                    holder.billState.applyState(5, 14, 6);
                    break;
                case 1:// 已放款未还款
                    holder.dayLabel.setText("到期");
                    // Three days or fewer, including zero or negative counts, picks the yellow
                    // label; otherwise it is green. For example, 3 gives yellow and 4 gives green.
                    if (leaveDays <= 3) {
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_yellow_drawable_with_radius_3);
                    } else {
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
                    }
                    holder.leaveDays.setText(TextFormatUtils.getRelativeDayLabel(leaveDays));
                    holder.currDebt.setTextColor(currDebtBlackColorId);
                    holder.leaveDays.setTextColor(currDebtBlackColorId);
                    holder.billState.applyState(1, 14, 6);
                    break;
                case 2:// 已放款已出账（已还款）
                    holder.dayLabel.setText("出账");
                    // Paid bills show daysToBillDate, which toAdModel set to the due-date count
                    // plus one.
                    holder.leaveDays.setText(TextFormatUtils.getRelativeDayLabel(daysToBillDate));
                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
                    holder.leaveDays.setTextColor(currDebtGrayColorId);
                    holder.currDebt.setTextColor(currDebtGrayColorId);
                    holder.billState.applyState(3, 14, 6);
                    break;
                case 3: // 已到还款日（已逾期）
                    holder.dayLabel.setText("逾期");
                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
                    // Overdue shows leaveDays. For bills promoted by toAdModel this count is
                    // negative.
                    holder.leaveDays.setText(TextFormatUtils.getRelativeDayLabel(leaveDays));
                    holder.leaveDays.setTextColor(currDebtRedColorId);
                    holder.currDebt.setTextColor(currDebtRedColorId);
                    holder.billState.applyState(1, 14, 6);
                    break;
                default:
                    break;
            }

        }
        return convertView;

    }

    /**
     * Same pattern as inflateDetailView, but for the list item layout and ListItemHolder.
     */
    public static View inflateListItemView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View convertView = inflater.inflate(R.layout.list_item_main_card_bill_fenqi, null);

        ListItemHolder holder = new ListItemHolder();
        holder.icon = (ImageView) convertView.findViewById(R.id.ImageView_YiXin_Icon);
        holder.name = (TextView) convertView.findViewById(R.id.TextView_YiXin_Name);
        holder.nameOnBill = (TextView) convertView.findViewById(R.id.TextView_YiXin_Name_On_Bill);
        holder.cardNo = (TextView) convertView.findViewById(R.id.TextView_Card_No);
        holder.leaveDays = (TextView) convertView.findViewById(R.id.TextView_YiXin_Bill_Leave_Days);
        holder.dayLabel = (TextView) convertView.findViewById(R.id.TextView_YiXin_DayLabel);
        holder.currDebt = (TextView) convertView.findViewById(R.id.TextView_YiXin_Curr_Debt);

        holder.payDueLayout = (LinearLayout) convertView.findViewById(R.id.LinearLayout_PayDue);
        holder.listContent = convertView.findViewById(R.id.RelativeLayout_List_Content);
        // bindListItemView casts this tag back to ListItemHolder.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * The parameter order differs from bindDetailView: here the view comes first and the context
     * comes last.
     */
    public static View bindListItemView(View convertView, UserBankInfo userBankInfo, int position,
            View.OnLongClickListener longClickListener,
            View.OnClickListener listener, Context context) {

        Resources r = context.getResources();
        int currDebtGrayColorId = r.getColor(R.color.bill_curr_debt_gray);
        int currDebtBlackColorId = r.getColor(R.color.bill_curr_debt_black);
        int currDebtRedColorId = r.getColor(R.color.bill_curr_debt_red);

        ListItemHolder holder = (ListItemHolder) convertView.getTag();
        // Only the content area gets listeners and the position tag, because this layout has no
        // state badge.
        holder.listContent.setOnLongClickListener(longClickListener);
        holder.listContent.setTag(position);
        holder.listContent.setOnClickListener(listener);

        if (userBankInfo != null && userBankInfo.getBillFenqiInfo() != null) {
            BillFenQiBill bill = userBankInfo.getBillFenqiInfo();

            String iconUrl = bill.getLogoIcon();
            ImageLoader.getInstance().cancelDisplayTask(holder.icon);
            if (!TextUtils.isEmpty(iconUrl)) {
                // Loads the logo from the iconUrl already checked for emptiness.
                BankLogoLoader.displayBankIcon(iconUrl, holder.icon);
            }

            try {
                TextFormatUtils.setAdaptiveText(holder.name, bill.getProductName());
            } catch (Exception e) {
            }
            
            holder.nameOnBill.setText(bill.getUserName());
            String cardNo = bill.getBankName() + "(" + bill.getCardNo() + ")";
            holder.cardNo.setText(cardNo);

            // 新账单金额显示
            DecimalFormat df = new DecimalFormat("###,##0.00");
            // status is read once and used both for the amount suffix and for the switch below.
            int status = bill.getStatus();
            String has_paid = "";
            // Status 2 appends the paid suffix string after the amount; every other status appends
            // the bill suffix string.
            if(2 == status){
                has_paid = context.getString(R.string.has_paid_with_brackets_suffix);
            }else{
                has_paid = context.getString(R.string.bill_with_brackets_suffix);
            }
            String newBalance = "\uFFE5" + df.format(bill.getNewBalance()) + has_paid;
            // A screen width below 720 from CommonMethod.getAppScreenWidth() uses the two-size
            // span with sizes 12 and 9; wider screens use createDecimalSizedSpan with 10.
            if (CommonMethod.getAppScreenWidth() < 720)
                holder.currDebt.setText(TextFormatUtils.createTwoSizeSpan(newBalance, 12, 9));
            else
                holder.currDebt.setText(TextFormatUtils.createDecimalSizedSpan(newBalance, 10));

            // Read from the UserBankInfo, as in the detail view, rather than derived from the bill
            // here.
            int leaveDays = userBankInfo.getLeaveDays();// 距离到期还剩多少天
            int daysToBillDate = userBankInfo.getDaysToBillDate();// 距离出账还有多少天

            switch (status) {
                case 0:// 未放款
                    // Status 0 replaces the amount span just set with plain text.
                    holder.currDebt.setText("未放款");
                    holder.dayLabel.setText("出账");
                    holder.leaveDays.setText(TextFormatUtils.getRelativeDayLabel(daysToBillDate));
                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
                    break;
                case 1:// 已放款未还款
                    holder.dayLabel.setText("到期");
                    // Here fewer than 3 days picks yellow: 2 gives yellow and 3 gives green.
                    if (leaveDays < 3) {
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_yellow_drawable_with_radius_3);
                    } else {
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
                    }
                    holder.leaveDays.setText(TextFormatUtils.getRelativeDayLabel(leaveDays));
                    holder.currDebt.setTextColor(currDebtBlackColorId);
                    holder.leaveDays.setTextColor(currDebtBlackColorId);
                    break;
                case 2:// 已放款已出账（已还款）
                    holder.dayLabel.setText("出账");
                    // Like the detail view, paid bills count days to the bill date rather than to
                    // the due date.
                    holder.leaveDays.setText(TextFormatUtils.getRelativeDayLabel(daysToBillDate));
                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
                    holder.leaveDays.setTextColor(currDebtGrayColorId);
                    holder.currDebt.setTextColor(currDebtGrayColorId);
                    break;
                case 3: // 已到还款日（已逾期）
                    holder.dayLabel.setText("逾期");
                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
                    // Overdue bills show leaveDays in red, on a red label.
                    holder.leaveDays.setText(TextFormatUtils.getRelativeDayLabel(leaveDays));
                    holder.leaveDays.setTextColor(currDebtRedColorId);
                    holder.currDebt.setTextColor(currDebtRedColorId);
                    break;
                default:
                    break;
            }

        }
        return convertView;

    }

}
