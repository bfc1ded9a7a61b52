/*
 * Reports and clears the Glide image cache through one shared instance. getCacheSize walks the
 * photo cache directory recursively, sums the file lengths and formats the total. clearCache
 * empties both the disk and memory caches.
 */
package com.telleren.appbase.util.image;

import com.bumptech.glide.Glide;
import com.telleren.appbase.app.App;

import java.io.File;
import java.util.Locale;

/**
 * 图片缓存: ImageLoader 经 Glide 写入的磁盘缓存, 查看大小与清除
 */
public class ImageCache {
    private static final ImageCache INSTANCE = new ImageCache();

    public static ImageCache getInstance() {
        return INSTANCE;
    }

    /**
     * 缓存大小, 如 "0B"、"12.50KB"、"3.20MB"
     */
    public String getCacheSize() {
        return formatSize(sizeOf(Glide.getPhotoCacheDir(App.getContext())));
    }

    /**
     * 清除缓存: 磁盘缓存须在子线程清除 (等它清完, 调用处随即显示新的大小), 内存缓存在主线程清除
     */
    public void clearCache() {
        // Glide's disk clear must not run on the main thread, so it runs on a new thread. join
        // then blocks the caller until the clear finishes, so a size read right afterwards sees
        // the emptied directory.
        Thread thread = new Thread(() -> Glide.get(App.getContext()).clearDiskCache());
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Glide.get(App.getContext()).clearMemory();
    }

    /**
     * A null or missing file counts as 0, and a directory whose listFiles returns null also counts
     * as 0.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static String formatSize(long size) {
        // Example: 1023 gives "1023B", 1536 gives "1.50KB" and 3,145,728 gives "3.00MB". The
        // default locale may print a comma as the decimal separator.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.2fKB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.2fMB", size / 1024f / 1024f);
    }
}
