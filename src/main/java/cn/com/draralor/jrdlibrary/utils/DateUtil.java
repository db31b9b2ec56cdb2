/*
 * Formats and parses dates with a new SimpleDateFormat in Locale.CHINA on each call. The three
 * parse helpers share field(), which parses into a Calendar and reads one field.
 */
package cn.com.draralor.jrdlibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing.
 */
public final class DateUtil {
    public static final String YYYYMMDD_FORMAT = "yyyy-MM-dd";

    private DateUtil() {
    }

    public static String date2String(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * timeStamp in milliseconds since the epoch.
     */
    public static String timeStampToDateTime(Long timeStamp, String format) {
        // Unboxing a null timeStamp throws NullPointerException.
        return date2String(new Date(timeStamp), format);
    }

    public static int parseYyyy(String date, String format) {
        return field(date, format, Calendar.YEAR);
    }

    /**
     * Month 1 to 12.
     */
    public static int parseMm(String date, String format) {
        // Calendar.MONTH counts from 0, so a March date gives 2 + 1 = 3.
        return field(date, format, Calendar.MONTH) + 1;
    }

    public static int parseDd(String date, String format) {
        return field(date, format, Calendar.DAY_OF_MONTH);
    }

    private static int field(String date, String format, int field) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat(format, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            // Text that does not parse becomes an unchecked exception carrying the format, the
            // text and the cause, so callers need not catch ParseException.
            throw new IllegalArgumentException("not a date in " + format + ": " + date, e);
        }
        return calendar.get(field);
    }
}
