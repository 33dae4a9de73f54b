/*
 * Both public methods treat the internal cache directory, then the external one only when
 * getExternalCacheDir returns one. Sizes come from a recursive walk summing file lengths; clearing
 * walks depth first.
 */
package com.rentera.frame.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's caches: the internal cache directory and, when present, the
 * external one.
 */
public class DataCleanManager {

    /** Total size of the caches, e.g. "0KB", "12.50KB", "3.20MB". */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /** Deletes everything inside the caches; the directories stay. */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (context.getExternalCacheDir() != null) deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // A missing file counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        // listFiles gives null for an unreadable directory, which then counts as empty.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) size += getFolderSize(f);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Empties a subdirectory before deleting it, as File.delete fails on a non-empty one;
            // failed deletions are ignored.
            if (f.isDirectory()) deleteContents(f);
            f.delete();
        }
    }

    private static String getFormatSize(long bytes) {
        String[] units = {"KB", "MB", "GB", "TB"};
        // Starts in KB and divides by 1024 up to TB: 3,355,443 bytes is 3276.8 KB, then 3.19999
        // MB, rounded half up to "3.20MB".
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Under 1024 bytes reads "0KB" rather than a fraction like "0.50KB".
        if (unit == 0 && value < 1) return "0KB";
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
