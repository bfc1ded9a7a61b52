/*
 * Wraps android.os.Trace section calls behind the TRACING_ENABLED switch. With the switch false,
 * each method returns at once, so no String.format runs and nothing reaches the system trace. When
 * enabled, each beginSection or beginSectionFormat call must be matched by an endSection on the
 * same thread, since Trace ends the section most recently begun there.
 */
package com.bumptech.glide.util.pool;

/**
 * 自定义的用来统计方法调用堆栈时间消耗的一个类
 */
public final class GlideTrace {
    /**
     * Longer section names are cut by truncateTag. For example, a 200-character tag keeps its
     * first 126 characters, while one of exactly 127 characters is kept whole.
     */
    private static final int MAX_LENGTH = 127;
    private static final boolean TRACING_ENABLED = false;
    private GlideTrace() {
    }

    /**
     * 跟踪开关关闭时不做任何事
     *
     * @see android.os.Trace#beginSection(String)
     */
    public static void beginSectionFormat(String format, Object arg1, Object arg2, Object arg3) {
        // The test is on a constant false, so the format arguments are never turned into a string.
        if (TRACING_ENABLED) {
            android.os.Trace.beginSection(truncateTag(String.format(format, arg1, arg2, arg3)));
        }
    }

    /**
     * 跟踪开关关闭时不做任何事
     *
     * @see android.os.Trace#beginSection(String)
     */
    public static void beginSectionFormat(String format, Object arg1, Object arg2) {
        if (TRACING_ENABLED) {
            android.os.Trace.beginSection(truncateTag(String.format(format, arg1, arg2)));
        }
    }

    /**
     * 跟踪开关关闭时不做任何事
     *
     * @see android.os.Trace#beginSection(String)
     */
    public static void beginSectionFormat(String format, Object arg1) {
        if (TRACING_ENABLED) {
            android.os.Trace.beginSection(truncateTag(String.format(format, arg1)));
        }
    }

    /**
     * 跟踪开关关闭时不做任何事
     *
     * @see android.os.Trace#beginSection(String)
     */
    public static void beginSection(String tag) {
        if (TRACING_ENABLED) {
            android.os.Trace.beginSection(truncateTag(tag));
        }
    }

    /**
     * <p>超过 MAX_LENGTH 的名称截断为 MAX_LENGTH - 1 个字符</p>
     */
    @SuppressWarnings("UnnecessaryParentheses")
    private static String truncateTag(String tag) {
        return tag.length() > MAX_LENGTH ? (tag.substring(0, MAX_LENGTH - 1)) : tag;
    }

    public static void endSection() {
        if (TRACING_ENABLED) {
            android.os.Trace.endSection();
        }
    }
}
