/*
 * Reshapes server timestamps of the form yyyy-MM-dd'T'HH:mm:ss by cutting substrings at the 'T',
 * '-', ':' and ' ' separators rather than parsing them. It also splits the gap between two Dates
 * into day, hour, minute and second totals. Each formatter returns "" for null or empty input. A
 * non-empty string without the expected separator makes indexOf return -1, and substring then
 * throws.
 */
package com.telleren.gpscustomer.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;

public class DateUtils {
    /**
     * 将日期字符串截取的只剩日期
     *
     * @param dateString 原日期字符串
     * @return 截取后的日期字符串
     */
    public static String formatDateSlash(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        int index = dateString.indexOf("T");
        // "yyyy-MM-ddTHH:mm:ss" becomes "yyyy/MM/dd".
        dateString = dateString.substring(0, index).replace("-", "/");
        return dateString;
    }

    public static String formatTimeOfDay(String string) {
        // Builds on formatDateTimeMinutes and keeps the text after its space, so a full timestamp
        // gives "HH:mm". Empty input stays "", because indexOf returns -1 and substring(0) returns
        // the whole string.
        String dateTimeMinutes = formatDateTimeMinutes(string);
        int index = dateTimeMinutes.indexOf(" ");
        dateTimeMinutes = dateTimeMinutes.substring(index + 1);
        return dateTimeMinutes;
    }

    /**
     * 将yyyy-MM-dd'T'HH:mm:ss字符串截取的只剩MM/dd字符串
     *
     * @param dateString 原日期字符串
     * @return 截取后的日期字符串
     */
    public static String formatMonthDay(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        // The fixed start of 5 skips a four-digit year and its dash, so "yyyy-MM-ddT..." gives
        // "MM/dd".
        int indexStart = 5;
        int indexEnd = dateString.lastIndexOf("T");
        dateString = dateString.substring(indexStart, indexEnd).replace("-", "/");
        return dateString;
    }

    /**
     * 将日期字符串截取的只剩日期时间(只到分钟)
     *
     * @param dateString 原日期字符串
     * @return 截取后的日期字符串
     */
    public static String formatDateTimeMinutes(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        int indexStart = 0;
        // Cutting at the last ':' drops the seconds, so the result is "yyyy/MM/dd HH:mm".
        int indexEnd = dateString.lastIndexOf(":");
        dateString = dateString.substring(indexStart,
                indexEnd).replace("T", " ").replace("-", "/");
        return dateString;
    }

    /**
     * 将日期字符串截取的只剩日期(yyyy-MM-dd)
     *
     * @param dateString 原日期字符串
     * @return 截取后的日期字符串
     */
    public static String trimToDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        int index = dateString.indexOf("T");
        dateString = dateString.substring(0, index);
        return dateString;
    }

    /**
     * 将yyyy-MM-dd'T'HH:mm:ss格式的时间字符串截取前面7位（即只剩年月）yyyy/MM
     *
     * @param dateString 原日期字符串
     * @return 截取后的日期时间字符串
     */
    public static String formatYearMonth(String dateString) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        // In a full timestamp the last '-' precedes the day, so "yyyy-MM-ddT..." becomes
        // "yyyy/MM".
        int index = dateString.lastIndexOf("-");
        dateString = dateString.substring(0, index);
        dateString = dateString.replace("-", "/");
        return dateString;
    }

    /**
     * 计算两个时间的差值，依次返回相差的天数、总小时数、总分钟数、总秒数
     */
    public static ArrayList<Long> getTimeDifferenceParts(Date date, Date date2) {
        // 把时间转化成识别的单位毫秒.
        long l = date.getTime() - date2.getTime();
        // Integer division truncates toward zero, so every part is zero or negative when date is
        // before date2. Example: 90,061,000 ms gives day 1, hour 1, min 1, s 1.
        long day = l / (24 * 60 * 60 * 1000);
        long hour = (l / (60 * 60 * 1000) - day * 24);
        long min = ((l / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (l / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        // Totals rebuilt from the parts equal whole units of the difference; in the example
        // allHour is 25, allMinute 1501 and allSecond 90061.
        long allHour = (day * 24 + hour);
        long allMinute = allHour * 60 + min;
        long allSecond = allMinute * 60 + s;

        // Callers read by index: 0 is days, 1 total hours, 2 total minutes, 3 total seconds.
        ArrayList<Long> list = new ArrayList<Long>();
        list.add(day);
        list.add(allHour);
        list.add(allMinute);
        list.add(allSecond);

        return list;
    }
}
