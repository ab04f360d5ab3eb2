/*
 * Static helpers that turn numbers, strings and dates into display text for Android views. The
 * number formatters choose a DecimalFormat pattern from how many decimal places a value really
 * needs. The masking helpers hide the middle of emails and number strings, and the list
 * summarizers shorten a comma-separated name list to its first entries plus a total count. The
 * TextView helpers set text and size directly, with setTextWithFallback handing off to
 * setAdaptiveText outside its 3–4 character range, and two span builders resize a string from its
 * first decimal point onward.
 */
package com.torrizo.app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {

	/**
	 * Always prints at least one integer digit and exactly two decimals, e.g. 5 gives "5.00".
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("#0.00");

	public static String formatNumber(double number) {
		DecimalFormat formater = null;
		// Uses the shortest pattern that still shows the value: 3.0 gives "3", 3.5 (350 % 100 =
		// 50, 350 % 10 = 0) gives "3.5", and 2.25 (225 % 10 = 5) gives "2.25".
		if (number * 100 % 100 == 0) {
			formater = new DecimalFormat("0");
		} else {
			if (number * 100 % 10 == 0) {
				formater = new DecimalFormat("0.0");
			} else {
				formater = new DecimalFormat("0.00");
			}
		}
		return formater.format(number);
	}

	public static String formatAmount(double amount) {
		String moneyAmount = "";
		// Amounts of 10000 or more are shown in units of ten thousand with suffix "万", with more
		// decimals as lower digits become non-zero: 25000 (% 1000 == 0) gives "2.50万", and 12340
		// (only % 10 == 0) gives "1.234万".
		if (amount >= 10000) {
			DecimalFormat df = null;
			if (amount % 1000 == 0) {
				df = new DecimalFormat("#0.00");
			} else if (amount % 100 == 0) {
				df = new DecimalFormat("#0.000");
			} else if (amount % 10 == 0) {
				df = new DecimalFormat("#0.000");
			} else if (amount % 1 == 0) {
				df = new DecimalFormat("#0.0000");
			}

			// Reached only for amounts with a fractional part, since every whole amount matches
			// the % 1 branch.
			if (df == null) {
				df = new DecimalFormat("#0.0000");
			}
			moneyAmount = df.format(amount / 10000) + "万";
		} else {
			// The cast truncates toward zero, so 99.9 becomes "99元"; negative amounts also take
			// this branch.
			int iAmount = (int) amount;
			moneyAmount = iAmount + "元";
		}
		return moneyAmount;
	}

	/**
	 * 对email格式的进行*处理
	 * 
	 * @param str
	 * @param iLeftLength
	 * @return
	 */
	public static String maskEmail(String str, int iLeftLength) {
		if (TextUtils.isEmpty(str) || str.indexOf("@") == -1)
			return null;
		String[] strs = str.split("@");
		String returnStr = "";
		// Only the text before the first "@" and the segment after it are kept, so "a@b@c" gives
		// "a***@b", and "abc@" splits into a single part and returns "".
		if (strs != null && strs.length > 1) {
			String frontStr = "";
			String lastStr = "";
			int len = strs[0].length();
			// Local parts longer than four keep two characters at each end ("abcdef" gives
			// "ab**ef"); shorter ones are kept whole with "***" appended ("abc" gives "abc***").
			if (len > 4) {
				frontStr = strs[0].substring(0, 2);
				lastStr = (String) strs[0].subSequence(
						strs[0].length() - 2, strs[0].length());
				frontStr += "**";
				frontStr += lastStr;
			} else {
				frontStr = strs[0] + "***";
			}
			returnStr = frontStr + "@" + strs[1];
		}
		return returnStr;
	}

	/**
	 * @Description: 提取字符串中最后一个百分数（如"12%"）
	 * @param str
	 * @return
	 */
	public static String extractPercentage(String str) {
		if (TextUtils.isEmpty(str)) {
			return "";
		}

		// Matches digits directly followed by "%". The loop overwrites on each find, so the last
		// match wins: "5% to 12%" gives "12%", "1.5%" gives "5%", and no match returns "".
		String tarString = "\\d+%";
		Pattern p1 = Pattern.compile(tarString);
		String matcherStr = "";
		// 查找符合规则的子串
		Matcher m1 = p1.matcher(str);
		while (m1.find()) {
			matcherStr = m1.group(0);
		}
		return matcherStr;
	}

	/**
	 * 字符串敏感信息加*处理
	 * 
	 * @param str
	 * @return
	 */
	public static String maskSensitiveNumber(String str) {
		if (TextUtils.isEmpty(str))
			return null;
		int strLength = str.length();
		String returnStr = "";
		// Masking depends only on length: up to 10 characters nothing is hidden and "******" is
		// appended; 11 keeps the first 3 and last 4; 15 and 18 replace the last four; 16 keeps 8
		// and 4; 19 or more keep 12 and the last 3; 12–14 and 17 keep 4 and 4 around eight stars.
		if (strLength <= 10) {
			returnStr = str + "******";
		} else if (strLength == 11) {
			returnStr = str.substring(0, 3) + "****"
					+ str.substring(strLength - 4);
		} else if (strLength == 15) {
			returnStr = str.substring(0, 11) + "****";
		} else if (strLength == 18) {
			returnStr = str.substring(0, 14) + "****";
		} else if (strLength == 16) {
			returnStr = str.substring(0, 8) + "****"
					+ str.substring(strLength - 4);
		} else if (strLength >= 19) {
			returnStr = str.substring(0, 12) + "****"
					+ str.substring(strLength - 3);
		} else {
			returnStr = str.substring(0, 4) + "********"
					+ str.substring(strLength - 4);
		}
		return returnStr;
	}

	public static String convertDateFormat(String src, SimpleDateFormat format,
			SimpleDateFormat targetFormat) {
		// If parsing fails, the caller gets src back unchanged.
		String targetStr = src;
		try {
			Date date = format.parse(src);
			targetStr = targetFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return targetStr;
	}

	public static boolean isBlank(String test) {
		// Whitespace-only strings count as blank, unlike the TextUtils.isEmpty checks used
		// elsewhere here.
		return (null == test || 0 == test.trim().length());

	}

	public static String spaceEveryFourChars(String str) {
		if (TextUtils.isEmpty(str))
			return "";
		int len = str.length();
		StringBuffer sb = new StringBuffer();
		// i is 1-based; a space follows every fourth character except the last, so "12345678"
		// gives "1234 5678".
		for (int i = 1; i < len + 1; i++) {
			if (i % 4 == 0 && len != i)
				sb.append(str.charAt(i - 1) + " ");
			else
				sb.append(str.charAt(i - 1));
		}
		return sb.toString();
	}

	public static String nullToEmpty(String str) {
		if (TextUtils.isEmpty(str))
			return "";
		else
			return str;
	}

	public static void setAdaptiveText(TextView tv, String text) {
		tv.setText(text);
		// The size is reset to 21dip on every call so a reused view drops its earlier size, and
		// texts of up to two characters stay at that size. Three characters use 14dip; four or
		// more are broken after the second character, e.g. "ABCDE" becomes "AB\nCDE" at 18dip.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21);
		if (TextUtils.isEmpty(text))
			return;
		if (text.length() <= 2)
			return;
		int length = text.length();
		if (length == 3) {
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		} else {
			StringBuffer buffer = new StringBuffer();
			if (length > 2) {
				for (int i = 0; i < length; i++) {
					buffer.append("" + text.charAt(i));
					if (i == 1) {
						buffer.append("\n");
					}
				}
			}
			tv.setText(buffer.toString());
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

		}
	}

	/**
	 * 银行卡列表用于显示的处理，显示前三张并加上共N张
	 * 
	 * @param bankNameStr
	 * @return
	 */
	public static String summarizeCardList(String bankNameStr) {
		if (TextUtils.isEmpty(bankNameStr))
			return "";
		String returnStr = "";
		// Lists of fewer than four names come back unchanged; longer ones keep three, so
		// "A,B,C,D,E" gives "A,B,C等5张卡片". split drops trailing empty entries, so "A,B," counts as
		// two.
		if (bankNameStr.contains(",")) {
			String[] stringArray = bankNameStr.split(",");
			if (stringArray != null && stringArray.length > 0) {
				if (stringArray.length < 4)
					return bankNameStr;
				int len = stringArray.length;
				StringBuffer sbBuffer = new StringBuffer();
				for (int i = 0; i < len; i++) {
					if (i == 3)
						break;
					sbBuffer.append(stringArray[i] + ",");
				}
				String subBuffer = sbBuffer.toString().substring(0,
						sbBuffer.length() - 1);
				returnStr = subBuffer + "等" + len + "张卡片";
			}
		} else
			returnStr = bankNameStr;
		return returnStr;
	}

	/**
	 * 银行卡列表用于显示的处理，显示前limit张并加上共N张
	 * 
	 * @param bankNameStr
	 * @param limit
	 * @return
	 */
	public static String summarizeCardListLimit(String bankNameStr, int limit) {

		if (TextUtils.isEmpty(bankNameStr))
			return "";
		String returnStr = "";
		if (bankNameStr.contains(",")) {
			String[] stringArray = bankNameStr.split(",");
			if (stringArray != null && stringArray.length > 0) {
				// Same as summarizeCardList with a caller-chosen cutoff: "A,B,C" with limit 2
				// gives "A,B等3张卡片", and limit 0 returns only the count.
				if (stringArray.length <= limit)
					return bankNameStr;
				int len = stringArray.length;
				if (limit == 0)
					return len + "张卡片";
				StringBuffer sbBuffer = new StringBuffer();
				for (int i = 0; i < len; i++) {
					if (i == limit)
						break;
					sbBuffer.append(stringArray[i] + ",");
				}
				String subBuffer = sbBuffer.toString().substring(0,
						sbBuffer.length() - 1);
				returnStr = subBuffer + "等" + len + "张卡片";
			}
		} else
			returnStr = bankNameStr;
		return returnStr;
	}

	public static String truncateToFourChars(String str) {
		// Empty input shows the "---" placeholder; longer text is cut to its first four UTF-16
		// chars.
		if (TextUtils.isEmpty(str))
			return "---";
		if (str.length() > 4) {
			str = str.substring(0, 4);
		}
		return str;
	}
	
	public static String spaceAfterEveryFourChars(String str) {
		if (TextUtils.isEmpty(str))
			return str;
		
		StringBuffer sb = new StringBuffer();
		char[] charArray = str.toCharArray();
		// Unlike spaceEveryFourChars, a space also follows a final full group: "12345678" gives
		// "1234 5678 ".
		for(int i = 0; i < charArray.length; i++) {
			sb.append(charArray[i] + "");
			if((i + 1) % 4 == 0) {
				sb.append(" ");
			}
		}
		return sb.toString();
	}

	public static void setTextWithFallback(TextView tv, String text) {
		// Three- and four-character texts stay on one line at 12sp; all others go through
		// setAdaptiveText, which sizes in dip.
		if(!TextUtils.isEmpty(text) && text.length() > 2 && text.length() <= 4) {
			tv.setText(text);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		} else {
			setAdaptiveText(tv, text);
		}
		
	}
	
	public static String getRelativeDayLabel(int relativeDay) {
		// Offsets −2 to 2 map to single-character day labels; any other offset comes back as its
		// digits, e.g. 5 gives "5".
		String relativeDayLabel = "" + relativeDay;;
		if(relativeDay == 0) {
			relativeDayLabel = "今";
		} else if(relativeDay == 1) {
			relativeDayLabel = "明";
		} else if(relativeDay == 2) {
			relativeDayLabel = "后";
		} else if(relativeDay == -1) {
			relativeDayLabel = "昨";
		} else if(relativeDay == -2) {
			relativeDayLabel = "前";
		}
		return relativeDayLabel;
	}
	
	public static SpannableString createDecimalSizedSpan(String text, int size) {
		SpannableString spannableString = new SpannableString(text);
		AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
		// The span runs from the first "." to the end, sized in dip because of the true flag; text
		// must contain a ".", or setSpan gets a start of −1.
		int position = text.indexOf(".");
		spannableString.setSpan(sizeSpan, position, text.length(), 0);
		return spannableString;
	}
	
	public static SpannableString createTwoSizeSpan(String text, int headSpanSize, int decimalSpanSize) {
		SpannableString spannableString = new SpannableString(text);
		AbsoluteSizeSpan headSizeSpan = new AbsoluteSizeSpan(headSpanSize, true);
		AbsoluteSizeSpan decimalSizeSpan = new AbsoluteSizeSpan(decimalSpanSize, true);
		int position = text.indexOf(".");
		// "12.50" gets headSpanSize on "12" and decimalSpanSize on ".50"; the same "." requirement
		// holds.
		spannableString.setSpan(headSizeSpan, 0, position, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(decimalSizeSpan, position, text.length(), 0);
		return spannableString;
	}
}
