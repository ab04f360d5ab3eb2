/*
 * Builds everything a debit card detail screen shows, on a background thread, and delivers it as
 * two EventBus-style posts. doInBackground looks the card up, loads the category map, and fills a
 * CardViewModel that goes out through cardFlags. It then groups the card's stored transactions by
 * month, newest first, and posts those groups through cardDetailModel. A CardImageDownloadTask is
 * started for the card along the way. If no card matches the ids, neither event is posted.
 */
package com.torrizo.app.cardmanager.controller;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.ad.BankAd;
import com.torrizo.app.cardmanager.model.BillTransaction;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.CardActionEvent;
import com.torrizo.app.cardmanager.model.DetailEvent;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.cardmanager.model.dao.ShoppingSheetDao;
import com.torrizo.app.cardmanager.ui.CardViewModel;
import com.torrizo.app.cardmanager.ui.DebitCardDetailFragment;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.db.dao.ImportBankConfigDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.ubdetail.model.BillDetailItem;
import com.torrizo.app.ubdetail.model.BillInfoGroup;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 构造卡对象的任务
 *
 */
public class CardDetailBuildTask extends CommonAsyncTask<Void, Void, Void> {

    /**
     * Parses the stored transaction timestamps; each transaction is reformatted from this pattern
     * into the month and day patterns below.
     */
    public SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    /**
     * Month grouping key and the pattern that MonthKeyComparator reads through its owner
     * reference, so the two must agree.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy/MM");
    
    /**
     * Day label pattern for the first transaction of each day and for the bill cycle range.
     */
    public SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd");
    
    private String cardId;
    
    private String title;
    
    private String subtitle;
    
    private String bankName;
    
    /**
     * The default is replaced in the constructor by 14dp converted to pixels; it sizes both lines
     * of a month's amount text.
     */
    private int textSize = 14;
    
    /**
     * Replaced in the constructor by a resource color; it colours the spending line of each month
     * header.
     */
    private int redColor = 0x0FF00000;
    
    private int grayColor = 0xFF727272;
    
    /**
     * Category id to CategoryInfo, filled once by loadCardTypes before any bill item is built; a
     * repeated id keeps the last entry loaded.
     */
    private Map<Integer, CategoryInfo> cardTypeMap = new HashMap<Integer, CategoryInfo>();;
    
    /**
     * Carries the original args plus the month groups and is posted last, after the card header
     * event.
     */
    private DetailEvent cardDetailModel;

    /**
     * Holds the saved/changed flags and the card view model; populateCardInfo posts it before the
     * transaction groups are built.
     */
    private CardActionEvent cardFlags;
    
    /**
     * The args fields are copied under the names used here; cardId (from lineId) is used both for
     * the card lookup and for the transaction query.
     */
    public CardDetailBuildTask(DebitCardDetailFragment.DetailArgs args) {
        this.cardId = args.lineId;
        this.title = args.peopleId;
        this.subtitle = args.autoId;
        this.bankName = args.cardId;
        this.cardFlags = new CardActionEvent();
        this.cardDetailModel = new DetailEvent();
        this.cardDetailModel.detailItem = args;
        this.textSize = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 14);
        this.redColor = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_red_1);
        this.grayColor = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_1);
    }

    @Override
    protected Void doInBackground(Void[] params) {
        AppGlobal appData = ZhangdanApplication.getInstance().getGlobalState();
        // All four ids take part in the lookup; a null card ends the task with nothing posted.
        Card card = CardDao.findCardByIds(ZhangdanApplication.getInstance(),
                cardId, title, bankName, subtitle);
        
        // Runs before the bills are built, because buildBillItem resolves category names and icons
        // from this map.
        loadCardTypes();
        
        if (card != null) {
            List<ImportBankConfig> configs = ImportBankConfigDao.
                    getBankConfigsById(ZhangdanApplication.getInstance(), card.bankId + "");
            
            // Any import configuration for the card's bank marks it as saved; with none, saved
            // keeps its initial value.
            if (configs != null && !configs.isEmpty()) {
                cardFlags.saved = true;
            }
            
            cardFlags.changed = card.accountId != 0;
            // Posts the header event and starts the image download, so the header can arrive
            // before the transaction groups.
            populateCardInfo(appData, card);

            List<BillInfoGroup> billsGroups = buildBillGroups();
            // A card with no transactions still gets an event, carrying an empty list instead of
            // null.
            if (billsGroups == null) {
                billsGroups = new ArrayList<BillInfoGroup>();
            }

            cardDetailModel.setTransactions(billsGroups);
            cardDetailModel.post();
        }
        
        return null;
    }
    
    private void loadCardTypes() {
        List<CategoryInfo> cardTypes = CategoryDbUtil.loadCategories(ZhangdanApplication.getInstance());
        if (cardTypes != null) {
            for (CategoryInfo cardType : cardTypes) {
                cardTypeMap.put(cardType.getCategoryId(), cardType);
            }
        }
    }
    
    /**
     * 构造账单分组数据
     */
    private List<BillInfoGroup> buildBillGroups() {
        // Stays null when there are no transactions; the caller turns that into an empty list.
        List<BillInfoGroup> result = null;
        
        List<BillTransaction> transactions = ShoppingSheetDao.queryByLineId(
                        ZhangdanApplication.getInstance(), this.cardId);
        if (transactions != null && !transactions.isEmpty()) {
            Set<String> dateSet = new HashSet<String>();
            Map<String, List<BillTransaction>> monthSheetMap = new HashMap<String, List<BillTransaction>>();
            for (BillTransaction transaction : transactions) {
                String monthStr = DateUtils.reformatDate(transaction.getTransDate(), fullDateFormat, monthFormat);
                // Transactions whose date cannot be reformatted are left out of every group.
                if (TextUtils.isEmpty(monthStr)) {
                    continue;
                }
                
                dateSet.add(monthStr);
                
                List<BillTransaction> monthTrans = null;
                
                if (monthSheetMap.containsKey(monthStr)) {
                    monthTrans = monthSheetMap.get(monthStr);
                } else {
                    monthTrans = new ArrayList<BillTransaction>();
                    monthSheetMap.put(monthStr, monthTrans);
                }
                
                monthTrans.add(transaction);
            }
            
            // The set keeps each month once; sorting puts the newest month first.
            List<String> dateList = sortMonths(dateSet);
            
            result = new ArrayList<BillInfoGroup>();
            
            for (String monthStr : dateList) {
                List<BillTransaction> monthTrans = monthSheetMap.get(monthStr);
                double expand = 0;
                double income = 0;
                // Reset for each month, so the first transaction of a month always shows its day
                // label.
                String preDay = "";
                
                BillInfoGroup group = new BillInfoGroup();
                List<BillDetailItem> gItems = new ArrayList<BillDetailItem>();
                
                String month = DateUtils.monthOf(monthStr, monthFormat);
                String year = DateUtils.yearOf(monthStr, monthFormat);
                // Pads a one-digit month to two characters, for example 3 becomes 03.
                if (!TextUtils.isEmpty(month) && month.length() < 2) {
                    month = "0" + month;
                }
                group.setMonth(month);
                group.setYear(year);
                
                String startDate = DateUtils.formatSameDay(monthStr, monthFormat, dayFormat);
                String endDate = DateUtils.endOfMonthFormatted(monthStr, monthFormat, dayFormat);
                // The cycle runs from the day of monthStr to the end of that month, both in the
                // MM/dd pattern.
                group.setBillCycle(startDate + "-" + endDate);
                
                for (BillTransaction transaction : monthTrans) {
                    if (transaction == null) {
                        continue;
                    }
                    
                    String tMonth = DateUtils.reformatDate(transaction.getTransDate(), fullDateFormat, monthFormat);
                    // The group was keyed by this same reformatted month, so this re-confirms
                    // membership before the amount is added.
                    if (tMonth.equals(monthStr)) {
                        // Positive amounts count as spending and zero or negative amounts as
                        // income. For +120.5 and -30 the sums are 120.5 and -30.
                        if (transaction.getAmountMoney() > 0) {
                            expand += transaction.getAmountMoney();
                        } else {
                            income += transaction.getAmountMoney();
                        }
                        String day = DateUtils.reformatDate(transaction.getTransDate(), fullDateFormat, dayFormat);
                        // 同一天的交易只在第一条上显示日期
                        String dayLabel;
                        // Only the previous transaction is compared, so this depends on same-day
                        // transactions being adjacent in the DAO's order.
                        if (!preDay.equals(day)) {
                            dayLabel = day;
                        } else {
                            dayLabel = "";
                        }
                        BillDetailItem item = buildBillItem(transaction, dayLabel);
                        gItems.add(item);
                        group.expanded = true;
                        preDay = day;
                    }
                }
                String amountStr;
                // Both sums flip sign for display: 120.5 spent becomes -120.5 and -30 income
                // becomes 30. Negating only non-zero sums keeps zero from turning into -0.0.
                if (income != 0.0) {
                    income *= -1;
                }
                if (expand != 0) {
                    expand *= -1;
                }
                amountStr = NumberFormatter.format(expand, NumberFormatter.DECIMAL_FORMAT) + "\n";
                // A zero spending sum is formatted without a minus, so one is added to keep the
                // spending line signed.
                if (!amountStr.contains("-")) {
                    amountStr = "-" + amountStr;
                }
                // The header amount is two lines: spending in red, then "+" and income in gray.
                SpannableStringBuilder name = SpannableTextUtil.buildSizedColoredText(amountStr, textSize, redColor);
                name.append(SpannableTextUtil.buildSizedColoredText("+" + NumberFormatter.format(income, NumberFormatter.DECIMAL_FORMAT),
                        textSize, grayColor));
                group.setAmount(name);
                group.setItems(gItems);
                
                result.add(group);
            }
        }
        
        
        return result;
    }
    
    /**
     * Fills a BillDetailItem by reusing its fields for other content: category name and card
     * number go to bankName, the icon URL to title, the description to cardNo, the day label to
     * cardName and the balance to amount.
     */
    private BillDetailItem buildBillItem(BillTransaction transaction, String day) {
        BillDetailItem item = new BillDetailItem();
        
        //类别名称
        try {
            int type = transaction.getCategoryId();
            
            CategoryInfo cardType = cardTypeMap.get(type);
            
            StringBuilder nameBuilder = new StringBuilder();
            
            // A known category supplies its name and an icon URL built from iconBaseUrl, the icon
            // name and ".png"; an unknown id gets the fixed fallback label and no icon.
            if (cardType != null){
                nameBuilder.append("" + cardType.getCategoryName());
                item.title = CategoryInfo.iconBaseUrl + cardType.getIcon() + ".png";
            } else {
                nameBuilder.append("其他类型");
            }
            
            if (!TextUtils.isEmpty(transaction.getCardNum())) {
                nameBuilder.append(" [" + transaction.getCardNum() + "]");
            }
            item.setBankName(nameBuilder.toString());
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        //金额
        String amountStr = transaction.getAmountMoney() < 0 ? "+" : "";
        item.setBillDate(amountStr + NumberFormatter.format(-1 * transaction.getAmountMoney(),
                NumberFormatter.DECIMAL_FORMAT));
        
        //描述
        item.setCardNo(transaction.getDescription());
        
        //设置日
        item.setCardName(day);
        
        // Every item gets the same drawable, whatever its category.
        item.setCount(R.drawable.category_13);
        
        item.setAmount(transaction.getBalance());
        
        item.setRemark(transaction.getRemark());
        
        return item;
    }
    
    /**
     * 帐单排序，按月份从高到低
     */
    private ArrayList<String> sortMonths(Set<String> dateSet) {
        // Copies the set into a list; the comparator reads monthFormat from this task to parse
        // each key.
        ArrayList<String> result = new ArrayList<String>(dateSet);
        Collections.sort(result, new MonthKeyComparator(this));
        
        return result;
    }
    
    /**
     * 封装卡片信息模型对象
     */
    private void populateCardInfo(AppGlobal appData, Card card) {
        if (card != null) {
            
            CardViewModel viewModel = new CardViewModel();
            viewModel.id = card.getBankId();
            BankCardInfo bankInfo = null;
            if (appData != null) {
                // Bank details come from the application's global state, keyed by the card's bank
                // id narrowed to int.
                bankInfo = appData.getBankCard((int) card.getBankId());
            }

            String billText = "";

            if (bankInfo != null) {
                // The bank's card number text is preferred; the card's extBankName is used when it
                // is empty or no bank info exists.
                billText = bankInfo.getCardNo();
                // The logo URL template gets its "@1" placeholder replaced with the bank's
                // getDueDate value.
                viewModel.adImage = BankLogoLoader.newLogoUrl.replace("@1", bankInfo.getDueDate());
            }

            if (TextUtils.isEmpty(billText)) {
                billText = card.extBankName;
            }
            
            viewModel.limitText = card.nameOnCard;
            viewModel.billText = billText;
            viewModel.selected = card.getAccountId() > 0;
            // The title has three spans: billText large and white, a non-breaking space plus the
            // fixed card-type label in translucent white, and the cardholder name on a new line.
            viewModel.titleText = SpannableTextUtil.buildSizedColoredText(billText, ThemeResources.getInstance().textSizeXLarge, Color.WHITE)
                    .append(SpannableTextUtil.buildSizedColoredText("\u00a0储蓄卡", ThemeResources.getInstance().textSizeNormal, 0x88FFFFFF))
                    .append(SpannableTextUtil.buildSizedColoredText("\n" + card.getNameOnCard(), ThemeResources.getInstance().textSizeSmall, Color.WHITE));
            
            String cardNo;
            // The full card number is used when present, otherwise the stored card number.
            if (TextUtils.isEmpty(card.getFullCardNum())) {
                cardNo = card.getCardNum();
            } else {
                cardNo = card.getFullCardNum();
            }
            
            viewModel.subtitleText = CardNumberFormatter.formatCardNumberSpan(
                    cardNo, true, CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 14));
            viewModel.subtitleText = new SpannableStringBuilder(cardNo);
            
            viewModel.bankName = card.getCardFrontSideUrl();
            viewModel.cardNumber = card.getCardBackSideUrl();
            viewModel.cardholderName = card.getImagePath(0);
            viewModel.expiryText = card.getImagePath(1);
            viewModel.card = card;
            viewModel.selected = card.accountId == 0 ? false : true;
            // Styling runs before the post so that the colours and ad info travel with the event.
            applyCardStyle(viewModel, bankInfo);
            
            cardFlags.setEditor(viewModel);
            cardFlags.post();
            
            // Runs in parallel so the image download does not queue behind other tasks on the
            // serial executor.
            CardImageDownloadTask downloadTask = new CardImageDownloadTask(card);
            downloadTask.executeInParallel();
        }
    }
    
    /**
     * 设置卡片样式
     */
    private void applyCardStyle(CardViewModel viewModel, BankCardInfo bankInfo) {
        // Without bank info nothing is styled, and no ad info is bound either.
        if (viewModel == null || bankInfo == null) {
            return;
        }
        
        // getBillDate holds the colour pair as two hex values joined by "-", background first; for
        // example "1A2B3C-FFFFFF" gives #1A2B3C and #FFFFFF.
        String style = bankInfo.getBillDate();
        if (!TextUtils.isEmpty(style)) {
            if (style.contains("-")) {
                String[] colors = style.split("-");
                try {
                    int bgColor = 0;
                    int textColor = 0;
                    // Any other number of parts sets both colours to 0, while a parse failure
                    // leaves the previous colours untouched.
                    if (colors != null && colors.length == 2){
                        bgColor = Color.parseColor("#" + colors[0]);
                        textColor = Color.parseColor("#" + colors[1]);
                    }
                    viewModel.bgColor = bgColor;
                    viewModel.textColor = textColor;
                } catch (Exception e) {
                }
            }
        }
        
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Stored ad JSON is keyed by the bank id as a string and parsed with Gson into a BankAd.
        String adHistory = AppPreferences.getBankAd("" + bankInfo.getBankId());
        if (!TextUtils.isEmpty(adHistory)) {
            BankAd adInfo = gson.fromJson(adHistory, BankAd.class);
            viewModel.bindAdInfo(adInfo);
        }
    }
    
}
