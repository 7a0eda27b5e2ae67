/*
 * Parses, formats and converts dates and durations with SimpleDateFormat and Calendar. Date
 * strings are read as yyyy-MM-dd in the default zone. getMillis round-trips the current time
 * through GMT, and the two timestamp formatters render time at UTC+8: one through a GMT+8
 * Calendar, the other by computing year, month and day arithmetically. The duration formatters
 * split milliseconds into days, hours, minutes, seconds and milliseconds by repeated subtraction.
 */
package com.bravivik.mai.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {
    /**
     * The weekday name comes from the "EEEE" pattern in the default locale. An unparseable date
     * string makes parseDate return null.
     */
    public static String getWeekday(String dateString) {

        Date date = parseDate(dateString);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Both Chinese and English full weekday names are matched because getWeekday's output depends
     * on the default locale. A name from any other locale falls through to null.
     */
    public static String getChineseWeekday(String dateString) {
        String day = getWeekday(dateString);
        if (day.equals("星期一") || day.equals("Monday")) {
            return "周一";
        } else if (day.equals("星期二") || day.equals("Tuesday")) {
            return "周二";
        } else if (day.equals("星期三") || day.equals("Wednesday")) {
            return "周三";
        } else if (day.equals("星期四") || day.equals("Thursday")) {
            return "周四";
        } else if (day.equals("星期五") || day.equals("Friday")) {
            return "周五";
        } else if (day.equals("星期六") || day.equals("Saturday")) {
            return "周六";
        } else if (day.equals("星期日") || day.equals("Sunday")) {
            return "周日";
        }
        return null;
    }

    /**
     * Parsing with a ParsePosition returns null on failure instead of throwing, and it ignores
     * text after the date. The format is lenient by default, so out-of-range fields roll over:
     * "2021-02-30" becomes March 2.
     */
    public static Date parseDate(String dateStr) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(dateStr, new ParsePosition(0));
    }

    // 格式:年-月-日 小时:分钟
    public static String formatDateHM(Object date) {
        // DateFormat.format accepts a Date or a Number of epoch milliseconds; any other object
        // throws IllegalArgumentException.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return df.format(date);
    }

    /**
     * 格式化日期为yyyy-MM-dd格式
     */
    public static String formatDate(Object date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * 返回格式化的今天的日期yyyy-MM-dd
     */
    public static String getTodayDate() {
        // The long is boxed to a Long, which format accepts as epoch milliseconds.
        return formatDate(System.currentTimeMillis());
    }

    /**
     * 获取时间戳（秒）
     */

    public static long getMillis() {

        // Current time is formatted in GMT and reparsed in GMT, so the result is not
        // shifted by the default zone's offset. At UTC+8 it equals the true epoch
        // seconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/Greenwich"));

        String format = simpleDateFormat.format(new Date());

        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format1.setTimeZone(TimeZone.getTimeZone("Etc/Greenwich"));

        Date parse = null;
        try {
            parse = format1.parse(format);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return parse.getTime() / 1000;

    }


    //毫秒转换为：x-x小时x分x秒x毫秒
    public static String formatTime(Long ms) {
        // Example: 90061001 ms is 1 day, 1 hour, 1 minute, 1 second and 1 ms, giving
        // "1-1小时1分1秒1毫秒". Zero units are left out, so 0 gives an empty string, and a null argument
        // fails when unboxed.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "-");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        if (milliSecond > 0) {
            sb.append(milliSecond + "毫秒");
        }
        return sb.toString();
    }

    // 只返回分钟和秒：mm 分钟 ss 秒
    public static String formatDHmS(long ms) {
        // Only the minute and second fields reach the result, after whole hours are removed. So
        // 3725000 ms (1 h 2 min 5 s) gives "02 分钟 05 秒".
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;
        String str_day = day + "";
        String str_hour = hour + "";
        String str_minute = minute + "";
        String str_second = second + "";
        String str_millisecond = milliSecond + "";

        str_day = day < 10 ? "0" + str_day : str_day;
        str_hour = hour < 10 ? "0" + str_hour : str_hour;
        str_minute = minute < 10 ? "0" + str_minute : str_minute;
        str_second = second < 10 ? "0" + str_second : str_second;
        str_millisecond = milliSecond < 10 ? "0" + str_millisecond : str_millisecond;
        str_millisecond = milliSecond < 100 ? "0" + str_millisecond : str_millisecond;
        return str_minute + " 分钟 " + str_second + " 秒";
    }

    // 毫秒时间戳转为东八区时间 yyyy-M-d H:m:ss
    public static String formatTimestampUtc8(long milliseconds) {
        // Adding eight hours to the epoch seconds before splitting them makes every field read as
        // UTC+8. For example, 0 ms gives 28800 s, hour 8 and day count 0, ending as "1970-1-1
        // 08:00:00".
        long seconds1 =  milliseconds/1000;
        long seconds = seconds1 + 60 * 60 * 8;
        // 秒
        int SECOND = (int) (seconds % 60);
        // 分
        int MINUTE = (int) (seconds / 60 % 60);
        // 小时
        int HOUR = (int) (seconds / 3600 % 24);
        // 天数
        int dayC = (int) ((seconds / 3600) / 24);
        // 从不晚于实际年份的年份开始查找
        int year = dayC / 366 + 1970;
        int day;
        boolean leapYear;
        // Dividing the day count by 366 can only underestimate the year. The loop therefore steps
        // forward one year at a time until the day-of-year fits within that year's length.
        while (true) {
            // 492, 19 and 4 are 1969/4, 1969/100 and 1969/400. Each bracket therefore counts only
            // the leap-rule years from 1970 through previousYear, which gives the number of days
            // before 1 January of year.
            int previousYear = year - 1;
            // 当年已过天数 = 总天数 - 1970年至去年底的天数
            day = dayC - ((year - 1970) * 365 + (previousYear / 4 - 492) - (previousYear / 100 - 19)
                    + (previousYear / 400 - 4));
            leapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            if ((!leapYear && day < 365) || (leapYear && day < 366)) {
                break;
            }
            year++;
        }

        int[] rang;

        // 12个月按天数大小排列
        if (day >= 59 && leapYear) {
            // 闰年天数区间
            rang = new int[] { -1, 0, 31, 60, 91, 121, 152, 182, 213, 244,
                    274, 305, 335 };
        } else {
            // 平年天数区间
            rang = new int[] { -1, 0, 31, 59, 90, 120, 151, 181, 212, 243,
                    273, 304, 334 };
        }

        // 月
        int MONTH = 1;
        // 天
        int DAY = 1;

        // rang[m] is the zero-based day-of-year on which month m starts; the loop picks the
        // highest start that is not after day, and index 0 is never reached. For day 59 in a leap
        // year, the leap table gives rang[3]=60 and rang[2]=31, so the result is month 2, day 29.
        // Days before 59 read the same in both tables, which is why the leap table is needed only
        // from day 59.
        for (int month = rang.length - 1; month >= 1; month--) {
            if (day >= rang[month]) {
                MONTH = month;
                // 当前天数=当年已过天数-上一月末的天数
                DAY = 1 + (day - rang[month]);
                break;
            }
        }

        // Hours, minutes and seconds are zero-padded, e.g. "2021-3-5 09:07:05".
        return year + "-" + MONTH + "-" + DAY + " " + String.format("%02d:%02d:%02d", HOUR, MINUTE, SECOND);
    }

    /**
     * 时间戳转中国日期格式
     */
    public static String formatTimestampGmt8(long milliseconds) {

        // Fields are read in the fixed GMT+8 zone, whatever the device's default zone. Each field
        // is zero-padded to two digits, so 0 ms gives "1970-01-01 08:00:00".
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));//强制使用东八区

        c.setTimeInMillis(milliseconds);

        int year = c.get(Calendar.YEAR);                                    //年

        int Month = c.get(Calendar.MONTH);  //月
        Month += 1;
        String month = String.valueOf(Month).length() == 1 ? "0" + Month : String.valueOf(Month);

        int date = c.get(Calendar.DATE);                                    //日
        String DD = String.valueOf(date).length() == 1 ? "0" + date : String.valueOf(date);

        int hour = c.get(Calendar.HOUR_OF_DAY);                               //时 24小时
        String hh = String.valueOf(hour).length() == 1 ? "0" + hour : String.valueOf(hour);

        int minute = c.get(Calendar.MINUTE);                               //分
        String mm = String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute);

        int second = c.get(Calendar.SECOND);                               //秒
        String ss = String.valueOf(second).length() == 1 ? "0" + second : String.valueOf(second);

        String s = year + "-" + month + "-" + DD + " " + hh + ":" + mm + ":" + ss;
        return s;
    }

}
