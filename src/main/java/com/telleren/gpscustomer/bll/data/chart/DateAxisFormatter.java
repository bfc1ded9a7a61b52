/*
 * Formats x-axis values as month-day labels, reading each float as milliseconds since the epoch,
 * which DateFormat.format accepts as a Number.
 */
package com.telleren.gpscustomer.bll.data.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateAxisFormatter implements IAxisValueFormatter {
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    return dateFormat.format(value);
  }
}
