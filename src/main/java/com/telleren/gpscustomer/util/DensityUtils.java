/*
 * Converts a dp length to whole pixels by scaling it with the display density and rounding to the
 * nearest integer.
 */
package com.telleren.gpscustomer.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
