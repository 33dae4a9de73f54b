// Stand-in for the NetEase NIM UI Kit's com.netease.nim.uikit.common.util.string.StringUtil.
package com.netease.nim.uikit.common.util.string;

public class StringUtil {
    /** Null or length 0 (no trimming). */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
