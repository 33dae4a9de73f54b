package com.rentera.frame.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Parses the server's times and formats them for lists.
 */
public class TimeUtil {

    /**
     * "yyyy-MM-dd HH:mm:ss" to a Date; an unparsable text gives the current time.
     */
    public static Date strToDateLong(String strDate) {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(strDate, new ParsePosition(0));
        return date == null ? new Date() : date;
    }

    /**
     * Today: the time; yesterday: "Yesterday" and the time (abbreviated: "Yesterday" only);
     * this year: month and day; earlier: the full date.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        long now = System.currentTimeMillis();
        String time = format(milliseconds, "HH:mm");
        if (isSameDay(milliseconds, now)) return time;
        if (isSameDay(milliseconds, now - 24L * 3600 * 1000)) return abbreviate ? "Yesterday" : "Yesterday " + time;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        if (then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return abbreviate ? format(milliseconds, "MM-dd") : format(milliseconds, "MM-dd HH:mm");
        }
        return abbreviate ? format(milliseconds, "yyyy-MM-dd") : format(milliseconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * As getTimeShowString, but today's times read as minutes or hours ago.
     */
    public static String getTimeShowString1(long milliseconds, boolean abbreviate) {
        long diff = System.currentTimeMillis() - milliseconds;
        if (diff >= 0 && isSameDay(milliseconds, System.currentTimeMillis())) {
            if (diff < 60L * 1000) return "Just now";
            if (diff < 3600L * 1000) return diff / 60000 + " min ago";
            return diff / 3600000 + " h ago";
        }
        return getTimeShowString(milliseconds, abbreviate);
    }

    static boolean isSameDay(long a, long b) {
        return format(a, "yyyyMMdd").equals(format(b, "yyyyMMdd"));
    }

    private static String format(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }
}
