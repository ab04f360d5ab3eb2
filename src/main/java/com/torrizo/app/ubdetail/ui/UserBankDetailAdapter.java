/*
 * Drives an expandable list of bill periods in which each group is a statement month or an
 * unbilled section. Each child is a transaction row, an import prompt, an authentication prompt or
 * a no-data note, chosen from the child item's status. setBillGroups replaces the data and asks
 * the list to redraw, and getGroupView and getChildView then read groups and children by position
 * and bind them into recycled views whose holders live in the view tags. The adapter is also the
 * group-click listener: toggleGroup keeps at most one group open and mirrors that in each group's
 * selected flag, which getGroupView reads to pick the arrow. The account type given at
 * construction decides which fields a transaction row shows.
 */
package com.torrizo.app.ubdetail.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.ubdetail.model.BillDetailItem;
import com.torrizo.app.ubdetail.model.BillInfoGroup;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.LogUtil;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * UsearBank Detail Adapter
 * 
 * 
 */
public class UserBankDetailAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
    private Context context;
    private LayoutInflater inflater;
    /** 消费记录 */
    private int childTypeItem = 0;
    /** 网银导入 */
    private int childTypeImport = 1;
    /** 网银认证提示用户认证 */
    private int childTypeAuth = 2;
    /** 无账单数据 */
    private int childTypeNoData = 3;
    /**
     * The sizes and paddings start as dp values and are replaced by pixel values from
     * CommonMethod.dpToPx once, in the constructor, so later code must treat them as pixels.
     */
    private int smallTextSize = 10;
    private int mediumTextSize = 12;
    private int normalTextSize = 14;
    private int largeTextSize = 16;
    private int titleTextSize = 18;
    /**
     * These literal colors last only until the constructor loads resource colors. The two child
     * colors are assigned again there because their initializers copied the literals before those
     * were replaced.
     */
    private int primaryTextColor = 0xFF2A2A2A;
    private int secondaryTextColor = 0xFF959595;
    private int emptyBillColor = 0xFF959595;
    private int childPrimaryColor = primaryTextColor;
    private int childSecondaryColor = secondaryTextColor;
    /**
     * Starts empty so the counts work before any data arrives. setBillGroups may store null here,
     * and getGroupCount then reports zero groups.
     */
    private List<BillInfoGroup> billGroups = new ArrayList<BillInfoGroup>();
    private int defaultValue = 0;
    private int verticalPadding = 8;
    private int horizontalPadding = 10;
    private View.OnClickListener actionClickListener;

    /**
     * Set by the constructor; bindShoppingItem reads it to choose between the credit and debit
     * forms of a transaction row.
     */
    private UserBankDetailAdapter.BillType accountType = UserBankDetailAdapter.BillType.CREDIT;
    /**
     * toggleGroup compares the clicked position with this value to decide whether to scroll, and
     * then stores that position here.
     */
    public int lastExpandedGroup = 0;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getChildItem(groupPosition, childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getGroupItem(groupPosition);
    }

    /**
     * The inflater fetched here is used by every bind method. Each dp value is converted once per
     * instance, so converting it again would scale it twice.
     */
    public UserBankDetailAdapter(Context context, UserBankDetailAdapter.BillType type) {
        this.context = context;
        this.accountType = type;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        smallTextSize = CommonMethod.dpToPx(context, smallTextSize);
        mediumTextSize = CommonMethod.dpToPx(context, mediumTextSize);
        normalTextSize = CommonMethod.dpToPx(context, normalTextSize);
        largeTextSize = CommonMethod.dpToPx(context, largeTextSize);
        titleTextSize = CommonMethod.dpToPx(context, titleTextSize);
        verticalPadding = CommonMethod.dpToPx(context, verticalPadding);
        horizontalPadding = CommonMethod.dpToPx(context, horizontalPadding);
        primaryTextColor = context.getResources().getColor(R.color.v8_gray_1);
        secondaryTextColor = context.getResources().getColor(R.color.v8_gray_2);
        emptyBillColor = context.getResources().getColor(R.color.v8_red_1);
        childPrimaryColor = primaryTextColor;
        childSecondaryColor = secondaryTextColor;
    }

    /**
     * One listener serves both the sync button on authentication rows and the import button on
     * import rows, so it can only tell them apart through the clicked view.
     */
    public void setActionClickListener(View.OnClickListener onClickListener) {
        actionClickListener = onClickListener;
    }

    /**
     * Defaults to CREDIT, which hides the balance and remark lines on transaction rows.
     */
    public UserBankDetailAdapter(Context context) {
        this(context, UserBankDetailAdapter.BillType.CREDIT);
    }

    /**
     * Stores the caller's list instance rather than a copy, so later changes to that list appear
     * on the next redraw.
     */
    public void setBillGroups(List<BillInfoGroup> billGroups) {
        this.billGroups = billGroups;
        notifyDataSetChanged();
    }

    public int getGroupType(int groupPosition) {
        return 0;
    }

    /**
     * Must match the four child type values 0 to 3, because the list recycles child views per type
     * id. A new status needs a new type value and a larger count.
     */
    public int getChildTypeCount() {
        return 4;
    }

    public int getGroupTypeCount() {
        return 1;
    }

    /**
     * Maps item status to a row type: 1 gives import, 0 gives transaction, 2 gives authentication
     * and 3 gives no data. Any other status, for example 7, falls through to a transaction row.
     */
    public int getChildType(int groupPosition, int childPosition) {
        BillDetailItem item = getChildItem(groupPosition, childPosition);
        if (item.getStatus() == 1)// 网银导入
            return childTypeImport;
        if (item.getStatus() == 0) {// 消费记录
            return childTypeItem;
        }
        if (item.getStatus() == 2) {// 认证
            return childTypeAuth;
        }
        if (item.getStatus() == 3) {// 无账单 数据
            return childTypeNoData;
        }
        return childTypeItem;
    }

    public int getGroupCount() {
        return billGroups == null ? 0 : billGroups.size();
    }

    /**
     * Requires each group to hold a non-null item list, and a position within the group count.
     */
    public int getChildrenCount(int groupPosition) {
        return getGroupItem(groupPosition).getItems().size();
    }

    public BillInfoGroup getGroupItem(int groupPosition) {
        return billGroups.get(groupPosition);
    }

    public BillDetailItem getChildItem(int groupPosition, int childPosition) {
        return getGroupItem(groupPosition).getItems().get(childPosition);
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean hasStableIds() {
        return false;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BillInfoGroup gItem = getGroupItem(groupPosition);
        LogUtil.logInfo("UserBankDetailAdapter", "xx: " + gItem.toString());
        View gView = null;
        UserBankGroupViewHolder holder = null;
        // With a single group type, every recycled group view was inflated here and already
        // carries a UserBankGroupViewHolder tag.
        if (convertView == null) {
            gView = inflater.inflate(R.layout.ub_detail_group_item, null);
            UserBankGroupViewHolder tag = new UserBankGroupViewHolder(gView);
            gView.setTag(tag);
        } else {
            gView = convertView;
        }
        holder = (UserBankGroupViewHolder) gView.getTag();
        // A group whose bill type is neither TYPE_SECTION nor TYPE_NORMAL keeps the text of the
        // view it was recycled from; only its arrow is refreshed.
        if (gItem.getBillType() == BillInfoGroup.TYPE_SECTION) {
            bindGroupUnbilled(holder, gItem);
        } else if (gItem.getBillType() == BillInfoGroup.TYPE_NORMAL) {
            bindGroupBill(holder, gItem);
        }
        // The arrow follows the selected flag that toggleGroup maintains, not the isExpanded
        // argument, so the flag and the expansion must change together.
        if (gItem.isSelected()) {
            holder.ubDetailGroupItemArrow.setImageResource((R.drawable.v8_top_triangle));
        } else {
            holder.ubDetailGroupItemArrow.setImageResource((R.drawable.v8_right_triangle));
        }

        return gView;
    }

    /**
     * Builds a three-part left label: the month with "月" in large primary text, then the year and
     * a line break, then the bill cycle, both in small secondary text. For example, month 3 gives
     * a large "3月" with the year and the cycle below it.
     */
    private void bindGroupBill(UserBankGroupViewHolder holder, BillInfoGroup gItem) {
        SpannableStringBuilder month = SpannableTextUtil.buildSizedColoredText(gItem.getMonth() + "月", largeTextSize,
                primaryTextColor);
        SpannableStringBuilder year = SpannableTextUtil.buildSizedColoredText(gItem.getYear() + "\n", smallTextSize,
                secondaryTextColor);
        SpannableStringBuilder billDate = SpannableTextUtil.buildSizedColoredText(gItem.getBillCycle(), smallTextSize,
                secondaryTextColor);
        month.append(year).append(billDate);
        holder.ubDetailGroupItemLeft.setText(month);
        holder.ubDetailGroupItemLeft.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        holder.ubDetailGroupItemArrow.setVisibility(View.VISIBLE);
        holder.ubDetailGroupItemRight.setText(gItem.getAmount());
    }

    /**
     * Shows a fixed title in the red empty-bill color with taller padding. For example, a vertical
     * padding of 16 px gives (int)(16 * 1.7) = 27 px on the top and bottom.
     */
    private void bindGroupUnbilled(UserBankGroupViewHolder holder, BillInfoGroup gItem) {
        SpannableStringBuilder title = SpannableTextUtil.buildSizedColoredText("未出账单", largeTextSize, emptyBillColor);
        holder.ubDetailGroupItemLeft.setText(title);
        holder.ubDetailGroupItemLeft.setPadding(horizontalPadding, (int) (verticalPadding * 1.7), horizontalPadding,
                (int) (verticalPadding * 1.7));
        holder.ubDetailGroupItemRight.setText(gItem.getAmount());
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        BillDetailItem cItem = getChildItem(groupPosition, childPosition);
        // The type comes from the item's status, and views are recycled per type, so convertView
        // already matches the layout the chosen bind method expects.
        int type = getChildType(groupPosition, childPosition);
        boolean isFirst = (childPosition == 0);
        // isFirst and isLast drive the timeline connectors on transaction rows. A group with a
        // single child sets both to true.
        boolean isLast = (childPosition == getGroupItem(groupPosition).getItems().size() - 1);
        View cView = null;

        // getChildType only returns these four values, so one branch always runs and cView is set.
        if (childTypeImport == type) {
            cView = bindImportItem(convertView, cItem);
        } else if (childTypeItem == type) {
            cView = bindShoppingItem(convertView, cItem, isFirst, isLast);
        } else if (childTypeAuth == type) {
            cView = bindAuthItem(convertView, cItem);
        } else if (childTypeNoData == type) {
            cView = bindNoDataItem(convertView, cItem);
        }

        return cView;
    }

    /**
     * Shows the item's getCardNo text as the tip and hides the icon on every bind.
     */
    private View bindNoDataItem(View parent, BillDetailItem cItem) {
        View cView = parent;
        if (cView == null) {
            cView = inflater.inflate(R.layout.card_detail_auth_no_data_item, null);
        }
        cView.findViewById(R.id.image_icon).setVisibility(View.GONE);
        TextView noData = (TextView) cView.findViewById(R.id.no_data_tip);
        noData.setText(cItem.getCardNo());
        return cView;
    }

    /**
     * The listener is attached only when one is set; otherwise a recycled row keeps any listener
     * it already had. The time label is filled from getCardNo.
     */
    private View bindAuthItem(View parent, BillDetailItem cItem) {
        View cView = parent;
        UserBankAuthViewHolder holder = null;
        if (cView == null) {
            cView = inflater.inflate(R.layout.ub_detail_child_auth_item, null);
            holder = new UserBankAuthViewHolder(cView);
            cView.setTag(holder);
        } else {
            holder = (UserBankAuthViewHolder) cView.getTag();
        }
        // 为认证立即同步 注册onclick 监听
        if (actionClickListener != null) {
            holder.ubDetailBankAuthSync.setOnClickListener(actionClickListener);
        }
        holder.ubDetailBankAuthTime.setText(cItem.getCardNo());
        return cView;
    }

    private View bindImportItem(View parent, BillDetailItem cItem) {
        View cView = parent;
        UserBankImportEBankViewHolder holder = null;
        if (cView == null) {
            cView = inflater.inflate(R.layout.ub_detail_child_bank_importitem, null);
            holder = new UserBankImportEBankViewHolder(cView);
            cView.setTag(holder);
        } else {
            holder = (UserBankImportEBankViewHolder) cView.getTag();
        }
        // 为导入立即导入 注册onclick 监听
        if (actionClickListener != null) {
            holder.ubDetailBankImportBtn.setOnClickListener(actionClickListener);
        }
        return cView;
    }

    /**
     * Fills a transaction row. getBillDate is written into both amount fields, and the account
     * type decides which of the two is visible.
     */
    private View bindShoppingItem(View parent, BillDetailItem cItem, boolean isFirst, boolean isLast) {
        View cView = parent;
        UserBankChildViewHolder holder = null;
        if (cView == null) {
            cView = inflater.inflate(R.layout.ub_detail_child_item_new, null);
            holder = new UserBankChildViewHolder(cView);
            cView.setTag(holder);
        } else {
            holder = (UserBankChildViewHolder) cView.getTag();
        }

        holder.ubDetailShoppingSheetAmount.setText(cItem.getBillDate());
        holder.creditShoppingSheetAmount.setText(cItem.getBillDate());
        if (accountType == BillType.CREDIT) {
            holder.ubDetailShoppingSheetAmount.setVisibility(View.GONE);
            holder.creditShoppingSheetAmount.setVisibility(View.VISIBLE);
        } else {
            holder.ubDetailShoppingSheetAmount.setVisibility(View.VISIBLE);
            holder.creditShoppingSheetAmount.setVisibility(View.GONE);
        }
        if (BillType.DEBIT == accountType) {
            holder.ubDetailShoppingSheetBalance.setVisibility(View.VISIBLE);
            // For example, an amount of 1234.5 is formatted as "1,234.50" and shown as
            // "余:1,234.50".
            DecimalFormat df = new DecimalFormat("###,##0.00");
            String balance = df.format(cItem.getAmount());
            holder.ubDetailShoppingSheetBalance.setText("余:" + balance);
        } else {
            holder.ubDetailShoppingSheetBalance.setVisibility(View.GONE);
        }
        String remark = cItem.getRemark();
        // The remark line appears only for debit accounts with a non-empty remark, and is hidden
        // otherwise so a recycled row does not show an old remark.
        if (BillType.DEBIT == accountType && !TextUtils.isEmpty(remark)) {
            holder.ubDetailShoppingSheetRemark.setVisibility(View.VISIBLE);
            holder.ubDetailShoppingSheetRemark.setText(remark);
        } else {
            holder.ubDetailShoppingSheetRemark.setVisibility(View.GONE);
        }

        // When the card name is empty, placeholder text is set but the view is made INVISIBLE. It
        // then still takes up layout space, so the row keeps the same shape.
        if (!TextUtils.isEmpty(cItem.getCardName())) {
            SpannableStringBuilder cardName = SpannableTextUtil.buildSizedColoredText(cItem.getCardName(),
                    mediumTextSize, primaryTextColor);
            SpannableStringBuilder category = SpannableTextUtil.buildSizedColoredText("", smallTextSize,
                    primaryTextColor);
            cardName.append(category);
            holder.ubDetailShoppingSheetDay.setText(cardName);
            holder.ubDetailShoppingSheetDay.setVisibility(View.VISIBLE);
        } else {
            SpannableStringBuilder cardName = SpannableTextUtil.buildSizedColoredText("01/12", mediumTextSize,
                    primaryTextColor);
            SpannableStringBuilder category = SpannableTextUtil.buildSizedColoredText("", smallTextSize,
                    primaryTextColor);
            cardName.append(category);
            holder.ubDetailShoppingSheetDay.setText(cardName);
            holder.ubDetailShoppingSheetDay.setVisibility(View.INVISIBLE);
        }
        // The top connector is hidden on the first child and the bottom connector on the last
        // child, so the timeline line ends at the group's edges.
        if (isFirst) {
            holder.ubDetailShoppingSheetIconTop.setVisibility(View.INVISIBLE);
        } else {
            holder.ubDetailShoppingSheetIconTop.setVisibility(View.VISIBLE);
        }
        if (isLast) {
            holder.ubDetailShoppingSheetIconBottom.setVisibility(View.INVISIBLE);
        } else {
            holder.ubDetailShoppingSheetIconBottom.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" turns a null value into the text "null" rather than throwing.
        holder.ubDetailShoppingSheetTitle.setText(cItem.getCardNo() + "");
        holder.ubDetailShoppingSheetDes.setText(cItem.getBankName() + "");
        LogUtil.logInfo("cate", "url: " + cItem.title);

        // The category icon is loaded from the item's title field.
        BankLogoLoader.displayCategoryIcon(cItem.title, holder.ubDetailShoppingSheetIcon);

        return cView;
    }

    /**
     * No child is selectable, so children react only through their own buttons.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Runs only if this adapter is registered as the list's group-click listener.
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        toggleGroup(parent, groupPosition);
        // Returning true stops the ExpandableListView from handling the click after toggleGroup has
        // changed the expansion itself.
        return true;
    }

    public enum BillType {
        CREDIT, DEBIT;
    }

    /**
     * Collapses and deselects every other group and flips the clicked one. If the clicked position
     * is greater than the last clicked position, it scrolls with setSelection(groupPosition + 1);
     * for example, moving from group 1 to group 3 calls setSelection(4). The position is stored
     * even when the click collapses the group.
     */
    private void toggleGroup(ExpandableListView parent, int groupPosition) {
        for (int i = 0; i < billGroups.size(); i++) {
            BillInfoGroup group = billGroups.get(i);
            if (i == groupPosition) {
                if (group.isSelected()) {
                    parent.collapseGroup(i);
                    group.setSelected(false);
                } else {
                    parent.expandGroup(i);
                    group.setSelected(true);
                }
            } else {
                parent.collapseGroup(i);
                group.setSelected(false);
            }
        }
        if (groupPosition > lastExpandedGroup) {
            parent.setSelection(groupPosition + 1);
        }
        lastExpandedGroup = groupPosition;
    }
}
