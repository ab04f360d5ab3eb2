/*
 * Static helpers that convert between date strings, millisecond timestamps and calendar fields,
 * all in the device's default time zone through Calendar.getInstance. A string is parsed with one
 * of the shared SimpleDateFormat constants or a format the caller passes in. The result is then
 * turned into millis, cut to a day, shifted, compared with now, or reformatted. Parse failures are
 * mostly swallowed and replaced by a fallback: 0 for numeric results, and the input or an empty
 * string for text results. formatTimeLabel, formatTimeRelative and formatTimeFull build on
 * parseDateTimeMillis, and daysFromNow builds on formatMillisSafe and parseMillis.
 */
package com.torrizo.app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.torrizo.app.alarm.AlarmUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The lint suppression covers the pattern-only SimpleDateFormat constructors below, which use the
 * default locale.
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils {

	/**yyyy-MM-dd HH:mm:ss
	 * yyyy-MM-dd HH:mm
	 * yyyy-MM-dd
	 * yyyy/MM/dd
	 * MM/dd
	 * yyyy-MM
	 * yyyy/MM
	 * yyyy年MM月
	 * MM月
	 * */
	
	public static final SimpleDateFormat dateTimeSecFormat 	=   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * Shared formatter constants; callers pass them as the format arguments of the methods below.
	 */
	public static final SimpleDateFormat dateTimeMinFormat 	=	new SimpleDateFormat("yyyy-MM-dd HH:mm");
	public static final SimpleDateFormat dateFormat 		=   new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat slashDateFormat 	= 	new SimpleDateFormat("yyyy/MM/dd");
	public static final SimpleDateFormat monthDayFormat 	=   new SimpleDateFormat("MM/dd");
	public static final SimpleDateFormat monthFormat 		=   new SimpleDateFormat("yyyy-MM");
	public static final SimpleDateFormat slashMonthFormat	=   new SimpleDateFormat("yyyy/MM");
	/**
	 * Characters outside A-Z and a-z are copied literally, so March 2015 formats here as 2015年03月.
	 */
	public static final SimpleDateFormat yearMonthFormat 	=   new SimpleDateFormat("yyyy年MM月");
	public static final SimpleDateFormat chineseMonthFormat =   new SimpleDateFormat("MM月");
	public static final SimpleDateFormat timeFormat 		=   new SimpleDateFormat("HH:mm:ss");
	public static final SimpleDateFormat slashDateTimeMinFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	/**
	 * Two-digit day of month, e.g. 05.
	 */
	public static final SimpleDateFormat dayFormat 			=   new SimpleDateFormat("dd");
	public static final SimpleDateFormat chineseMonthDayFormat	= new SimpleDateFormat("MM月dd日");

	
	/**
	 * 从一种日期格式到另一种日期格式的转换
	 * 
	 * @param originDate  原始日期的字符串表达式(待转换)
	 * @param originFormat  原始日期的格式
	 * @param targetFormat  目标日期的格式
	 * @return 
	 */
	public static String reformatDate(String originDate, SimpleDateFormat originFormat, SimpleDateFormat targetFormat) {
		// Starts as the input, so a parse or format failure returns the original string unchanged.
		String newDate = originDate;
		try {
			Date date = originFormat.parse(originDate);
			newDate = targetFormat.format(date);
		} catch (Exception e) {
			//NO-OP
		}
		
		return newDate;
	}
	
	/**
	 * @param dateStr
	 * @param dateFormat
	 * @return 日期转换为整数的形式(20150312)
	 */
	public static int dateToInt(String dateStr,SimpleDateFormat dateFormat) {
		// Stays 0 when parsing fails.
		int date = 0;
		try {
			Date dateObj = dateFormat.parse(dateStr);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(dateObj);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			// The yyyyMMdd digits are read as a base-10 int, e.g. 2015-03-12 becomes 20150312, so
			// integer order matches date order.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
			date = Integer.parseInt(format.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
	
	
	public static long parseMillis(String targetDateStr,SimpleDateFormat format){
		long targetMillis=0;
		// Null, empty and the placeholder "--" return 0 without parsing; a failed parse also
		// returns 0.
		if(!TextUtils.isEmpty(targetDateStr)&&!"--".equals(targetDateStr)){
			try {
				// Fields missing from the pattern default to their zero value, so a date-only
				// pattern gives local midnight.
				Date targetDate = format.parse(targetDateStr);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(targetDate);
				targetMillis = targetDate.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return targetMillis;
	}
	
    /**
     *得到形如 yyyy-MM-dd HH:mm:ss 的具体毫秒
     * @param dateString
     * @return 
     */
	public static long parseDateTimeMillis(String dateString) {
		long millis = 0;
		try {
			// A null or empty string, or any exception such as text not matching yyyy-MM-dd
			// HH:mm:ss, yields 0.
			if(!TextUtils.isEmpty(dateString)){
				Date date = dateTimeSecFormat.parse(dateString);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);
				millis = date.getTime();
			}
		} catch (Exception e) {
			e.printStackTrace();	
		}
		
		return millis;
	}
    
	/**
	 * 得到形如 yyyy-MM-dd 的转换成毫秒
	 * @param dateStr
	 * @return
	 */
	public static long parseDateMillis(String dateStr) {
		long millis = 0;
		try {
			if(!TextUtils.isEmpty(dateStr)){
				// parse reads from the start and ignores trailing text, so 2015-03-12 10:00:00
				// also gives local midnight of 2015-03-12.
				Date fromValue = dateFormat.parse(dateStr);
				Calendar fromCalendar = Calendar.getInstance();
				fromCalendar.setTime(fromValue);
				millis = fromCalendar.getTimeInMillis();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

    /**
     * @param millis 时间戳
     * @param format 时间格式化对
     * @return
     */
    public static String formatMillis(long millis,SimpleDateFormat format){
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(millis);
    	return format.format(calendar.getTime());
    }
    
    /**
     * @return 返回 yyyy,MM,dd
     */
    public static int[] splitDate(long millis){
		// Converts the timestamp to local calendar fields before splitting.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is 0-based, so +1 gives 1..12; 12 March 2015 becomes {2015, 3, 12}.
		int month = calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DATE);
    	return new int[]{year,month,day};
    }
    
    /**
     * @param millis
     * @param addDays
     * @return 在一个时间戳上增加多少天
     */
    public static long addDays(long millis,int addDays){
    	Calendar calendar = Calendar.getInstance();
    	calendar.setTimeInMillis(millis);
    	// Calendar.add carries into months and years, e.g. Jan 31 plus 1 is Feb 1; negative counts
    	// go back; the time of day is kept.
    	calendar.add(Calendar.DATE, addDays);
    	return calendar.getTimeInMillis();
    }

    /**
     * @param millis Milliseconds
     * @param addMonths >0 add ; < 0 minus
     * @return
     */
    public static long addMonths(long millis,int addMonths){
    	long target = 0;
    	// 0 is treated as no timestamp and returned as 0.
    	if(millis!=0){
    		Calendar calendar = Calendar.getInstance();
    		calendar.setTimeInMillis(millis);
    		// A day past the end of the target month is clamped, e.g. Jan 31 plus 1 month lands on
    		// the last day of February.
    		calendar.add(Calendar.MONTH,addMonths);
    		target = calendar.getTimeInMillis();
    	}
    	return target;
    }

    /**
     * 本地时间判断
     * @param srcTime
     * @param destTime
     * @param days
     * @return 源日期比目标日期晚的天数是否超过 days 天
     */
	public static boolean isDaysGreaterThan(long srcTime, long destTime, int days) {
		boolean greater = false;
		// If any argument is 0 the result is false.
		if(srcTime!=0 &&
		   destTime!=0 &&	
		   days!=0){
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(srcTime);
			// Both times have hour and minute cleared before subtracting, so the difference mostly
			// reflects calendar days.
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			srcTime = calendar.getTimeInMillis();

			calendar.setTimeInMillis(destTime);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			destTime = calendar.getTimeInMillis();
			
			// Integer division truncates toward zero: src on the 10th and dest on the 3rd gives 7,
			// which is greater than days=5 but not days=7; an earlier src gives a negative count.
			long days_  = (srcTime - destTime)/86400000L;
			if(days_>days){
				greater = true;
			}
		}
		return greater;
	}
	
	/**
	 * 根据时间字符串的权重计算某一天的提醒时间
	 * @param timeStr
	 * @param dayMillis
	 * @return
	 */
	public static long timeFromWeight(String timeStr,long dayMillis){
		long millis = 0;
		// A null string or a zero day returns 0.
		if(timeStr!=null&&
		   dayMillis!=0){
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(dayMillis);
			int absWeight = AlarmUtil.calcWeight(timeStr);
			// A negative weight moves into the 9 o'clock hour: weight -15 gives 09:45 and weight
			// 20 gives 10:20. Seconds come from dayMillis, and the default lenient Calendar rolls
			// out-of-range minutes into the next hour.
			int minute = absWeight<0 ? absWeight+60:absWeight;
			calendar.set(Calendar.HOUR_OF_DAY, absWeight>=0?10:9);
			calendar.set(Calendar.MINUTE, minute);
			millis = calendar.getTimeInMillis();
		}
		return millis;
	}
	
	/**
	 * 
	 * @param billingRange
	 * @return 0-- 无效 1--未开始 2-- 进行中 3-- 结束
	 */
	public static int statusOfRange(String[] billingRange){
		// Only index 1 (start) and index 2 (end) are read as millisecond values.
		if(billingRange == null || billingRange.length!=3){
			return 0;
		}
		int status = 0;
		long currentTime = System.currentTimeMillis();
        // A non-numeric entry throws NumberFormatException out of this method.
        long start = Long.parseLong(billingRange[1]);
        long end = Long.parseLong(billingRange[2]);
        // A current time equal to start counts as not started (1); equal to end counts as in
        // progress (2).
        if(currentTime > start){
        	if(currentTime > end){
        		status = 3;
        	}else{
        		status = 2;
        	}
        }else{
        	status = 1;
        }
        return status;
	}

	/**
	 * @param dateInMilli
	 * @param field ==1 YEAR, ==2 MONTH, ==3 DAY_OF_MONTH, ==4 HOUR_OF_DAY, ==5 MINUTE, ==6 SECOND, == 0 DEFAULT 
	 * @return
	 */
	public static int fieldOf(long dateInMilli,int field){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(dateInMilli);
    	// MONTH is returned 0-based here, unlike splitDate; any field code other than 1 to 6
    	// returns 0.
    	return field == 1 ?  calendar.get(Calendar.YEAR) : 
    		   field == 2 ?  calendar.get(Calendar.MONTH) :
    		   field == 3 ?  calendar.get(Calendar.DAY_OF_MONTH) : 
    		   field == 4 ?  calendar.get(Calendar.HOUR_OF_DAY) :
    		   field == 5 ?  calendar.get(Calendar.MINUTE) :
    		   field == 6 ?  calendar.get(Calendar.SECOND) : 0; 
	}
	
	/**
	 * @return 1~7 : 星期一到星期日的时间
	 */
	public static int dayOfWeek(long millis){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		int week = calendar.get(Calendar.DAY_OF_WEEK);
		// Calendar numbers Sunday 1 to Saturday 7; Sunday maps to 7 and the rest shift down, so
		// Monday 2 becomes 1.
		if(week == 1){
			week = 7;
		}else{
			week-=1;
		}
		return week;
	}
	
	/**
	 * 得到形如 yyyy-MM-dd 的转换为 毫秒
	 * @param value
	 * @return
	 */
	public static long parseDateOnlyMillis(String value) {
		long millis = 0;
		// Builds its own yyyy-MM-dd formatter each call; a failed parse returns 0.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date fromValue = format.parse(value);
			Calendar fromCalendar = Calendar.getInstance();
			fromCalendar.setTime(fromValue);
			millis = fromCalendar.getTimeInMillis();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}
	
	/**
	 * 忽略具体时间,给定日期到目前日期的有多少天
	 */
	public static int daysFromNow(String dateStr,SimpleDateFormat format){
		int days = 0;
		if(dateStr!=null&&format!=null){
			try {
				Calendar calendar = Calendar.getInstance();
				Date date2 = format.parse(dateStr);
				calendar.setTime(date2);
				calendar.set(Calendar.HOUR_OF_DAY, 0);
				calendar.set(Calendar.MINUTE, 0);
				calendar.set(Calendar.SECOND, 0);
				long targetMillis = calendar.getTimeInMillis();
				// Now is cut to the precision of the caller's format by formatting and reparsing
				// it, so with yyyy-MM-dd it becomes local midnight today.
				long currentMillis = parseMillis(formatMillisSafe(System.currentTimeMillis(), format),format);
				// Positive for future dates: tomorrow gives 1 and yesterday gives -1; partial days
				// truncate toward zero.
				days = (int) ((targetMillis - currentMillis)/86400000L);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return days;
	}

    /**
     * 忽略具体时间,给定日期到目前日期的有多少天
     */
	public static int daysBetweenToday(String targetDateStr){
		int days = 0;
		if(targetDateStr!=null ){
			try {
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				Calendar calendar = Calendar.getInstance();
				
				calendar.setTimeInMillis(System.currentTimeMillis());
				// The format-then-parse round trip drops the time of day, leaving local midnight
				// today.
				Date currentDate = format.parse(format.format(calendar.getTime()));
				calendar.setTime(currentDate);
				long currentTime = calendar.getTimeInMillis(); 
				
				Date targetDate = format.parse(targetDateStr);
				calendar.setTime(targetDate);
				long targetTime = calendar.getTimeInMillis(); 
				
				// Each side is divided into whole days before subtracting, and the sign is today
				// minus target: yesterday gives 1 and tomorrow gives -1, the reverse of
				// daysFromNow.
				days = (int) (currentTime/86400000L - targetTime/86400000L);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return days;
	}
	
    /**
     * 忽略具体时间,两个时间之间相差的天数
     */
	public static int daysBetween(String targetDateStr,String nextDateStr,SimpleDateFormat format){
        int days = 0;
        try {
        	Calendar calendar = Calendar.getInstance();
        	Date date1 = format.parse(targetDateStr);
            calendar.setTime(date1);
            long targetTime = calendar.getTimeInMillis();
            Date date2 = format.parse(nextDateStr);         
            calendar.setTime(date2);
        	long nextTime = calendar.getTimeInMillis();
        	// The later date minus the earlier one, e.g. 2015-03-01 to 2015-03-31 gives 30; a
        	// parse failure leaves 0.
        	days = (int) (nextTime/86400000L - targetTime/86400000L);
        } catch (ParseException e) {
            e.printStackTrace();
        }   
        return days;
	}
	
	
	/**将原始时间 修改为 目标格式
	 * date1:源时间<p>
	 * format1:源时间的格式
	 * format2:目标时间的格式
	 * */
	public static String reformatIfPresent(String date1,SimpleDateFormat format1,SimpleDateFormat format2){
		// Null or empty input and a failed parse return the input unchanged.
		if(!TextUtils.isEmpty(date1)){
			try {
				date1 = format2.format(format1.parse(date1));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
        return date1;
	}
	

	/**将毫秒转换成时间*/
	public static String formatMillisSafe(long millis,SimpleDateFormat format){
		// Returns an empty string if formatting throws, e.g. when format is null.
		String formatMillisDate = "";
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(millis);
			formatMillisDate = format.format(calendar.getTime());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return formatMillisDate;
	}
	
	

	/**
	 * @param dateStr
	 * @param format
	 * @return 将时间转换成月份 
	 */
	public static String monthOf(String dateStr,SimpleDateFormat format){
		// Starts as the input, so a failed parse returns it unchanged; empty input returns "".
		String monthStr = dateStr;
		if(TextUtils.isEmpty(dateStr)){
			monthStr = "";
		}else{
			try {
				Date bDate = format.parse(dateStr);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(bDate);
				// The month is 1-based and not padded, e.g. 2015-03-12 gives "3".
				monthStr = String.valueOf(calendar.get(Calendar.MONTH)+1);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return monthStr;
	}
	
	/**
	 * @param dateStr
	 * @param format
	 * @return 将时间转换成几号
	 */
	public static String dayOf(String dateStr,SimpleDateFormat format){
		String dayStr = dateStr;
		if(TextUtils.isEmpty(dateStr)){
			dayStr = "";
		}else{
			try {
				Date bDate = format.parse(dateStr);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(bDate);
				// Not padded, e.g. 2015-03-05 gives "5".
				dayStr = String.valueOf(calendar.get(Calendar.DATE));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return dayStr;
	}
	
	
	/**
	 * @param dateStr
	 * @param format
	 * @return 将时间转换成年份
	 */
	public static String yearOf(String dateStr,SimpleDateFormat format){
		String yearStr = dateStr;
		if(TextUtils.isEmpty(dateStr)){
			yearStr = "";
		}else{
			try {
				Date bDate = format.parse(dateStr);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(bDate);
				// Four-digit year as text, e.g. "2015".
				yearStr = String.valueOf(calendar.get(Calendar.YEAR));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return yearStr;
	}
	
	
	/**
	 * @param dateTime 
	 * @param format  dateTime 的时间格式
	 * @return 今天,昨天,其他时间 -- > 提供相应的文本时间 	
	 */
	public static String relativeDayLabel(String dateTime,SimpleDateFormat format){
		long currentTime = System.currentTimeMillis();
		if(TextUtils.isEmpty(dateTime)){
			return "";
		}
		try {
	    	Date date = format.parse(dateTime);
		    Calendar calendar = Calendar.getInstance();
		    calendar.setTime(date);
		    int year = calendar.get(Calendar.YEAR);
		    int month = calendar.get(Calendar.MONTH);
		    int date_day = calendar.get(Calendar.DATE);
			// Moves the parsed time to local midnight of its own day.
			calendar.set(year, month, date_day,0,0,0);
			long millis = calendar.getTimeInMillis();
			String label = dateTime;
			// Now minus that midnight: under one day gets the today label, and one to two days
			// gets the yesterday label. E.g. a value from yesterday 15:00 with now at 09:00 is 33
			// hours from its midnight, so it reads as yesterday. Exact 0, exact one day and future
			// dates keep the input.
			if(currentTime - millis >0 && currentTime - millis < 86400000L){
				label = "今天";
			}else if(currentTime - millis > 
			    86400000L &&  currentTime - millis < 172800000L){
				label = "昨天";
			}
			return label;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTime;
	}
    
	/**
    * 格式化时间格式yyyy-MM-dd HH:mm:ss 
    * @param dateTime 今天的时间显示为"今天 HH:mm",其他时间去掉秒
    * @return 
    */
	public static String formatTimeLabel(String dateTime) {
		if (TextUtils.isEmpty(dateTime)) { 
			return "";	
		} else {
			// dateTime is only replaced after a substring succeeds, so a string too short to cut
			// is returned unchanged.
			try {
				// A parse failure gives 0, which falls before today, so the text still loses its
				// last three characters.
				long millisec = parseDateTimeMillis(dateTime);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
				if(millisec >= calendar.getTimeInMillis()){ //today
					// substring(11, length-3) keeps HH:mm from yyyy-MM-dd HH:mm:ss, so 2015-03-12
					// 10:05:30 today becomes the today label plus 10:05; older values just drop
					// :ss.
					dateTime = "今天 " + dateTime.substring(11,dateTime.length()-3);
				}else {
					dateTime = dateTime.substring(0,dateTime.length()-3);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dateTime;
	}
	
	/**
	 * 在 formatTimeLabel 的结果后补回原时间的最后三位(秒)
	 * @param dateTime not null
	 */
	public static String formatTimeFull(String dateTime){
		// Appends the input's last three characters (:ss) to the label, so an earlier-day value
		// comes back whole; null, or a string under three characters, throws here.
		dateTime = formatTimeLabel(dateTime) + dateTime.substring(dateTime.length()-3, dateTime.length()) ;
		return dateTime;
	}
	
	/**
	 * @param dateTime 格式为yyyy-MM-dd HH:mm:ss 的待格式化时间
	 * @return 格式化时间,即为几月几日的时间,同时加上相对性的前缀(昨天,今天)
	 */
    public static String formatTimeRelative(String dateTime) {
		if (TextUtils.isEmpty(dateTime)) { 
			return "";	
		} else {
			try {
				long millisec = parseDateTimeMillis(dateTime);
				Calendar calendar = Calendar.getInstance();
				calendar.setTimeInMillis(System.currentTimeMillis());
				calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0);
				long timeTodayMills = calendar.getTimeInMillis();
				if(millisec >= timeTodayMills){ //today
					dateTime = "今天 " + dateTime.substring(11,dateTime.length()-3);
				}else if(millisec >= timeTodayMills - 86400000L){//yesterday
					dateTime = "昨天 " + dateTime.substring(11,dateTime.length()-3);
				} else {
					if(dateTime.length()>9){
						// Cutting nine characters removes " HH:mm:ss", so 2015-03-10 08:00:00
						// becomes 2015-03-10.
						dateTime = dateTime.substring(0,dateTime.length()-9);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dateTime;
	}
	
	/**
	 * Month is shifted to 1-based and no field is padded, e.g. "2015/3/5   9: 7: 0".
	 */
	public static String formatCalendar(Calendar calendar){
		return calendar.get(Calendar.YEAR)+ "/" +  (calendar.get(Calendar.MONTH) + 1) + "/" +  calendar.get(Calendar.DAY_OF_MONTH) 
				+ "   " + calendar.get(Calendar.HOUR_OF_DAY) + ": " + calendar.get(Calendar.MINUTE) + ": " + calendar.get(Calendar.SECOND);
	}
	
	/**获取一个月的最后一天
	 * @return 返回格式化后的字段
	 */
	public static String endOfMonthFormatted(String fromDate,SimpleDateFormat inputFormat,SimpleDateFormat targetFormat){
		// Empty input or a failed parse returns fromDate unchanged.
		String result = fromDate;
		if(!TextUtils.isEmpty(fromDate)){
			try {
				Date bDate = inputFormat.parse(fromDate);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(bDate);
				calendar.add(Calendar.MONTH, 0);
				// The date is first moved to the 1st, then the month's length is added and one day
				// is taken back, which lands on the last day. For example, 2015-03-01 plus 31 days
				// is 04-01, minus 1 is 03-31.
				calendar.set(Calendar.DATE, 1);
				calendar.add(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
				calendar.add(Calendar.DATE, -1);
				// The time of day from the parsed input is kept, so 2016-02-10 in yyyy-MM-dd gives
				// 2016-02-29.
				result = targetFormat.format(calendar.getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
   
    /**
     * 将同一天的日期转换为目标格式
     */
	public static String formatSameDay(String fromDate,SimpleDateFormat inputFormat,SimpleDateFormat targetFormat){
		String result = fromDate;
		if(!TextUtils.isEmpty(fromDate)){
			try {
				Date bDate = inputFormat.parse(fromDate);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(bDate);
				calendar.add(Calendar.MONTH, 0);
				calendar.add(Calendar.DATE, 0);
				// The parsed instant is written back in targetFormat; empty input or a failed
				// parse returns fromDate.
				result = targetFormat.format(calendar.getTime());
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	

	
    /**yyyy-MM-dd HH:mm:ss 格式化现在的时间*/
	public static String nowString(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		// Current local time in yyyy-MM-dd HH:mm:ss.
		return dateTimeSecFormat.format(calendar.getTime());
	}
	

	/**
	 * 返回当天 23:59:59 的时间戳
	 */
	public static long endOfDayMillis(long millis){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		// The six-argument set leaves MILLISECOND alone, so the result is 23:59:59 plus the
		// input's milliseconds.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 23, 59,59);
		return calendar.getTimeInMillis();
	}
	
	/**
	 * 返回当天 00:00:00 的时间戳
	 */
	public static long startOfDayMillis(long millis){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		// As in endOfDayMillis, milliseconds are not cleared, so the result is 00:00:00 plus the
		// input's milliseconds.
		calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0,0);
		return calendar.getTimeInMillis();
	}

}
