/*
 * Deprecated list adapter for a card's detail screen that shows, in order, an optional header row,
 * then the bank bills, then the SMS bills. Positions are mapped to sections by headerCount,
 * billCount and smsCount, which the setters keep in step with the data. The package-private fields
 * are read and written directly by the click listeners in this package. getView tags each row and
 * button with its position so that those shared listeners can find their item.
 * selectedBillPosition and selectedSmsPosition decide which row shows its edit panel. Bank-bill
 * deletion is delegated to an OnDeleteListener, while SMS bills are deleted in place by
 * SmsDeleteListener.
 */
package com.torrizo.app.activities.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.activities.detail.dialog.RemoteBillDialog;
import com.torrizo.app.data.CategoryIcons;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.sms.SmsBillInfo;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

@Deprecated
public class DetailAdapter extends BaseAdapter
{

    /**
     * The last remark dialog opened by BillActionListener; saveRemark forwards to it.
     */
    RemoteBillDialog remarkDialog;
    /**
     * Two decimal places with at least one integer digit: 5 prints as 5.00 and 0.5 as 0.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("#0.00");
    List<SmsBillInfo> smsList;
    List<ShoppingSheetRemark> billList;
    /**
     * Cached list sizes. getCount and all position mapping use these rather than the lists, so
     * they must be refreshed whenever a list changes, as updateData and SmsDeleteListener do.
     */
    int smsCount = 0;
    int billCount = 0;
    /**
     * Whether each header section is shown; headerCount is 1 when either one is set.
     */
    private boolean unionPayVisible = false;
    private boolean syncVisible = false;
    /**
     * Either 0 or 1, since all header sections share a single row.
     */
    int headerCount = 0;

    private SpannableStringBuilder unionPayText, totalText;

    private View.OnClickListener headerClickListener;

    /**
     * An index into billList, not a list position, naming the row whose edit panel is open; -1
     * means none. selectedSmsPosition works the same way for smsList, and the toggle listeners
     * clear one whenever they set the other.
     */
    int selectedBillPosition = -1;

    int selectedSmsPosition = -1;

    /**
     * One listener instance of each kind is shared by all rows; the rows are told apart by their
     * view id or tag.
     */
    private View.OnClickListener smsItemListener = new SmsToggleListener(this);

    private View.OnClickListener smsDeleteListener = new SmsDeleteListener(this);

    private View.OnClickListener billItemListener = new BillToggleListener(this);

    private View.OnClickListener billActionListener = new BillActionListener(this);

    private Resources resources;
    /**
     * Passed to each RemoteBillDialog that BillActionListener opens.
     */
    UserBankInfo card;
    Activity activity;
    /**
     * Set only through setOnDeleteListener and read by ConfirmDeleteListener.
     */
    OnDeleteListener listener;

    public void setOnDeleteListener(OnDeleteListener listener)
    {

        // A null argument is ignored, so an existing listener cannot be cleared this way.
        if (listener != null)
        {
            this.listener = listener;
        }

    }

    /**
     * Both lists must be non-null here because their sizes are read directly; updateData, by
     * contrast, treats null lists as empty.
     */
    public DetailAdapter(Activity activity, UserBankInfo card, List<SmsBillInfo> smsList, List<ShoppingSheetRemark> billList)
    {
        super();
        this.card = card;
        this.smsList = smsList;
        this.billList = billList;
        smsCount = this.smsList.size();
        billCount = this.billList.size();
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
    }

    /**
     * Replaces both lists, recounts them with null counted as empty, then redraws; the selection
     * indexes are kept as they are.
     */
    public void updateData(List<SmsBillInfo> smsList, List<ShoppingSheetRemark> billList)
    {
        this.smsList = smsList;
        this.billList = billList;
        if (this.smsList != null)
        {
            smsCount = this.smsList.size();

        }
        else
        {
            smsCount = 0;
        }
        if (this.billList != null)
        {
            billCount = this.billList.size();
        }
        else
        {
            billCount = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * Both header setters recompute headerCount from the two flags in the same way, so calling
     * them in either order gives the same result.
     */
    public void setUnionPay(SpannableStringBuilder text, boolean visible)
    {
        this.unionPayText = text;
        unionPayVisible = visible;
        if (syncVisible || unionPayVisible)
        {
            headerCount = 1;
        }
        else
        {
            headerCount = 0;
        }
        notifyDataSetChanged();
    }

    public void setTotal(SpannableStringBuilder text, boolean visible)
    {
        this.totalText = text;
        syncVisible = visible;
        if (syncVisible || unionPayVisible)
        {
            headerCount = 1;
        }
        else
        {
            headerCount = 0;
        }
        notifyDataSetChanged();
    }

    // 0 = header, 1 = bank bill, 2 = SMS bill
    @Override
    public int getItemViewType(int position)
    {
        // With headerCount 1, billCount 2 and smsCount 3: position 0 is the header, 1 and 2 are
        // bills, and 3 to 5 are SMS rows. Any position that matches neither check stays type 1.
        int billTemp = 1;
        if (position < headerCount)
        {
            billTemp = 0;
        }
        else if ((position >= billCount + headerCount) && position < billCount + smsCount + headerCount)
        {
            billTemp = 2;
        }

        return billTemp;
    }

    @Override
    public int getViewTypeCount()
    {
        // Must cover the three types returned above so that the list reuses each kind of view only
        // for rows of the same kind.
        return 3;
    }

    class HeaderViewHolder
    {
        public View unionPayLayout;
        public View syncLayout;
        TextView unionPayTitle;
        TextView totalText;
        public View divider;
    }

    class BillViewHolder
    {
        ImageView logo;
        View container;

        TextView titleText;
        TextView moneyText;
        TextView timeText;
        TextView categoryText;
        public ImageView arrowIcon;

        View editLayout;
        TextView remarkText;
        TextView deleteText;
    }

    class SmsViewHolder
    {
        TextView titleText;
        TextView amountText;
        TextView timeText;
        TextView deleteText;

        View editLayout;
        View root;
    }

    @Override
    public int getCount()
    {
        // Since headerCount is 0 or 1, the total is the two list sizes plus at most one.
        return smsCount + billCount + headerCount;
    }

    @Override
    public Object getItem(int position)
    {
        // Always null; the listeners reach the data through the lists and the row positions
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    private LayoutInflater inflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        int itemType = getItemViewType(position);
        // Each holder and its listeners are attached once when a view is created and survive
        // reuse; only tags, ids and contents are refreshed below.
        if (convertView == null)
        {
            if (1 == itemType)
            {
                convertView = inflater.inflate(R.layout.list_item_card_detail_unsettled_bill_ebank, null);
                BillViewHolder holder = new BillViewHolder();
                holder.logo = (ImageView) convertView.findViewById(R.id.ImageView_Card_Detail_Bill_Detail_Logo);
                holder.titleText = (TextView) convertView
                        .findViewById(R.id.TextView_Card_Detail_Bill_Detail_Title);
                holder.timeText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Bill_Detail_Time);
                holder.moneyText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Bill_Detail_Money);
                holder.categoryText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Bill_Cate);
                holder.arrowIcon = (ImageView) convertView.findViewById(R.id.ImageView_Arrow);

                holder.editLayout = convertView.findViewById(R.id.LinearLayout_Card_Detail_Edit);
                holder.remarkText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Remark);
                holder.deleteText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Delete);
                holder.remarkText.setOnClickListener(billActionListener);
                holder.deleteText.setOnClickListener(billActionListener);
                // The bank-bill delete button is hidden when the row is built, and nothing below
                // shows it again.
                holder.deleteText.setVisibility(View.GONE);
                holder.container = convertView;
                convertView
                        .setOnClickListener(billItemListener);
                convertView.setTag(holder);
            }
            else if (2 == itemType)
            {
                convertView = inflater.inflate(R.layout.list_item_card_detail_sms_detail, null);
                SmsViewHolder holder = new SmsViewHolder();
                holder.titleText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Sms_Title);
                holder.amountText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Sms_Amount);
                holder.timeText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Sms_Time);

                holder.deleteText = (TextView) convertView.findViewById(R.id.TextView_Card_Detail_Delete);
                holder.editLayout = convertView.findViewById(R.id.LinearLayout_Card_Detail_Edit);
                holder.root = convertView;
                holder.root.setOnClickListener(smsItemListener);
                holder.deleteText.setOnClickListener(smsDeleteListener);
                convertView.setTag(holder);
            }
            else if (itemType == 0)
            {
                HeaderViewHolder holder = new HeaderViewHolder();
                convertView = inflater.inflate(R.layout.inc_unsettled_header, null);
                holder.syncLayout = convertView.findViewById(R.id.LinearLayout_Sync);
                holder.unionPayLayout = convertView.findViewById(R.id.RelativeLayout_UnionPay);
                holder.divider = convertView.findViewById(R.id.TextView_Unsettle_Bill_Header_Divider);
                holder.unionPayTitle = (TextView) convertView.findViewById(R.id.TextView_UnionPay_Title);
                // The header buttons get whatever listener is set at the moment the header is
                // inflated, so setHeaderClickListener must be called before the header row is
                // first built.
                convertView.findViewById(R.id.TextView_UnionPay_Quickly_Open).setOnClickListener(headerClickListener);
                convertView.findViewById(R.id.Button_Sync_EnBank).setOnClickListener(headerClickListener);
                holder.totalText = (TextView) convertView.findViewById(R.id.TextView_Total);
                convertView.setTag(holder);
            }
            else
            {
                convertView = null;
            }

        }

        if (1 == itemType)
        {
            BillViewHolder holder = (BillViewHolder) convertView.getTag();
            // The view id carries the position for BillToggleListener, and the button tags carry
            // it for BillActionListener.
            convertView.setId(position);
            holder.remarkText.setTag(Integer.valueOf(position));
            holder.deleteText.setTag(Integer.valueOf(position));
            bindBillItem(holder, position);
        }
        else if (2 == itemType)
        {
            SmsViewHolder smsHolder = (SmsViewHolder) convertView.getTag();
            bindSmsItem(smsHolder, position);
            smsHolder.deleteText.setTag(Integer.valueOf(position));
            convertView.setId(position);

        }
        else if (itemType == 0)
        {
            HeaderViewHolder holder = (HeaderViewHolder) convertView.getTag();
            // Concatenating with "" turns the spannable into a plain String, so its styling spans
            // are not passed to the TextView.
            holder.unionPayTitle.setText(unionPayText + "");
            holder.totalText.setText(totalText + "");
            if (syncVisible)
            {
                holder.syncLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.syncLayout.setVisibility(View.GONE);
            }

            // The divider is shown and hidden together with the UnionPay section.
            if (unionPayVisible)
            {
                holder.unionPayLayout.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.unionPayLayout.setVisibility(View.GONE);
                holder.divider.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    private void bindBillItem(BillViewHolder holder, int position)
    {
        int billPosition;
        billPosition = position - headerCount;
        Log.d("OnLayoutUnsettled", "init position ebank" + billPosition);
        // A null list or an index outside it returns without binding the row.
        if (billList == null || billPosition >= billList.size() || billPosition < 0)
        {
            return;
        }
        ShoppingSheetRemark bill = billList.get(billPosition);
        holder.logo.setBackgroundResource(CategoryIcons.getCategoryIconRes(bill.getCategoryId()));
        // The title falls back to the description when the title is empty.
        if (!TextUtils.isEmpty(bill.getTitle()))
        {
            holder.titleText.setText(bill.getTitle());
        }
        else if (!TextUtils.isEmpty(bill.getDescription()))
        {
            holder.titleText.setText(bill.getDescription());
        }
        double amount = bill.getAmount();
        // The sign is shown only by color: negative amounts are green, all others red, and the
        // text always shows the absolute value.
        if (bill.getAmount() < 0)
        {
            holder.moneyText.setTextColor(resources.getColor(R.color.green_3));
        }
        else
        {
            holder.moneyText.setTextColor(resources.getColor(R.color.red_4));
        }
        int moneyType = bill.getCurrencyType();
        // 1 and below: RMB, 2: USD, otherwise the currency's display name
        if (moneyType <= 1)
        {
            // An amount of -12.5 with currency type 1 shows ￥12.50 in green, and with type 2 shows
            // $12.50; other types are prefixed with the name from CurrencyType.
            holder.moneyText.setText("￥" + amountFormat.format(Math.abs(amount)));
        }
        else
        {
            if (moneyType == 2)
            {
                holder.moneyText.setText("$" + amountFormat.format(Math.abs(amount)));
            }
            else
            {
                holder.moneyText.setText(CurrencyType.getDisplayNameById(moneyType)
                        + amountFormat.format(Math.abs(amount)));
            }
        }
        // The transaction time is reparsed from date-time-with-seconds form into month-day form.
        String timeStr = DateUtils.reformatDate(bill.getTransTime(), DateUtils.dateTimeSecFormat, DateUtils.monthDayFormat);
        holder.timeText.setText(timeStr);

        holder.categoryText.setText(bill.getCategoryName());
        Log.d("OnLayoutUnsettled", "index init ebank" + selectedBillPosition);
        // The selection is compared by bill index rather than position, so the same bill stays
        // open when the header row appears or disappears.
        if (selectedBillPosition == billPosition)
        {
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.container.setBackgroundColor(Color.WHITE);
            holder.arrowIcon.setImageResource(R.drawable.arrow_gray_down);
        }
        else
        {
            holder.editLayout.setVisibility(View.GONE);
            holder.container.setBackgroundColor(Color.WHITE);
            holder.arrowIcon.setImageResource(R.drawable.arrow_gray);
        }
    }

    private void bindSmsItem(SmsViewHolder holder, int position)
    {

        // The SMS index is the position minus the bill and header rows; position 5 with one header
        // and three bills is SMS 1.
        int smsPosition = position - billCount - headerCount;
        if (smsList == null || smsPosition >= smsList.size() || smsPosition < 0)
        {
            return;
        }
        SmsBillInfo bill = smsList.get(smsPosition);

        int smsType = bill.getType();
        // 2: income, 1: consumption, 4: promotion
        if (smsType == 2)
        {
            holder.titleText.setText(activity.getString(R.string.sms_type_income));
            holder.amountText.setTextColor(resources.getColor(R.color.green_3));
        }
        else if (smsType == 1)
        {
            holder.titleText.setText(activity.getString(R.string.sms_type_cosume));
            holder.amountText.setTextColor(resources.getColor(R.color.red_4));
        }
        else if (smsType == 4)
        {
            // Type 4 sets only the title; the amount color is left unchanged.
            holder.titleText.setText("优惠短信");
        }
        // Builds the amount from two optional parts: an amount of 100 and a code of 5 give
        // ￥100+$5, a code alone gives $5, and neither gives an empty text.
        StringBuffer amountText = new StringBuffer();
        String moneyStr = bill.getAmount();
        if (!TextUtils.isEmpty(moneyStr))
        {
            amountText.append("￥").append(moneyStr);
        }

        moneyStr = bill.getCode();
        if (!TextUtils.isEmpty(moneyStr))
        {
            if (amountText.length() > 0)
            {
                amountText.append("+");
            }

            amountText.append("$").append(moneyStr);
        }
        holder.amountText.setText(amountText.toString());
        String timeStr;

        timeStr = DateUtil.formatMillis(bill.getTimestamp());
        holder.timeText.setText(timeStr);

        if (selectedSmsPosition == smsPosition)
        {
            holder.editLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.editLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used for both header buttons.
     */
    public void setHeaderClickListener(View.OnClickListener listener)
    {
        this.headerClickListener = listener;
    }

    /**
     * Called by ConfirmDeleteListener with the bill the user confirmed. The bill stays in the
     * adapter's list until new data is supplied, for example through updateData.
     */
    public interface OnDeleteListener
    {
        void onDelete(ShoppingSheetRemark bill);
    }

    /**
     * Passes a remark and position to the open remark dialog. The call is ignored when no dialog
     * has been opened yet or when the activity is finishing.
     */
    public void saveRemark(int pos, String remark)
    {
        if (this.remarkDialog != null && activity != null && !activity.isFinishing())
        {
            this.remarkDialog.setShopType(remark, pos);
        }

    }
}
