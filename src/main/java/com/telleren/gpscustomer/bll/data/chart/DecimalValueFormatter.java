/*
 * Formats each point's value label with digit grouping and always two decimals, the same pattern
 * as the axis formatter, so 0 shows as 0.00 and 1234.5 as 1,234.50.
 */
package com.telleren.gpscustomer.bll.data.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements IValueFormatter {
    private DecimalFormat format = new DecimalFormat("###,###,##0.00");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return format.format(value);
    }
}
