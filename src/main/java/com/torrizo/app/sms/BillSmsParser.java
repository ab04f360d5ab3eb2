/*
 * Classifies a bank SMS and turns it into an SmsBillInfo record. parse() looks the sender up in
 * the bank table and stops early on account notices and ignorable texts. It then tries spending,
 * then checks for promotions, then repayment reminders, income, statement-period text and, for
 * bank id 7, a signed amount, in that order, and returns at the first hit. Per-sender regex sets
 * come from the database through loadConfig and are cached per instance, with defaultConfig as the
 * fallback. The static amount patterns then cut the numbers out of the matched text.
 */
package com.torrizo.app.sms;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torrizo.app.data.db.dao.SmsBillDao;
import com.torrizo.app.util.CommonMethod;
import com.torrizo.app.util.DateUtils;
import com.torrizo.app.util.LogUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 账单短信解析
 */
public class BillSmsParser {
	private Context context;

	/**
	 * Matches either a currency marker followed by a number or a number followed by a currency
	 * word, so both "人民币1,234.50" and "1,234.50元" qualify; extractAmount later strips the marker.
	 */
	public static final Pattern cnyAmountPattern = Pattern
			.compile("((￥|RMB|人民币|人民币元|账单金额)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元|人民币|菲律宾比索|印尼卢比))");
	public static final Pattern usdAmountPattern = Pattern
			.compile("((美金|美元|USD)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(美元|美金))");

	/**
	 * Accepts "9月账单", "9月25日账单", "本期账单" or "上期账单"; it is used as a repayment trigger on its own
	 * and inside the per-bank arrays below.
	 */
	private static final Pattern billPeriodPattern = Pattern.compile("(((\\d{1,2})月((\\d{1,2})日)?)|本期|上期)账单"); // 本期账单
    /**
     * Allows up to five characters between the keyword and the date, so "到期还款日9月25日" matches
     * through the extra "日".
     */
    private static final Pattern repaymentDatePattern = Pattern.compile("(还款日|到期还款|请于|还款到期).{0,5}(\\d{1,2})月(\\d{1,2})(日|号)");
    private static final Pattern repaymentAmountPattern = Pattern.compile("(应还|月结金额).*(还款日|前还款|应还款|到期还款|应还款额)");
    public static final Pattern monthDayPattern = Pattern.compile("(\\d{1,2})月(\\d{1,2})(日|号)"); // 匹配 9月25号
	public static final Pattern longDigitsPattern = Pattern.compile("\\d{3,}");
	/**
	 * Finds a day followed by an hour, such as "25日14:" or "8号9时"; parse uses it to tell a dated
	 * transaction from an advert.
	 */
	public static final Pattern dayTimePattern = Pattern.compile("(\\d{1,2})(日|号)(\\d{1,2})(时|:|：)");

	// 默认解析规则
	public static RegexConfig defaultConfig = new RegexConfig();
	static {
		// Lookaheads keep phrases such as "交易时间", "消费撤销" and "支付存入" from counting as spending. The
		// currency group ends in an empty alternative and ".*" is greedy, so a match runs from the
		// first keyword to the end of the line.
		defaultConfig.expendRegex = Pattern
				.compile("(支出|(交易(?!后余额|时间|密码|通知|撤销))|(消费(?!撤销))|(支付(?!存入))|转出|实还|取款|扣款|发生|现支|转支|转取|(转账(?!还款入账))|取现|支取|个贷还款|代扣|社保扣|预付|现取|提现|电费|减少了|划出|扣费额|手续费|扣年费|收费|境外授权|预授权|网上购物|取出|支薪|代付).*"
						+ "(元|￥|人民币|RMB|美元|美金|港币|港元|HKD|USD|港币|卢比|日元|菲律宾比索|印尼卢比|)");
		defaultConfig.incomeRegex = Pattern
				.compile("(工资|存入|奖金|收到|转入|收入|报销|津贴|汇入|存款|还款|发其它|转存|存现|现存|代发|发住房公积金|到帐|圈存|结息|偿还).*"
						+ "(元|￥|人民币|RMB|美元|美金|港币|港元|HKD|USD|)");
		// Accepts a label, an optional "：" or "为", up to three asterisks, then three or more
		// digits. For example, "尾号1234" and "卡（***5678" both match, and "[一-龥]{2,5}卡" covers
		// labels like "信用卡".
		defaultConfig.cardRegex = Pattern
				.compile("(贵卡|您的|尾号|卡号|尾数|末四位|后4位|末5位|帐户|卡末|卡（|卡\\(|尾号是|[一-龥]{2,5}卡)(：)?(为)?(\\*){0,3}\\d{3,}");
		defaultConfig.amountRegex = Pattern.compile("((￥|RMB|人民币|人民币元|美元|美金|消费|港币|港元|HKD|USD)(((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?))|((((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?)(元| 元|人民币|美元|美金|港币|港元|HKD|USD|港币|))");
	}

	private static Pattern[] paymentDuePatterns;
	private static Pattern[] minimumDuePatterns;
	private static Pattern[] statementDuePatterns;
	/**
	 * Keyed by the bank_id from the bank table; only ids 12, 7 and 14 are registered, and
	 * matchesTypePatterns returns false for every other id.
	 */
	static HashMap<Integer, Pattern[]> typePatternsByCode = new HashMap<Integer, Pattern[]>();
	static {
		paymentDuePatterns = new Pattern[] {
				Pattern.compile("(应还款).*(元|￥|人民币|RMB|美元|美金|港币|港元|HKD|USD)"), billPeriodPattern
		};
		minimumDuePatterns = new Pattern[] {
				Pattern.compile("(应还).*(元|￥|人民币|RMB|美元|美金|港币|港元|HKD|USD)"), billPeriodPattern
		};
		statementDuePatterns = new Pattern[] {
				Pattern.compile("(应还).*(元|￥|人民币|RMB|美元|美金|港币|港元|HKD|USD)"), billPeriodPattern
		};

		// 按银行编号登记账单类型规则
		typePatternsByCode.put(12, paymentDuePatterns);
		typePatternsByCode.put(7, minimumDuePatterns);
		typePatternsByCode.put(14, statementDuePatterns);
	}

	/**
	 * Keyed by sender number, with "a" standing in for a blank number; it may hold null for a
	 * sender, which parse replaces with defaultConfig.
	 */
	private HashMap<String, RegexConfig> configCache = new HashMap<String, RegexConfig>();

	/**
	 * The stored context is used only by loadConfig, while parse queries with the context passed
	 * to it. The call here caches whatever the blank-number lookup yields under "a", which later
	 * becomes the fallback for senders with no row.
	 */
	public BillSmsParser(Context context) {
		this.context = context;
		loadConfig("", 0);
	}

	private RegexConfig loadConfig(String phoneNumber, int bankId) {
		String cacheKey = phoneNumber;
		if (CommonMethod.isBlank(phoneNumber)) {
			cacheKey = "a";
		}
		// A cached null is treated as a miss, so a sender whose fallback was null is looked up
		// again on the next call.
		RegexConfig config = configCache.get(cacheKey);
		if (config == null) {
			Cursor cursor = SmsBillDao.queryBankByPhoneOrId(this.context, phoneNumber, bankId);
			try {
				if (cursor != null && cursor.moveToFirst()) { // 对于没有规则的银行的短信，暂时使用默认的规则来解析
					String incomeRegexString = cursor.getString(cursor.getColumnIndex("income_regex"));
					String expendRegexString = cursor.getString(cursor.getColumnIndex("expend_regex"));
					String cardRegexString = cursor.getString(cursor.getColumnIndex("card_regex"));
					String amountRegexString = cursor.getString(cursor.getColumnIndex("amount_regex"));
					config = new RegexConfig();
					config.incomeRegex = Pattern.compile(incomeRegexString);
					config.expendRegex = Pattern.compile(expendRegexString);
					config.cardRegex = Pattern.compile(cardRegexString);
					config.amountRegex = Pattern.compile(amountRegexString);
					configCache.put(cacheKey, config);
				} else {
					// The sender has no rule row, so it shares the cached "a" entry, which may be
					// null.
					config = configCache.get("a");
					configCache.put(cacheKey, config);
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		return config;
	}

	/**
	 * Returns null when the body is null, the sender is not in the bank table, or no rule matches.
	 * Account notices, ignored texts and promotions return a bankInfo with only the type, bank
	 * fields and text set, and no amount. The cursor is closed in the finally block on every
	 * return path.
	 */
	public SmsBillInfo parse(Context context, SmsMessage smsMessage) {
		SmsBillInfo smsBillInfo = null;
		String from = smsMessage.getAddress();
		String content = smsMessage.getBody();
		if (content == null) {
			LogUtil.logDebug("BillMgr", "content is null");
			return smsBillInfo;
		}
		Cursor cursor = SmsBillDao.queryBankBySmsNumber(context, from);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				int bankId = cursor.getInt(cursor.getColumnIndex("bank_id"));
				String bankName = cursor.getString(cursor.getColumnIndex("bank_name"));
				SmsBillInfo bankInfo = new SmsBillInfo();
				bankInfo.setStatementDay(bankId);
				bankInfo.setBankName(bankName);

				// 账户类通知不再继续解析
				if (!markAccountNotice(content, bankInfo)) {
					return bankInfo;
				}

				RegexConfig regexConfig = loadConfig(from, bankId);
				if (null == regexConfig) {
					regexConfig = defaultConfig;
				}

				String cardLabelString = "";

				// Only the first card label is kept; an empty label later gives an empty card
				// number.
				Matcher cardMatcher = regexConfig.cardRegex.matcher(content);
				if (cardMatcher.find()) {
					cardLabelString = cardMatcher.group();
					int indexStartCardLabel = content.indexOf(cardLabelString);
					int indexCloseCardLabel = indexStartCardLabel + cardLabelString.length();

					// 卡号后紧跟“年”时视为日期而非卡号
					int checklength = indexCloseCardLabel + 2;
					if (content.length() > checklength) {
						String yearCheckString = content.substring(indexStartCardLabel, indexCloseCardLabel + 2);
						if (yearCheckString.contains("年")) {
							cardLabelString = "";
						}
					}
				}

				bankInfo.setStatus(1);

				// 判断是否为待过滤信息。若为待过滤信息，则不进行下一步动作
				if (markIgnoredSms(content, bankInfo)) {
					return bankInfo;
				}

				// 判断是否为支出信息 账单类型 0：表示账单类型为还款账单，1-表示账单类型为消费账单
				Matcher expendMatcher = regexConfig.expendRegex.matcher(content);// 发生额
				if (expendMatcher.find()) { // 消费
					smsBillInfo = new SmsBillInfo();
					smsBillInfo.setStatus(1);
					smsBillInfo.setStatementDay(bankId);
					smsBillInfo.setBankName(bankName);
					smsBillInfo.setType(1);
					smsBillInfo.setCardNumber(extractLongDigits(cardLabelString));
					smsBillInfo.setMerchant(content);
					// 判断是否为促销信息。若为促销信息，则不进行下一步动作
					String group = expendMatcher.group();
					boolean isPromotionBill = false;
					// A match containing a promotion word is an advert (type 4) when it starts the
					// message or when no day-and-hour stamp precedes it. "25日14:30消费满100元" keeps
					// type 1 because "25日14:" comes first.
					if (group.contains("满") || group.contains("优惠") || group.contains("刷") || group.contains("特惠") || group.contains("还")) {
						int indexOfGroup = content.indexOf(group);
						if (indexOfGroup <= 0) {
							isPromotionBill = true; smsBillInfo.setType(4);
						} else {

							String substring = content.substring(0, indexOfGroup);
							Matcher matcherTime = dayTimePattern.matcher(substring);
							if (matcherTime.find()) {
								isPromotionBill = false;
							} else {
								smsBillInfo.setType(4);
								isPromotionBill = true;
							}
						}
					}
					if (!isPromotionBill) {
						// The same positional test with "额度" marks credit-limit notices as type 3
						// instead of spending.
						if (group.contains("额度")) {
							int indexOfGroup = content.indexOf(group);
							if (indexOfGroup <= 0) {
								smsBillInfo.setType(3);
								isPromotionBill = true;
							} else {

								String substring = content.substring(0, indexOfGroup);
								Matcher matcherTime = dayTimePattern.matcher(substring);
								if (matcherTime.find()) {
									isPromotionBill = false;
								} else {
									smsBillInfo.setType(3);
									isPromotionBill = true;
								}
							}

						}
					}
					if (!isPromotionBill) {
						// 获取人民币的发生额
						Matcher rmbMatch = cnyAmountPattern.matcher(expendMatcher.group());
						if (rmbMatch.find()) {
							String rmbExpend = extractAmount(rmbMatch.group());
							if (CommonMethod.isBlank(rmbExpend)) {
								rmbExpend = extractAmount(content);
							}
							smsBillInfo.setAmount(rmbExpend);
						} else {
							smsBillInfo.setAmount(extractDecimal(content));
						}
						// 获取美元的发生额
						Matcher usdMatch = usdAmountPattern.matcher(expendMatcher.group());
						if (usdMatch.find()) {
							String usdExpend = extractAmount(usdMatch.group());
							if (CommonMethod.isBlank(usdExpend)) {
								usdExpend = extractAmount(content);
							}
							smsBillInfo.setCode(usdExpend);
						}
						// Without a yuan or dollar amount the record is downgraded to type 3 but
						// is still returned; the time and date text are set only when an amount
						// exists.
						if (TextUtils.isEmpty(smsBillInfo.getAmount()) && TextUtils.isEmpty(smsBillInfo.getCode())) {
							smsBillInfo.setType(3);
						} else {
							smsBillInfo.setPatchState(0);
							smsBillInfo.setTimestamp(smsMessage.getDate());
							smsBillInfo.setDateText(DateUtils.formatMillis(smsMessage.getDate(), DateUtils.dateFormat));
							smsBillInfo.setMerchant(content);
						}
						return smsBillInfo;
					}
					return smsBillInfo;
				}
				// 判断是否为促销广告信息，若为促销广告信息，则不进行下一步动作
				boolean isPromotionEvent = markPromotion(content, bankInfo);
				if (isPromotionEvent) {
					return bankInfo;
				} else {
					// This check runs before the income rules because incomeRegex contains "还款",
					// so a reminder like "请于9月25日还款" would otherwise be filed as income.
					boolean matchRepay  = repaymentDatePattern.matcher(content).find();		// 还款日检测
                    if(!matchRepay){
                    	matchRepay = repaymentAmountPattern.matcher(content).find(); 	// 应还金额检测
                    }
					// For banks 12, 7 and 14 the per-bank patterns, including billPeriodPattern,
					// can trigger a repayment bill here; other banks reach billPeriodPattern only
					// after the income check.
					if (matchRepay || matchesTypePatterns(bankId, content)) {
						smsBillInfo = buildRepaymentBill(bankId, bankName, cardLabelString, content, smsMessage.getDate());
						return smsBillInfo;
					}
				}
				// 判断是否为入账类信息
				Matcher incomeMatcher = regexConfig.incomeRegex.matcher(content);
				if (incomeMatcher.find()) {
					smsBillInfo = new SmsBillInfo();
					smsBillInfo.setStatus(1);
					smsBillInfo.setStatementDay(bankId);
					smsBillInfo.setBankName(bankName);
					smsBillInfo.setType(2);
					smsBillInfo.setCardNumber(extractLongDigits(cardLabelString));
					smsBillInfo.setMerchant(content);
					// Income reads only a yuan amount; getCode stays unset here, so the type 3
					// downgrade depends on the amount alone.
					Matcher rmbMatch = cnyAmountPattern.matcher(incomeMatcher.group());
					if (rmbMatch.find()) {
						String rmbExpend = extractAmount(rmbMatch.group());
						if (CommonMethod.isBlank(rmbExpend)) {
							rmbExpend = extractAmount(content);
						}
						smsBillInfo.setAmount(rmbExpend);
					} else {
						smsBillInfo.setAmount(extractDecimal(content));
					}
					if (TextUtils.isEmpty(smsBillInfo.getAmount()) && TextUtils.isEmpty(smsBillInfo.getCode())) {
						smsBillInfo.setType(3);

					} else {
						smsBillInfo.setPatchState(0);
						smsBillInfo.setTimestamp(smsMessage.getDate());
						smsBillInfo.setDateText(DateUtils.formatMillis(smsMessage.getDate(), DateUtils.dateFormat));
					}
					return smsBillInfo;
				} 
				
				boolean matchAccountsDue = billPeriodPattern.matcher(content).find();
				if (matchAccountsDue) {
					smsBillInfo = buildRepaymentBill(bankId, bankName, cardLabelString, content, smsMessage.getDate());
					return smsBillInfo;
				}else{
					switch (bankId) {
					case 7: {
						// 以正负号区分支出与入账
						Matcher signedMatcher = signedDecimalPattern.matcher(content);
						if (signedMatcher.find()) {
							smsBillInfo = new SmsBillInfo();
							smsBillInfo.setStatementDay(bankId);
							smsBillInfo.setStatus(1);
							smsBillInfo.setBankName(bankName);
							smsBillInfo.setCardNumber(extractLongDigits(cardLabelString));
							String group = signedMatcher.group();
							smsBillInfo.setType(group.startsWith("-") ? 1 : 2);
							smsBillInfo.setAmount(group.replace("-", ""));
							smsBillInfo.setPatchState(0);
							smsBillInfo.setTimestamp(smsMessage.getDate());
							smsBillInfo.setDateText(DateUtils.formatMillis(smsMessage.getDate(), DateUtils.dateFormat));
							smsBillInfo.setMerchant(content);
							return smsBillInfo;
						}
						break;
					}
					default:
						break;
					}
				}
			} else {
				smsBillInfo = null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return smsBillInfo;

	}

	private boolean matchesTypePatterns(int bankId, String content) {
		Pattern[] patterns = typePatternsByCode.get(bankId);
		if (patterns != null) {
			for (Pattern pattern : patterns) {
				Matcher m = pattern.matcher(content);
				if (m.find()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Type 0 bill whose amount is the first yuan amount found anywhere in the body. The first
	 * month-day pair in the text supplies the values stored by setInstallments (month) and
	 * setRepayDay (day). If either of them reads 0, the record falls back to type 3 and has no
	 * date text.
	 */
	private SmsBillInfo buildRepaymentBill(int bankId, String bankName, String cardLabelString, String content, long smsDate) {
		SmsBillInfo smsBillInfo = new SmsBillInfo();
		smsBillInfo.setStatementDay(bankId);
		smsBillInfo.setBankName(bankName);
		smsBillInfo.setStatus(1);
		smsBillInfo.setType(0);
		smsBillInfo.setCardNumber(extractLongDigits(cardLabelString));
		Matcher rmbMatch = cnyAmountPattern.matcher(content);
		if (rmbMatch.find()) {
			String rmbExpend = extractAmount(rmbMatch.group());
			if (CommonMethod.isBlank(rmbExpend)) {
				rmbExpend = extractAmount(content);
			}
			smsBillInfo.setAmount(rmbExpend);
		} else {
			smsBillInfo.setAmount(extractDecimal(content));
		}

		// 对该银行，含“已生成”时从该处起查找还款日
		String dateSource = content;
		// For bank 13 the date search starts at "已生成", so an earlier date such as the statement
		// date is skipped.
		if (content.contains("已生成") && bankId == 13) {
			dateSource = content.substring(content.indexOf("已生成"));
		}

		Matcher dateMatcher = monthDayPattern.matcher(dateSource);
		if (dateMatcher.find()) {
			try {
				smsBillInfo.setInstallments(Integer.valueOf(dateMatcher.group(1)));
				smsBillInfo.setRepayDay(Integer.valueOf(dateMatcher.group(2)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		smsBillInfo.setTimestamp(smsDate);
		smsBillInfo.setMerchant(content);
		if (smsBillInfo.getInstallments() == 0 || smsBillInfo.getRepayDay() == 0) {// 没有还款日
			smsBillInfo.setType(3);
		} else {
			smsBillInfo.setPatchState(0);
			smsBillInfo.setDateText(DateUtils.formatMillis(smsDate, DateUtils.dateFormat));
		}
		return smsBillInfo;
	}

	/**
	 * Returns the first run of three or more digits: "尾号1234" gives "1234", and an empty label
	 * gives "".
	 */
	private String extractLongDigits(String text) {
		Matcher matcher = longDigitsPattern.matcher(text);
		return matcher.find() ? matcher.group() : "";
	}

	private String extractAmount(String text) {
		Matcher matcher = amountPattern.matcher(text);
		return matcher.find() ? matcher.group() : "";
	}

	private String extractDecimal(String text) {
		Matcher matcher = decimalPattern.matcher(text);
		return matcher.find() ? matcher.group() : "";
	}

	/**
	 * The patterns that classify an SMS of a known bank that parse() could not read: type 1
	 * spending and type 2 income are the default rules, type 0 a statement's amount due.
	 */
	public static class PatternSet
	{
	        /**
	         * These fields refer to the Pattern objects that defaultConfig held when PatternSet
	         * was initialised.
	         */
	        public static final Pattern typeOnePattern = defaultConfig.expendRegex;
	        public static final Pattern typeTwoPattern = defaultConfig.incomeRegex;
	        /**
	         * Like repaymentAmountPattern, but it needs a currency word after "应还" or "月结金额"
	         * instead of a due-date phrase.
	         */
	        public static final Pattern typeZeroPattern = Pattern.compile("(应还|月结金额).*(元|￥|人民币|RMB|美元|美金|港币|港元|HKD|USD)");
	}

	/**
	 * One sender's rules, compiled from the income_regex, expend_regex, card_regex and
	 * amount_regex columns, or the built-in defaultConfig.
	 */
	public static class RegexConfig
	{
	        public Pattern incomeRegex;
	        public Pattern expendRegex;
	        public Pattern      cardRegex;
	        public Pattern  amountRegex;
	}

	/**
	 * Comma-grouped forms are tried before plain digits, so "1,234,567.8" is taken whole; a plain
	 * number must start with 1–9 unless it is a lone "0".
	 */
	public static final Pattern amountPattern = Pattern.compile("((\\d{1,3},\\d{3},\\d{3})|(\\d{1,3},\\d{3})|([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,})?");
	/**
	 * Needs exactly two digits after the point and allows commas before it, as in "12,345.67".
	 */
	public static final Pattern decimalPattern = Pattern.compile("\\d(\\d|,)*\\.\\d{2}");
	public static final Pattern signedDecimalPattern = Pattern.compile("-{0,1}\\d(\\d|,)*\\.\\d{2}");

	private static boolean markIgnoredSms(String content, SmsBillInfo smsBillInfo) {
		boolean isNonsenseEvent = false;
		// "积分" counts only when "优惠" is absent, and any hit is rescued by "消费", "支出" or "还款", so
		// "消费…积分" still goes on to the spending rules.
		if (content.contains("保单") || content.contains("失败") || content.contains("退货") || content.contains("激活") || content.contains("剩余额度")
				|| (content.contains("积分") && !content.contains("优惠")) || content.contains("了解") || content.contains("欠款") || content.contains("当前余额")) {

			if (!content.contains("消费") && !content.contains("支出") && !content.contains("还款")) {
				smsBillInfo.setType(3);
				smsBillInfo.setMerchant(content);
				isNonsenseEvent = true;
			}
		}
		return isNonsenseEvent;
	}

	/**
	 * 判断是否为广告类信息
	 */
	private static boolean markPromotion(String content, SmsBillInfo smsBillInfo) {
		boolean isPromotionEvent = false;
		// Any of these words marks the message as type 4, including the single character "折"; this
		// runs only after the spending rule has failed.
		if (content.contains("返还") || content.contains("促销") || content.contains("特惠") || content.contains("大礼") || content.contains("礼物") || content.contains("兑换")
				|| content.contains("优惠") || content.contains("单笔满") || content.contains("消费金额满") || content.contains("消费满") || content.contains("礼遇")
				|| content.contains("免手续费") || content.contains("免息") || content.contains("电影") || content.contains("获赠") || content.contains("折")) {
			smsBillInfo.setType(4);
			smsBillInfo.setMerchant(content);
			isPromotionEvent = true;
		}
		return isPromotionEvent;
	}

	/**
	 * 判断是否为账户类通知，是则标记并返回 false
	 */
	private static boolean markAccountNotice(String content, SmsBillInfo smsBillInfo) {
		// Returns true to let parsing continue; a message mentioning "信用卡" is never treated as an
		// account notice.
		boolean isNonsenseEvent = true;
		if (content.contains("贷款") || content.contains("账户") || content.contains("活期") || content.contains("帐户") || content.contains("帐号") || content.contains("账号")
				|| content.contains("转账") || content.contains("转帐")) {

			if (!content.contains("信用卡")) {
				smsBillInfo.setType(4);
				smsBillInfo.setMerchant(content);
				smsBillInfo.setStatus(0);
				isNonsenseEvent = false;
			}

		}
		return isNonsenseEvent;
	}
}
