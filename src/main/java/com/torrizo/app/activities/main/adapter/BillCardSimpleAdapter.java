/*
 * Turns a list of UserBankInfo records into card rows for a ListView. Each record gets one of
 * eight row types based on its bank type, alarm type and bill state. getView inflates a row only
 * when no recycled view is passed in, using a create method that stores a holder in the view's
 * tag, and then fills that holder with per-type text, colors and day labels. Tapping a row's
 * content calls this adapter's onClick, which reads the Integer position tag set during binding
 * and opens a matching screen. The long-click listener must be set before rows are first created,
 * because several create methods attach it only at that moment.
 */
package com.torrizo.app.activities.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.tendcloud.tenddata.TCAgent;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.advertise.WebAdvertiseActivity;
import com.torrizo.app.activities.banka.BankaMainActivity;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.alarm.BillCycle;
import com.torrizo.app.data.BankIcons;
import com.torrizo.app.data.db.dao.SettingDb;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.UserLoanInfo;
import com.torrizo.app.data.model.YiXinBill;
import com.torrizo.app.data.model.repay.RepayBill;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.global.EventCodes;
import com.torrizo.app.repay.billfenqi.view.BillFenQiViews;
import com.torrizo.app.ubdetail.UserBankDetailActivity;
import com.torrizo.app.util.ActivityNavigator;
import com.torrizo.app.util.AdRouteUtil;
import com.torrizo.app.util.AnalyticsUtil;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtil;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.ReminderHelper;
import com.torrizo.app.util.TextFormatUtils;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * Implementing View.OnClickListener lets the create methods pass this adapter itself as the
 * content-area listener. Every view that registers it must carry an Integer position as its plain
 * tag.
 */
public class BillCardSimpleAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Held by reference, not copied. getCount and getItem treat null as an empty list, and
     * setBills replaces the reference.
     */
    private List<UserBankInfo> bills;
    private Context context;
    private View.OnLongClickListener longClickListener;
    /**
     * Always gives two decimals and at least one integer digit: 5 becomes "5.00", 0.5 becomes
     * "0.50", and 1234.567 becomes "1234.57".
     */
    private DecimalFormat amountFormat;
    /**
     * Span that draws the decimal part and suffix of amount text at 10 dip; the true flag makes
     * the size dip rather than pixels. The unreal-card branch of getView assigns a fresh instance,
     * and rows bound after that reuse it.
     */
    private AbsoluteSizeSpan amountSpan;
    /**
     * Passed to CardDataLoader.countCards on each bind and, together with fromTag, to
     * AdRouteUtil.openAccountPage when an import button is tapped.
     */
    private String sourceTag;
    private String fromTag;
    /**
     * Left and right card margin in dp. It is 15 by default, and the constructor lowers it to 5
     * for screens exactly 320 or 480 pixels wide.
     */
    private int cardMargin = 15;

    public BillCardSimpleAdapter(Context context, List<UserBankInfo> bills, String sourceTag, String fromTag) {
        super();
        this.context = context;
        this.bills = bills;
        this.sourceTag = sourceTag;
        this.fromTag = fromTag;
        amountFormat = new DecimalFormat("#0.00");
        amountSpan = new AbsoluteSizeSpan(10, true);

        // Display.getWidth reports pixels, so only those two exact widths shrink the margin; a
        // 720-pixel screen keeps 15 dp.
        WindowManager w = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        int width = d.getWidth();//屏幕宽
        if (width == 320 || width == 480)
            cardMargin = 5;
    }

    /**
     * Replaces the whole list and asks attached views to rebuild. Changing the old list in place
     * instead would need its own notifyDataSetChanged call.
     */
    public void setBills(List<UserBankInfo> bills) {
        this.bills = bills;
        this.notifyDataSetChanged();
    }

    /**
     * Only stored here. The create methods for types 0 to 4 copy it onto the content view when the
     * row is inflated, so a listener set after rows exist reaches only types 5, 6 and 7, which
     * apply it on every bind.
     */
    public void setOnItemLongClickListener(View.OnLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end yields null instead of throwing, and getView then skips
        // binding.
        return (bills != null && position < bills.size()) ? bills.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in a fixed order and the first match wins: isBankTypeFour, then bank type
        // 3, 2 and 1, then alarm type 1, then bill state. For example, a record with bank type 1
        // and alarm type 1 becomes type 4, not 3.
        UserBankInfo bankInfo = (UserBankInfo) getItem(position);

        if (UserBankInfo.isBankTypeFour(bankInfo)) {
            return 7;
        }

        if (bankInfo.getBankType() == 3) {
            return 6;

        } else if (bankInfo.getBankType() == 2) {
            return 5;

        } else if (bankInfo.getBankType() == 1) {
            return 4;

        } else if (bankInfo.getAlarmType() == 1) {
            return 3;  //非银行账单

        } else if (bankInfo.getBillState() == 0) {
            return 2;  // 卡片为空白状态

        } else if (bankInfo.getBillState() == 1 || bankInfo.getBillState() == 4) {
            // Bill states 1 and 4 share the simple layout with loan type 4; getView splits state 4
            // further by isRepaidWithFx.
            return 0;

        } else if (bankInfo.getBillState() == 2 || bankInfo.getBillState() == 3) {
            return 1;  // 已还清
        } else {
            // Any bill state not listed, such as 5 or -1, shows the empty import card, like state
            // 0.
            return 2;

        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 7), so the list keeps one recycle
        // pool per type and never hands a view of one layout to another.
        return 8;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is computed first because it decides both which layout to inflate and which
        // holder class the tag is cast to when a recycled view comes back.
        final int processType = getItemViewType(position);
        View view = convertView;
        // A recycled convertView comes from the same type's pool, so it already has the right
        // layout and holder tag and is only rebound.
        if (view == null) {
            // Types 0 and 4 share one layout; types 1, 2, 3, 5 and 6 each have their own.
            if (processType == 0 || processType == 4) {
                view = createSimpleView();

            } else if (processType == 2) {//空视图
                view = createEmptyView();
            } else if (processType == 1) {
                //已还清的账单
                view = createPaidView();

            } else if (processType == 3) {  //非银行账单
                view = createOtherView();

            } else if (processType == 5) {
                view = createUnRealCardView(position);
            } else if (processType == 6) {
                view = createYiXinView();
            } else if (7 == processType) {
                // Inflating and binding type 7 rows is handed to BillFenQiViews, which receives
                // this adapter as a click listener during binding.
                view = BillFenQiViews.inflateListItemView(context);
            }
        }

        UserBankInfo bankInfo = (UserBankInfo) getItem(position);
        if (bankInfo != null) {
            // This keyed tag uses a layout id as its key and is separate from the plain tag that
            // onClick reads.
            view.findViewById(R.id.RelativeLayout_List_Content)
                    .setTag(R.layout.list_item_main_card_simple, position);

            // New LayoutParams are copied from the current ones and given margins on every bind,
            // so recycled rows also pick up cardMargin. Left and right use cardMargin dp (15 or
            // 5), top and bottom use 5 dp, each converted by CommonMethod.dpToPx.
            RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.RelativeLayout_List_Content);
            RelativeLayout.LayoutParams params;
            ViewGroup.LayoutParams viewParams = layout.getLayoutParams();
            params = new RelativeLayout.LayoutParams(viewParams);
            int leftRight = CommonMethod.dpToPx(context, cardMargin);
            int topBottom = CommonMethod.dpToPx(context, 5);
            params.setMargins(leftRight, topBottom, leftRight, topBottom);
            layout.setLayoutParams(params);

            // Colors are resolved once per bind and shared by all the branches below.
            final int GRAY = context.getResources().getColor(R.color.bill_curr_debt_gray);
            final int BLACK = context.getResources().getColor(R.color.bill_curr_debt_black);
            final int BLUE = context.getResources().getColor(R.color.bill_curr_debt_blue);
            final int RED = context.getResources().getColor(R.color.bill_curr_debt_red);

            if (7 == processType) {
                // The view returned by bindListItemView replaces the local reference and is what
                // getView returns.
                view = BillFenQiViews.bindListItemView(view, bankInfo, position, longClickListener, this, context);
            } else if (processType == 6) {
                view.setOnLongClickListener(longClickListener);
                view = bindYiXinView(view, bankInfo, position);

            } else if (processType == 5) {
                view.setOnLongClickListener(longClickListener);
                CardViewHolder holder = (CardViewHolder) view.getTag();
                // The unreal-card row takes all of its content from a JSON string carried in the
                // record, not from the record's own fields.
                String json = bankInfo.getLogoPathOrNull();
                if (TextUtils.isEmpty(json)) {
                    view.setOnClickListener(null);
                }
                try {
                    // A missing key makes getString throw, and a malformed string also throws out
                    // of this block. Either way the catch clears every click listener on the row.
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(json);
                    String logoUrl = jsonObject.getString("imagePath");
                    // The "?t=1" suffix is added to the logo URL as it is. The click URL gets
                    // "?true_name=" followed by the customer name without any encoding step.
                    logoUrl += "?t=1";
                    String bankName = jsonObject.getString("imageName");
                    String userName = jsonObject.getString("customerName");
                    String credit = jsonObject.getString("loanLimit");
                    String url = jsonObject.getString("clickUrl");
                    url += "?true_name=" + userName;
                    BankLogoLoader.displayPayWayIcon(logoUrl, holder.bankIcon);
                    TextFormatUtils.setTextWithFallback(holder.bankName, bankName);
                    holder.cardName.setText(userName);
                    // Drops the fractional part of the limit, so "5000.80" becomes "5000". If
                    // parsing fails, the original string is kept and the failure is only logged.
                    try {
                        Integer intCredit = (int) Double.parseDouble(credit);
                        credit = intCredit + "";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: a credit of "5000" gives "￥5000(额度)". start is 4 + 1 = 5, the index
                    // of "(", because "￥" fills index 0, so only the suffix is shrunk.
                    String all = "￥" + credit + "(额度)";
                    SpannableString ss = new SpannableString(all);
                    int start = credit.length() + 1;
                    // Replaces the shared field, so rows of other types bound later use this new
                    // instance.
                    amountSpan = new AbsoluteSizeSpan(10, true);
                    ss.setSpan(amountSpan, start < 0 ? 0 : start,
                            all.length(), 0);
                    holder.billAmount.setText(ss);
                    setRowClickListener(holder, view, new CardLookClickListener(url, context));
                } catch (Exception e) {
                    setRowClickListener(holder, view, null);
                }
            } else {
                // Counted on every bind for the remaining types; the result only affects the demo
                // icon of types 0, 1 and 2.
                int count = CardDataLoader.countCards(context, sourceTag, bankInfo.getLastBillId());
                if (processType == 3) {
                    CardViewHolder holder = (CardViewHolder) view.getTag();

                    // Type 3 reads its values from the record's BillCycle and the RepayBill inside
                    // it rather than from UserBankInfo fields.
                    BillCycle cycle = bankInfo.getAppBillInfo();
                    RepayBill bill = cycle.getCardModel();
                    // buildBillStatus supplies the state, its label, the display text and the day
                    // delta used in the branches below.
                    BillCycle.BillStatusInfo status = cycle.buildBillStatus();

                    // Once a new bill is due, the pay method on the model itself is reset to 0.
                    // The amount then gets the "(账单)" suffix, and the repaid exception in the
                    // EXPIRE_DAY branch no longer applies.
                    if (cycle.isNewBillDue()) {
                        bill.setPayMethod(0);
                    }

                    // The icon and the top name both come from the RepayBill's card number field;
                    // the bank name on the second line passes through truncateToFourChars.
                    holder.bankIcon.setImageResource(ReminderHelper.getAlarmIconResId(bill.getCardNum()));
                    TextFormatUtils.setAdaptiveText(holder.bankName, bill.getCardNum());
                    String bankName = TextFormatUtils.truncateToFourChars(bill.getBankName());
                    holder.cardName.setText(bankName);

                    double amount = bill.getAmount();
                    // Pay methods other than 0 and 1 get no suffix.
                    String amountStr = "￥" + amountFormat.format(amount);
                    if (bill.getPayMethod() == 0) {
                        amountStr += "(账单)";
                    } else if (bill.getPayMethod() == 1) {
                        amountStr += "(已还)";
                    }

                    SpannableString amountText = new SpannableString(amountStr);
                    // Example: in "￥123.45(账单)" the dot is at index 4, so ".45(账单)" is drawn at 10
                    // dip and "￥123" keeps full size. A string with no dot would be shrunk from
                    // index 0.
                    int dotIndex = amountStr.indexOf(".");
                    amountText.setSpan(amountSpan, dotIndex < 0 ? 0 : dotIndex,
                            amountStr.length(), 0);
                    holder.billAmount.setText(amountText);

                    // Defaults are set first for every state; the state branches below then
                    // override the label background and the colors.
                    holder.dayLabel.setText(status.getState().getLabel());
                    holder.payDueDays.setText(status.getText());
                    holder.billAmount.setTextColor(BLACK);
                    holder.payDueDays.setTextColor(BLACK);
                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);

                    if (status.getState() == BillCycle.BillStatus.BILL_OUT) {
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
                        holder.payDueDays.setTextColor(GRAY);
                        holder.billAmount.setTextColor(GRAY);

                    } else if (status.getState() == BillCycle.BillStatus.OVER_DAY) {
                        holder.billAmount.setTextColor(0xc8d61518);
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
                        // The delta is made positive. A delta of 1 or 2 uses a single-character
                        // word, and any other count is shown with a minus sign, so a delta of -5
                        // displays "-5".
                        int overdueDay = Math.abs(status.getDeltaDay());
                        String overdueDayStr = "-" + overdueDay;

                        if (overdueDay == 1) {
                            overdueDayStr = "昨";
                        } else if (overdueDay == 2) {
                            overdueDayStr = "前";
                        }
                        holder.payDueDays.setText(overdueDayStr);
                        holder.payDueDays.setTextColor(RED);
                        holder.billAmount.setTextColor(RED);

                    } else if (status.getState() == BillCycle.BillStatus.EXPIRE_DAY) {
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
                        // Within three days of the due date, counted either way, the label turns
                        // yellow, unless the bill is already marked repaid (pay method 1), which
                        // restores green.
                        if (Math.abs(status.getDeltaDay()) <= 3) {
                            holder.dayLabel.setBackgroundResource(R.drawable.round_rect_yellow_drawable_with_radius_3);
                        }

                        if (bill.getPayMethod() == 1) {
                            holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
                        }
                        holder.payDueDays.setTextColor(BLACK);
                        holder.billAmount.setTextColor(BLACK);
                    }
                    // onClick reads this plain tag as the row position.
                    holder.content.setTag(position);
                }
                if (processType == 0) {
                    // Type 0 rows are bank bills in state 1 or 4.
                    SimpleCardViewHolder holder = (SimpleCardViewHolder) view.getTag();

                    // This layout is shared with loan type 4, which hides cardNo, so it is made
                    // visible again for recycled views.
                    if (holder.cardNo != null) {
                        holder.cardNo.setVisibility(View.VISIBLE);
                    }

                    TextFormatUtils.setAdaptiveText(holder.bankName, bankInfo.getSimpleName());

                    // A ubId of -1 uses a bundled icon resource picked by bank id instead of
                    // loading a logo, and it also makes the demo icon visible further down.
                    if (bankInfo.getUbId() == -1L) {
                        holder.bankIcon.setImageResource(BankIcons.getBankIconRes(bankInfo.getBankId()));
                    } else {
                        BankLogoLoader.displayBankLogoById(bankInfo.getBankId(), holder.bankIcon);
                    }

                    // The name on the bill passes through truncateToFourChars. The card number
                    // field may hold several numbers, which formatCardCount turns into a count.
                    String bankName = TextFormatUtils.truncateToFourChars(bankInfo.getNameOnBill());
                    holder.cardName.setText(bankName);
                    String cardNoStr = bankInfo.getCardNo();
                    cardNoStr = formatCardCount(cardNoStr);
                    holder.cardNo.setText(cardNoStr);

                    double newBalance = bankInfo.getNewBalance();
                    // Currency types below 2 are raised to 2 before the foreign balance is
                    // converted to RMB, and only a positive foreign balance is added.
                    int usdType = bankInfo.getCurrencyType() < 2 ?
                            2 : bankInfo.getCurrencyType();
                    if (bankInfo.getUsdNewBalance() > 0) {
                        newBalance += CurrencyType.convertToRmb(bankInfo.getUsdNewBalance(),
                                usdType);
                    }
                    // Example: a balance of 1000.00 with returnAmount 200.00 shows "￥800.00(应还)".
                    // With returnAmount exactly 0.00 it shows "￥1000.00(账单)".
                    double amount = newBalance - bankInfo.getReturnAmount();
                    String amountStr = "￥" + amountFormat.format(amount) +
                            (bankInfo.getReturnAmount() == 0.00 ? "(账单)" : "(应还)");
                    SpannableString amountText = new SpannableString(amountStr);
                    int dotIndex = amountStr.indexOf(".");
                    amountText.setSpan(amountSpan, dotIndex < 0 ? 0 : dotIndex,
                            amountStr.length(), 0);
                    holder.billAmount.setText(amountText);

                    // The day count is written as a number first and replaced by a word for 0, -1
                    // and -2; the branches below may overwrite it again.
                    int leaveDays = bankInfo.getLeaveDays();
                    holder.payDueDays.setText("" + leaveDays);
                    if (leaveDays == 0) {
                        holder.payDueDays.setText(R.string.today_label);
                    } else if (leaveDays == -1) {
                        holder.payDueDays.setText(R.string.yesterday_label);
                    } else if (leaveDays == -2) {
                        holder.payDueDays.setText(R.string.the_day_before_yesterday_label);
                    }
                    holder.foreignMoney.setVisibility(bankInfo.hasForeignCurrency() ? View.VISIBLE : View.GONE);

                    holder.payDue.setVisibility(View.VISIBLE);
                    holder.payDueDays.setVisibility(View.VISIBLE);
                    // Past the due date, a state-4 bill repaid in foreign currency switches to the
                    // count toward its bill date, shown in gray. Every other overdue bill stays
                    // red and keeps the number or word set earlier.
                    if (leaveDays < 0) {
                        if (bankInfo.getBillState() == 4 && bankInfo.isRepaidWithFx()) {
                            int billDate = bankInfo.getDaysToBillDate();
                            leaveDays = billDate;
                            holder.payDueDays.setText("" + leaveDays);
                            if (leaveDays == 0) {
                                holder.payDueDays.setText(R.string.today_label);
                            } else if (leaveDays == 1) {
                                holder.payDueDays.setText(R.string.tomorrow_label);
                            } else if (leaveDays == 2) {
                                holder.payDueDays.setText(R.string.the_day_after_tomorrow_label);
                            } else if (leaveDays == -1) {
                                holder.payDueDays.setText(R.string.yesterday_label);
                            } else if (leaveDays == -2) {
                                holder.payDueDays.setText(R.string.the_day_before_yesterday_label);
                            }
                            holder.dayLabel.setText(R.string.bill_out);
                            holder.billAmount.setTextColor(GRAY);
                            holder.payDueDays.setTextColor(GRAY);
                            holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
                        } else {
                            holder.billAmount.setTextColor(RED);
                            holder.payDueDays.setTextColor(RED);
                            holder.dayLabel.setText(R.string.exceed_time_limit);
                            holder.dayLabel.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
                        }
                    } else if (leaveDays < 4) {
                        holder.dayLabel.setText(R.string.due_date);
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_yellow_drawable_with_radius_3);

                        if (leaveDays == 0) {
                            holder.payDueDays.setText(R.string.today_label);
                        } else if (leaveDays == 1) {
                            holder.payDueDays.setText(R.string.tomorrow_label);
                        } else if (leaveDays == 2) {
                            holder.payDueDays.setText(R.string.the_day_after_tomorrow_label);
                        }
                        holder.billAmount.setTextColor(BLACK);
                        holder.payDueDays.setTextColor(BLACK);
                    } else {
                        holder.dayLabel.setText(R.string.due_date);
                        holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);

                        holder.billAmount.setTextColor(BLACK);
                        holder.payDueDays.setTextColor(BLACK);
                    }
                    holder.content.setTag(position);

                    // The demo icon shows for ubId -1. For other records the new-warning flag
                    // takes priority; otherwise, when the card count is 0 and the card number is
                    // "0000" or "****", the simple-bill icon is shown.
                    boolean isOther = bankInfo.getUbId() == -1L;
                    holder.demoIcon.setVisibility(isOther ? View.VISIBLE : View.GONE);
                    if (isOther == false && bankInfo != null) {
                        if (bankInfo.isNewWarn()) {
                            holder.demoIcon.setVisibility(View.VISIBLE);
                            holder.demoIcon.setBackgroundResource(R.drawable.new_left_up);
                        } else if (count == 0) {
                            if ("0000".equals(bankInfo.getCardNo()) ||
                                    "****".equals(bankInfo.getCardNo())) {
                                holder.demoIcon.setVisibility(View.VISIBLE);
                                holder.demoIcon.setBackgroundResource(R.drawable.simple_bill_icon_item);
                            }
                        }
                    }

                    //出账状态统一使用绿色背景
                    if (holder.dayLabel != null) {
                        // Runs after all branches and matches the label's rendered text, whichever
                        // branch or string resource produced it.
                        if ("出账".equals(holder.dayLabel.getText().toString())) {
                            holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
                        }
                    }

                } else if (processType == 2) {
                    // Type 2 rows show an import button instead of an amount.
                    CardViewHolder holder = (CardViewHolder) view.getTag();
                    // The listener is created once with the view, so it must be pointed at the
                    // current record on every bind; otherwise a recycled row would import the
                    // record it showed before.
                    holder.importListener.setBill(bankInfo);

                    // The button text depends on whether AdRouteUtil reports that a card still has
                    // to be added for this record.
                    if (AdRouteUtil.isAddCardNeeded(context, bankInfo)) {
                        holder.actionButton.setText("导入账单");
                    } else {
                        holder.actionButton.setText("一键收取");
                    }

                    TextFormatUtils.setAdaptiveText(holder.bankName, bankInfo.getSimpleName());
                    BankLogoLoader.displayBankLogoById(bankInfo.getBankId(), holder.bankIcon);
                    String bankName = TextFormatUtils.truncateToFourChars(bankInfo.getNameOnBill());
                    holder.cardName.setText(bankName);
                    String cardNoStr = bankInfo.getCardNo();
                    cardNoStr = formatCardCount(cardNoStr);
                    holder.cardNo.setText(cardNoStr);

                    holder.content.setTag(position);
                    // Rows for bank id 80 hide the button; all others show it and tag it with the
                    // position.
                    if (bankInfo.getBankId() != 80) {
                        holder.actionButton.setVisibility(View.VISIBLE);
                        holder.actionButton.setTag(position);
                    } else {
                        holder.actionButton.setVisibility(View.GONE);
                    }

                    // Counts below -9 are replaced by the day of month of the bill date, parsed
                    // with DateUtils.dateFormat; a bill date on the 15th shows 15.
                    int leaveDays = bankInfo.getDaysToBillDate();
                    if (leaveDays < -9) {
                        leaveDays = DateUtils.fieldOf(DateUtils.parseMillis(bankInfo.getBillDate(), DateUtils.dateFormat),
                                java.util.Calendar.DAY_OF_MONTH);
                    }
                    holder.payDueDays.setText("" + leaveDays);
                    holder.payDueDays.setTextColor(GRAY);
                    if (leaveDays == 0) {
                        holder.payDueDays.setText(R.string.today_label);
                    } else if (leaveDays == 1) {
                        holder.payDueDays.setText(R.string.tomorrow_label);
                    } else if (leaveDays == 2) {
                        holder.payDueDays.setText(R.string.the_day_after_tomorrow_label);
                    } else if (leaveDays == -1) {
                        holder.payDueDays.setText(R.string.yesterday_label);
                    } else if (leaveDays == -2) {
                        holder.payDueDays.setText(R.string.the_day_before_yesterday_label);
                    }

                    // Here only "0000" triggers the demo icon, not "****" as in types 0 and 1, and
                    // the new-warning flag is not checked.
                    holder.demoIcon.setVisibility(bankInfo.getUbId() == -1L ? View.VISIBLE : View.GONE);
                    if (count == 0) {
                        if ("0000".equals(bankInfo.getCardNo())) {
                            holder.demoIcon.setVisibility(View.VISIBLE);
                            holder.demoIcon.setBackgroundResource(R.drawable.simple_bill_icon_item);
                        }
                    }

                    //出账状态统一使用绿色背景
                    if (holder.dayLabel != null) {
                        if ("出账".equals(holder.dayLabel.getText().toString())) {
                            holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
                        }
                    }

                } else if (processType == 1) {
                    // Type 1 rows are bills in state 2 or 3, drawn in gray.
                    CardViewHolder holder = (CardViewHolder) view.getTag();
                    TextFormatUtils.setAdaptiveText(holder.bankName, bankInfo.getSimpleName());
                    BankLogoLoader.displayBankLogoById(bankInfo.getBankId(), holder.bankIcon);
                    String bankName = TextFormatUtils.truncateToFourChars(bankInfo.getNameOnBill());
                    holder.cardName.setText(bankName);
                    String cardNoStr = bankInfo.getCardNo();
                    cardNoStr = formatCardCount(cardNoStr);
                    holder.cardNo.setText(cardNoStr);

                    double newBalance = bankInfo.getNewBalance();
                    int usdType = bankInfo.getCurrencyType() < 2 ?
                            2 : bankInfo.getCurrencyType();
                    // Unlike type 0, any nonzero foreign balance is converted and added, a
                    // negative one included.
                    if (bankInfo.getUsdNewBalance() != 0) {
                        newBalance += CurrencyType.convertToRmb(bankInfo.getUsdNewBalance(),
                                usdType);
                    }
                    String amountStr = "￥" + amountFormat.format(newBalance);
                    // Example: state 2 with 300.00 unsettled shows "￥300.00(下期)" in place of the
                    // balance; with nothing unsettled it shows the balance plus "(已还)". State 3
                    // follows the same rule with "(无需还)".
                    if (bankInfo.getBillState() == 2) {
                        if (bankInfo.getUnSettledExpendTotal() > 0) {
                            amountStr = "￥" + amountFormat.format(bankInfo.getUnSettledExpendTotal());
                            amountStr += "(下期)";
                        } else {
                            amountStr += "(已还)";
                        }
                    } else if (bankInfo.getBillState() == 3) {

                        if (bankInfo.getUnSettledExpendTotal() > 0) {
                            amountStr = "￥" + amountFormat.format(bankInfo.getUnSettledExpendTotal());
                            amountStr += "(下期)";
                        } else {
                            amountStr += "(无需还)";
                        }
                    }

                    SpannableString amountText = new SpannableString(amountStr);
                    int dotIndex = amountStr.indexOf(".");
                    amountText.setSpan(amountSpan, dotIndex < 0 ? 0 : dotIndex,
                            amountStr.length(), 0);
                    holder.billAmount.setText(amountText);
                    holder.billAmount.setTextColor(context.getResources().getColor(R.color.bill_curr_debt_gray));

                    // Words are used from -2 to 2 days relative to the bill date, and the raw
                    // number is shown otherwise, such as "5" or "-4".
                    if (bankInfo.getDaysToBillDate() == 0) {
                        holder.payDueDays.setText(R.string.today_label);
                    } else if (bankInfo.getDaysToBillDate() == 1) {
                        holder.payDueDays.setText(R.string.tomorrow_label);
                    } else if (bankInfo.getDaysToBillDate() == 2) {
                        holder.payDueDays.setText(R.string.the_day_after_tomorrow_label);
                    } else if (bankInfo.getDaysToBillDate() == -1) {
                        holder.payDueDays.setText(R.string.yesterday_label);
                    } else if (bankInfo.getDaysToBillDate() == -2) {
                        holder.payDueDays.setText(R.string.the_day_before_yesterday_label);
                    } else {
                        holder.payDueDays.setText(bankInfo.getDaysToBillDate() + "");
                    }
                    holder.payDueDays.setTextColor(GRAY);
                    holder.dayLabel.setText(R.string.bill_out);

                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);

                    holder.foreignMoney.setVisibility(bankInfo.hasForeignCurrency() ? View.VISIBLE : View.GONE);

                    holder.content.setTag(position);

                    holder.demoIcon.setVisibility(bankInfo.getUbId() == -1L ? View.VISIBLE : View.GONE);
                    boolean isOther = bankInfo.getUbId() == -1L;
                    holder.demoIcon.setVisibility(isOther ? View.VISIBLE : View.GONE);
                    if (isOther == false && bankInfo != null) {
                        if (bankInfo.isNewWarn()) {
                            holder.demoIcon.setVisibility(View.VISIBLE);
                            holder.demoIcon.setBackgroundResource(R.drawable.new_left_up);
                        } else {
                            if (count == 0) {
                                if ("0000".equals(bankInfo.getCardNo()) ||
                                        "****".equals(bankInfo.getCardNo())) {
                                    holder.demoIcon.setVisibility(View.VISIBLE);
                                    holder.demoIcon.setBackgroundResource(R.drawable.simple_bill_icon_item);
                                }
                            }
                        }
                    }

                    //出账状态统一使用绿色背景
                    if (holder.dayLabel != null) {
                        if ("出账".equals(holder.dayLabel.getText().toString())) {
                            holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
                        }
                    }

                } else if (processType == 4) {
                    // 借款视图
                    SimpleCardViewHolder holder = (SimpleCardViewHolder) view.getTag();
                    // Type 4 rows are loans. They reuse the simple card layout but hide cardNo,
                    // although its text is still filled below.
                    if (holder.cardNo != null) {
                        holder.cardNo.setVisibility(View.GONE);
                    }
                    holder.content.setTag(position);

                    // The display name is the loan config's logo name, and it is passed to
                    // setTextWithFallback even when it is null.
                    String bankName = bankInfo.getBillConfig() != null ? bankInfo.getBillConfig().getLogoName() : null;

                    TextFormatUtils.setTextWithFallback(holder.bankName, bankName);

                    if (bankInfo.getUbId() == -1L) {
                        holder.bankIcon.setImageResource(BankIcons.getBankIconRes(bankInfo.getBankId()));
                    } else if (bankInfo.getBillConfig() != null) {
                        String iconPath = bankInfo.getBillConfig().getLogoPath();
                        BankLogoLoader.displayPayWayIcon(iconPath, holder.bankIcon);
                    }

                    bankName = bankInfo.getNameOnBill();
                    bankName = TextFormatUtils.truncateToFourChars(bankName);
                    holder.cardName.setText(bankName);
                    // The bank name and icon above also check getBillConfig() for null.
                    // Only the fields below are skipped when it is null.
                    UserLoanInfo loanInfo = bankInfo.getBillConfig();
                    if (loanInfo != null) {
                        String cardNoStr = loanInfo.getOrderNo();
                        // Only the last four characters of the order number are kept, so
                        // "A12345678" becomes "5678"; numbers of four characters or fewer, and
                        // empty ones, are shown whole.
                        if (!TextUtils.isEmpty(cardNoStr) && cardNoStr.length() > 4) {
                            cardNoStr = cardNoStr.substring(cardNoStr.length() - 4);
                        }
                        holder.cardNo.setText("" + cardNoStr);
                        // Status 1 shows the next bill date and next amount in gray. Statuses 0
                        // and 2 show the due date of the last bill. Any other status sets nothing
                        // beyond the order number.
                        int loanStatus = loanInfo.getStatus();
                        int leaveDays = loanInfo.getDaysToLastBillDue(System.currentTimeMillis());
                        String leaveDaysStr = "" + leaveDays;
                        if (loanStatus != 0 && loanStatus != 2) {
                            if (loanStatus == 1) {
                                int billOutDays = loanInfo.getDaysToNextBillDate(System.currentTimeMillis());
                                String billOutDaysStr = "" + billOutDays;
                                // Words cover -2 to 2 days; any other count shows as a number,
                                // such as "3".
                                if (billOutDays == 0) {
                                    billOutDaysStr = "今";
                                } else if (billOutDays == 1) {
                                    billOutDaysStr = "明";
                                } else if (billOutDays == 2) {
                                    billOutDaysStr = "后";
                                } else if (billOutDays == -1) {
                                    billOutDaysStr = "昨";
                                } else if (billOutDays == -2) {
                                    billOutDaysStr = "前";
                                }

                                holder.payDueDays.setText("" + billOutDaysStr);
                                holder.dayLabel.setText(R.string.bill_out);

                                holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);

                                double unCome = loanInfo.getNextAmount();
                                // The "(下期)" suffix appears only when the next amount is positive;
                                // zero shows "￥0.00" with no suffix.
                                String othGo = loanInfo.getNextAmount() > 0.00f ? "(下期)" : "";
                                String amountStr = "￥" + amountFormat.format(unCome) + othGo;
                                SpannableString amountText = new SpannableString(amountStr);
                                int dotIndex = amountStr.indexOf(".");
                                amountText.setSpan(amountSpan, dotIndex < 0 ? 0 : dotIndex,
                                        amountStr.length(), 0);
                                holder.billAmount.setText(amountText);

                                holder.billAmount.setTextColor(GRAY);
                                holder.payDueDays.setTextColor(GRAY);
                            }
                        } else {
                            boolean othOve = false;
                            // A loan counts as overdue when its due date has passed or, before
                            // that date, when any penalty is owed.
                            if (leaveDays >= 0) {
                                if (loanInfo.getPenalty() > 0.00f) {
                                    othOve = true;
                                }
                                if (leaveDays == 0) {
                                    leaveDaysStr = "今";
                                } else if (leaveDays == 1) {
                                    leaveDaysStr = "明";
                                } else if (leaveDays == 2) {
                                    leaveDaysStr = "后";
                                }
                                holder.payDueDays.setTextColor(BLACK);
                                holder.billAmount.setTextColor(BLACK);
                            } else {//逾期
                                // -1 and -2 get words, and other counts show as a negative number,
                                // such as "-7".
                                if (leaveDays == 0) {
                                    leaveDaysStr = "今";
                                } else if (leaveDays == -1) {
                                    leaveDaysStr = "昨";
                                } else if (leaveDays == -2) {
                                    leaveDaysStr = "前";
                                }
                                holder.payDueDays.setTextColor(RED);
                                holder.billAmount.setTextColor(RED);
                                othOve = true;
                            }

                            holder.payDueDays.setText("" + leaveDaysStr);

                            // An overdue loan gets a red label. Otherwise the due label is yellow
                            // with 3 or fewer days left and green beyond that.
                            if (othOve) {
                                holder.dayLabel.setText(R.string.exceed_time_limit);
                                holder.dayLabel.setBackgroundResource(R.drawable.round_rect_red_drawable_with_radius_3);
                            } else {
                                holder.dayLabel.setText(R.string.due_date);
                                int bg = R.drawable.round_rect_gree_drawable_with_radius_3;
                                if (leaveDays <= 3) {
                                    bg = R.drawable.round_rect_yellow_drawable_with_radius_3;
                                }
                                holder.dayLabel.setBackgroundResource(bg);
                            }

                            // Suffix priority: overdue "(拖欠)" first, then "(账单)" for status 0, and
                            // "(应还)" for status 2.
                            String othOveStr = othOve ? "(拖欠)" : (loanStatus == 0 ? "(账单)" : "(应还)");
                            String amountStr = "￥" + amountFormat.format(loanInfo.getNewAmount()) + othOveStr;
                            SpannableString amountText = new SpannableString(amountStr);
                            int dotIndex = amountStr.indexOf(".");
                            amountText.setSpan(amountSpan, dotIndex < 0 ? 0 : dotIndex,
                                    amountStr.length(), 0);
                            holder.billAmount.setText(amountText);

                            if (othOve) {
                                holder.billAmount.setTextColor(RED);
                            } else {
                                holder.billAmount.setTextColor(BLACK);
                            }
                        }
                    }

                    //出账状态统一使用绿色背景
                    if (holder.dayLabel != null) {
                        if ("出账".equals(holder.dayLabel.getText().toString())) {
                            holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gree_drawable_with_radius_3);
                        }
                    }
                }
            }

        }

        return view;

    }

    /**
     * Inflates the layout for bank type 3 rows and caches its views in a YiXinViewHolder; all
     * click wiring is left to bindYiXinView.
     */
    private View createYiXinView() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(
                R.layout.list_item_main_card_simple_yi_xin_bill, null);
        final YiXinViewHolder holder = new YiXinViewHolder();

        holder.icon = (ImageView) view.findViewById(R.id.ImageView_YiXin_Icon);
        holder.name = (TextView) view.findViewById(R.id.TextView_YiXin_Name);
        holder.nameOnBill = (TextView) view.findViewById(R.id.TextView_YiXin_Name_On_Bill);
        holder.leaveDays = (TextView) view
                .findViewById(R.id.TextView_YiXin_Bill_Leave_Days);
        holder.dayLabel = (TextView) view.findViewById(R.id.TextView_YiXin_DayLabel);
        holder.currDebt = (TextView) view.findViewById(R.id.TextView_YiXin_Curr_Debt);

        holder.payDue = (LinearLayout) view.findViewById(R.id.LinearLayout_PayDue);
        holder.content = view.findViewById(R.id.RelativeLayout_List_Content);
        view.setTag(holder);
        return view;
    }

    /**
     * Fills a type 6 row from the record's YiXinBill. The long-click listener, position tag and
     * click listener are reapplied on every bind because this layout's create method sets none of
     * them.
     */
    private View bindYiXinView(View view, UserBankInfo bankInfo, int position) {
        final int GRAY = context.getResources().getColor(R.color.bill_curr_debt_gray);
        final YiXinViewHolder holder = (YiXinViewHolder) view.getTag();
        holder.content.setOnLongClickListener(longClickListener);
        holder.content.setTag(position);
        holder.content.setOnClickListener(this);
        if (bankInfo != null) {
            YiXinBill bill = bankInfo.getBillStatus();
            // Starts a BankLogoLoader for bank id 80 on every bind to fill the icon.
            BankLogoLoader t = new BankLogoLoader(context, 80, holder.icon);
            t.start();
            try {
                // Any failure while looking up bank 80 in the global card map is caught and
                // logged, which leaves the name as it was.
                String bankName = AppGlobal.getInstance().getCardsById().get(80).getName();

                TextFormatUtils.setAdaptiveText(holder.name, bankName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.nameOnBill.setText("" + bill.getTrueName());

            // A plan status that cannot be parsed is treated as 0, the active case.
            int planStatus = 0;
            try {
                planStatus = Integer.parseInt(bill.getPlanStatus());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String amountStr = "￥" + bill.getPlanPayAmt() + "(应还)";
            SpannableString amountText = TextFormatUtils.createDecimalSizedSpan(amountStr, 10);
            holder.currDebt.setText(amountText);

            // Plan status 1 hides the due area and the amount, and status 0 shows them; other
            // values change neither visibility.
            if (planStatus == 1) {//结清
                holder.payDue.setVisibility(View.GONE);
                holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
                holder.dayLabel.setText("贷款结清");

                holder.currDebt.setTextColor(GRAY);
                holder.currDebt.setVisibility(View.GONE);

            } else if (planStatus == 0) {
                holder.payDue.setVisibility(View.VISIBLE);
                holder.currDebt.setVisibility(View.VISIBLE);

                int actualPayStatus = bill.getActualPayStatus();

                // Days from today to the period end date, which become negative once that date has
                // passed.
                int days = DateUtil.daysFromTodayWithFormat(bill.getPeriodEndTime(), DateUtils.dateFormat);

                if (actualPayStatus == 0) {
                    // 已逾期时按逾期天数显示
                    try {
                        // When the overdue flag is "1", the count becomes minus the overdue days,
                        // so "4" gives -4 and a red overdue label.
                        int isOverDue = Integer.parseInt(bill.getIsOverdue());
                        if (isOverDue == 1) {
                            days = 0 - Integer.parseInt(bill.getOverdueDays());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    bindOverdueState(R.drawable.round_rect_yellow_drawable_with_radius_3,
                            R.drawable.round_rect_gree_drawable_with_radius_3,
                            R.drawable.round_rect_red_drawable_with_radius_3,
                            holder, days);
                } else if (actualPayStatus == 1) {
                    holder.dayLabel.setText("出账");
                    // One day is added to the count before it is turned into a label.
                    holder.leaveDays.setText("" + TextFormatUtils.getRelativeDayLabel(days + 1));
                    holder.dayLabel.setBackgroundResource(R.drawable.round_rect_gray_drawable_with_radius_3);
                    holder.leaveDays.setTextColor(GRAY);
                    holder.currDebt.setTextColor(GRAY);
                } else if (actualPayStatus == 2) {
                    // Status 2 uses the raw day count without the overdue override applied for
                    // status 0.
                    bindOverdueState(R.drawable.round_rect_yellow_drawable_with_radius_3,
                            R.drawable.round_rect_gree_drawable_with_radius_3,
                            R.drawable.round_rect_red_drawable_with_radius_3,
                            holder, days);
                }
            }

            String cashAmtStr = bill.getBorrowTotalAmt();
            try {
                TextFormatUtils.formatAmount(Double.parseDouble(cashAmtStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /**
     * 绑定到期/逾期状态视图
     */
    private void bindOverdueState(int warnBg, int goodBg, int lateBg, YiXinViewHolder holder, int days) {
        final int BLACK = context.getResources().getColor(R.color.bill_curr_debt_black);
        final int RED = context.getResources().getColor(R.color.bill_curr_debt_red);

        // Examples: days 2 gives "到期" on warnBg, days 10 gives "到期" on goodBg, and days -3 gives
        // "逾期" on lateBg with red text.
        if (days >= 0) {//到期
            holder.dayLabel.setText("到期");
            if (days <= 3) {
                holder.dayLabel.setBackgroundResource(warnBg);
            } else {
                holder.dayLabel.setBackgroundResource(goodBg);
            }
            holder.leaveDays.setText("" + TextFormatUtils.getRelativeDayLabel(days));
            holder.currDebt.setTextColor(BLACK);
            holder.leaveDays.setTextColor(BLACK);
        } else if (days < 0) {//逾期
            holder.dayLabel.setText("逾期");
            holder.dayLabel.setBackgroundResource(lateBg);
            holder.leaveDays.setText("" + TextFormatUtils.getRelativeDayLabel(days));
            holder.leaveDays.setTextColor(RED);
            holder.currDebt.setTextColor(RED);
        }
    }

    /**
     * Builds the type 5 row. Only the six views that setRowClickListener and the bind step use are
     * looked up, so the other CardViewHolder fields stay null.
     */
    private View createUnRealCardView(int position) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(
                R.layout.list_item_main_card_simple_un_real_card_bill, null);
        CardViewHolder cardViewHolder = new CardViewHolder();

        cardViewHolder.bankIcon = (ImageView) view.findViewById(R.id.ImageView_Bank_Icon);
        cardViewHolder.bankName = (TextView) view.findViewById(R.id.TextView_Bank_Name);
        cardViewHolder.cardName = (TextView) view.findViewById(R.id.TextView_Card_Name);
        cardViewHolder.billAmount = (TextView) view.findViewById(R.id.TextView_Card_Bill_State);
        cardViewHolder.actionButton = (TextView) view.findViewById(R.id.TextView_Card_Bill_Apply);

        cardViewHolder.content = (RelativeLayout) view.findViewById(R.id.RelativeLayout_List_Content);

        // This tag records the position at inflation only; binding type 5 sets click listeners and
        // never refreshes it.
        cardViewHolder.content.setTag(position);
        view.setTag(cardViewHolder);
        return view;
    }

    /** Sets the listener on the row and each of its parts; null clears them all. */
    private void setRowClickListener(CardViewHolder holder, View view, View.OnClickListener listener) {
        holder.actionButton.setOnClickListener(listener);
        holder.cardName.setOnClickListener(listener);
        holder.billAmount.setOnClickListener(listener);
        holder.bankName.setOnClickListener(listener);
        holder.bankIcon.setOnClickListener(listener);
        holder.content.setOnClickListener(listener);
        view.setOnClickListener(listener);
    }

    /**
     * Turns a comma-separated list of card numbers into a count label. Null or empty gives "",
     * "1234,5678" gives "2张卡片", "1234," gives "1张卡片" because split drops trailing empty parts, and
     * "," alone gives "". A string without commas is returned unchanged.
     */
    private String formatCardCount(String cardNoStr) {
        if (TextUtils.isEmpty(cardNoStr)) {
            cardNoStr = "";
        } else if (cardNoStr.contains(",")) {
            String cardCount = "";
            String[] arryCard = cardNoStr.split(",");
            if (arryCard != null && arryCard.length > 0) {
                int count = arryCard.length;
                cardNoStr = arryCard[0];
                cardCount = count + "张卡片";
            }
            cardNoStr = cardCount;
        }
        return cardNoStr;
    }

    /**
     * Shared by types 0 and 4. The adapter itself handles content taps, and the long-click
     * listener is copied in only here.
     */
    private View createSimpleView() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(
                R.layout.list_item_main_card_simple, null);
        SimpleCardViewHolder holder = new SimpleCardViewHolder();

        holder.redDot = (ImageView) view.findViewById(R.id.ImageView_Red_Dot);
        holder.bankIcon = (ImageView) view.findViewById(R.id.ImageView_Bank_Icon);
        holder.bankName = (TextView) view.findViewById(R.id.TextView_Bank_Name);
        holder.cardName = (TextView) view.findViewById(R.id.TextView_Card_Name);
        holder.cardNo = (TextView) view.findViewById(R.id.TextView_Card_No);
        holder.billAmount = (TextView) view.findViewById(R.id.TextView_Card_Bill_Amount);
        holder.foreignMoney = (ImageView) view.findViewById(R.id.ImageView_Card_Bill_ForeignMoney);
        holder.payDueDays = (TextView) view.findViewById(R.id.TextView_Card_PayDue_Days);
        holder.payDueType = (TextView) view.findViewById(R.id.TextView_Card_PayDue_Type);
        holder.dayLabel = (TextView) view.findViewById(R.id.TextView_Card_DayLabel);
        holder.billState = (TextView) view.findViewById(R.id.TextView_Card_Bill_State);
        holder.payDue = (LinearLayout) view.findViewById(R.id.LinearLayout_PayDue);
        holder.content = (RelativeLayout) view.findViewById(R.id.RelativeLayout_List_Content);
        holder.content.setOnClickListener(this);
        holder.content.setOnLongClickListener(longClickListener);
        holder.demoIcon = (ImageView) view.findViewById(R.id.ImageView_Demo);
        view.setTag(holder);
        return view;
    }

    /**
     * Empty-card layout for type 2. Each view gets its own BillImportClickListener, which getView
     * re-targets on every bind.
     */
    private View createEmptyView() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(
                R.layout.list_item_main_card_simple_empty_bill, null);
        CardViewHolder holder = new CardViewHolder();

        holder.bankName = (TextView) view.findViewById(R.id.TextView_Bank_Name);
        holder.bankIcon = (ImageView) view.findViewById(R.id.ImageView_Bank_Icon);
        holder.cardName = (TextView) view.findViewById(R.id.TextView_Card_Name);
        holder.cardNo = (TextView) view.findViewById(R.id.TextView_Card_No);
        holder.content = (RelativeLayout) view.findViewById(R.id.RelativeLayout_List_Content);
        holder.content.setOnClickListener(this);
        holder.content.setOnLongClickListener(longClickListener);
        holder.payDueDays = (TextView) view.findViewById(R.id.TextView_Card_PayDue_Days);
        holder.demoIcon = (ImageView) view.findViewById(R.id.ImageView_Demo);
        holder.actionButton = (TextView) view.findViewById(R.id.Button_Card_Bill_Import);
        holder.importListener = new BillImportClickListener();
        holder.actionButton.setOnClickListener(holder.importListener);
        holder.billState = (TextView) view.findViewById(R.id.TextView_Card_Bill_State);
        view.setTag(holder);
        return view;
    }

    /**
     * Holder for the bank type 3 layout, filled by createYiXinView and read by bindYiXinView and
     * bindOverdueState.
     */
    static class YiXinViewHolder {
        ImageView icon;
        TextView name;
        TextView nameOnBill;
        TextView leaveDays;
        TextView dayLabel;
        TextView currDebt;
        LinearLayout payDue;
        View content;
    }

    /**
     * Holder shared by types 1, 2, 3 and 5. Each create method fills only the views its layout
     * has, so the rest stay null, such as importListener outside type 2.
     */
    class CardViewHolder {
        ImageView bankIcon;
        ImageView redDot;
        TextView bankName;
        TextView cardName;
        TextView cardNo;
        TextView billAmount;
        ImageView foreignMoney;
        ImageView demoIcon;
        RelativeLayout content;
        LinearLayout payDue;
        TextView payDueDays;
        TextView dayLabel;
        TextView actionButton;
        BillImportClickListener importListener;
        TextView billState;
    }

    /**
     * Holder for the simple layout used by types 0 and 4, filled by createSimpleView.
     */
    class SimpleCardViewHolder {

        ImageView bankIcon;

        ImageView redDot;

        TextView bankName;

        TextView cardName;

        TextView cardNo;

        TextView billAmount;

        ImageView foreignMoney;

        TextView payDueDays;

        TextView payDueType;

        TextView dayLabel;

        TextView billState;

        LinearLayout payDue;

        ImageView demoIcon;
        RelativeLayout content;
    }

    /**
     * Layout for non-bank alarm bills (type 3). It looks up the same views as the paid layout and
     * uses the adapter as the content click listener.
     */
    private View createOtherView() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(
                R.layout.list_item_main_card_simple_other, null);
        CardViewHolder holder = new CardViewHolder();

        holder.redDot = (ImageView) view.findViewById(R.id.ImageView_Red_Dot);
        holder.bankName = (TextView) view.findViewById(R.id.TextView_Bank_Name);
        holder.bankIcon = (ImageView) view.findViewById(R.id.ImageView_Bank_Icon);
        holder.cardName = (TextView) view.findViewById(R.id.TextView_Card_Name);
        holder.cardNo = (TextView) view.findViewById(R.id.TextView_Card_No);
        holder.billAmount = (TextView) view.findViewById(R.id.TextView_Card_Bill_Amount);
        holder.foreignMoney = (ImageView) view.findViewById(R.id.ImageView_Card_Bill_ForeignMoney);
        holder.content = (RelativeLayout) view.findViewById(R.id.RelativeLayout_List_Content);
        holder.payDue = (LinearLayout) view.findViewById(R.id.LinearLayout_PayDue);
        holder.payDueDays = (TextView) view.findViewById(R.id.TextView_Card_PayDue_Days);
        holder.dayLabel = (TextView) view.findViewById(R.id.TextView_Card_DayLabel);
        holder.content.setOnClickListener(this);
        holder.content.setOnLongClickListener(longClickListener);
        holder.demoIcon = (ImageView) view.findViewById(R.id.ImageView_Demo);
        view.setTag(holder);
        return view;
    }

    /**
     * Layout for settled bills (type 1), with the same views and listener wiring as the type 3
     * layout.
     */
    private View createPaidView() {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(
                R.layout.list_item_main_card_simple_paid, null);
        CardViewHolder holder = new CardViewHolder();

        holder.redDot = (ImageView) view.findViewById(R.id.ImageView_Red_Dot);
        holder.bankName = (TextView) view.findViewById(R.id.TextView_Bank_Name);
        holder.bankIcon = (ImageView) view.findViewById(R.id.ImageView_Bank_Icon);
        holder.cardName = (TextView) view.findViewById(R.id.TextView_Card_Name);
        holder.cardNo = (TextView) view.findViewById(R.id.TextView_Card_No);
        holder.billAmount = (TextView) view.findViewById(R.id.TextView_Card_Bill_Amount);
        holder.foreignMoney = (ImageView) view.findViewById(R.id.ImageView_Card_Bill_ForeignMoney);
        holder.content = (RelativeLayout) view.findViewById(R.id.RelativeLayout_List_Content);
        holder.payDue = (LinearLayout) view.findViewById(R.id.LinearLayout_PayDue);
        holder.payDueDays = (TextView) view.findViewById(R.id.TextView_Card_PayDue_Days);
        holder.dayLabel = (TextView) view.findViewById(R.id.TextView_Card_DayLabel);
        holder.content.setOnClickListener(this);
        holder.content.setOnLongClickListener(longClickListener);
        holder.demoIcon = (ImageView) view.findViewById(R.id.ImageView_Demo);
        view.setTag(holder);
        return view;
    }

    /**
     * Import-button listener owned by one row view. Its bill field starts null and is set by
     * getView on each bind.
     */
    class BillImportClickListener implements android.view.View.OnClickListener {

        private UserBankInfo bill;

        public void setBill(UserBankInfo bill) {
            this.bill = bill;
        }

        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            // Opens the account page for the bound record with the adapter's source and from tags
            // and the home one-tap import origin.
            AdRouteUtil.openAccountPage(context, bill, sourceTag, fromTag, BankaMainActivity.SignFrom.SIGN_FROM_HOME_ONE_IMPORT);
        }
    }

    /**
     * Handles taps on row content for every row that registers this adapter: types 0 to 4 at
     * inflation, type 6 at bind.
     */
    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        TCAgent.onEvent(context, "bill_item_click");
        com.g.a.f.a(context, "bill_item_click");
        // The tag must be the Integer position stored during binding; a view without it fails at
        // this cast.
        int position = (Integer) view.getTag();
        UserBankInfo bankInfo = (UserBankInfo) getItem(position);
        if (bankInfo != null) {
            if (bankInfo.getAlarmType() == 1) {
            }
            ZhangdanApplication app = (ZhangdanApplication) context.getApplicationContext();
            UserInfo user = app.getCurrentUser();
            // A new-warning record is cleared on its first tap: the flag on the model, the demo
            // icon inside the tapped view, and the stored entry keyed by user id and ubId.
            if (bankInfo.isNewWarn()) {
                bankInfo.setNewWarn(false);
                View imgDemo = view.findViewById(R.id.ImageView_Demo);
                if(imgDemo != null){
                    imgDemo.setVisibility(View.INVISIBLE);
                }
                SettingDb.removeNewWarnItem(context, user.getUserId(), bankInfo.getUbId() + "");
            }

            final int bankId = bankInfo.getBankId();
            // Routing order matters: the type-four check comes first, then bank id 80, then bank
            // type 1 web pages. Every other record opens the bank detail screen with its ubId as a
            // string.
            if (UserBankInfo.isBankTypeFour(bankInfo)) {
                ActivityNavigator.openBankCardDetail(context, bankInfo);

            } else if (80 == bankId) {
                ActivityNavigator.openRepayment(context, bankInfo, user);
            } else if (bankInfo.getBankType() == 1) {//跳转h5
                UserLoanInfo loanInfo = bankInfo.getBillConfig();
                if (loanInfo != null) {
                    if (user == null) {
                        app = (ZhangdanApplication) context.getApplicationContext();
                        user = app.getCurrentUser();
                    }
                    // Nothing opens when the loan has no config or an empty page URL.
                    String url = loanInfo.getPageUrl();
                    if (!TextUtils.isEmpty(url)) {
                        Intent intent = new Intent(context, WebAdvertiseActivity.class);
                        intent.putExtra("user_id", user.getUserId());
                        intent.putExtra("token", user.getToken());
                        intent.putExtra("link_url", url);
                        context.startActivity(intent);
                    }
                }
            } else {
                // Records the detail-page action before navigating.
                AnalyticsUtil.trackPageAction(context,
                        EventCodes.codeB007,
                        "BP065", null);
                com.g.a.f.a(context, "BP065");
                Intent intent = new Intent();
                intent.setClass(context, UserBankDetailActivity.class);
                intent.putExtra(UserBankDetailActivity.extraUbid,
                        bankInfo.getUbId() + "");
                context.startActivity(intent);
            }
        }
    }
}
