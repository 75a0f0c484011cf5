/*
 * Wraps the inherited file store so each value is saved as its deadline in milliseconds, a space,
 * then the text, and checks that deadline on read. Every put ends with trim, which sorts the
 * directory's files by last-modified time and deletes the oldest until both the byte limit and the
 * file-count limit hold. Instances come only from the static get factories, so each call builds a
 * new object over the given directory.
 */
package com.evdanix.tool_core.net;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

import unnamed.CacheStore;

/**
 * 带有效期和容量上限的文件缓存（网络请求缓存用）：超过 maxSize 字节或 maxCount 个文件时先删最早写入的。
 */
public class ACache extends CacheStore {

    /**
     * getAsString cuts at the first separator only, so spaces inside the value survive.
     */
    private static final char SEPARATOR = ' ';

    private final long maxSize;
    private final int maxCount;

    private ACache(File dir, long maxSize, int maxCount) {
        super(dir);
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    public static ACache get(File dir, long maxSize, int maxCount) {
        return new ACache(dir, maxSize, maxCount);
    }

    /**
     * The default cache: "ACache" in the app's cache dir, 50 MB, any number of files.
     */
    public static ACache get(Context context) {
        // 50 * 1024 * 1024 = 52,428,800 bytes; Integer.MAX_VALUE leaves only the size limit in
        // effect.
        return get(context, "ACache", 50 * 1024 * 1024, Integer.MAX_VALUE);
    }

    /**
     * A cache named cacheName in the app's cache dir.
     */
    public static ACache get(Context context, String cacheName, long maxSize, int maxCount) {
        return get(new File(context.getCacheDir(), cacheName), maxSize, maxCount);
    }

    @Override
    public void put(String key, String value) {
        put(key, value, -1);
    }

    /**
     * @param saveTime 有效期（秒），小于 0 为一直有效
     */
    public void put(String key, String value, int saveTime) {
        // Example: saveTime 60 at time T gives T + 60000; the 1000L keeps the product in long, and
        // any negative saveTime stores -1.
        long deadline = saveTime < 0 ? -1 : System.currentTimeMillis() + saveTime * 1000L;
        super.put(key, deadline + "" + SEPARATOR + value);
        trim();
    }

    // 没有或已过期时为 null（过期的同时删除）
    @Override
    public String getAsString(String key) {
        String saved = super.getAsString(key);
        if (saved == null) {
            return null;
        }
        int index = saved.indexOf(SEPARATOR);
        long deadline = Long.parseLong(saved.substring(0, index));
        // A deadline of -1 never expires; an expired entry's file is deleted so it is not parsed
        // again.
        if (deadline >= 0 && System.currentTimeMillis() > deadline) {
            fileOf(key).delete();
            return null;
        }
        return saved.substring(index + 1);
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        int count = files.length;
        // Stops once both limits hold: with maxCount 2, three small files and room under maxSize,
        // only the oldest is deleted.
        for (int i = 0; i < files.length && (count > maxCount || total > maxSize); i++) {
            total -= files[i].length();
            count--;
            files[i].delete();
        }
    }
}
