/*
 * Builds the item lists for the bill detail screen in two passes and posts each on the EventBus
 * through the shared BillListResult: first from the bills already cached in the global state, then
 * again after refreshing that state for the user. Each pass starts the lists with one summary
 * header shared by both, adds a primary and a secondary item per bill chosen by bank type, and
 * ends each list with an add-bill placeholder when there are bills. Overdue warnings are collected
 * only during the second pass, tracked by the secondPass field.
 */
package com.torrizo.app.ubdetail.task;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.main.sort.BillDateComparator;
import com.torrizo.app.activities.main.sort.BillDetailComparator;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.db.dao.RepayWayDao;
import com.torrizo.app.data.model.AppConfig;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.statement.BillStatement;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.huabei.presenter.HuaBeiBillCard;
import com.torrizo.app.huabei.presenter.HuaBeiOverdueCard;
import com.torrizo.app.jingdong.presenter.JingDongBillDetail;
import com.torrizo.app.jingdong.presenter.JingDongRepayDetail;
import com.torrizo.app.ubdetail.item.AddBillItem;
import com.torrizo.app.ubdetail.item.BillItem;
import com.torrizo.app.ubdetail.item.BillStatusItem;
import com.torrizo.app.ubdetail.item.BillSummaryItem;
import com.torrizo.app.ubdetail.item.CardManageItem;
import com.torrizo.app.ubdetail.item.CreditLimitItem;
import com.torrizo.app.ubdetail.item.InstallmentBillItem;
import com.torrizo.app.ubdetail.item.InstallmentLoanItem;
import com.torrizo.app.ubdetail.item.InstallmentPlanItem;
import com.torrizo.app.ubdetail.item.LoanItem;
import com.torrizo.app.ubdetail.item.OverpaidItem;
import com.torrizo.app.ubdetail.item.RepayPlanItem;
import com.torrizo.app.ubdetail.item.RepaymentItem;
import com.torrizo.app.ubdetail.item.ReminderItem;
import com.torrizo.app.ubdetail.model.BillAmountDisplay;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.SpannableTextUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillListLoader extends CommonAsyncTask<Void,Void,Void> {

    /**
     * These lists are rebuilt from scratch by each buildItems call; secondaryItems is published as
     * BillListResult.primary and noticeItems as its secondary.
     */
    private List<BillAmountDisplay> secondaryItems;
    private List<BillAmountDisplay> noticeItems;
    private List<BillAmountDisplay> warningItems;
    /**
     * The loader owns this copy of the bills, so sorting it in buildItems does not reorder the
     * global state's list.
     */
    private List<UserBankInfo> bills = new ArrayList<UserBankInfo>();
    private UserInfo user;
    /**
     * At least one integer digit and always two decimals: 1234.5 becomes 1234.50 and 0.5 becomes
     * 0.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("########0.00");
    /**
     * True only around the second buildItems call, so addOverdueWarning acts on refreshed data
     * alone.
     */
    private boolean secondPass = false;

    private BillListResult result;

    public BillListLoader() {
        result = new BillListResult();
    }

    @Override
    protected Void doInBackground(Void... params) {
        user = ZhangdanApplication.getInstance().loadCurrentUser(false);
        if (user != null) {
            List<UserBankInfo> cachedBills = ZhangdanApplication.getInstance().getGlobalState().getBills();
            bills.clear();
            if (cachedBills != null) {
                bills.addAll(cachedBills);
            }
            secondPass = false;
            // The first pass publishes the cached data at once, so the screen can show something
            // before the refresh returns.
            buildItems(this.bills, false);


            // Refreshes the global state on this background thread before reading its bills again,
            // so the second publish reflects the refreshed data; listeners receive the same
            // BillListResult instance both times.
            ZhangdanApplication.getInstance().getGlobalState().refresh(ZhangdanApplication.getInstance(),user.getUserId());
            bills.clear();
            List<UserBankInfo> refreshedBills = ZhangdanApplication.getInstance().getGlobalState().getBills();
            if (refreshedBills != null) {
                bills.addAll(refreshedBills);
            }
            /**二次提交**/
            secondPass = true;
            buildItems(this.bills, false);
            secondPass = false;
        }
        return null;
    }

    /**
     * Fills the three lists for one pass and publishes them; if the task is cancelled partway
     * through the bills it returns without publishing. The canceled flag only controls an early
     * header-only publish in addSummaryHeader, and both callers pass false.
     */
    private void buildItems(List<UserBankInfo> bills, boolean canceled) {
        this.secondaryItems = new ArrayList<BillAmountDisplay>();
        this.noticeItems = new ArrayList<BillAmountDisplay>();
        this.warningItems = new ArrayList<BillAmountDisplay>();


        addSummaryHeader(canceled,bills);

        if (bills != null) {
            // Sorted in place with BillDetailComparator, which sets the on-screen order of the
            // per-bill items.
            Collections.sort(bills, new BillDetailComparator());

            BillAmountDisplay primary = null;
            BillAmountDisplay secondary = null;
            for (UserBankInfo bill : bills) {
                if (isCancelled()) return;
                // primary and secondary are reset for each bill. A bill whose alarm type is not
                // 0 adds no items.
                primary = null;
                secondary = null;
                if (bill.getAlarmType() == 0) {
                    primary = buildPrimaryItem(bill);
                    secondary = buildSecondaryItem(bill);
                } else if (bill.getAlarmType() == 1) {

                }
                if (primary != null) {
                    secondaryItems.add(primary);
                }
                if (secondary != null) {
                    noticeItems.add(secondary);
                }
                addOverdueWarning(bill);
            }
            // Each list gets its own placeholder instance, appended after every bill item and only
            // when at least one bill exists.
            if (bills.size() != 0) {
                BillAmountDisplay addItem = createPlaceholderItem();
                BillAmountDisplay noticeItem = createPlaceholderItem();
                if (addItem != null) secondaryItems.add(addItem);
                if (noticeItem != null) noticeItems.add(noticeItem);
            }
        }
        // The warning list is attached before publish so the posted event carries primary,
        // secondary and notice together.
        if (warningItems != null) {
            result.notice = warningItems;
        }
        result.publish(secondaryItems, noticeItems);
    }

    /**
     * Adds an overdue warning only on the second pass, for bank type 0 bills with alarm type 0
     * that OverpaidItem marks as overpaid and BillHelper does not hide. The text has two spans: a
     * small yellow sentence built from the bill name and overdue label, then a small blue action
     * phrase.
     */
    private void addOverdueWarning(UserBankInfo bill) {
        if (secondPass
                && bill.getAlarmType() == 0 && bill
                .getBankType() == 0) {
            OverpaidItem overpaid = new OverpaidItem(bill);
            boolean hidden = BillHelper.isHiddenBill(bill);
            if (overpaid.isOverpaid && !hidden) {
                overpaid.overpaidText = SpannableTextUtil.buildSizedColoredText(bill.getSimpleName() + overpaid
                                .getOverdueLabel() + "已逾期，若其他渠道已还清，请",
                        ThemeResources.getInstance().textSizeSmall,
                        ThemeResources.getInstance().colorYellow3);
                overpaid.overpaidText.append(SpannableTextUtil.buildSizedColoredText("设为已还",
                        ThemeResources.getInstance().textSizeSmall,
                        ThemeResources
                                .getInstance().colorBlue1));
                warningItems.add(overpaid);
            }
        }
    }

    private BillAmountDisplay createPlaceholderItem() {
        return AddBillItem.create(null);
    }

    /**
     * The header is created once per pass and the same object goes into both lists, so any change
     * to it shows in both.
     */
    private void addSummaryHeader(boolean canceled, List<UserBankInfo> bills) {
        CardManageItem header = CardManageItem.create(null);
        fillSummary(header, bills);
        secondaryItems.add(header);
        noticeItems.add(header);

        if (canceled) {
            result.publish(secondaryItems,noticeItems);
        }
    }

    /**
     * Used for bank type 7; this builder and buildPrimaryLoanItem return null for a null bill and
     * give their item the divider view type before binding it.
     */
    private BillAmountDisplay buildSecondaryLoanItem(UserBankInfo bill) {
        if (bill == null) return null;

        ReminderItem reminder = new ReminderItem(bill);
        reminder.viewType = BillItem.TYPE_DIVIDER;
        reminder.bind();
        return reminder;
    }

    private BillAmountDisplay buildPrimaryLoanItem(UserBankInfo bill) {
        if (bill == null) return null;

        BillItem billItem = new BillItem(bill
        );
        billItem.viewType = BillItem.TYPE_DIVIDER;
        billItem.bind();
        return billItem;
    }

    /**
     * Bank types 0 to 7 each map to one item factory; any other bank type yields null, so
     * buildItems adds nothing to noticeItems for that bill. Type 2 uses CreditLimitItem here and
     * in the primary mapping.
     */
    private BillAmountDisplay buildSecondaryItem(UserBankInfo bill) {
        return (bill.getBankType() == 0) ? RepaymentItem.create(bill) : (bill.getBankType() == 1) ? RepayPlanItem.create(bill) : (bill.getBankType() == 2) ? CreditLimitItem.create(bill) : (bill.getBankType() == 3) ? LoanItem.create(bill)
                : (bill.getBankType() == 4) ? BillStatusItem.create(
                bill) : (bill.getBankType() == 5) ? HuaBeiOverdueCard.create(
                bill) : (bill.getBankType() == 6) ? JingDongRepayDetail.create(
                bill) : (bill.getBankType() == 7) ? buildSecondaryLoanItem(bill) : null;

    }

    private BillAmountDisplay buildPrimaryItem(UserBankInfo bill) {
        // Same bank type dispatch as buildSecondaryItem, making the item for the secondaryItems
        // list; an unknown type yields null.
        return (bill.getBankType() == 0) ? BillSummaryItem.create(bill) : (bill.getBankType() == 1) ? InstallmentPlanItem.create(bill) : (bill.getBankType() == 2) ? CreditLimitItem.create(bill) : (bill.getBankType() == 3) ? InstallmentLoanItem.create(bill) : (bill.getBankType() == 4) ? InstallmentBillItem.create(bill) : (bill.getBankType() == 5) ? HuaBeiBillCard.create(bill) : (bill.getBankType() == 6) ? JingDongBillDetail.create(bill) : (bill.getBankType() == 7) ? buildPrimaryLoanItem(bill)
                : null;

    }

    private void fillSummary(CardManageItem header, List<UserBankInfo> bills) {
        // The shown name falls back from display name to user name to user id, each tried when the
        // one before it is empty.
        String name = "--";
        if (this.user != null) name = this.user.getDisplayName();
        if (TextUtils.isEmpty(name)) name = user.getUserName();

        header.subText = SpannableTextUtil.buildSizedColoredText((TextUtils.isEmpty(name) ? user
                        .getUserId() : name), ThemeResources
                        .getInstance().textSizeLarge,
                ThemeResources.getInstance()
                        .colorGray1);

        header.detailText = SpannableTextUtil.buildSizedColoredText("人品宝还款保障计划",
                ThemeResources.getInstance().textSizeSmall,
                ThemeResources
                        .getInstance()
                        .colorGray2);
        int bills0Count = 0;
        // The unbilled total comes from AppGlobal, not from the bills passed in.
        double totalAmount = AppGlobal.getInstance().getTotalAmount();
        UserBankInfo maxFreeBill  = null;
        List<UserBankInfo> sortedBills = new ArrayList<UserBankInfo>();
        if (bills != null && bills.size() > 0) {
            sortedBills.addAll(bills);
            // A sorted copy is used, so the list that buildItems sorts and walks afterwards is not
            // reordered here.
            Collections.sort(sortedBills, new BillDateComparator());

            for (UserBankInfo bill : sortedBills) {
                if (bill.getBankType() == 0) {
                    bills0Count++;
                    if (bill.getAlarmType() == 0) {
                        // Among bank type 0 bills with alarm type 0, the one with the most
                        // interest-free days wins; the strict comparison keeps the earlier one in
                        // date order on a tie.
                        if (maxFreeBill == null || (bill.getBankType() == 0 && bill
                                .getMaxFreeInterestDays() > maxFreeBill
                                .getMaxFreeInterestDays())) maxFreeBill = bill;
                    }
                }
            }
        }
        // Counts every bank type 0 bill, whatever its alarm type.
        header.actionText = formatTitle(bills0Count + "份", "账单汇总");
        header.extraText = formatTitle(amountFormat.format(totalAmount), "未出总金额");
        // The add action shows only when there are no bills, including when the list is null.
        header.showAction = bills == null || bills.size() == 0;
        AppConfig appConfig = AppGlobal.getInstance().getAppConfig();
        if (appConfig != null && !TextUtils.isEmpty(appConfig.getSettingW())) {
            header.defaultHint = appConfig.getSettingW();
        }
        // With no qualifying bill the label is 0天; otherwise it is the day count plus the bank
        // short name in brackets when one exists, so 50 days at a bank named X gives 50天(X).
        String maxFreeLabel = "0天";
        if (maxFreeBill != null) {
            String bankName = maxFreeBill.getSimpleName();
            maxFreeLabel = maxFreeBill.getMaxFreeInterestDays() + "天";
            if (!TextUtils.isEmpty(bankName)) {
                maxFreeLabel = maxFreeLabel + "(" + bankName + ")";
            }
        }
        header.hintText = formatTitle(maxFreeLabel, "最长免息");
        if (this.user != null) {
            // A stored avatar uri overrides the face url when it is non-empty.
            header.title = user.getFaceUrl();
            String avatarFileName = AppPreferences.getAvatarUri(ZhangdanApplication.getInstance());
            if (!TextUtils.isEmpty(avatarFileName)) {
                header.title = avatarFileName;
            }
        }
        fillHeaderTexts(header);
    }

    /**
     * The card texts use built-in defaults unless a default repay way exists; if one does, its
     * fields supply the three texts, the subtitle and both colors.
     */
    private void fillHeaderTexts(CardManageItem header) {
        BillStatement repayment = RepayWayDao.queryDefaultWay();
        String bankShort = "新人有礼";
        String account = "首次导账单，还款立减5元";
        String addCard = "+添加卡片";
        int shortColor = Color.WHITE;
        int maskColor = 0xFFFF5A5A;
        if (repayment != null) {
            bankShort = repayment.getBankCode();
            account = repayment.getHolderName();
            addCard = repayment.getCardNo();
            // Colors come from the stored values with # in front, so FF0000 gives #FF0000. If the
            // first parse fails both defaults stay; if only the second fails, the mask color keeps
            // its default.
            try {
                shortColor = Color.parseColor("#" + repayment.getCardType());
                maskColor = Color.parseColor("#" + repayment.getPhone());
            } catch (Exception e) {
                e.printStackTrace();
            }
            header.subtitle = repayment.getBankName();
        }
        header.cardTextA = SpannableTextUtil.buildSizedColoredText(bankShort, ThemeResources.getInstance().textSizeXSmall,
                shortColor);
        header.cardTextB = SpannableTextUtil.buildSizedColoredText(account, ThemeResources.getInstance().textSizeNormal,
                maskColor);
        header.cardTextC = SpannableTextUtil.buildSizedColoredText(addCard, ThemeResources
                .getInstance().textSizeXLarge, Color
                .WHITE);
    }

    /**
     * Two-line label: the value in normal size and gray1, a newline, then the caption in small
     * size and gray2.
     */
    private SpannableStringBuilder formatTitle(String amountLabel, String typeLabel) {
        SpannableStringBuilder ssb = SpannableTextUtil.buildSizedColoredText(amountLabel, ThemeResources
                        .getInstance().textSizeNormal, ThemeResources.getInstance()
                        .colorGray1);
        ssb.append("\n");
        ssb.append(SpannableTextUtil.buildSizedColoredText(typeLabel, ThemeResources.getInstance().textSizeSmall,
                ThemeResources.getInstance().colorGray2));
        return ssb;
    }

    /**
     * One instance per loader, overwritten and posted again by each publish call.
     */
    public static class BillListResult {
        public List<BillAmountDisplay> primary;
        public List<BillAmountDisplay> secondary;
        public List<BillAmountDisplay> notice;

        public void publish(List<BillAmountDisplay> primary, List<BillAmountDisplay> secondary) {
            this.primary = primary;
            this.secondary = secondary;
            EventBus.getDefault().post(this);
        }
    }

}
