/*
 * Builds, on a background thread, the data for a bill-detail screen. It resolves a card record and
 * a bill, turns them into styled card row items, and fills a shared view model. When a bill is
 * found it also builds grouped transaction lists: an optional current-period section plus one
 * section per stored statement, posted through detailAdapter. When no bill is found it posts a
 * ReloadEvent instead. doInBackground fixes the order of steps: loadCard runs before parseBillId
 * so the card's ubId can stand in for billId, and cacheBankTypes fills bankTypeMap before fillItem
 * reads it. The fields card, bank, billId and viewModel.selected/pinned are set and read across
 * these steps.
 */
package com.torrizo.app.ubdetail.task;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrizo.app.R;
import com.torrizo.app.ZhangdanApplication;
import com.torrizo.app.activities.detail.CardDataLoader;
import com.torrizo.app.ad.BankAd;
import com.torrizo.app.cardmanager.controller.CardImageDownloadTask;
import com.torrizo.app.cardmanager.model.Card;
import com.torrizo.app.cardmanager.model.dao.CardDao;
import com.torrizo.app.common.async.CommonAsyncTask;
import com.torrizo.app.common.helper.CardNumberFormatter;
import com.torrizo.app.common.ui.ThemeResources;
import com.torrizo.app.data.CategoryIcons;
import com.torrizo.app.data.db.dao.BillDao;
import com.torrizo.app.data.db.dao.CategoryDbUtil;
import com.torrizo.app.data.db.dao.ImportBankConfigDao;
import com.torrizo.app.data.model.BankCardInfo;
import com.torrizo.app.data.model.StoredBillInfo;
import com.torrizo.app.data.model.ShoppingSheetInfo;
import com.torrizo.app.data.model.UserBankInfo;
import com.torrizo.app.data.model.UserInfo;
import com.torrizo.app.data.model.ebank.ImportBankConfig;
import com.torrizo.app.data.model.http.CategoryInfo;
import com.torrizo.app.data.model.http.ShoppingSheetRemark;
import com.torrizo.app.data.prefs.AppPreferences;
import com.torrizo.app.global.AppGlobal;
import com.torrizo.app.ubdetail.model.BillDetailItem;
import com.torrizo.app.ubdetail.model.BillDetailModel;
import com.torrizo.app.ubdetail.model.BillGroupList;
import com.torrizo.app.ubdetail.model.BillInfoGroup;
import com.torrizo.app.ubdetail.model.BillRowItem;
import com.torrizo.app.ubdetail.model.ReloadEvent;
import com.torrizo.app.util.BankLogoLoader;
import com.torrizo.app.util.BillHelper;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.CurrencyType;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.NumberFormatter;
import com.torrizo.app.util.SpannableTextUtil;
import com.torrizo.app.util.TextFormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All work runs in doInBackground, which returns null. Results leave through viewModel.update,
 * detailAdapter.post and ReloadEvent rather than through the task result.
 */
public class BillDetailLoadTask extends CommonAsyncTask<Void, Void, Void> {
    private Context context;

    private Card card;
    /**
     * This can be replaced with the card's ubId, by parseBillId or by the card-only branch of
     * doInBackground, when the passed value is empty, zero or not found.
     */
    private String billId; // UbId
    private BankCardInfo bank;
    /**
     * loadCard also parses this as a number, and looks up a card only when the result is above 0.
     * During ordering it is compared with each card's autoId.
     */
    private String cardId; // 卡的id用于精确匹配
    /**
     * Copied into viewModel.bankCode and detailAdapter.bankCode. orderCardsByIds compares it with
     * card.cardId.
     */
    private String bankId; // 银行id
    private long startTime;
    /**
     * Stored dates are parsed with the yyyy-MM-dd pattern and shown with MM/dd. Each task owns its
     * own instances.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");

    private BillRowItem header;
    private BillGroupList detailAdapter;
    private BillDetailModel viewModel;

    /**
     * These defaults are raw numbers. The constructor replaces them with the same sizes converted
     * from dp to pixels.
     */
    private int largeTextSize = 18;
    private int smallTextSize = 12;

    /**
     * Placeholder values only; the constructor replaces all three with color resources.
     */
    private int redColor = 0x0ff00000;
    private int grayColor = 0xff727272;
    private int secondaryColor = 0xff727272;

    /**
     * Maps category id to CategoryInfo. cacheBankTypes fills it, and fillItem reads it to name
     * categories and build icon URLs.
     */
    private Map<Integer, CategoryInfo> bankTypeMap;

    public BillDetailLoadTask(String billId, String bankId, String cardId, long startTime) {
        bankTypeMap = new HashMap<Integer, CategoryInfo>();

        this.billId = billId;
        this.startTime = startTime;
        this.bankId = bankId;
        this.cardId = cardId;

        // Uses the application instance, so the task keeps no reference to any activity.
        context = ZhangdanApplication.getInstance();

        // header, detailAdapter and viewModel are seeded with the three ids under the field names
        // those types use: for example, detailAdapter.cardNo receives billId and
        // viewModel.cardSuffix receives cardId.
        header = new BillRowItem();
        detailAdapter = new BillGroupList();

        detailAdapter.bankCode = bankId;
        detailAdapter.cycle = cardId;
        detailAdapter.cardNo = billId;

        viewModel = new BillDetailModel();
        viewModel.bankCode = bankId;
        viewModel.cardSuffix = cardId;
        viewModel.name = billId;

        largeTextSize = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 18);
        smallTextSize = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 12);

        redColor = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_red_1);
        grayColor = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_4);
        secondaryColor = ZhangdanApplication.getInstance().getResources().getColor(R.color.v8_gray_3);
    }

    /**
     * cachesBankTypes
     */
    private void cacheBankTypes() {
        // If the loader returns null, the map stays empty and every category falls back to the
        // default text in fillItem. If two categories share an id, the later one wins.
        List<CategoryInfo> bankTypes = CategoryDbUtil
                .loadCategories(ZhangdanApplication.getInstance());
        if (bankTypes != null) {
            for (CategoryInfo bankType : bankTypes) {
                bankTypeMap.put(bankType.getCategoryId(), bankType);
            }
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Must run before any statement rows are built, because fillItem only reads the map.
        cacheBankTypes();
        try {
            // loadCard parses cardId itself. The 0 passed in is what remains when that parse
            // fails, and then no card is looked up.
            loadCard(0);
            List<BillRowItem> items = null;
            // The returned number comes from billId as it was before any fallback. When it is 0,
            // the bill lookup below is skipped even if billId has just been replaced by the card's
            // ubId.
            long billIdLong = parseBillId();

            AppGlobal global = ZhangdanApplication.getInstance().getGlobalState();
            UserInfo user = ZhangdanApplication.getInstance().loadCurrentUser(false);
            // Stays 0 unless a bill or card supplies a bank id. A value of 0 leads to a config
            // query for "0".
            int bankIdCode = 0;// 用于查询是否支持网银导入
            if (global != null) {
                UserBankInfo bill = null;

                List<Card> registCards = new ArrayList<Card>();
                // A bill is searched only when billId parsed to a nonzero number. Otherwise the
                // code goes straight to the card-only branch.
                if (billIdLong != 0) {
                    // 第一阶段确定要加载哪一个
                    bill = findBill(global, user);
                }

                if (bill != null) {
                    BillHelper.refreshDueDates(bill);

                    // The card's own number takes priority. Only when it is empty does the bill's
                    // card-number list, possibly comma-separated, decide the display order.
                    String cardNos = "";
                    if (card != null) {
                        cardNos = card.cardNum;
                    }
                    if (bill != null && TextUtils.isEmpty(cardNos)) {
                        cardNos = bill.getCardNo();
                    }
                    // Registered cards with status 0 are fetched by billId. They replace the empty
                    // list created above.
                    registCards = CardDao.queryCardsByStatus(ZhangdanApplication.getInstance(),
                            billId, 0);

                    // If ordering throws, the exception is caught and the cards keep the order
                    // returned by the query.
                    try {
                        registCards = orderCardsByIds(registCards, cardNos);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    items = buildItems(bill, registCards);
                    if (bill != null) {
                        bankIdCode = bill.getBankId();
                    } else if (card != null) {
                        bankIdCode = (int) card.bankId;
                    }
                } else if (card != null) {
                    // Card-only branch: there is no bill, so the bank comes from the global cache
                    // using the card's bank id.
                    bank = global.getBankCard((int) card.bankId);
                    if (card != null) {
                        registCards.add(card);
                        // bankIdCode is still 0 at this point, so selected ends up true only when
                        // the card has a nonzero accountId.
                        viewModel.selected = card.accountId != 0 ? true : (bankIdCode == 0 ? false
                                : true);
                        bankIdCode = (int) card.bankId;
                        // billId and the view model name take the card's ubId, so later steps in
                        // this run use it.
                        viewModel.name = billId = ("" + card.ubId);
                    }
                    items = buildCardItems(registCards, bank);
                }
                // bank can still be null here, for example when neither a bill nor a card was
                // found. applyBankStyle then leaves the items unstyled.
                viewModel.bank = bank;

                // 2.刷新卡片的图片数据
                refreshCardData(registCards);

                // 3.判断是否支持网银导入
                List<ImportBankConfig> preOpenBanks = ImportBankConfigDao.getBankConfigsById(
                        ZhangdanApplication.getInstance(), bankIdCode + "");
                // pinned is only ever set to true in this class. It later decides whether
                // bindDetail adds a current-period section, and which placeholder the empty lists
                // get.
                if (preOpenBanks != null && !preOpenBanks.isEmpty()) {
                    viewModel.pinned = true;
                }
                // Styling runs before update so the view model receives items that already carry
                // colors, logo URLs and ad fields.
                applyBankStyle(items);
                viewModel.update(bill, items);

                if (bill != null) {
                    // selected is recomputed from the registered cards: true if any has a nonzero
                    // accountId, false if the list is empty. If the list is non-empty but no card
                    // has an account, the earlier value is kept.
                    if (registCards != null && !registCards.isEmpty()) {
                        for (Card card : registCards) {
                            if (card.accountId != 0) {
                                viewModel.selected = true;
                                break;
                            }
                        }
                    } else {
                        viewModel.selected = false;
                    }
                    bindDetail(user, bill);
                } else {
                    // Also reached when neither a bill nor a card was found, because items and
                    // bank are then left null.
                    new ReloadEvent().post();
                }

            }
        } catch (Exception e) {
            // Any exception ends the run after printing its stack trace. Updates already made to
            // viewModel before the failure remain.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Styles every row from the bank's settings. Nothing happens when there are no items or no
     * bank.
     */
    private void applyBankStyle(List<BillRowItem> items) {
        if (items != null && !items.isEmpty() && bank != null) {
            // The bill-date field holds two hex colors joined by "-". For example, "112233-445566"
            // makes focused = Color.parseColor("#112233") and back = Color.parseColor("#445566").
            String color = bank.getBillDate();
            String event = AppPreferences.getBankAd(bank.getBankId() + "");
            Gson gson = new Gson();
            // The ad is stored in preferences as JSON. A null or empty string gives a null ad,
            // which skips the ad fields below. Malformed JSON throws, and the catch in
            // doInBackground handles it.
            BankAd ad = gson.fromJson(event, BankAd.class);
            int focused = 0;
            int back = 0;
            if (!TextUtils.isEmpty(color) && color.contains("-")) {
                String[] colors = color.split("-");
                if (colors != null) {
                    try {
                        // Only exactly two parts are used. Any other count leaves both colors 0,
                        // so no row gets recolored.
                        if (colors.length == 2) {
                            focused = Color.parseColor("#" + colors[0]);
                            back = Color.parseColor("#" + colors[1]);
                        }
                    } catch (Exception e) {
                        // A parse failure zeroes back. The check below needs both colors nonzero,
                        // so a half-parsed pair is never applied.
                        back = 0;
                    }
                }
            }
            for (BillRowItem item : items) {
                if (focused != 0 && back != 0) {
                    item.titleColor = focused;
                    item.amountColor = back;
                }

                if (bank != null) {
                    // The "@1" placeholder in the shared logo URL template is filled with the
                    // bank's due-date field.
                    item.summary = BankLogoLoader.newLogoUrl.replace("@1", bank.getDueDate());
                }
                // The same ad URL type, URL and title are copied onto every row.
                if (ad != null) {
                    item.state = ad.creditUrlType;
                    item.code = ad.creditUrl;
                    item.text = ad.creditTitle;
                }
            }
        }
    }

    /**
     * Long.parseLong throws on null, empty or non-numeric text. The catch turns all of these into
     * 0.
     */
    private long parseBillId() {
        long billIdLong = 0;
        try {
            billIdLong = Long.parseLong(billId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Falls back to the card's ubId only when a card was loaded, billId gives 0, and the ubId
        // itself is nonzero.
        if (card != null && (TextUtils.isEmpty(billId) || billIdLong == 0)) {
            if (card.ubId != 0) {
                viewModel.name = billId = ("" + card.ubId);
            }
        }

        return billIdLong;
    }

    /**
     * Looks up the card with flag "1" only when cardId parses to a positive number. Otherwise card
     * keeps its previous value, which is null on a fresh task.
     */
    private void loadCard(long billIdLong) {
        try {
            billIdLong = Long.parseLong(cardId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (billIdLong > 0) {
            card = CardDao.findCardByAutoId(ZhangdanApplication.getInstance(), cardId, "1");
        }
    }

    /**
     * Starts one image download task per card in parallel. This method does not wait for them to
     * finish.
     */
    private void refreshCardData(List<Card> cards) {
        if (cards != null && cards.size() > 0) {
            for (Card card : cards) {
                CardImageDownloadTask downloadTask = new CardImageDownloadTask(card);
                downloadTask.executeInParallel();
            }
        }
    }

    /**
     * Reorders cards in place to follow a comma-separated id list. The matched cards come first,
     * in list order, and the rest follow in their original order. For ids "A,B" and cards [C, B,
     * A], the result is [A, B, C].
     */
    private List<Card> orderCardsByIds(List<Card> cards, String cardNo) {

        // A null or empty list, or an empty id string, is returned untouched.
        if (cards == null || cards.isEmpty() || TextUtils.isEmpty(cardNo))
            return cards;
        List<String> idList = new ArrayList<String>();
        if (cardNo.contains(",")) {
            String[] array = cardNo.split(",");

            if (array != null && array.length > 0) {
                // Arrays.asList gives a fixed-size list. It is only read below, so that is enough.
                idList = Arrays.asList(array);
            }
        } else {
            idList.add(cardNo);
        }

        if (idList == null || idList.isEmpty()) {
            return cards;
        }
        List<Card> list = new ArrayList<Card>();
        List<Card> listRest = new ArrayList<Card>();
        /**
         * 先按照顺序将卡放入到集合中,
         * 将不在id集合中的卡,以原顺序输出,目的是为了指定显示顺序
         */
        boolean matchFound = false;
        for (int i = 0; i < idList.size(); i++) {
            String cardNum = idList.get(i);
            matchFound = false;
            for (int j = 0; j < cards.size(); j++) {
                Card card = cards.get(j);
                // 根据自动生成的cardid和网管的bankid
                if (card != null && (cardNum.equals(card.cardNum) || ("" + card.autoId).equals(cardId)
                        && ("" + card.cardId).equals(bankId))) {
                    list.add(card);
                    matchFound = true;
                    break;
                }
            }
        }
        // The second pass collects cards that match none of the ids, using the same rule, so their
        // original relative order is kept.
        for (int i = 0; i < cards.size(); i++) {
            Card card = cards.get(i);
            boolean contain = false;
            for (int j = 0; j < idList.size(); j++) {
                if (card.cardNum.equals(idList.get(j))
                        || ("" + card.autoId).equals(cardId) && ("" + card.cardId).equals(bankId)) {
                    contain = true;
                    break;
                }
            }
            if (!contain) {
                listRest.add(card);
            }

        }

        // The caller's list is mutated and also returned. doInBackground reassigns it either way.
        cards.clear();
        cards.addAll(list);
        cards.addAll(listRest);
        return cards;

    }

    /*
     * 不包含账单的刷卡记录
     */
    private List<BillRowItem> buildCardItems(List<Card> cards, BankCardInfo bankInfo) {
        // Returns null for no cards. applyBankStyle and the view model must accept a null item
        // list.
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        List<BillRowItem> items = new ArrayList<BillRowItem>();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int textSize = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 14);
        for (Card card : cards) {
            if (card != null) {
                // The name line prefers the bank's name field. Without a bank it uses the card's
                // external bank name, or an empty string if that is null.
                builder.append(SpannableTextUtil.buildSizedColoredText(//
                        bankInfo != null ? bankInfo.getCardNo() : card.extBankName == null ? ""
                                : card.extBankName,//
                        ThemeResources.getInstance().textSizeLarge, Color.WHITE));
                builder.append("\n");
                builder.append(//
                        SpannableTextUtil.buildSizedColoredText(card.nameOnCard + "",
                                ThemeResources.getInstance().textSizeSmall, Color.WHITE));
                if (card.accountId != 0) {
                    viewModel.selected = true;
                }
                BillRowItem item = new BillRowItem();
                item.title = builder;
                item.card = card;
                item.type = (int) card.bankId;
                item.subtitle = CardNumberFormatter.formatCardNumberSpan(card.fullCardNum, true,
                        textSize);
                item.extra = SpannableTextUtil.buildSizedColoredText("--",
                        textSize,
                        Color.WHITE);
                // A card without a bill has no due date, cycle or free-interest days, so these
                // fields show "--".
                item.label = "--";
                item.value = "--";
                item.unit = "--";
                // A card limit of 0 is shown as "--" rather than a formatted zero.
                if (card.cardLimit == 0) {
                    item.hint = "--";
                } else {
                    item.hint = TextFormatUtils.formatAmount(card.cardLimit);
                }
                item.header = card.getCardFrontSideUrl();
                item.header = card.getCardBackSideUrl();
                // Copies the card's stored image paths onto the row.
                setPaymentAmounts(item, card);
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Looks for the bill whose ubId string equals billId in the cached list. If there is none, it
     * reloads the global state for the current user and searches the fresh list. It returns null
     * when the bill is still missing.
     */
    private UserBankInfo findBill(AppGlobal global, UserInfo user) {
        UserBankInfo bill = null;
        List<UserBankInfo> bills = global.getBills();
        for (UserBankInfo ub : bills) {
            if (billId.equals("" + ub.getUbId())) {
                // fillBill fills in the matched bill's details before it is used.
                global.fillBill(ZhangdanApplication.getInstance(), ub, null);
                bill = ub;
                break;
            }
        }
        if (bill == null) {
            global.reload(ZhangdanApplication.getInstance(), user.getUserId(), true);
            bills = global.getBills();
        }
        for (UserBankInfo ub : bills) {
            if (billId.equals("" + ub.getUbId())) {
                global.fillBill(ZhangdanApplication.getInstance(), ub, null);
                bill = ub;
                break;
            }
        }

        return bill;
    }

    /**
     * Produces one row per registered card. Without registered cards, it produces one row per
     * non-empty number in the bill's comma-separated card list. Otherwise it returns a single row
     * that is the header itself.
     */
    private List<BillRowItem> buildItems(UserBankInfo bill, List<Card> registCards) {
        if (bill == null)
            return null;
        List<BillRowItem> items = new ArrayList<BillRowItem>();
        BillRowItem head = buildHeader(bill);

        if (registCards != null && registCards.size() > 0) {
            for (Card registCard : registCards) {
                BillRowItem item = buildCardItem(head, registCard);
                items.add(item);
            }
        } else {
            String cardNo = bill.getCardNo();
            // A list such as "1234,,5678" gives two rows, because the empty piece is skipped.
            if (cardNo.contains(",")) {
                String[] cards = cardNo.split(",");
                for (String card : cards) {
                    if (TextUtils.isEmpty(card)) {
                        continue;
                    }
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    int textSize = CommonMethod.dpToPx(ZhangdanApplication.getInstance(), 14);
                    if (!TextUtils.isEmpty(card)) {
                        BillRowItem item = BillRowItem.copy(head);
                        item.card = new Card();
                        item.card.fullCardNum = card;
                        item.card.cardType = 1;
                        builder.append(SpannableTextUtil.buildSizedColoredText(card, textSize,
                                Color.WHITE)).append(" ");
                        item.subtitle = builder;
                        // The number is trimmed only after the subtitle is built, so the subtitle
                        // keeps any surrounding spaces.
                        item.card.fullCardNum = card.trim();
                        items.add(item);
                    }
                }
            } else {
                // Single number: the header object itself becomes the only row, with a placeholder
                // card of type 1.
                Card card = new Card();
                head.card = card;
                head.card.fullCardNum = bill.getCardNo();
                head.card.cardType = 1;
                head.bill = bill;
                items.add(head);
            }
        }

        return items;
    }

    /**
     * Combines bill-level fields from head with one registered card. The spannables are shared by
     * reference with head and with every other row built from it. Any registered card with a
     * nonzero accountId marks the view model as selected.
     */
    private BillRowItem buildCardItem(BillRowItem head, Card registCard) {
        BillRowItem item = new BillRowItem();
        if (registCard.accountId != 0) {
            viewModel.selected = true;
        }
        item.title = head.title;
        item.bill = head.bill;
        item.card = registCard;
        item.detail = head.detail;
        item.type = head.type;

        SpannableStringBuilder builder = new SpannableStringBuilder();
        String fullNumberText = registCard.fullCardNum;
        // An empty card number shows "--" instead of the grouped digits.
        if (!TextUtils.isEmpty(fullNumberText)) {
            builder.append(SpannableTextUtil.buildSizedColoredText(
                    TextFormatUtils.spaceEveryFourChars(fullNumberText),//
                    largeTextSize, Color.WHITE)).append(" ");
        } else {
            builder.append("--");
        }
        item.subtitle = builder;

        item.extra = head.extra;
        item.label = head.label;
        item.value = head.value;
        item.unit = head.unit;
        item.hint = head.hint;
        item.order = head.order;
        item.note = head.note;
        item.level = head.level;
        // Both image URLs are taken from the registered card.
        item.header = registCard.getCardFrontSideUrl();
        item.header = registCard.getCardBackSideUrl();
        setPaymentAmounts(item, registCard);
        return item;
    }

    /**
     * Also sets the bank field as a side effect. applyBankStyle and viewModel.bank in
     * doInBackground depend on it for bills.
     */
    private BillRowItem buildHeader(UserBankInfo bill) {
        bank = AppGlobal.getInstance().getBankCard(bill.getBankId());
        String bankName = bill.getSimpleName();
        // The bank's name field, when known, overrides the bill's short name in both the title and
        // detail.
        if (bank != null) {
            bankName = bank.getCardNo();
        }
        SpannableStringBuilder builder = SpannableTextUtil.buildSizedColoredText(bankName,
                ThemeResources.getInstance().textSizeLarge, Color.WHITE);
        builder.append("\n").append(
                        SpannableTextUtil.buildSizedColoredText(bill.getNameOnBill(),
                                ThemeResources.getInstance().textSizeSmall, Color.WHITE));
        BillRowItem item = new BillRowItem();
        item.detail = new SpannableStringBuilder(bankName);
        item.title = builder;
        item.type = bill.getBankId();

        item.bill = bill;

        String text = BillHelper.formatDays(bill);

        // The font size depends on the day-count text, and is converted from dp before use.
        int size = BillHelper.getNumericTextSize(text);
        item.extra = SpannableTextUtil.buildSizedColoredText(text,
                CommonMethod.dpToPx(ZhangdanApplication.getInstance(), size), Color.WHITE);
        item.label = bill.getPaymentDueDate();
        item.value = bill.getBillCycle();
        // A negative free-interest-day count is shown as "--". Otherwise the number gets a day
        // suffix; for example, 50 becomes "50天".
        if (bill.getMaxFreeInterestDays() < 0) {
            item.unit = "--";
        } else {
            item.unit = bill.getMaxFreeInterestDays() + "天";
        }
        item.hint = bill.getFormatCreditLimit();
        item.order = BillHelper.getGray4Background(bill);
        item.note = BillHelper.getStatusText(bill);
        item.level = bill.getBillState();
        return item;
    }

    /**
     * Copies the card's image paths at indexes 0 and 1 into footer and subNote.
     */
    private void setPaymentAmounts(BillRowItem item, Card card) {
        item.footer = card.getImagePath(0);
        item.subNote = card.getImagePath(1);
    }

    /**
     * Builds the grouped detail list and posts it. When pinned, a section for the current calendar
     * month holding unsettled transactions comes first, followed by one section per stored
     * statement.
     */
    private void bindDetail(UserInfo user, UserBankInfo bill) {
        BillHelper.refreshDueDates(bill);
        List<BillInfoGroup> groups = new ArrayList<BillInfoGroup>();
        if (viewModel.pinned) {
            BillInfoGroup g = new BillInfoGroup();
            g.setBillType(BillInfoGroup.TYPE_SECTION);

            double amount = bill.getUnSettledExpendTotal();
            String fromat = NumberFormatter.format(bill.getUnSettledExpendTotal(), NumberFormatter.DECIMAL_FORMAT);
            // Shows "--" only when the unsettled total is 0 and no linked card exists. A linked
            // card with zero spending shows the formatted zero.
            g.setAmount(SpannableTextUtil.buildSizedColoredText((amount == 0 && !viewModel.selected ? "--"
                            : fromat) + "",//
                    largeTextSize + 3, redColor));
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added. The month is then padded to two digits,
            // so 3 becomes "03".
            int month = calendar.get(Calendar.MONTH) + 1;
            g.setYear(year + "");
            if (month < 10) {
                g.setMonth("0" + month);
            } else {
                g.setMonth(month + "");
            }
            g.setBillCycle("--");

            groups.add(g);
            // Transactions are added to the list returned by g.getItems(), and the section is
            // marked expanded when any exist.
            appendTransactions(bill, g.getItems(), g);
        }
        List<BillInfoGroup> l = appendBills(user, groups);

        detailAdapter.setGroups(l);
        // cycle is set to cardId again before posting, so the posted group list carries it.
        detailAdapter.cycle = cardId;
        detailAdapter.post();
    }

    private List<BillInfoGroup> appendBills(UserInfo user, List<BillInfoGroup> result) {
        // billId parses here because bindDetail only runs after findBill matched it against a
        // numeric ubId string.
        List<StoredBillInfo> billInfoList = BillDao.getBillsByUbId(ZhangdanApplication.getInstance(),
                                        Long.parseLong(billId));
        if(billInfoList != null && !billInfoList.isEmpty()){
            for (StoredBillInfo bi : billInfoList) {
                if(bi != null){
                    BillInfoGroup g = buildBillSection(bi);
                    // Each statement becomes a section immediately followed by its item load.
                    // Sections keep the order the DAO returns them in.
                    if (g != null) {
                        result.add(g);
                        appendBillItems(g, user.getUserId(), bi.getBillId());
                    }
                }
            }
        }
        return result;
    }

    // 加载某期账单的消费明细
    private void appendBillItems(BillInfoGroup g, String userid, long billId) {
        List<ShoppingSheetInfo> sheets = CardDataLoader.loadCardsWithDetails(
                ZhangdanApplication.getInstance(), userid, billId);

        List<BillDetailItem> items = new ArrayList<BillDetailItem>();

        // With no rows, the section gets a single placeholder. Status 1 is used when import is
        // supported but no card is linked. Status 3 with a no-details message is used when a card
        // is linked. Status 3 with an import-not-supported message is used when pinned is false.
        if (sheets == null || sheets.isEmpty()) {
        
            if (viewModel.pinned) {
                if (!viewModel.selected) {
                    BillDetailItem nullItem = new BillDetailItem();
                    nullItem.setStatus(1);
                    items.add(nullItem);
                } else {
                    BillDetailItem nullItem = new BillDetailItem();
                    nullItem.setStatus(3);
                    nullItem.setCardNo("暂无账单明细");
                    items.add(nullItem);
                }
            } else {
                BillDetailItem nullItem = new BillDetailItem();
                nullItem.setCardNo("暂不支持网银导入");
                nullItem.setStatus(3);
                items.add(nullItem);
            }
            g.setItems(items);
            return;
        }

        String oldBillDate = "";
        // Only sections that have real rows are marked expanded.
        g.expanded = true;
        for (ShoppingSheetInfo sheet : sheets) {
            if (sheet != null) {
                BillDetailItem item = new BillDetailItem();
                String money = "";
                // 货币符号拼接
                if (sheet.getCurrencyType() < 2) {
                    money = "";
                } else {
                    money = CurrencyType.getDisplayNameById(sheet.getCurrencyType());
                }

                double doubleMoney = 0;
                try {
                    // 翻转符号
                    doubleMoney = (Double.parseDouble(sheet.getAmountMoney()) * -1);
                    // 加上正号处理规则：当金额大于0时，就加上“+”
                    if (doubleMoney > 0) {
                        money = money + "+";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                item.setBillDate(money + " " + doubleMoney);
                fillItem(item, sheet);
                String newBillCate = sheet.getTransDate();
                // Only the first row of each run of equal transaction dates gets a date label.
                // Grouping therefore depends on the order the sheets arrive in.
                if (!oldBillDate.equals(newBillCate)) {
                    oldBillDate = newBillCate;
                    item.setCardName(DateUtils.reformatDate(newBillCate, dateFormat,
                            shortDateFormat));
                }
                // The card-number field carries the transaction description for display.
                item.setCardNo(sheet.getDescription());
                items.add(item);
            }
        }
        g.setItems(items);
    }

    // 加载当期消费明细
    private List<BillDetailItem> appendTransactions(
            UserBankInfo bill,
            List<BillDetailItem> items,
            BillInfoGroup g) {

        // Returns the same list it was given, with rows or one placeholder appended. The
        // empty-list placeholders follow the same pinned/selected rules as appendBillItems.
        List<ShoppingSheetRemark> remarks = CardDataLoader.loadInstallmentItems(
                ZhangdanApplication.getInstance(),//
                bill);

        if (remarks == null || remarks.isEmpty()) {
            if (viewModel.pinned) {

                if (!viewModel.selected) {
                    BillDetailItem nullItem = new BillDetailItem();
                    nullItem.setStatus(1);
                    items.add(nullItem);
                } else {
                    BillDetailItem nullItem = new BillDetailItem();
                    nullItem.setCardNo("暂无账单明细");
                    nullItem.setStatus(3);

                    items.add(nullItem);
                }
            } else {
                BillDetailItem nullItem = new BillDetailItem();
                nullItem.setCardNo("暂不支持网银导入");
                nullItem.setStatus(3);
                items.add(nullItem);
            }
            return items;
        }
        String oldName = "";

        // g may be null; the rows are still appended then.
        if (g != null) {
            g.expanded = true;
        }
        for (ShoppingSheetRemark remark : remarks) {
            if (remark != null) {
                BillDetailItem item = new BillDetailItem();
                item.setCardNo(remark.getDescription());
                StringBuilder builder = new StringBuilder(remark.getCategoryName());
                // The card number is added in brackets only when the bill has card numbers.
                if (bill != null && !TextUtils.isEmpty(bill.getCardNo())) {
                    builder.append(" [").append(remark.getCardNo()).append("]");
                }
                item.setBankName(builder.toString() + "");
                // The sign is flipped for display. An amount of 30 is formatted from -30. An
                // amount of -12 becomes "+" followed by the formatting of 12.
                if (remark.getAmount() > 0) {
                    item.setBillDate(NumberFormatter.format(remark.getAmount() * -1,
                            NumberFormatter.DECIMAL_FORMAT));
                } else {
                    item.setBillDate("+"
                            + NumberFormatter.format(
                                    remark.getAmount() * -1,
                                    NumberFormatter.DECIMAL_FORMAT));
                }

                // The count field receives the drawable resource id of the category icon.
                item.setCount(CategoryIcons.getCategoryIconRes(//
                        remark.getCategoryId()));
                String newName = remark.getTransDate();

                // As with statement rows, the date label appears only when the date differs from
                // the previous row's.
                if (!oldName.equals(newName)) {
                    oldName = newName;
                    item.setCardName(DateUtils.reformatDate(newName, dateFormat,//
                            shortDateFormat));
                }
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Builds the category label "name [card]" for a statement row. Unknown category ids keep the
     * default text and set no icon URL. A known category sets the title to the icon base URL plus
     * the icon name plus ".png".
     */
    private void fillItem(BillDetailItem item, ShoppingSheetInfo sheet) {
        try {
            String bankName = sheet.getCardNo();
            int categroyId = sheet.getCategoryId();
            String category = "其他类型";
            CategoryInfo bankType = bankTypeMap.get(categroyId);
            if (bankType != null) {
                category = bankType.getCategoryName();
                item.title = CategoryInfo.iconBaseUrl + bankType.getIcon() + ".png";
            }
            String subTitle = category;
            if (!TextUtils.isEmpty(bankName)) {
                subTitle = subTitle + " [" + bankName + "]";
            }
            item.setBankName(subTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a stored statement into a section header. The cycle runs from the date one month
     * before billDate to billDate, both in MM/dd and joined by "-". The amount line optionally
     * leads with a foreign-currency balance.
     */
    private BillInfoGroup buildBillSection(StoredBillInfo bill) {
        if (bill == null)
            return null;

        String billDate = bill.getBillDate();
        String year = DateUtils.yearOf(billDate, dateFormat);
        String month = DateUtils.monthOf(billDate, dateFormat);

        String lastBillDate = DateUtils
                .reformatDate(com.torrizo.app.util.DateUtil.getPreviousMonthDate(billDate),
                        dateFormat, shortDateFormat);
        String nowBillDate = DateUtils.reformatDate(billDate, dateFormat, shortDateFormat);

        BillInfoGroup g = new BillInfoGroup();
        g.setBillCycle(lastBillDate + "-" + nowBillDate);
        g.setYear(year);
        // A single-digit month from DateUtils is padded, so "3" becomes "03".
        if (month.length() < 2) {
            g.setMonth("0" + month);
        } else {
            g.setMonth(month);
        }

        // 修改账单总额样式
        SpannableStringBuilder builder = new SpannableStringBuilder();

        // The foreign-currency part appears only when that balance is nonzero.
        if (bill.getUsdNewBalance() != 0) {
            // 解析币种
            int resultCurrencyType = bill.getCurrencyType();
            CurrencyType resultCurrency = null;
            if (resultCurrencyType <= 2) {
                resultCurrency = CurrencyType.CURRENCY_USD;
            } else {
                resultCurrency = CurrencyType.fromId(resultCurrencyType);
            }
            if (resultCurrency == null) {
                resultCurrency = CurrencyType.CURRENCY_RMB;

            }
            // The symbol comes straight from the raw currency type id.
            String displayName = CurrencyType.getSymbolById(resultCurrencyType);
            SpannableStringBuilder cnwealth = new SpannableStringBuilder();
            // A negative balance is shown as its absolute value, followed by a small gray label.
            if (bill.getUsdNewBalance() < 0) {
                cnwealth = SpannableTextUtil.buildSizedColoredText("富余", smallTextSize, grayColor);
            }
            builder.append(displayName)
                    .append(NumberFormatter.format(Math.abs(bill.getUsdNewBalance()),
                            NumberFormatter.DECIMAL_FORMAT)).append(cnwealth);

            // The " | " separator in secondary color marks that a foreign amount came first. The
            // main amount below checks for it.
            builder.append(SpannableTextUtil.buildSizedColoredText(" | ", largeTextSize,//
                    secondaryColor));
        }

        SpannableStringBuilder cnwealth = new SpannableStringBuilder();
        if (bill.getNewBalance() < 0) {
            cnwealth = SpannableTextUtil.buildSizedColoredText("富余", smallTextSize, grayColor);
        }
        // The "￥" sign is added only after the separator. For example, a foreign balance of 20 and
        // a main balance of -100 give the foreign symbol with 20, then " | ", then ￥100 followed
        // by the small label.
        builder.append(
                (builder.toString().contains("|") ? "￥" : "") + NumberFormatter.format(
                        Math.abs(bill.getNewBalance()),
                        NumberFormatter.DECIMAL_FORMAT)).append(cnwealth);
        g.setAmount(builder);
        return g;
    }
}
