package com.rentera.frame.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * String helpers.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A chat message's time: hour and minute today, else the date and time.
     */
    public static String millisToTime(long millis) {
        String pattern = TimeUtil.isSameDay(millis, System.currentTimeMillis()) ? "HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
