// 替身: 本机无法获得 ldf 日历 (com.ldf.calendar); 按真实日期工作的月/周翻页日历, 只含应用调用的成员
package com.ldf.calendar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class Utils {
    private static HashMap<String, String> markData = new HashMap<>();

    /** 标记的日子: 键为 CalendarDate.toString() (如 2019-5-3), 值由应用约定 */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    public static void setMarkData(HashMap<String, String> data) {
        markData = data;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** 把 parent 中的 child 以 duration 毫秒移到 y 处 (日历露出的高度) */
    public static void animateHeight(ViewGroup parent, View child, int y, int duration) {
        child.animate().y(parent.getPaddingTop() + y).setDuration(duration).start();
    }
}
