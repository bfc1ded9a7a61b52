package com.bumptech.glide.z.n;

/**
 * 自定义的用来统计方法调用堆栈时间消耗的一个类
 */
public final class b_2 {
    private static final int MAX_LENGTH = 127;
    private static final boolean a = false;
    private b_2() {
    }

    /**
     * 跟踪开关关闭时不做任何事
     *
     * @see android.os.Trace#beginSection(String)
     */
    public static void a(String format, Object a1, Object a2, Object a3) {
        if (a) {
            android.os.Trace.beginSection(b(String.format(format, a1, a2, a3)));
        }
    }

    /**
     * 跟踪开关关闭时不做任何事
     *
     * @see android.os.Trace#beginSection(String)
     */
    public static void a(String format, Object a1, Object a2) {
        if (a) {
            android.os.Trace.beginSection(b(String.format(format, a1, a2)));
        }
    }

    /**
     * 跟踪开关关闭时不做任何事
     *
     * @see android.os.Trace#beginSection(String)
     */
    public static void a(String format, Object obj) {
        if (a) {
            android.os.Trace.beginSection(b(String.format(format, obj)));
        }
    }

    /**
     * 跟踪开关关闭时不做任何事
     *
     * @see android.os.Trace#beginSection(String)
     */
    public static void a(String format) {
        if (a) {
            android.os.Trace.beginSection(b(format));
        }
    }

    /**
     * <p>超过 MAX_LENGTH 的名称截断为 MAX_LENGTH - 1 个字符</p>
     */
    @SuppressWarnings("UnnecessaryParentheses")
    private static String b(String tag) {
        return tag.length() > MAX_LENGTH ? (tag.substring(0, MAX_LENGTH - 1)) : tag;
    }

    public static void a(){
        if (a) {
            android.os.Trace.endSection();
        }
    }
}
