package com.rentera.frame.utils.py;

import java.io.UnsupportedEncodingException;

/**
 * First letters for sorting names into A-Z groups.
 */
public class PinyinUtils {
    /**
     * GB2312 orders its 3755 common (level 1) Chinese characters by pinyin, so the area-position
     * code where each initial starts tells a character's initial: BOUNDS[i] is the code of the first
     * character whose pinyin starts with LETTERS[i]; BOUNDS[LETTERS.length] ends the level.
     */
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final char[] LETTERS = "abcdefghjklmnopqrstwxyz".toCharArray();

    /**
     * The first letter of every character of text: the pinyin initial (lower case) of a common
     * Chinese character, and any other character (a Latin or Arabic letter, a digit) as it is.
     * For example "中国" gives "zg" and "Egypt" gives "Egypt".
     */
    public static String getFirstSpell(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            sb.append(firstLetter(text.charAt(i)));
        }
        return sb.toString();
    }

    private static char firstLetter(char c) {
        if (c < 0x4E00 || c > 0x9FA5) return c;
        byte[] bytes;
        try {
            bytes = String.valueOf(c).getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            return c;
        }
        if (bytes.length != 2) return c;
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= BOUNDS[i] && code < BOUNDS[i + 1]) return LETTERS[i];
        }
        return c;
    }
}
