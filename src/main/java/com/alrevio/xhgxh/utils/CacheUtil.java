/*
 * Sums and deletes files under the cache folders by recursive walks. getTotalCacheSize and
 * clearAllCache make the same mounted check, so both cover the same folders. getFormatSize then
 * turns the byte total into a short text with a unit.
 */
package com.alrevio.xhgxh.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * The app's cache: its internal cache folder and, when mounted, its external one.
 */
public class CacheUtil {

    /**
     * The size of the cache as text, "0k" exactly when it holds nothing.
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes children depth first, so each directory is already empty when its own delete runs;
     * the folder passed in is kept. A null folder, or one that cannot be listed, is left alone.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        // listFiles returns null for a plain file, so that case yields the file's length, while an
        // unlistable folder counts as 0.
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Units step by 1024 and show two decimals: 5 bytes gives 5B, 1536 bytes gives 1.50K, and
     * 3145728 bytes gives 3.00M.
     */
    private static String getFormatSize(long size) {
        if (size == 0) {
            return "0k";
        }
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.2fK", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fM", mb);
        }
        return String.format(Locale.US, "%.2fG", mb / 1024);
    }
}
