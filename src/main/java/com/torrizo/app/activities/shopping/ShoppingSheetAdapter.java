/*
 * Backs an expandable list of monthly spending: each group is one month summary and each child is
 * one card transaction of that month. The first time getChildrenCount sees a month, it loads that
 * month's children from the transaction DAO. processBills then fills in bank name, date parts,
 * amount tier and category, and the result is cached by month number; getChild and getChildView
 * read only that cache. Group rows draw two bars scaled against maxima computed over all months.
 * Group clicks keep at most one group open, child clicks toggle one selected row through the
 * selection fields, and a broadcast receiver redraws on consumption type changes until release is
 * called.
 */
package com.torrizo.app.activities.shopping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.dialog.BillCorrectDialog;
import com.torrizo.app.data.CategoryIcons;
import com.torrizo.app.data.db.dao.TransactionDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.MonthlyBillSummary;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The adapter is also its own group click and expand listener; onGroupClick returns true, so it
 * replaces the list's default expand handling.
 */
@SuppressLint("SimpleDateFormat")
public class ShoppingSheetAdapter extends BaseExpandableListAdapter implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnGroupExpandListener {
    /**
     * Package-visible so the click listeners can reach it; updateRemark and the reimbursement
     * handler cast it to Activity.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getGroupCount reports 0; the other group methods index it
     * directly.
     */
    private List<MonthlyBillSummary> groups;
    private int gray1Color;
    private int gray3Color;
    private int textSizeMedium;
    private int textSizeSmall;
    private int redColor;
    private int greenColor;
    private com.f.a.a.f.b_2 imageLoader;
    private com.f.a.a.a_2 imageOptions;
    private Map<Integer, BankCardInfo> cardMap;
    private List<CategoryInfo> categories;
    private String userId;
    private String userName;
    Map<String, String> remarks;
    /**
     * maxMonthAmount and maxRefundAmount hold the largest parsed amount and total over all groups,
     * or 0 when none is positive. They scale the group bars.
     */
    private double maxMonthAmount;
    private double maxRefundAmount;
    private int barMaxWidth;
    /**
     * Base bar width taken from the first bound group row's layout width; 0 means it has not been
     * captured yet.
     */
    private int cardWidth;
    /**
     * Position of the one open group, or -1 when none is open.
     */
    private int expandedGroup = -1;
    private BroadcastManager refreshReceiver;

    /**
     * 刷卡记录子项目
     */
    private List<ShoppingSheetInfo> childRecords;

    /** 记录选中的group和child */
    int selectedChildGroup = -1;
    /**
     * The selected pair is -1, -1 when no child is selected. ChildSelectionListener sets and
     * clears both together, while onGroupClick resets only selectedChild when it collapses a
     * group.
     */
    int selectedChild = -1;
    /**
     * Set by ShoppingSheetClickListener when the remark button opens a dialog; updateRemark relies
     * on it having been set.
     */
    BillCorrectDialog detailDialog;
    private int blueColor;

    /**
     * Written by setKeyword and read only in onGroupExpand.
     */
    private String keyword;
    /**
     * Shared parser for transaction dates in processBills; SimpleDateFormat keeps internal state,
     * so processBills should not run on several threads at once.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Processed child lists are cached by the month number from getYearMonthNum, so the database
     * is queried at most once per month. updateData clears this cache, so months are loaded again
     * from the new data.
     */
    private SparseArray<List<ShoppingSheetInfo>> groupChildren = new SparseArray<List<ShoppingSheetInfo>>();

    // 按钮点击事件处理
    private View.OnClickListener childActionListener = new ShoppingSheetClickListener(this);

    // 接收刷新状态返回的广播
    private BroadcastManager.ConsumptionTypeListener dataObserver = new ShoppingDataObserver(this);

    /**
     * 子项目的点击事件
     */
    private View.OnClickListener childClickListener = new ChildSelectionListener(this);

    /**
     * The bar chart maxima are computed here from the first group list. They are recomputed in
     * updateData, so bars for new data are scaled against the new maxima.
     */
    public ShoppingSheetAdapter(Context con, Map<Integer, BankCardInfo> cardMap, List<CategoryInfo> categories, List<MonthlyBillSummary> groupList,
                                String usrid, String usrname, Map<String, String> remarks) {
        context = con;
        userId = usrid;
        userName = usrname;
        this.cardMap = cardMap;
        this.categories = categories;
        this.remarks = remarks;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        groups = groupList;
        Resources res = context.getResources();
        gray1Color = res.getColor(R.color.gray_1);
        gray3Color = res.getColor(R.color.gray_3);
        textSizeMedium = res
                .getDimensionPixelSize(R.dimen.textAppearanceMedium);
        textSizeSmall = res.getDimensionPixelSize(R.dimen.textAppearanceSmall);
        redColor = res.getColor(R.color.red_4);
        greenColor = res.getColor(R.color.green_3);
        blueColor = res.getColor(R.color.blue_3);

        // 加载图片配置
        imageLoader = com.f.a.a.f.b_2
                .a(context, R.drawable.transparent_drawable);
        imageOptions = ZhangdanApplication.getNetworkManager();

        // 最大账单金额，用于显示条形图
        computeMaxima(groupList);

        // 金额条形图最大长度
        DisplayMetrics metrics = res.getDisplayMetrics();
        // Bars may grow up to 35% of the screen width, e.g. a 1080 px wide screen gives 378 px.
        barMaxWidth = (int) (metrics.widthPixels * 0.35);


        // 初始化刷新状态监听器
        refreshReceiver = new BroadcastManager(context, 2048);
        refreshReceiver.setConsumptionTypeListener(dataObserver);
    }

    /**
     * Replaces all source data. The month cache must be cleared because cached children carry bank
     * and category names resolved from the old maps. The maxima are recomputed before the redraw
     * so bars use the new scale.
     */
    public void updateData(Map<Integer, BankCardInfo> cardMap, List<CategoryInfo> categories, List<MonthlyBillSummary> groupList, Map<String, String> remarks) {
        this.cardMap = cardMap;
        this.categories = categories;
        groups = groupList;
        this.remarks = remarks;
        groupChildren.clear();
        computeMaxima(groupList);
        notifyDataSetChanged();
    }

    /**
     * Resets both maxima to 0 first, so a null or empty list leaves them at 0. Example: amounts
     * 120.50 and 980.00 give maxMonthAmount 980.
     */
    private void computeMaxima(List<MonthlyBillSummary> groupList) {
        maxMonthAmount = 0;
        maxRefundAmount = 0;
        if (groupList != null) {
            for (MonthlyBillSummary group : groupList) {
                // Both formatted strings must parse as doubles, otherwise this throws
                // NumberFormatException. The maxima start at 0, so zero or negative months never
                // raise them.
                double amount = Double.parseDouble(group.getFormattedAmount());
                double refund = Double.parseDouble(group.getFormattedTotal());
                if (amount > maxMonthAmount) {
                    maxMonthAmount = amount;
                }
                if (refund > maxRefundAmount) {
                    maxRefundAmount = refund;
                }
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        MonthlyBillSummary group = groups.get(groupPosition);
        int yearMonth = group.getYearMonthNum();
        childRecords = groupChildren.get(yearMonth);

        if (childRecords == null) {
            // The query uses the month string, but the result is cached under the numeric month
            // from getYearMonthNum.
            childRecords = TransactionDao.queryTransactions(context, userId, group
                    .getYearMonth());
            childRecords = processBills(childRecords);
            groupChildren.put(yearMonth, childRecords);
        }

        return childRecords.size();
    }

    /**
     * Enriches each record in place and returns the same list. Any exception while handling one
     * record is printed and the loop moves on, leaving that record only partly filled.
     */
    public List<ShoppingSheetInfo> processBills(List<ShoppingSheetInfo> list) {
        DecimalFormat CateFormat = new DecimalFormat("#0.00");
        List<Long> ids = new ArrayList<Long>();
        for (ShoppingSheetInfo shopping : list) {
            try {
                String shoopingDate = shopping.getTransDate();
                int cateId = shopping.getCategoryId();
                int customCateId = shopping.getCustomCategoryId();
                // A nonzero custom category id takes precedence over the category id for the name
                // and icon lookups below.
                cateId = customCateId != 0 ? customCateId : cateId;
                ids.add(shopping.getAutoId());
                int bankId = shopping.getBankId();
                BankCardInfo bank = cardMap.get(bankId);
                if (bank != null) {
                    shopping.setBankName(bank.getCardName());
                }

                // Each of the three hyphen-separated parts is parsed as an integer. Fewer parts or
                // a non-number throws, and the rest of this record is skipped.
                String[] ssp = shoopingDate.split("-");
                shopping.setYear(Integer.parseInt(ssp[0]));
                shopping.setMonth(Integer.parseInt(ssp[1]));
                shopping.setDay(Integer.parseInt(ssp[2]));

                Calendar calendar = Calendar.getInstance();
                Date date = dateFormat.parse(shoopingDate);
                calendar.setTime(date);
                // Calendar's DAY_OF_WEEK runs from 1 to 7, with Sunday as 1.
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                shopping.setWeekDay(dayOfWeek);

                String money = CommonMethod.nullToEmpty(shopping.getAmountMoney());
                try {
                    double mon = Double.valueOf(money);
                    // Amount tiers: above 5000 or negative gives 5, above 2000 gives 4, above 500
                    // gives 3, above 100 gives 2, otherwise 1. For example, 750 gives tier 3 and
                    // -20 gives tier 5. The amount is then rewritten with two decimals, so 750
                    // becomes 750.00.
                    if (mon > 5000 || mon < 0) {
                        shopping.setStartLevel(5);
                    } else if (mon > 2000) {
                        shopping.setStartLevel(4);
                    } else if (mon > 500) {
                        shopping.setStartLevel(3);
                    } else if (mon > 100) {
                        shopping.setStartLevel(2);
                    } else {
                        shopping.setStartLevel(1);
                    }
                    money = CateFormat.format(mon);
                } catch (Exception e) {
                    e.printStackTrace();
                    money = "0.00";
                    shopping.setStartLevel(1);
                }
                shopping.setAmountMoney(money);

                shopping.setCurrencySymbol(CurrencyType.getSymbolById(shopping.getCurrencyType()));

                /* 获取账单分类的名称 */
                int tempCateId = 0;
                // The first pass finds the category by id and records its name. It stores the
                // parent id as the sheet type, and picks the parent id for the icon, or the
                // category's own id when the parent is -1. With no match, tempCateId stays 0 and
                // the sheet type is left unchanged.
                int N = categories.size();
                for (int j = 0; j < N; j++) {
                    final CategoryInfo cate = categories.get(j);
                    if (cateId == cate.getCategoryId()) {
                        shopping.setCategoryName(cate.getCategoryName());

                        int parentId = cate.getParentId();
                        shopping.setSheetType(parentId);

                        tempCateId = (parentId == -1 ? cate.getCategoryId() : parentId);
                        break;
                    }
                }
                // This fallback name applies when no category matched or the matched name is
                // blank.
                if (CommonMethod.isBlank(shopping.getCategoryName())) {
                    shopping.setCategoryName(context.getString(R.string.unknown_category));
                }
                shopping.setCategoryIconResId(CategoryIcons.getCategoryIconRes(tempCateId));

                // 用父分类的名称作为分类名称
                for (int i = 0; i < N; i++) {
                    final CategoryInfo cate = categories.get(i);
                    // The second pass renames the record after the category whose id equals the
                    // sheet type, so a child category shows its parent's name. A top-level sheet
                    // type of -1 matches only a category whose id is -1.
                    final int sheetType = shopping.getSheetType();
                    if (sheetType == cate.getCategoryId()) {
                        if (cate != null) {
                            shopping.setCategoryName(cate.getCategoryName());
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups == null ? null : groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads only the cache, relying on getChildrenCount having already loaded this month.
        MonthlyBillSummary group = groups.get(groupPosition);
        int yearMonth = group.getYearMonthNum();
        childRecords = groupChildren.get(yearMonth);

        return childRecords.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * 组视图
     */
    class GroupViewHolder {
        TextView monthView;
        TextView amountView;
        TextView refundView;
        TextView timesView;

        // 金额，退货统计图
        public TextView amountStatsView;
        public TextView refundStatsView;
        public ImageView groupArrow;
    }

    /**
     * Reuses the holder stored as the row's tag. Both amounts are parsed from the summary's
     * formatted strings, so those strings must be plain numbers that Double and Float can read.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder = null;

        if (convertView == null) {
            groupHolder = new GroupViewHolder();

            convertView = inflater
                    .inflate(R.layout.shopping_sheet_items, null);
            groupHolder.monthView = (TextView) convertView
                    .findViewById(R.id.TextView_Group_Month);
            groupHolder.amountView = (TextView) convertView
                    .findViewById(R.id.TextView_Group_Bill_Amount);
            groupHolder.amountStatsView = (TextView) convertView
                    .findViewById(R.id.TextView_Group_Bill_Amount_Statistics);
            groupHolder.refundView = (TextView) convertView
                    .findViewById(R.id.TextView_Group_Bill_Refund);
            groupHolder.refundStatsView = (TextView) convertView
                    .findViewById(R.id.TextView_Group_Bill_Refund_Statistics);
            groupHolder.timesView = (TextView) convertView
                    .findViewById(R.id.TextView_Card_Times);

            groupHolder.groupArrow = (ImageView) convertView.findViewById(R.id.Image_Flag_Arrow);

            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }

        MonthlyBillSummary group = groups.get(groupPosition);
        String formatedAmount = group.getFormattedAmount();
        String formatedTotal = group.getFormattedTotal();
        SpannableStringBuilder monthBuilder = SpannableTextUtil.buildTwoPartText(
                group.getMonth() + "月", group.getYear(), textSizeMedium,
                textSizeSmall, gray1Color, gray3Color);
        groupHolder.monthView.setText(monthBuilder);
        groupHolder.amountView.setText(context
                .getString(R.string.currency_symbol) + formatedAmount);

        groupHolder.refundView.setText(context
                .getString(R.string.currency_symbol) + formatedTotal);

        // 更新选中分组的箭头图标
        if (expandedGroup == groupPosition) {
            groupHolder.groupArrow.setImageResource(R.drawable.arrow_gray_down);
        } else {
            groupHolder.groupArrow.setImageResource(R.drawable.arrow_gray);
        }

        // Each scale is the month's value over the maximum, or 1 when the maximum is 0. For
        // example, 490 of a 980 maximum gives 0.5, which with barMaxWidth 378 gives 189 px.
        double amountScale = 1;
        if (maxMonthAmount != 0) {
            amountScale = Double.parseDouble(formatedAmount) / maxMonthAmount;
        }
        double totalScale = 1;
        if (maxRefundAmount != 0) {
            totalScale = Double.parseDouble(formatedTotal) / maxRefundAmount;
        }

        // 条形图的布局参数
        ViewGroup.LayoutParams amParams = groupHolder.amountStatsView.getLayoutParams();
        ViewGroup.LayoutParams refundParams = groupHolder.refundStatsView
                .getLayoutParams();

        int amountWidth = (int) (amountScale * barMaxWidth);
        int totalWidth = (int) (totalScale * barMaxWidth);

        // cardWidth is captured once from the first row's layout width and then kept, so later
        // rows use a fixed base even though their params are rewritten below.
        if (cardWidth == 0) {
            cardWidth = amParams.width;
        }
        // Amounts below 10, 100 and 1000 get 70%, 80% and 90% of the base width. From 1000 upward
        // the bar is the base plus the scaled width, e.g. base 200 plus a scaled 189 gives 389 px.
        // The total bar follows the same rule.
        int widthSmall = (int) (cardWidth * 0.7);// 0.7倍
        int widthMedium = (int) (cardWidth * 0.8);// 0.8
        int widthLarge = (int) (cardWidth * 0.9);// 0.9
        if (Float.parseFloat(formatedAmount) < 10) {
            amParams.width = widthSmall;
        } else if (Float.parseFloat(formatedAmount) < 100) {
            amParams.width = widthMedium;
        } else if (Float.parseFloat(formatedAmount) < 1000) {
            amParams.width = widthLarge;
        } else {
            amParams.width = amountWidth + cardWidth;
        }

        if (Float.parseFloat(formatedTotal) < 10) {
            refundParams.width = widthSmall;
        } else if (Float.parseFloat(formatedTotal) < 100) {
            refundParams.width = widthMedium;
        } else if (Float.parseFloat(formatedTotal) < 1000) {
            refundParams.width = widthLarge;
        } else {
            refundParams.width = cardWidth + totalWidth;
        }
        // The usage count label shows the summary's state code as the number of card uses.
        int times = group.getStateCode();
        groupHolder.timesView.setText("刷卡" + times + "次");

        return convertView;
    }

    /**
     * Builds or reuses a child row and binds store, amount, marker, icon, date, selection and
     * reimbursement state. It also tags positions and the record on the views that the click
     * listeners read back.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createChildView();

        }
        // The row click listener is set on every bind, so reused rows keep it as well.
        convertView.setOnClickListener(childClickListener);

        ChildViewHolder childHolder = (ChildViewHolder) convertView.getTag();
        MonthlyBillSummary group = groups.get(groupPosition);
        int yearMonth = group.getYearMonthNum();
        childRecords = groupChildren.get(yearMonth);

        ShoppingSheetInfo child = childRecords.get(childPosition);

        if (childPosition + 1 < childRecords.size()) {
            ShoppingSheetInfo n = childRecords
                    .get(childPosition + 1);
            int nextday = n.getDay();
        }
        int beforeday = 0;
        if (childPosition > 0) {
            ShoppingSheetInfo n = childRecords
                    .get(childPosition - 1);
            beforeday = n.getDay();
        }

        bindStoreInfo(child, childHolder);
        bindMoney(child, childHolder);
        bindAlipayFlag(child, childHolder);

        // Icon choice: a positive custom category id comes first. Otherwise the sheet type is
        // used, and when that is negative, for example -1 for a top-level category, the category
        // id itself.
        int cateId = child.getCustomCategoryId();
        if (cateId <= 0) {
            cateId = child.getSheetType();
            if (cateId < 0) {
                cateId = child.getCategoryId();
            }
        }
        child.setCategoryIconResId(CategoryIcons.getCategoryIconRes(cateId));
        childHolder.cateLogo
                .setBackgroundResource(child.getCategoryIconResId());
        // These position tags are what ChildSelectionListener reads. Setting them on every bind
        // keeps reused rows pointing at their current position.
        childHolder.cateLogo.setTag(groupPosition);

        childHolder.timeView.setTag(childPosition);
        // The parsed date parts are joined with slashes and reformatted by DateUtils from the
        // slash format into the month-day format.
        String dateStr = child.getYear() + "/" + child.getMonth() + "/" + child.getDay();
        String dateFormat = DateUtils.reformatDate(dateStr, DateUtils.slashDateFormat, DateUtils.monthDayFormat);
        childHolder.timeView.setText("" + dateFormat);

        // 设置选中账户的样式
        if (selectedChildGroup == groupPosition
                && selectedChild == childPosition) {
            childHolder.editLayout.setVisibility(View.VISIBLE);
            childHolder.arrowView.setImageResource(R.drawable.arrow_gray_down);
        } else {
            childHolder.editLayout.setVisibility(View.GONE);
            childHolder.arrowView.setImageResource(R.drawable.arrow_gray);
        }

        bindRefundState(child, childHolder);

        // The record tags on the three buttons let ShoppingSheetClickListener find the bill behind
        // the tapped button.
        childHolder.alipayView.setTag(child);

        childHolder.baoxiaoView.setTag(child);

        childHolder.remarkView.setTag(child);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returning true stops the list's own expand handling, so this method alone decides what opens
     * and closes. With none open, it expands and selects the clicked group. Clicking the open
     * group collapses it and clears the selected child. With another group open, it collapses that
     * one and expands the clicked one, scrolling to it only when it lies below the old one.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {

        // 一次只展开一个组
        int oldGroup = expandedGroup;

        if (expandedGroup == -1) {
            { // 来到空结构展开第一个组
                parent.expandGroup(groupPosition);
                parent.setSelectedGroup(groupPosition);
                expandedGroup = groupPosition;
            }
        } else if (expandedGroup == groupPosition) {
            { // 从展开状态变为合并状态
                parent.collapseGroup(groupPosition);

                // 重置分组位置
                expandedGroup = -1;
                selectedChild = -1;
            }
        } else {
            { // 从合并状态变为展开状态
                parent.collapseGroup(expandedGroup);
                parent.expandGroup(groupPosition);

                if (oldGroup < groupPosition) {
                    parent.setSelection(groupPosition);
                }
                expandedGroup = groupPosition;
            }
        }
        return true;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (!CommonMethod.isBlank(keyword) && childRecords != null) {
        }
    }

    /**
     * After release the field is null, so a second call throws NullPointerException.
     */
    public void release() {
        refreshReceiver.clear();
        refreshReceiver = null;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Forwards a new remark to the open correction dialog while the hosting Activity is not
     * finishing; detailDialog must have been set by the remark button first.
     */
    public void updateRemark(int shopType, String remark) {
        if (context != null && !((Activity) context).isFinishing()) {
            detailDialog.setShopType(remark, shopType);
        }

    }

    /**
     * 子项目视图
     */
    class ChildViewHolder {
        ImageView cateLogo;
        TextView storeNameView;
        TextView bankInfoView;
        TextView moneyView;
        TextView timeView;
        TextView remarkView;
        TextView alipayView;
        TextView baoxiaoView;
        public TextView baoxiaoFlag;
        public ImageView arrowView;
        public LinearLayout editLayout;
    }

    /**
     * 设置刷卡计费报销状态
     *
     * @param child
     * @param childHolder
     */
    private void bindRefundState(ShoppingSheetInfo child, ChildViewHolder childHolder) {
        int consumptionType = child.getConsumptionType();
        float moneyF = Float.parseFloat(child.getAmountMoney());
        if (moneyF > 0) {
            if (consumptionType == 1) {
                childHolder.baoxiaoView.setVisibility(View.VISIBLE);
                childHolder.baoxiaoView.setText("设置为不可报销");
                childHolder.baoxiaoFlag.setVisibility(View.VISIBLE);
            } else {
                childHolder.baoxiaoView.setVisibility(View.VISIBLE);
                childHolder.baoxiaoView.setText("设置为可报销");
                childHolder.baoxiaoFlag.setVisibility(View.GONE);
            }
        } else {
            childHolder.baoxiaoView.setVisibility(View.GONE);
            childHolder.baoxiaoFlag.setVisibility(View.GONE);
        }

    }

    /**
     * 绑定支付宝交易标签
     *
     * @param child
     * @param childHolder
     */
    private void bindAlipayFlag(ShoppingSheetInfo child, ChildViewHolder childHolder) {

        // The import button is shown only when the description contains the checked text; a null
        // description hides it.
        childHolder.remarkView.setTag(child);
        if (child.getDescription() != null
                && child.getDescription().contains("支付宝")) {
            childHolder.alipayView.setVisibility(View.VISIBLE);
        } else {
            childHolder.alipayView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定消费记录金额
     *
     * @param child
     * @param childHolder
     */
    private void bindMoney(ShoppingSheetInfo child, ChildViewHolder childHolder) {

        // A negative amount is shown without its sign in green, and any other amount in red. For
        // example, -35.00 is shown as the currency symbol followed by 35.00 in green.
        String money = child.getAmountMoney();
        // 根据money的正负，区分还款和消费的样式
        if (!TextUtils.isEmpty(money) && child.getAmountMoney().startsWith("-")) {
            money = money.substring(1, money.length());
            childHolder.moneyView.setTextColor(greenColor);
        } else {
            childHolder.moneyView.setTextColor(redColor);
        }
        String currencyUnit = child.getCurrencySymbol();
        childHolder.moneyView.setText(currencyUnit + money);
    }

    /**
     * 绑定账单存储信息
     *
     * @param child       账单对象
     * @param childHolder 布局对象
     */
    private void bindStoreInfo(ShoppingSheetInfo child,
                               ChildViewHolder childHolder) {
        // 先判断商户名称是否有值，若为空则显示交易描述
        if (CommonMethod.isBlank(child.getStoreName())) {
            childHolder.storeNameView.setText(child.getDescription());
        } else {
            childHolder.storeNameView.setText(child.getStoreName());
        }
        // The second line is a resource template filled with bank name, card number and category
        // name, in that order.
        childHolder.bankInfoView.setText(context.getString(R.string.shopping_bill_info, child.getBankName(), child.getCardNo(), child.getCategoryName()));
    }

    // 创建子项目视图
    private View createChildView() {
        // Inflates one child row, gathers its views into a holder stored as the row's tag, and
        // attaches the shared action listener to the three buttons once. On rebinding only their
        // tags change, not the listener.
        View convertView;
        convertView = inflater.inflate(R.layout.list_item_shopping_sheeting,
                null);
        final ChildViewHolder childHolder = new ChildViewHolder();
        final LinearLayout EditLayout = (LinearLayout) convertView
                .findViewById(R.id.LinearLayout_Shopping_Sheet_Edit);
        final ImageView cateLogo = (ImageView) convertView
                .findViewById(R.id.ImageView_Shopping_Sheet_Cate_Logo);
        final TextView storeNameView = (TextView) convertView
                .findViewById(R.id.TextView_Shopping_Sheet_Store_Name);
        final TextView bankInfoView = (TextView) convertView
                .findViewById(R.id.TextView_Shopping_Sheet_Bank_Info);
        final TextView moneyView = (TextView) convertView
                .findViewById(R.id.TextView_Shopping_Sheet_Money);
        final TextView timeView = (TextView) convertView
                .findViewById(R.id.TextView_Shopping_Sheet_Time);

        final TextView bindAlipay = (TextView) convertView
                .findViewById(R.id.TextView_Shopping_Sheet_Bind_Alipay);
        final TextView remark = (TextView) convertView
                .findViewById(R.id.TextView_Shopping_Sheet_Remark);
        final TextView baoxiao = (TextView) convertView
                .findViewById(R.id.TextView_Shopping_Sheet_Baoxiao);
        TextView baoxiaoFlag = (TextView) convertView
                .findViewById(R.id.TextView_Shopping_Sheet_Store_Flag_BaoXiao);
        final ImageView arrowView = (ImageView) convertView
                .findViewById(R.id.ImageView_Arrow);

        childHolder.baoxiaoFlag = baoxiaoFlag;
        childHolder.editLayout = EditLayout;
        childHolder.cateLogo = cateLogo;
        childHolder.storeNameView = storeNameView;
        childHolder.bankInfoView = bankInfoView;
        childHolder.moneyView = moneyView;
        childHolder.timeView = timeView;
        childHolder.baoxiaoView = baoxiao;
        childHolder.alipayView = bindAlipay;
        childHolder.remarkView = remark;

        childHolder.arrowView = arrowView;

        childHolder.alipayView.setOnClickListener(childActionListener);
        childHolder.remarkView.setOnClickListener(childActionListener);
        childHolder.baoxiaoView.setOnClickListener(childActionListener);

        convertView.setTag(childHolder);

        return convertView;
    }
}
