/*
 * Feeds an ExpandableListView for one card: each group is a StoredBillInfo statement, and each
 * child is either a transaction or a single placeholder row for a statement with no transaction
 * details. Children are loaded lazily into childrenMap by loadChildren, which onGroupClick calls
 * before expanding and setGroups calls for the open group after a reset; until then
 * getChildrenCount reports zero for a group. Package-visible fields such as selectedGroup,
 * selectedChild, cardInfo and remarkDialog are read and written by the listener classes, which
 * call notifyDataSetChanged to redraw. ToggleBaoxiaoTask flips the reimbursable flag on the
 * server, on the bill and in the local database.
 */
package com.torrizo.app.activities.detail.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.R;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.activities.detail.CardDetailActivity;
import com.torrizo.app.activities.detail.dialog.BillCorrectDialog;
import com.torrizo.app.api.ShoppingSheetApi;
import com.torrizo.app.data.CategoryIcons;
import com.torrizo.app.data.db.dao.ShoppingSheetTransactionDao;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.http.BaseResponse;
import com.torrizo.app.receiver.BroadcastManager;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.widget.dialog.LoadingDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter数据适配
 *
 */
public class CardDetailAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupClickListener {
    /**
     * Package-visible so the listener classes can start activities, show dialogs and check for
     * virtual cards with it.
     */
    Activity activity;

    /**
     * Always two decimals with at least one integer digit: 1234.5 formats as "1234.50" and 0.5 as
     * "0.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("#0.00");


    /**
     * Statements shown as groups; a position in this list is also the key into childrenMap.
     */
    private List<StoredBillInfo> groups;
    /**
     * Largest getCurrTotalBalance among the groups passed to the constructor; it stays 0 when the
     * list is null or no balance is positive, and setGroups does not recompute it.
     */
    private double maxAmount;
    private Resources resources;
    /**
     * These defaults are replaced in the constructor by resource colors and pixel sizes.
     */
    private int primaryTextColor = -13421773, secondaryTextColor = -3355444, textSizeMedium = 30, textSizeSmall = 20;
    private UserInfo card;
    /**
     * Read by the listeners for the virtual-card check and the remark dialog; a getUbId() of -1
     * makes loadChildren use sample transactions.
     */
    UserBankInfo cardInfo;
    /**
     * The row whose edit actions are shown; selectedChild -1 means no row. ChildClickListener
     * toggles both, and closing the open group resets selectedChild.
     */
    int selectedGroup = 0, selectedChild = -1;
    /**
     * Group position mapped to its child rows; cleared by setGroups and filled one group at a time
     * by loadChildren.
     */
    private HashMap<Integer, List<ChildItem>> childrenMap;
    private int dividerMargin;
    private String cardId;
    /**
     * Created anew by ActionClickListener on each remark tap, and must exist before
     * showRemarkDialog is called.
     */
    BillCorrectDialog remarkDialog;
    private int halfScreenWidth;
    private BroadcastManager dataReceiver;
    /**
     * Registered with dataReceiver in the constructor; a consumption-type broadcast only redraws
     * the list.
     */
    private BroadcastManager.ConsumptionTypeListener changeListener = new ConsumptionChangeListener(this);
    /**
     * Child view types: 0 is a transaction row and 1 the placeholder footer; getChildTypeCount
     * derives the count 2 from the larger one.
     */
    private static int TYPE_CHILD_DEFAULT = 0;
    private static int TYPE_CHILD_NO_PAY = 1;

    /**
     * Runs the reimbursable toggle off the main thread while a loading dialog covers the screen.
     * The target value is worked out from the bill's current type both for the request and the
     * local update: 1 becomes 0, anything else becomes 1.
     */
    class ToggleBaoxiaoTask extends CommonAsyncTask<Void, Void, BaseResponse> {
        private ShoppingSheetInfo bill;
        private LoadingDialog loadingDialog;

        public ToggleBaoxiaoTask(ShoppingSheetInfo bill) {
            super();
            this.bill = bill;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.show();
        }

        @Override
        protected BaseResponse doInBackground(Void... params) {
            // Sends the flipped type: a bill of type 1 is sent 0, any other type is sent 1. card
            // supplies the token.
            return ShoppingSheetApi.setAccountType(cardId, card.getToken(), bill.getAutoId(),
                    bill.getConsumptionType() == 1 ? 0 : 1);
        }

        @Override
        protected void onPostExecute(BaseResponse result) {
            super.onPostExecute(result);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // The dialog is closed before this check so it goes away even when the activity is
            // finishing, but no message or update follows in that case.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // A null result is shown as a network error, a non-zero code shows the server's
            // message, and only code 0 applies the change.
            if (result == null) {
                CommonMethod.showMessage(activity, activity.getString(R.string.network_error));
            } else if (result.getCode() != 0) {
                String error_msg = result.getMessage();
                CommonMethod.showMessage(activity, error_msg);
            } else {
                // Holds the value before the change; the bill object and the database row both get
                // its flip, and the redraw updates the row's button label and flag.
                int newConsumptionType = bill.getConsumptionType();
                bill.setConsumptionType(newConsumptionType == 1 ? 0 : 1);
                ShoppingSheetTransactionDao.updateConsumptionType(activity, bill.getAutoId(), newConsumptionType == 1 ? 0 : 1);
                notifyDataSetChanged();
            }
        }

    }

    /**
     * Position of the open group, or -1 when all are closed; starting at 0 makes setGroups load
     * the first statement's children.
     */
    private int expandedGroup = 0;

    /**
     * One listener shared by every transaction row to toggle that row's edit area.
     */
    private View.OnClickListener itemClickListener = new ChildClickListener(this);

    /**
     * Set through setCallback; NoPayImportClickListener calls onDataChanged on it when the
     * placeholder's import action is tapped.
     */
    protected CardDetailActivity.DataChangeListener callback;


    private LayoutInflater inflater;

    public void setCallback(CardDetailActivity.DataChangeListener callbacksActivity) {
        this.callback = callbacksActivity;
    }

    /**
     * One listener shared by the bind, remark and reimburse buttons of every row, which it tells
     * apart by view id.
     */
    private View.OnClickListener actionClickListener = new ActionClickListener(this);

    /**
     * card's user id becomes cardId for every query and request; groups may be null, which gives
     * an empty list.
     */
    public CardDetailAdapter(Activity activity, UserInfo card, List<StoredBillInfo> groups, UserBankInfo cardInfo) {
        this.activity = activity;
        this.card = card;
        this.cardId = card.getUserId();
        this.cardInfo = cardInfo;

        resources = this.activity.getResources();
        primaryTextColor = resources.getColor(R.color.gray_1);
        secondaryTextColor = resources.getColor(R.color.gray_3);

        textSizeMedium = resources.getDimensionPixelSize(R.dimen.textAppearanceMedium);
        textSizeSmall = resources.getDimensionPixelSize(R.dimen.textAppearanceSmall);
        // 10dp converted to pixels for the current screen, used as the left inset of a row's
        // divider line.
        dividerMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, resources.getDisplayMetrics());
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.groups = groups;
        childrenMap = new HashMap<Integer, List<ChildItem>>();
        if (groups != null)
            for (StoredBillInfo info : groups) {
                // maxAmount starts at 0, so only positive balances can raise it.
                if (info.getCurrTotalBalance() > maxAmount) {
                    maxAmount = info.getCurrTotalBalance();
                }
            }

        halfScreenWidth = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.5);

        dataReceiver = new BroadcastManager(this.activity, 2048);
        dataReceiver.setConsumptionTypeListener(changeListener);
    }

    /**
     * Replaces the statements and drops every loaded child list, because childrenMap is keyed by
     * position and old entries would attach to the wrong statement. Only the open group is
     * reloaded at once; others load when clicked.
     */
    public void setGroups(List<StoredBillInfo> groups) {
        this.groups = groups;
        childrenMap.clear();
        // expandedGroup may be -1 or past the end of a shorter new list, so it is range-checked
        // before loading.
        if (expandedGroup >= 0 && expandedGroup < getGroupCount()) {
            loadChildren(expandedGroup);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        List<ChildItem> items;
        // A group whose only child is the placeholder item (type 1) reports TYPE_CHILD_NO_PAY for
        // that row.
        if (childrenMap != null && ((items = childrenMap.get(groupPosition)) == null || items.size() == 1)
                && items.get(0).type == 1) {
            return TYPE_CHILD_NO_PAY;
        }
        return TYPE_CHILD_DEFAULT;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group not loaded since the last setGroups has no children yet.
        List<ChildItem> items = childrenMap != null ? childrenMap.get(groupPosition) : null;
        return items != null ? items.size() : 0;
    }

    @Override
    public int getChildTypeCount() {
        // Two view types let the list hand back a recycled view only for a row of the same layout.
        return TYPE_CHILD_NO_PAY + 1;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (childrenMap != null) {
            List<ChildItem> items = childrenMap.get(groupPosition);
            // A child index past the end returns null instead of throwing.
            if (items != null && childPosition < items.size()) {
                return items.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds is false, so they only need to be unique within
        // the group.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View rv, ViewGroup parent) {
        int childType = getChildType(groupPosition, childPosition);
        ChildViewHolder holder;
        // Views are inflated only when none is recycled; because recycling respects getChildType,
        // a recycled view always has the layout for this row's type.
        if (rv == null) {
            if (childType == TYPE_CHILD_DEFAULT) {
                rv = inflater.inflate(R.layout.list_item_card_detail_bill_detail, null);
                holder = new ChildViewHolder();
                holder.logoImage = (ImageView) rv.findViewById(R.id.ImageView_Card_Detail_Bill_Detail_Logo);
                holder.titleText = (TextView) rv.findViewById(R.id.TextView_Card_Detail_Bill_Detail_Title);
                holder.timeText = (TextView) rv.findViewById(R.id.TextView_Card_Detail_Bill_Detail_Time);
                holder.moneyText = (TextView) rv.findViewById(R.id.TextView_Card_Detail_Bill_Detail_Money);
                holder.cateText = (TextView) rv.findViewById(R.id.TextView_Card_Detail_Cate);
                holder.baoXiaoFlag = (TextView) rv.findViewById(R.id.TextView_Card_Detail_Bill_Detail_Flag_BaoXiao);
                holder.editLayout = rv.findViewById(R.id.LinearLayout_Card_Detail_Edit);
                holder.bindAlipayText = (TextView) rv.findViewById(R.id.TextView_Card_Detail_Bind_Alipay);
                holder.remarkText = (TextView) rv.findViewById(R.id.TextView_Card_Detail_Remark);
                holder.reimburseText = (TextView) rv.findViewById(R.id.TextView_Card_Detail_Baoxiao);
                holder.dividerLine = (TextView) rv.findViewById(R.id.TextView_Split_Line);
                holder.arrowImage = (ImageView) rv.findViewById(R.id.ImageView_Arrow);
                // Listeners and the holder are attached once at inflation; the per-row data is put
                // in tags below on every bind.
                holder.bindAlipayText.setOnClickListener(actionClickListener);
                holder.remarkText.setOnClickListener(actionClickListener);
                holder.reimburseText.setOnClickListener(actionClickListener);
                holder.itemView = rv;
                rv.setOnClickListener(itemClickListener);
                rv.setTag(holder);
            } else if (childType == TYPE_CHILD_NO_PAY) {
                rv = inflater.inflate(R.layout.list_item_card_history_foot, null);

            }

        }
        if (childType == TYPE_CHILD_DEFAULT) {
            holder = (ChildViewHolder) rv.getTag();
            // The group and child positions are stored under view-id keys so ChildClickListener
            // can tell which row was tapped; the ids serve only as tag keys here.
            rv.setTag(R.id.TextView_Card_Detail_Bill_Detail_Title, groupPosition);
            rv.setTag(R.id.ImageView_Card_Detail_Bill_Detail_Logo, childPosition);
            ShoppingSheetInfo bill = ((ChildItem) getChild(groupPosition, childPosition)).bill;
            // These tags let ActionClickListener find the row's bill; the Alipay button gets none
            // since its branch does not read a tag.
            holder.remarkText.setTag(bill);
            holder.reimburseText.setTag(bill);

            if (bill != null) {
                bindChildView(holder, bill, groupPosition, childPosition);

            }
        } else if (childType == TYPE_CHILD_NO_PAY) {
            //没缴费账单的情况
            int totalAmount = CardDataLoader.countCards(activity, cardId, cardInfo.getLastBillId());
            TextView noticeText = (TextView) rv.findViewById(R.id.TextView_Import_Msg);
            String text = " 没有详细的消费数据哦。您可以试试：";
            if (cardInfo != null) {
                String cardNo = cardInfo.getCardNo();
                // The simplified-statement notice replaces the default text when the card number
                // is "****", or "0000" with no stored transactions for the last bill.
                if ("****".equals(cardNo) || (totalAmount == 0 && "0000".equals(cardNo))) {
                    text = "由于" + cardInfo.getSimpleName() + "银行使用了简版账单邮件，\n无法从您的邮件里获取详细的消费情况。您可以试试：";
                }
            }
            noticeText.setText(text);
            // A new listener is attached on each bind; it asks the activity to refresh through
            // callback.
            rv.findViewById(R.id.TextView_No_Pay_Import).setOnClickListener(new NoPayImportClickListener(this));
        }
        return rv;
    }

    /**
     * Passes the category picked elsewhere and its description into the open remark dialog;
     * nothing happens once the activity is finishing.
     */
    public void showRemarkDialog(int categoryId, String description) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        remarkDialog.setShopType(description, categoryId);

    }

    private void bindChildView(ChildViewHolder holder, ShoppingSheetInfo bill, int groupPosition,
                               int position) {
        int cid = bill.getCustomCategoryId();// 自定义分类 ID
        // The icon category falls back in order: custom category, then sheet type if positive,
        // then category id. E.g. custom 0, sheet type 0, category 7 uses icon 7.
        if (cid == 0) {
            cid = bill.getSheetType();
            if (cid <= 0) {
                cid = bill.getCategoryId();
            }
        }

        holder.logoImage.setBackgroundResource(CategoryIcons.getCategoryIconRes(cid));

        LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) holder.dividerLine
                .getLayoutParams();
        // Both margins are set in each branch because recycled row views keep their earlier layout
        // params.
        int childCount = getChildrenCount(groupPosition) - 1;
        if (position == childCount -1) {
            params.rightMargin = 0;
            params.leftMargin = 0;
        } else {
            params.rightMargin = 0;
            params.leftMargin = dividerMargin;
        }

        holder.dividerLine.setLayoutParams(params);
        // The store name is preferred; the description is shown only when the store name is blank.
        if (CommonMethod.isBlank(bill.getStoreName())) {

            holder.titleText.setText(bill.getDescription());

        } else {
            holder.titleText.setText(bill.getStoreName());
        }

        String amount = bill.getAmountMoney();
        // A leading minus is stripped and the amount turns green; e.g. "-25.00" displays as
        // "25.00" after the currency label, while any other amount shows red.
        if (!TextUtils.isEmpty(amount) && amount.startsWith("-")) {
            amount = amount.substring(1, amount.length());
            holder.moneyText.setTextColor(resources.getColor(R.color.green_3));
        } else {
            holder.moneyText.setTextColor(resources.getColor(R.color.red_4));
        }
        // Currency types below 2 use the bill's own symbol; higher types use the display name from
        // CurrencyType.
        if (bill.getCurrencyType() < 2) {
            holder.moneyText.setText(bill.getCurrencySymbol() + amount);
        } else {
            holder.moneyText.setText(CurrencyType.getDisplayNameById(bill.getCurrencyType()) + amount);
        }
        String date = DateUtils.relativeDayLabel(DateUtils.reformatDate(bill.getTransDate(), DateUtils.chineseMonthDayFormat,
                DateUtils.chineseMonthDayFormat), DateUtils.chineseMonthDayFormat);
        holder.timeText.setText(date);
        holder.cateText.setText(bill.getCategoryName());
        if (CommonMethod.isBlank(bill.getRemark())) {
            holder.remarkText.setText(R.string.modify_remark);
        } else {
            holder.remarkText.setText(R.string.modify_remark);
        }
        // Type 1 is a reimbursable bill: the button offers to undo it and the reimbursable flag is
        // shown.
        if (bill.getConsumptionType() == 1) {
            holder.reimburseText.setText("设置为不可报销");
            holder.baoXiaoFlag.setVisibility(View.VISIBLE);
        } else {
            holder.reimburseText.setText("设置为可报销");
            holder.baoXiaoFlag.setVisibility(View.GONE);
        }
        // Only the selected row shows its edit area and wraps its title; other rows are reset
        // explicitly since their views may be recycled from the selected one.
        if (selectedGroup == groupPosition && selectedChild == position) {
            holder.arrowImage.setImageResource(R.drawable.arrow_gray_down);
            holder.editLayout.setVisibility(View.VISIBLE);
            holder.titleText.setSingleLine(false);
            // A null amount is handled like a negative one, so the reimburse button stays hidden.
            if (bill.getAmountMoney() == null || bill.getAmountMoney().startsWith("-")) {
                //可报销的账单金额为正数
                holder.reimburseText.setVisibility(View.GONE);
            } else {
                holder.reimburseText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.arrowImage.setImageResource(R.drawable.arrow_gray);
            holder.editLayout.setVisibility(View.GONE);
            holder.reimburseText.setVisibility(View.GONE);
            holder.titleText.setSingleLine(true);

        }
        // The Alipay import button appears only when the description contains the word for Alipay.
        if (bill.getDescription() != null && bill.getDescription().contains("支付宝")) {
            holder.bindAlipayText.setVisibility(View.VISIBLE);
        } else {
            holder.bindAlipayText.setVisibility(View.GONE);
        }

    }

    /**
     * Caches a row's subviews so a recycled row skips findViewById; stored as the row view's
     * untagged tag.
     */
    class ChildViewHolder {
        ImageView logoImage;
        TextView titleText, timeText, moneyText, cateText, bindAlipayText, remarkText, reimburseText, dividerLine;
        public TextView baoXiaoFlag;
        public ImageView arrowImage;
        View editLayout;
        View itemView;
    }


    @Override
    public Object getGroup(int groupPosition) {
        // A null list or a position at or past the end gives null, and getGroupView then leaves
        // the row unfilled.
        return groups != null && groupPosition < groups.size() ? groups.get(groupPosition) : null;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View rv, ViewGroup p) {
        GroupViewHolder holder;
        if (rv == null) {
            rv = inflater.inflate(R.layout.his_group_item, null);
            holder = new GroupViewHolder();
            holder.monthText = (TextView)
                    rv.findViewById(R.id.TextView_Group_Month);
            holder.cycleText = (TextView)
                    rv.findViewById(R.id.TextView_Group_Bill_Cycle);
            holder.amountText = (TextView)
                    rv.findViewById(R.id.TextView_Group_Bill_Amount);

            holder.arrowImage = (ImageView) rv.findViewById(R.id.ImageView_Arrow_Gray);
            rv.setTag(holder);
        }

        holder = (GroupViewHolder) rv.getTag();
        StoredBillInfo bill = (StoredBillInfo) getGroup(groupPosition);

        if (bill != null) {

            /*
            显示账单周期
             */
            String cycleStr = bill.getCurrBillCycle();
            String from = "";
            // A cycle of two dates joined by "-" is reformatted from the Chinese month-day pattern
            // to monthDayFormat, and the end date's year becomes the secondary text; any other
            // cycle is shown raw with no year.
            if (!TextUtils.isEmpty(cycleStr) && cycleStr.contains("-")) {
                String[] s = cycleStr.split("-");
                StringBuilder builder = new StringBuilder();
                if (s.length == 2) {


                    String start = DateUtils.reformatDate(s[0], DateUtils.chineseMonthDayFormat, DateUtils.monthDayFormat),
                            end = DateUtils.reformatDate(s[1], DateUtils.chineseMonthDayFormat, DateUtils.monthDayFormat);
                    cycleStr = builder.append(start).append("-").append(end).toString();
                    from = DateUtils.yearOf(s[1], DateUtils.chineseMonthDayFormat);
                }

            }
            // The month is drawn in the medium primary style and the year in the small secondary
            // style.
            holder.monthText.setText(SpannableTextUtil.buildTwoPartText(bill.getCurrBillMonth()
                    + "月", from, textSizeMedium, textSizeSmall, primaryTextColor, secondaryTextColor));

            holder.cycleText.setText("账单周期：" + cycleStr);
            /*
            显示金额
             */
            SpannableStringBuilder full = new SpannableStringBuilder();


            String repay = "";
            if (bill.getNewBalance() != 0.0) {

                repay = "\uFFE5" + amountFormat.format(Math.abs(bill.getNewBalance()));
            }
            double usdRepayRMB = 0;

            String usdrepay = "";
            // The USD part is prefixed with "+" when an RMB part exists, and its sign is judged
            // after conversion to RMB.
            if (bill.getUsdNewBalance() != 0.0) {
                usdRepayRMB = CurrencyType.convertToRmb(bill.getUsdNewBalance(), CurrencyType.CURRENCY_USD.getId());
                if (bill.getNewBalance() != 0.0) {
                    usdrepay += "" + "+";

                }
                // Currency types of 2 or lower are set to 2 on the bill itself before its display
                // name is looked up.
                if (bill.getCurrencyType() <= 2) {

                    bill.setCurrencyType(2);

                }
                usdrepay += CurrencyType.getDisplayNameById(bill.getCurrencyType());
                usdrepay += amountFormat.format(Math.abs(bill.getUsdNewBalance()));
            }

            SpannableStringBuilder spSecond = new SpannableStringBuilder();
            SpannableStringBuilder spThird = new SpannableStringBuilder();
            if (TextUtils.isEmpty(repay + usdrepay)) {
            }
            if (bill.getNewBalance() != 0.0) {
                spSecond = SpannableTextUtil.buildSplitSizeText(repay, textSizeMedium, textSizeSmall, false);
            }
            if (usdRepayRMB != 0.0) {
                spThird = SpannableTextUtil.buildSplitSizeText(usdrepay, textSizeMedium, textSizeSmall, false);
            }
            // Each part is red when non-negative and green when negative, colored separately when
            // the signs differ. E.g. RMB -100 with USD 20 gives a green RMB part and a red USD
            // part.
            if (bill.getNewBalance() >= 0 && usdRepayRMB >= 0) {
                full.append(spSecond).append(spThird);
                full = SpannableTextUtil.applyColor(full, resources.getColor(R.color.red_4));
            } else if (bill.getNewBalance() < 0 && usdRepayRMB >= 0) {
                SpannableStringBuilder coloredRepay = SpannableTextUtil.applyColor(spSecond, resources.getColor(R.color.green_3));
                SpannableStringBuilder coloredUsd = SpannableTextUtil.applyColor(spThird, resources.getColor(R.color.red_4));
                full.append(coloredRepay).append(coloredUsd);
            } else if (bill.getNewBalance() < 0 && usdRepayRMB < 0) {
                full.append(spSecond).append(spThird);
                full = SpannableTextUtil.applyColor(full, resources.getColor(R.color.green_3));

            } else if (bill.getNewBalance() >= 0 && usdRepayRMB < 0) {
                SpannableStringBuilder coloredRepay = SpannableTextUtil.applyColor(spSecond, resources.getColor(R.color.red_4));
                SpannableStringBuilder coloredUsd = SpannableTextUtil.applyColor(spThird, resources.getColor(R.color.green_3));

                full.append(coloredRepay).append(coloredUsd);
            }


            // The base color follows the sign of the combined RMB total; e.g. -100 plus a
            // converted 50 gives -50, so green.
            if ((usdRepayRMB + bill.getNewBalance()) >= 0) {
                holder.amountText.setTextColor(resources.getColor(R.color.red_4));
            } else {
                holder.amountText.setTextColor(resources.getColor(R.color.green_3));
            }

            holder.amountText.setText(full);
            // The arrow follows expandedGroup rather than isExpanded, so onGroupClick's own state
            // decides it.
            if (expandedGroup == groupPosition) {
                holder.arrowImage.setImageResource(R.drawable.arrow_gray_down);
            } else {
                holder.arrowImage.setImageResource(R.drawable.arrow_gray);
            }


            if (maxAmount != 0) {
                double ratio = bill.getCurrTotalBalance() / maxAmount;


            }

        }
        return rv;
    }

    class GroupViewHolder {
        public TextView monthText, cycleText, amountText;
        public ImageView arrowImage;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps are handled by the click listeners set on the row views
        // instead.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent,
                                View v, int groupPosition, long id) {

        // Children are loaded first so a group being opened has rows to show.
        loadChildren(groupPosition);
        // prev keeps the previously open group for the scroll check below.
        int prev = expandedGroup;
        if (expandedGroup == -1) {// 所有的组都是处于闭合状态,则只需展开当前组
            parent.expandGroup(groupPosition);
            expandedGroup = groupPosition;
        } else if (expandedGroup != groupPosition) {
            //当前展开的和点击的不是一个group
            parent.collapseGroup(expandedGroup);
            parent.expandGroup(groupPosition);
            expandedGroup = groupPosition;
        } else {
            // Clicking the open group closes it and also clears the row selection.
            parent.collapseGroup(expandedGroup);
            expandedGroup = -1;
            selectedChild = -1;
        }

        //展开靠后的组时，将列表定位到该组的前一组
        int listGroup = groupPosition - 1;
        if (listGroup < 0) {
            listGroup = 0;
        }
        // Only jumps when opening a group below the previous one, and always when all were closed
        // since prev is then -1. E.g. going from group 1 to 4 scrolls to group 3.
        if (prev < groupPosition) {
            parent.setSelection(listGroup);
        }

        // Returning true stops the list's own expand toggle, so only the calls above change which
        // group is open.
        return true;
    }

    /**
     * 加载该张账单所属的消费列表
     */
    public void loadChildren(int position) {
        if (childrenMap.containsKey(position)) {
            notifyDataSetChanged();
        }

        StoredBillInfo group = (StoredBillInfo) getGroup(position);
        List<ShoppingSheetInfo> bills = null;

        // A ubId of -1 loads sample transactions instead of querying the statement's bill id.
        if (cardInfo.getUbId() == -1L) {

            bills = CardDataLoader.createSampleCards();
        } else {
            //加载列表
            bills = CardDataLoader.loadCardsWithDetails(activity, cardId, group.getBillId());
        }
        List<ChildItem> children = new ArrayList<ChildItem>();
        // Manually added statements, recognized by their mail sender text, and statements with
        // transactions list their bills; any other gets one placeholder child of type 1.
        if ((!TextUtils.isEmpty(group.getMailSender()) && group.getMailSender().contains("手动添加"))
                || (bills != null && bills.size() != 0)) {
            for (ShoppingSheetInfo bill : bills) {
                ChildItem item = new ChildItem();
                item.bill = bill;
                children.add(item);
            }
        } else {
            //消费列表为空时显示无数据提示
            ChildItem item = new ChildItem();
            item.type = 1;
            children.add(item);
        }
        // Replaces any earlier list for this position, so every click reloads the statement's
        // transactions.
        childrenMap.put(position, children);
        notifyDataSetChanged();
    }

    /**
     * One child row: a transaction when bill is set, or the placeholder when type is 1 and bill is
     * null.
     */
    class ChildItem {
        /**
         * 0表示正常数据，1表示没有缴费相关子项
         **/
        int type = 0;
        ShoppingSheetInfo bill;
    }
}
