package com.lordara.base.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils {

    /**
     * Both shared formatters are fixed to GMT+08:00 by the static block below, so their output
     * ignores the device time zone.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" ,Locale.CHINA);
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
    static {
        // Applied once at class load; any caller parsing or formatting through these fields gets
        // this zone.
        TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");
        dateTimeFormat.setTimeZone(timeZone);
        dateFormat.setTimeZone(timeZone);
    }

    private static final int[] lookupTable = new int[]{284, 948, 74, 295, 363, 293, 701, 89, 817, 493, 965, 948, 817, 519, 835, 652};

    public static int[] getLookupTable() {
        return lookupTable;
    }

    /**
     * Formats in the formatter's own time zone, so the same millis can give different text per
     * formatter.
     */
    public static String formatMillis(long millis,SimpleDateFormat simpleDateFormat){
        return simpleDateFormat.format(new Date(millis));
    }
    public static String formatDateTime(long millis) {
        return formatMillis(millis,dateTimeFormat);
    }
    public static long currentTimeMillis(){
        return System.currentTimeMillis();
    }
    public static String formatNow() {
        return formatDateTime(currentTimeMillis());
    }
    public static String formatNowWith(SimpleDateFormat dateTimeFormat){
        return formatMillis(currentTimeMillis(),dateTimeFormat);
    }

    /**
     * Parses and re-formats with the same pattern, normalising the text; on a parse failure the
     * input is returned unchanged.
     */
    public static String reformatDate(String dateTimeString, String formatStr){
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr,Locale.CHINA);
        String result = dateTimeString;
        try {
            Date date = sdf.parse(dateTimeString);
            result = sdf.format(date);
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * Month is zero-based in Date, hence the +1; e.g. "2020-03-05 10:00:00" gives "3-5" with no
     * zero padding. Unparseable input is returned as is.
     */
    public static String toMonthDay(String dateTimeString){
        String result = dateTimeString;
        try {
            Date date = dateTimeFormat.parse(dateTimeString);
            // Month and day come from the default time zone, while parsing used GMT+08:00, so
            // results can shift near midnight.
            result = date.getMonth()+1 + "-" + date.getDate();
        } catch (ParseException e) {
        }
        return result;
    }

    /**
     * Returns total seconds, e.g. "02:30" gives 150; returns 0 when the text cannot be parsed.
     */
    public static long parseMinuteSeconds(String str){
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);
        long seconds = 0;
        try {
            Date date = sdf.parse(str);
            seconds = date.getMinutes()*60 + date.getSeconds();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    public static Date parseDate(String dateTime,DateFormat dateFormat) throws ParseException {
        return dateFormat.parse(dateTime);
    }

    public static final String FORMAT_PATTERN = "yyyy-MM-dd";
    public static final String DATE_PATTERN = FORMAT_PATTERN;

    public static String format(long millis, String pattern) {
        return formatMillis(millis, new SimpleDateFormat(pattern, Locale.CHINA));
    }
}
