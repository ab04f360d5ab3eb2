/*
 * Turns one incoming SMS into an SmsBillInfo and reconciles it with the user's stored card
 * records. parseSms first tries BillSmsParser. If that yields nothing, it looks the sender number
 * up in the bank table and fills the card number, due month and day, bill type, amount and
 * customer name with the local regex extractors. A bill whose status is 1 is announced as scan
 * progress, then matched in matchExistingBill against the in-memory bankList by bank id, and after
 * that by card number, customer name or sender number. Matching either updates the chosen row
 * through the content resolver or inserts a new row and appends it to bankList, so later messages
 * in the same run can match it, while incrementCount bumps per-type counters on the in-memory
 * records.
 */
package com.torrizo.app.sms;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.torrizo.app.data.db.dao.SmsBillDao;
import com.torrizo.app.data.db.tables.SmsUserBankTable;
import com.torrizo.app.util.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 信用卡账单短信解析
 *
 */
public class BillSmsMatcher {

    /**
     * Returns the result of handleBill, or false when no bill could be built; smsList and bankList
     * are shared with the caller and may grow through addSmsBillIfAbsent and insertBill.
     */
    public static boolean parseSms(Context context, SmsMessage msg, List<SmsBillInfo> smsList, List<SmsBillData> bankList) {
        BillSmsParser parser = new BillSmsParser(context);

        SmsBillInfo billInfo = null;
        boolean isBankFound = true;
        boolean isMatched = false;
        // Only senders whose address passes SmsBillDao.isDigitsOnly and messages with a non-empty
        // body are considered; anything else is rejected before parsing.
        if (!SmsBillDao.isDigitsOnly(msg.getAddress()) || TextUtils.isEmpty(msg.getBody())) {
            return false;
        }

        // 解析短信
        billInfo = parser.parse(context, msg);

        // 短信没有解析出银行名称
        if (billInfo == null) {
            // 按短信号码查询银行
            Cursor cursor = SmsBillDao.queryBankBySmsNumber(context, msg.getAddress());
            // A null or empty cursor means the number is unknown, so billInfo stays null, nothing
            // is handled and false is returned.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // 查到银行信息
                    billInfo = new SmsBillInfo();
                    // When several bank rows share this number, only the first row is used.
                    cursor.moveToFirst();
                    String bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
                    // 该字段为bankId，暂时叫做statementDay
                    int duedate = cursor.getInt(cursor.getColumnIndex("bank_id"));
                    // The bank id is stored in the statementDay field; matchExistingBill reads it
                    // back to filter bankList by record type, and insertBill writes it as bank_id.
                    billInfo.setStatementDay(duedate);
                    billInfo.setBankName(bankName);
                    // 从body中解析出卡号、还款日、类别、客户姓名等
                    extractCardNumber(msg.getBody(), billInfo);
                    // Each extractor sets a field only when its pattern hits, so a field it misses
                    // keeps whatever value it already had.
                    extractRepaymentDate(msg.getBody(), billInfo);
                    extractCardType(msg.getBody(), billInfo);
                    extractCustomerName(msg.getBody(), billInfo);
                    // The whole body is kept as the merchant text.
                    billInfo.setMerchant(msg.getBody());
                    isBankFound = true;
                } else {
                    // 该号码无法识别
                    isBankFound = false;
                }
                cursor.close();
            } else {
                isBankFound = false;
            }
        } else {
            // 账单解析成功后，提取客户姓名
            extractCustomerName(msg.getBody(), billInfo);
        }

        // 标记账单类别
        if (isBankFound) {
            if (billInfo == null) {
                billInfo = new SmsBillInfo();
            }

            // 其他
            if (billInfo.getType() == -1) {
                // A type still at -1 means no type was recognised; markAsOther turns it into type
                // 3 and stores the body as the merchant text.
                markAsOther(msg.getBody(), billInfo);
            }

            // 没有解析出还款月份的账单标记为其他
            if (billInfo.getInstallments() == 0 && billInfo.getType() == 0) {
                // A type 0 bill whose due month was never parsed (installments still 0) cannot
                // produce a due date, so it is downgraded to type 3 and its card number is
                // cleared, which keeps matchExistingBill from matching it by card number.
                billInfo.setType(3);
                billInfo.setCardNumber("");
            }
        }

        if (billInfo != null) {
            // The timestamp later feeds DateUtils.splitDate to pick the due-date year.
            billInfo.setTimestamp(msg.getDate());
            // 保存短信的发送者的电话号码
            billInfo.setTitle(msg.getAddress());
            // The title holds the sender number, which is compared with a stored record's message
            // field when the SMS has neither a card number nor a name; updateTime receives the SMS
            // id.
            billInfo.setUpdateTime(msg.getId());

            isMatched = handleBill(context, billInfo, smsList, bankList);
        }

        return isMatched;
    }

    /**
     * Acts only on bills with status 1; for any other status it returns false and touches nothing.
     * addSmsBillIfAbsent runs after matching, so billInfo already carries the row id in priority,
     * and any type change, set during matching.
     */
    private static boolean handleBill(Context context, SmsBillInfo billInfo, List<SmsBillInfo> smsList, List<SmsBillData> bankList) {
        boolean isMatched = false;
        if (billInfo.getStatus() == 1) {
            Intent intent = new Intent();
            intent.setAction("scan_process");
            // Each handled message is announced with sum_num 1 and its sender number under the
            // "scan_process" action before matching starts.
            intent.putExtra("sum_num", 1);
            intent.putExtra("sms_phone_number", billInfo.getTitle());
            context.sendBroadcast(intent);
            // 进行账单匹配
            isMatched = matchBill(context, billInfo, bankList);
            SmsBillDao.addSmsBillIfAbsent(context, billInfo, smsList);
        } // end if (billInfo.getStatus() == 1)

        return isMatched;
    }

    /**
     * Delegates to matchExistingBill under the same status 1 condition that handleBill already
     * checked.
     */
    private static boolean matchBill(Context context, SmsBillInfo billInfo, List<SmsBillData> bankList) {
        boolean isMatched = false;

        if (billInfo.getStatus() == 1) {
            isMatched = matchExistingBill(context, billInfo, bankList);
        }

        return isMatched;
    }

    /**
     * Keeps only the bankList records of the bill's bank, then picks one record by the strongest
     * key the SMS has: the card number, else the customer name (remark), else the sender number,
     * or just the first record for types 3 and 4. The picked record's counter is bumped;
     * updateBill runs except when the SMS has neither card number nor name and is not type 0. When
     * the card number or name fits no record, a new one is inserted. Returns true after an insert
     * or after a type 0 bill updates a record, and false otherwise.
     */
    private static boolean matchExistingBill(Context context, SmsBillInfo billInfo, List<SmsBillData> bankList) {
        int bankId = billInfo.getStatementDay();
        String cardNumber = billInfo.getCardNumber();
        String bankName = billInfo.getRemark();
        String title = billInfo.getTitle();
        int type = billInfo.getType();

        // A message with no name, card number, amount or code, and of a type other than 0 or 4,
        // has nothing to match on, so it is recounted as type 3; for example, a type 2 message
        // with an empty amount becomes type 3 and then takes the first record of its bank below.
        if (TextUtils.isEmpty(bankName) && TextUtils.isEmpty(cardNumber) && (type != 0) &&
                TextUtils.isEmpty(billInfo.getAmount()) && TextUtils.isEmpty(billInfo.getCode())
                && (type != 4)) {
            type = 3;
            billInfo.setType(3);
        }

        SmsBillData selectedBank = null;
        List<SmsBillData> bankTempList = new ArrayList<SmsBillData>();
        // A record belongs to this bank when its type field equals the bill's bank id taken from
        // statementDay.
        for (int i = 0; i < bankList.size(); i++) {
            SmsBillData bankVo = bankList.get(i);
            // 银行匹配
            if (bankId == bankVo.getType()) {
                bankTempList.add(bankVo);
            }
        }

        int bankCount = bankTempList.size();
        // 没有该银行的记录时直接插入
        if (bankTempList.isEmpty()) {
            // The first message from a bank with no stored record always creates one, whatever its
            // type.
            insertBill(context, billInfo, bankList);
            return true;
            // 存在该银行的记录
        } else {
            boolean isMatched = false;
            if (TextUtils.isEmpty(cardNumber) && TextUtils.isEmpty(bankName)) {
                // 信息不全，没有全名和卡号后四位
                if ((type == 4) || (type == 3)) {
                    // Types 3 and 4 take the first record of the bank without comparing anything,
                    // count against it and leave isMatched false.
                    selectedBank = bankTempList.get(0);
                    billInfo.setPriority(selectedBank.getDueDay());
                    incrementCount(selectedBank, type);
                } else {
                    for (int i = 0; i < bankCount; i++) {
                        SmsBillData bankVo = bankTempList.get(i);
                        // For other types, the record is chosen by sender number, since insertBill
                        // saves the sender number in the message field. If no record has this
                        // sender, nothing is counted or written and false is returned.
                        if (title.equals(bankVo.getMessage())) {
                            isMatched = true;
                            selectedBank = bankVo;
                            billInfo.setPriority(selectedBank.getDueDay());
                            // 信息不全时，非账单类短信不更新数据库
                            if (type == 0) {
                                incrementCount(selectedBank, type);
                                updateBill(context, billInfo, selectedBank);
                                isMatched = true;
                            } else {
                                incrementCount(selectedBank, type);
                                isMatched = false;
                            }
                            break;
                        }
                    }
                }
            } else {
                // 银行卡号匹配，一个类别中有多个的情况，需要进一步区分
                if (TextUtils.isEmpty(cardNumber)) {
                    // 没有卡号时按姓名匹配
                    for (int i = 0; i < bankCount; i++) {
                        SmsBillData bankVo = bankTempList.get(i);
                        // A stored record's bankId field holds the customer name (name_on_sms),
                        // not a numeric id.
                        if (bankName.equals(bankVo.getBankId())) {
                            selectedBank = bankVo;
                            billInfo.setPriority(selectedBank.getDueDay());
                            if (type == 0) {
                                incrementCount(selectedBank, type);
                                updateBill(context, billInfo, selectedBank);

                                isMatched = true;
                            } else {
                                incrementCount(selectedBank, type);
                                updateBill(context, billInfo, selectedBank);
                                isMatched = false;
                            }
                            break;
                        }
                    }
                    // 姓名匹配不上
                    if (selectedBank == null) {
                        // 只有一个对象
                        if (bankCount == 1) {
                            // With a single record whose name is blank, the SMS is taken as the
                            // same card and updateBill fills in the name; a different non-blank
                            // name means another cardholder, so a new record is inserted instead.
                            SmsBillData bankVo = bankTempList.get(0);
                            String trueName = bankVo.getBankId();
                            // 姓名不同时作为新卡插入
                            if (!TextUtils.isEmpty(trueName) && !trueName.equals(bankName)) {
                                insertBill(context, billInfo, bankList);
                                isMatched = true;
                            } else {
                                selectedBank = bankVo;
                                billInfo.setPriority(selectedBank.getDueDay());
                                if (type == 0) {
                                    incrementCount(selectedBank, type);
                                    updateBill(context, billInfo, selectedBank);
                                    isMatched = true;
                                } else {
                                    incrementCount(selectedBank, type);
                                    updateBill(context, billInfo, selectedBank);
                                    isMatched = false;
                                }
                            }
                        }
                        // 多于一个时直接插入
                        else {
                            // With several records and no name match, the SMS cannot be tied to
                            // one of them, so it becomes a new record.
                            insertBill(context, billInfo, bankList);
                            isMatched = true;
                        }
                    }
                } else {
                    for (int i = 0; i < bankCount; i++) {
                        SmsBillData bankVo = bankTempList.get(i);
                        // Card numbers are compared as exact strings, so a stored number must
                        // equal the extracted digit run.
                        if (cardNumber.equals(bankVo.getCardNumber())) {
                            selectedBank = bankVo;
                            billInfo.setPriority(selectedBank.getDueDay());
                            if (type == 0) {
                                incrementCount(selectedBank, type);
                                updateBill(context, billInfo, selectedBank);

                                isMatched = true;
                            } else {
                                incrementCount(selectedBank, type);
                                updateBill(context, billInfo, selectedBank);
                                isMatched = false;
                            }
                            break;
                        }
                    }
                    // 卡号匹配不上
                    if (selectedBank == null) {
                        // 只有一个对象
                        if (bankCount == 1) {
                            // This is the same single-record rule keyed on the card number: stored
                            // "1234" against an SMS with "5678" inserts a new record, while a
                            // blank stored number is updated and gets card_no written from the
                            // SMS.
                            SmsBillData bankVo = bankTempList.get(0);
                            String trueCardNum = bankVo.getCardNumber();
                            // 卡号不同时作为新卡插入
                            if (!TextUtils.isEmpty(trueCardNum) && !trueCardNum.equals(cardNumber)) {
                                insertBill(context, billInfo, bankList);
                                isMatched = true;
                            } else {
                                selectedBank = bankVo;
                                billInfo.setPriority(selectedBank.getDueDay());
                                if (type == 0) {
                                    incrementCount(selectedBank, type);
                                    updateBill(context, billInfo, selectedBank);
                                    isMatched = true;
                                } else {
                                    incrementCount(selectedBank, type);
                                    updateBill(context, billInfo, selectedBank);
                                    isMatched = false;
                                }
                            }
                        }
                        // 多于一个时直接插入
                        else {
                            insertBill(context, billInfo, bankList);
                            isMatched = true;
                        }
                    }
                }
            }
            // Counting against a record without a type 0 update leaves this false.
            return isMatched;
        }
    }

    /*
     * 按类别累加计数
     */
    private static void incrementCount(SmsBillData bankVo, int type) {
        // Each bill type bumps its own counter on the in-memory record: 0 bumps limit, 4 bumps
        // period, 1 bumps balance, 2 bumps minimumPayment and 3 bumps count; any other type
        // changes nothing.
        if (type == 0) {
            bankVo.setLimit(bankVo.getLimit() + 1);
        } else if (type == 4) {
            bankVo.setPeriod(bankVo.getPeriod() + 1);
        } else if (type == 1) {
            bankVo.setBalance(bankVo.getBalance() + 1);
        } else if (type == 2) {
            bankVo.setMinimumPayment(bankVo.getMinimumPayment() + 1);
        } else if (type == 3) {
            bankVo.setCount(bankVo.getCount() + 1);
        }
    }

    /*
     * 短信卡号识别后,当短信来源相同,但匹配数据库里一些空姓名,空卡号等时，这里将短信信息补全
     * 还有账单短信需要更新数据库里的账单金额信息
     */
    private static void updateBill(Context context, SmsBillInfo billInfo, SmsBillData bankVo) {
        // A blank name or card number on the stored record is filled from the SMS, both in memory
        // and in the values to write; a value already stored is never overwritten. Type 0 bills
        // also write the new balance, the code as usd_new_balance, and the due date.
        boolean isUpdated = false;
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        String cardNumber = billInfo.getCardNumber();
        String bankName = billInfo.getRemark();
        String trueCardNum = bankVo.getCardNumber();
        if (TextUtils.isEmpty(bankVo.getBankId()) && !TextUtils.isEmpty(bankName)) {
            bankVo.setBankId(bankName);
            values.put("name_on_sms", bankName);
            isUpdated = true;
        }

        if (TextUtils.isEmpty(trueCardNum) && !TextUtils.isEmpty(cardNumber)) {
            bankVo.setCardNumber(cardNumber);
            values.put("card_no", cardNumber);
            isUpdated = true;
        }

        // The stored record's dueDay field holds the database row id set by insertBill, and it is
        // the _id used in the update's where clause.
        int id = bankVo.getDueDay();
        billInfo.setPriority(id);
        if (billInfo.getType() == 0) {
            values.put("new_balance", billInfo.getAmount());
            values.put("usd_new_balance", billInfo.getCode());
            int[] dueArray = DateUtils.splitDate(billInfo.getTimestamp());

            // A bill month earlier than the SMS month is taken to be next year. For example, a
            // month 1 due date in an SMS from month 12 of 2023 gives year 2024. splitDate returns
            // {year, month, day}.
            if (billInfo.getInstallments() < dueArray[1]) {
                billInfo.setFlag(dueArray[0] + 1);
            } else {
                billInfo.setFlag(dueArray[0]);
            }

            // The due date is year-month-day without zero padding, so month 3 with repay day 5
            // gives "<year>-3-5"; the repay day is also kept as a string in the record's amount
            // field.
            String dueTime = billInfo.getFlag() + "-" + billInfo.getInstallments() + "-" + billInfo.getRepayDay();
            bankVo.setAmount("" + billInfo.getRepayDay());
            values.put("payment_due_date", dueTime);
            isUpdated = true;
        }
        // 其他类别只在补全姓名或卡号时更新
        if (isUpdated)
            resolver.update(SmsUserBankTable.CONTENT_URI, values, "_id" + "=" + id, null);
    }


    /**
     * Builds a new in-memory record and a row from the bill: bank id, bank name, customer name and
     * card number, plus the balance fields and due date for type 0, and the bill status as
     * is_creaditcard.
     */
    private static void insertBill(Context context, SmsBillInfo billInfo, List<SmsBillData> bankList) {
        SmsBillData bankVo = new SmsBillData();

        int bankId = billInfo.getStatementDay();
        String bankName = billInfo.getBankName();
        String remark = billInfo.getRemark();
        String cardNumber = billInfo.getCardNumber();
        bankVo.setType(bankId);
        bankVo.setBankName(bankName);
        bankVo.setBankId(remark);
        bankVo.setCardNumber(cardNumber);
        bankVo.setMessage(billInfo.getTitle());

        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put("bank_id", Integer.valueOf(bankId));
        values.put("bank_name", bankName);
        values.put("name_on_sms", remark);
        values.put("card_no", cardNumber);
        if (billInfo.getType() == 0) {
            values.put("new_balance", billInfo.getAmount());
            values.put("usd_new_balance", billInfo.getCode());

            // Uses the same year rollover as updateBill, and the bill's flag field ends up holding
            // the chosen year.
            int[] dueArray = DateUtils.splitDate(billInfo.getTimestamp());
            if (billInfo.getInstallments() < dueArray[1]) {
                billInfo.setFlag(dueArray[0] + 1);
            } else {
                billInfo.setFlag(dueArray[0]);
            }

            String dueDate = billInfo.getFlag() + "-" + billInfo.getInstallments() + "-" + billInfo.getRepayDay();
            values.put("payment_due_date", dueDate);
        }

        // The new record starts with the counter for this bill's type bumped once.
        incrementCount(bankVo, billInfo.getType());
        values.put("is_creaditcard", Integer.valueOf(billInfo.getStatus()));
        Uri uri = resolver.insert(SmsUserBankTable.CONTENT_URI, values);

        try {
            // The new row id comes from the last path segment of the Uri the provider returns; it
            // becomes both the record's dueDay and the bill's priority, which later updateBill
            // calls use as the _id.
            long idLong = ContentUris.parseId(uri);
            int id = (int) idLong;
            bankVo.setDueDay(id);
            billInfo.setPriority(id);
            // 加入列表，后续短信可匹配到该记录
            bankList.add(bankVo);
        } catch (Exception e) {
            // If the id cannot be parsed, the record is not added to bankList, so later messages
            // in this run cannot match it, and the bill's priority keeps its previous value.
            e.printStackTrace();
        }

    }

    /**
     * Always marks the bill as type 3, stores the whole body as the merchant text and returns
     * false.
     */
    private static boolean markAsOther(String smsBody, SmsBillInfo billInfo) {
        billInfo.setType(3);
        billInfo.setMerchant(smsBody);
        return false;
    }

    /*
     * 提取短信信息中的卡号
     */
    private static final Pattern cardNumberPattern = Pattern
            .compile("(贵卡|您的|尾号|卡末|卡号|尾数|末四位|后4位|末5位|帐户|账户|账号|帐号|卡（|卡\\(|尾号是|[\u4E00-\u9FA5]{2,5}卡)"
                    + "(：)?(为)?" + "(\\*){0,3}" + "\\d{3,}");

    /**
     * The pattern needs a marker, either one of the listed phrases or two to five Chinese
     * characters ending in 卡, then an optional colon or 为, up to three asterisks and at least
     * three digits. Only the first hit is used, and its first run of digits becomes the card
     * number, so "尾号1234" yields "1234". When nothing matches, the card number is left unchanged.
     */
    private static void extractCardNumber(String sms, SmsBillInfo billInfo) {
        String cardNumber = "";
        Matcher matcher = cardNumberPattern.matcher(sms);
        if (matcher.find()) {
            cardNumber = matcher.group();
            Pattern p = Pattern.compile("\\d{3,}");
            Matcher m = p.matcher(cardNumber);
            if (m.find()) {
                cardNumber = m.group();
                billInfo.setCardNumber(cardNumber);
            }
        }
    }

    // 提取还款日期
    private static void extractRepaymentDate(String sms, SmsBillInfo billInfo) {
        // The first "N月" in the body gives the month, and the first "N日" or "N号" gives the day,
        // one or two digits each, so "请于3月15日" gives month 3 and day 15. Both are stored only when
        // a day was found and the body contains one of the repayment phrases.
        int month = 0;
        int day = 0;
        String dayStr = "";
        String monthStr = "";
        Pattern p = Pattern.compile("(\\d{1,2})月");
        Matcher m = p.matcher(sms);
        if (m.find()) {
            monthStr = m.group();
            Pattern p1 = Pattern.compile("\\d{1,2}");
            Matcher m1 = p1.matcher(monthStr);
            if (m1.find()) {
                monthStr = m1.group();
            }
        }
        p = Pattern.compile("(\\d{1,2})(日|号)");
        m = p.matcher(sms);
        if (m.find()) {
            dayStr = m.group();
            Pattern p1 = Pattern.compile("\\d{1,2}");
            Matcher m1 = p1.matcher(dayStr);
            if (m1.find()) {
                dayStr = m1.group();
            }
        }
        if (!TextUtils.isEmpty(dayStr) && (sms.contains("还款日") || sms.contains("到期还款") || sms.contains("请于") || sms.contains("还款到期"))) {
            try {
                // The day is set before the month is parsed, so a body with a day but no month
                // keeps the day; parsing the empty month string then throws, the exception is
                // caught, and installments stays unchanged.
                day = Integer.parseInt(dayStr);
                billInfo.setRepayDay(day);
                month = Integer.parseInt(monthStr);
                billInfo.setInstallments(month);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 按匹配到的模式设置类别和金额
    private static void extractCardType(String sms, SmsBillInfo billInfo) {
        // Tries the type 1, type 2 and type 0 patterns from BillSmsParser in that order. The first
        // pattern whose matched text contains an amount sets both the type and the amount and ends
        // the search. If no pattern yields an amount, the type and amount stay as they were.
        String amountStr = "";
        String typeStr = "";

        Matcher typeMatcher = BillSmsParser.PatternSet.typeOnePattern.matcher(sms);
        if (typeMatcher.find()) {
            typeStr = typeMatcher.group();
            Matcher amountMatcher = BillSmsParser.amountPattern.matcher(typeStr);
            if (amountMatcher.find()) {
                amountStr = amountMatcher.group();
                billInfo.setType(1);
                billInfo.setAmount(amountStr);
                return;
            }
        }

        typeMatcher = BillSmsParser.PatternSet.typeTwoPattern.matcher(sms);
        if (typeMatcher.find()) {
            typeStr = typeMatcher.group();
            Matcher amountMatcher = BillSmsParser.amountPattern.matcher(typeStr);
            if (amountMatcher.find()) {
                amountStr = amountMatcher.group();
                billInfo.setType(2);
                billInfo.setAmount(amountStr);
                return;
            }
        }

        typeMatcher = BillSmsParser.PatternSet.typeZeroPattern.matcher(sms);
        if (typeMatcher.find()) {
            typeStr = typeMatcher.group();
            Matcher amountMatcher = BillSmsParser.amountPattern.matcher(typeStr);
            if (amountMatcher.find()) {
                amountStr = amountMatcher.group();
                billInfo.setType(0);
                billInfo.setAmount(amountStr);
            }
        }
    }

    /**
     * Takes the text before the first "先生" and removes every "/", "尊敬的" and "女士" from it; a result
     * of one to five characters becomes the customer name in remark. Otherwise the same is tried
     * with "女士", removing "先生". For example, "尊敬的" followed by a one-character surname before "先生"
     * leaves just that character. When the honorific appears late in the body, the prefix is
     * longer than five characters and is ignored.
     */
    private static void extractCustomerName(String sms, SmsBillInfo billInfo) {
        if (sms.contains("先生")) {
            String lastName = sms.substring(0, sms.indexOf("先生"));
            if (lastName.contains("/")) {
                lastName = lastName.replace("/", "");
            }

            if (lastName.contains("尊敬的")) {
                lastName = lastName.replace("尊敬的", "");
            }

            if (lastName.contains("女士")) {
                lastName = lastName.replace("女士", "");
            }

            if (lastName.length() <= 5 && lastName.length() > 0) {
                billInfo.setRemark(lastName);
                return;
            }
        }

        if (sms.contains("女士")) {
            String lastName = sms.substring(0, sms.indexOf("女士"));
            if (lastName.contains("/")) {
                lastName = lastName.replace("/", "");
            }

            if (lastName.contains("尊敬的")) {
                lastName = lastName.replace("尊敬的", "");
            }

            if (lastName.contains("先生")) {
                lastName = lastName.replace("先生", "");
            }

            if (lastName.length() <= 5 && lastName.length() > 0) {
                billInfo.setRemark(lastName);
            }
        }
    }

}
