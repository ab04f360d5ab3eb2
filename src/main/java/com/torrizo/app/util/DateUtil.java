/*
 * Handles bill and repayment dates held as yyyy-MM-dd strings: it converts formats, counts whole
 * days from today's local midnight, and moves a bill or due day into the current, previous or next
 * month. Day counts subtract epoch seconds or epoch days and truncate, so for inputs parsed at
 * midnight only the date part matters. Three shared formatters serve most methods, while a few
 * build their own. Most parse failures are caught and printed, and the method returns null, 0 or
 * false, so a caller cannot tell a failure from a real 0.
 */
package com.torrizo.app.util;

import com.torrizo.app.common.async.TaskManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
    /**
     * Parsing with this pattern also accepts unpadded parts such as single-digit months and days,
     * which daysUntilDueDate builds.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final static SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private final static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");

    /**
     * 当服务器返回给出的 -01-11 的账单日期类型的时候,也是该种类型的日期.
     * 解析本次账单日期,如果日期超过了所给出的日期,即服务器返回给出的是错误
     * 的日期时,将返回错误日期的正确类型.
     *
     * @param billDate 服务器返回给出的账单日期类型
     * @param today    当天的日期
     * @return
     */
    public static String resolveBillDate(String billDate, String today) {

        // 解析是否是当前 当前月份的账单日期

        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(dateFormat.parse(billDate));

            int year = calendar.get(Calendar.YEAR);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // 判定是否在 1970年以前
            if (year > 1970) {
                // Any bill date after 1970 is returned unchanged; only a year of 1970 or earlier
                // is rebuilt from today's month.
                return billDate;
            }
            long bbd = calendar.getTimeInMillis();
            calendar.setTime(dateFormat.parse(today));

            long dif = calendar.getTimeInMillis() - bbd;
            int distance = (int) (dif / (24 * 60 * 60 * 1000));
            int tYear = calendar.get(Calendar.YEAR);
            int tMonth = calendar.get(Calendar.MONTH) + 1;
            // 如果 distance < 0 , 将日期作为上月出账日处理
            if (distance < 0) {

                // A bill date later than today moves to the previous month, and the year follows
                // when that crosses January.
                calendar.add(Calendar.MONTH, -1);
                tYear = calendar.get(Calendar.YEAR);
                tMonth = calendar.get(Calendar.MONTH) + 1;
            }
            // Keeps the bill's day with today's year and month, or with the month before. For
            // example, a 1970 bill on day 11, with today in month 5, yields day 11 of month 5 of
            // this year. The lenient Calendar rolls day 31 in a 30-day month over to the 1st of
            // the next month.
            calendar.set(tYear, tMonth - 1, day);
            return dateFormat.format(calendar.getTime());

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 当前时间是否在 账单日 ～ 账单日后一个月零三天 之间
     *
     * @param billDate
     * @return
     */
    public static boolean isInCurrentCycle(String billDate) {
        boolean betChain = false;
        if (billDate == null) {
            return betChain;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(billDate));
            long bd = calendar.getTimeInMillis();
            long nowTime = System.currentTimeMillis();
            // The window end is the bill date plus one month, then plus three days. Month addition
            // clamps, so a bill on the 31st followed by a 30-day month ends on the 30th plus 3
            // days.
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            long next = calendar.getTimeInMillis();
            // Both bounds are exclusive: the result is true only when now is after the bill date's
            // midnight and before the window end.
            if (bd < nowTime) {
                if (nowTime < next) {
                    betChain = true;
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return betChain;
    }

    /**
     * 返回 某个日期 与 今天的天数差 (从今天到 该日的天数)
     *
     * @return 如果是负数, 表示 该 日期已过去; 早于30天以前时返回 0.
     */
    public static int daysFromToday(String dateStr) {
        int day = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        // Today's local midnight; the millisecond field keeps its current value, which the later
        // division by 1000 drops.
        calendar.set(year, month, date, 0, 0, 0);
        long today = calendar.getTimeInMillis();
        try {
            SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
            calendar.setTime(formate.parse(dateStr));
            day = (int) ((calendar.getTimeInMillis() / 1000 - today / 1000) / (24 * 60 * 60));
            // Dates more than 30 days past collapse to 0, the same value as today or a parse
            // failure. For example, 40 days ago gives 0, while 30 days ago gives -30 and three
            // days ahead gives 3.
            if (day < -30) {
                day = 0;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * Counts and clamps like daysFromToday, but with the caller's format. It catches every
     * Exception, so a null date or a null format also returns 0.
     */
    public static int daysFromTodayWithFormat(String date, SimpleDateFormat formate) {
        int day = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int dom = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.set(year, month, dom, 0, 0, 0);
        long today = calendar.getTimeInMillis();
        try {
            calendar.setTime(formate.parse(date));
            day = (int) ((calendar.getTimeInMillis() / 1000 - today / 1000) / (24 * 60 * 60));
            if (day < -30) {
                day = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return day;
    }

    /**
     * 本方法只算出具体的天数差，不对结果进行限制（daysFromTodayWithFormat() 在早于30天以前时返回0），以服务器校正后的时间为今天
     *
     * @param date
     * @param formate
     * @return
     */

    public static int daysFromTodayUnbounded(String date, SimpleDateFormat formate) {
        int day = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TaskManager.getInstance().getCorrectedTime());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int recentDay = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month, recentDay, 0, 0, 0);
        long today = calendar.getTimeInMillis();
        try {
            calendar.setTime(formate.parse(date));
            // There is no clamp here, so a date 40 days ago gives -40.
            day = (int) ((calendar.getTimeInMillis() / 1000 - today / 1000) / (24 * 60 * 60));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }

    /**
     * 返回服务器返回的账单日和还款日距现在应还款天数
     *
     * @param billDate
     * @param repaymentDay
     * @return
     */

    public static int daysUntilDueDate(String billDate, String repaymentDay) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(year, month - 1, date, 0, 0, 0);
        long today = calendar.getTimeInMillis();
        // 截取 服务器返回 的日期
        int billDay = getDayOfMonth(billDate);
        int dueDay = getDayOfMonth(repaymentDay);

        // 将账单日 转化为 毫秒数, 用于 计算本期还款日
        String dayCache = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(billDay);
        // This month's bill date, built from unpadded parts that dateFormat still parses.
        long billDateMillis = parseMillis(dayCache, dateFormat);
        // 本期还款日
        long repaymentMillis = 0;
        // 如果在28号范围内的 ,直接使用 月份和日期拼出正确的日期
        if (dueDay <= 28) {
            dayCache = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(dueDay);
            repaymentMillis = parseMillis(dayCache, dateFormat);
        } else {
            // 大于28号范围内,还款日由账单日加上天数差计算得出
            long offset = (dueDay - billDay) * 24 * 60 * 60 * 1000L;
            // For due days 29 to 31, the repayment date is counted forward from the bill date, so
            // no day the month may lack is named. For example, bill day 20 and due day 30 give 10
            // days after this month's bill date.
            repaymentMillis = billDateMillis + offset;

        }
        // 差数是从本日到账单日的天数
        int difference = (int) ((billDateMillis / 1000 - today / 1000) / (24 * 60 * 60));
        // 还款日在账单日之后的天数
        int btddf = (int) ((repaymentMillis / 1000 - billDateMillis / 1000) / (24 * 60 * 60));
        // A gap under 2 days between bill and repayment, including a repayment before the bill
        // date, pushes the repayment one cycle further out than otherwise.
        if (0 > difference) {
            // 如果距账单日天数是 负,证明本期账单日已过
            // 如果还款日与账单日相差不到2天,模拟还款日为两个月以后
            if (btddf < 2) {
                calendar.setTimeInMillis(repaymentMillis);
                calendar.add(Calendar.MONTH, 2);
                repaymentMillis = calendar.getTimeInMillis();
            } else {
                // 否则模拟还款日为下个月的还款日
                calendar.setTimeInMillis(repaymentMillis);
                // Example: in a 30-day month, with today the 20th, bill day 5 and due day 23, the
                // difference is -15 and the gap is 18. The repayment moves to day 23 of next
                // month, and the result is 10 + 23 = 33.
                calendar.add(Calendar.MONTH, 1);
                repaymentMillis = calendar.getTimeInMillis();
            }
        } else {
            // Example: bill day 25 and due day 10, with today the 20th, give a difference of 5 and
            // a gap of -15, so the repayment moves to day 10 of next month.
            if (btddf < 2) {
                // 如果账单日距离今天的天数不是负数,并且差距小于2日,那么修正还款日为下个月.
                calendar.setTimeInMillis(repaymentMillis);
                calendar.add(Calendar.MONTH, 1);
                repaymentMillis = calendar.getTimeInMillis();
            }
        }
        return (int) ((repaymentMillis / 1000 - today / 1000) / (24 * 60 * 60));

    }

    /**
     * 提取日期中的 号
     *
     * @param day
     *            日期格式 必须为 yyyy-MM-dd 的格式
     * @return 当 类型为 yyyy-MM-dd 提取 dd 部分, 异常发生时返回 0
     */
    private static int getDayOfMonth(String day) {
        try {
            Date date = dateFormat.parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    private static long parseMillis(String day, SimpleDateFormat format) {
        long millis = 0;
        try {
            Date date = format.parse(day);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Failure yields 0, the epoch instant, which daysUntilDueDate then uses as a date.
        return millis;
    }

    /**
     * 返回某个日期上一个月的后一天
     *
     * @param day
     * @return
     */
    public static String getPreviousMonthDate(String day) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(day));
            // Subtracts a month, then adds a day, so the 15th gives the 16th of the month before.
            // The subtraction clamps first: the 31st after a 30-day month becomes the 30th, then
            // the 1st of the input's own month.
            c.add(Calendar.MONTH, -1);
            c.add(Calendar.DAY_OF_MONTH, 1);
            return sdf.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将还款日变为本月或上个月的同一天(不晚于今天)
     *
     * @param day
     * @return
     */
    public static String getCurrentMonthDate(String day) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            String dayCache = null;

            calendar.setTime(dateFormat.parse(day));
            int dueDay = calendar.get(Calendar.DAY_OF_MONTH);
            // A due day on or before today's day stays in this month; a later one goes to the
            // previous month, with month 1 wrapping to 12 of the year before.
            if (dueDay <= date) {
                dayCache = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(dueDay);
            } else {
                if (month - 1 == 0) {
                    month = 12;
                    year--;
                } else {
                    month -= 1;
                }

                dayCache = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(dueDay);
            }

            // Parts are joined unpadded, so day 3 of month 5 comes out as year-5-3, and the day is
            // not matched to the month's length.
            return dayCache;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 得到距离下个月还款日的天数
     *
     * @param dayTime
     *            格式：yyyy-MM-dd
     * @return
     */
    public static int daysToNextMonth(String dayTime) {
        int days = 0;

        try {
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            cal.setTime(sf.parse(dayTime));
            cal.add(Calendar.MONTH, +1);

            long time1 = cal.getTimeInMillis();
            // Formatting and reparsing now drops the time, leaving today's local midnight.
            cal.setTime(sf.parse(sf.format(new Date())));
            long time2 = cal.getTimeInMillis();
            // Both instants are cut to whole epoch days before subtracting. For example, a date on
            // the 10th of this month, with today the 20th of a 30-day month, gives 20.
            long between_days = time1 / (1000 * 3600 * 24) - time2 / (1000 * 3600 * 24);
            days = (int) between_days;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * 得到现在时间距离还款日的天数
     *
     * @param day
     * @return
     */
    public static int daysUntilRepayment(String day, int type, String billDate) {
        int daysUntil = 0;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DAY_OF_MONTH);

            StringBuilder dateString = new StringBuilder();
            dateString.append(year).append("-").append(month).append("-").append(date);

            calendar.setTime(format.parse(day));
            int dueDay = calendar.get(Calendar.DAY_OF_MONTH);

            String dueDate = day;

            // With type 0 the given day is the due date as is; otherwise the due day is placed
            // into a month chosen from the bill cycle.
            if (type != 0) {
                Calendar ca = Calendar.getInstance();
                ca.setTime(format.parse(billDate));
                long billTimeMills = ca.getTimeInMillis();
                long timemills = System.currentTimeMillis();
                ca.add(Calendar.MONTH, 1);

                long nextTimeMills = ca.getTimeInMillis();
                // Outside the month after the bill date, the due day goes into the current month.
                // Inside it, a due day before today's day moves to next month, with month 12
                // wrapping to 1 of the next year.
                if (!(billTimeMills < timemills && timemills < nextTimeMills)) {
                    dueDate = year + "-" + month + "-" + dueDay;
                } else {
                    if (dueDay >= date) {
                        dueDate = year + "-" + month + "-" + dueDay;
                    } else {
                        if (month + 1 == 13) {
                            month = 1;
                            year++;
                        } else {
                            month++;
                        }
                        dueDate = year + "-" + month + "-" + dueDay;
                    }

                }

            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(format.parse(dueDate));
            Date dateTime = format.parse(dateString.toString());
            long time1 = cal.getTimeInMillis();
            cal.setTime(dateTime);
            long time2 = cal.getTimeInMillis();
            // Days between the due date and today, both at midnight. Any failure, including a null
            // bill date when type is not 0, returns 0.
            long between_days = time1 / (24 * 60 * 60 * 1000) - time2 / (24 * 60 * 60 * 1000);
            daysUntil = (int) between_days;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return daysUntil;
    }

    /**
     * 日期转化为斜杠格式yyyy/MM/dd
     */
    public static String toSlashFormat(String dashFormat) {
        String result = null;
        try {
            if (dashFormat != null) {
                Date date = dateFormat.parse(dashFormat);
                result = slashDateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 日期转化为横杠格式yyyy-MM-dd
     */
    public static String toDashFormat(String slashFormat) {
        String result = null;
        try {
            if (slashFormat != null) {
                Date date = slashDateFormat.parse(slashFormat);
                result = dateFormat.format(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 格式化（MM/dd）至（MM/dd）格式
     */
    public static String formatMonthDayRange(String beginDate, String endDate) {
        String result = null;
        try {
            // The result has the form MM/dd-MM/dd, with a dash between two slashed parts. It is
            // null when either input is null or cannot be parsed.
            if (beginDate != null && endDate != null) {
                Date date = dateFormat.parse(beginDate);
                String begin = monthDayFormat.format(date);
                date = dateFormat.parse(endDate);
                String end = monthDayFormat.format(date);
                result = begin + "-" + end;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String nextDueDateSlash(String billDate, String dueDate) {
        String result;
        try {
            Calendar calendar = Calendar.getInstance();
            Date bDate = dateFormat.parse(billDate);
            Date dDate = dateFormat.parse(dueDate);

            calendar.setTime(bDate);
            int billDay = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.setTime(dDate);
            int dueDay = calendar.get(Calendar.DAY_OF_MONTH);

            // Keeps the due date's year and month but switches to the bill day, then moves one
            // month on when the bill day is before the due day. For example, bill day 5 and due
            // day 23 give day 5 of the month after the due date, while bill day 25 and due day 10
            // stay in the due date's month.
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), billDay);
            if (billDay < dueDay) {
                calendar.add(Calendar.MONTH, 1);
            }
            result = slashDateFormat.format(calendar.getTime());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Formatted in the device's default time zone, the same zone every Calendar here uses.
        return dateFormat.format(calendar.getTime());
    }
}
