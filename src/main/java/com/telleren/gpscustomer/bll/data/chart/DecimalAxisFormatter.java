/*
 * Formats axis values with digit grouping and exactly two decimals, so 1234.5 shows as 1,234.50
 * and 0.3 as 0.30 with the default locale's symbols.
 */
package com.telleren.gpscustomer.bll.data.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class DecimalAxisFormatter implements IAxisValueFormatter {
    private DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.00");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return decimalFormat.format(value);
    }
}
