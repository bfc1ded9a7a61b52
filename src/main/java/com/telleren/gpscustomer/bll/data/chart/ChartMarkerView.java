/*
 * Shows the date of a highlighted line-chart point next to a red circle icon, on the left or right
 * side of the point. refreshContent finds the entry's position in the first data set, sets
 * isOnRight when the entry lies in the later half, and picks the matching icon, gravity and
 * background. It then formats the entry's x value as a date. getOffset reads the same isOnRight
 * flag to shift the marker so the icon sits on the point, so it depends on refreshContent having
 * run for the current highlight.
 */
package com.telleren.gpscustomer.bll.data.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.telleren.gpscustomer.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ChartMarkerView extends MarkerView {
  private boolean isOnRight = false;
  private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
  private TextView contentText = findViewById(R.id.tvContent);
  private final ImageView leftIcon = findViewById(R.id.icon_left);
  private final ImageView rightIcon = findViewById(R.id.icon_right);
  private final Bitmap markerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_red_circle);

  public ChartMarkerView(Context context, int layoutResource) {
    super(context, layoutResource);
  }

  @Override
  public MPPointF getOffset() {
    // Half of the circle bitmap's height. On the left side the marker is moved left by that half;
    // on the right side it is moved left by its full width minus that half. It is always moved up
    // by its height minus that half. For example, a 20 px icon on a 200×80 marker gives (-10, -70)
    // on the left and (-190, -70) on the right.
    final int iconOffset = markerBitmap.getHeight() / 2;
    return new MPPointF(isOnRight ? -getWidth() + iconOffset : -iconOffset, -getHeight() + iconOffset);
  }

  @Override
  public void refreshContent(Entry e, Highlight highlight) {
    final LineChart lineChart = (LineChart) getChartView();
    final LineData lineData = lineChart.getLineData();
    final int index = lineData.getDataSetByIndex(0).getEntryIndex(e);
    final ILineDataSet lineDataSet = lineChart.getData().getDataSetByIndex(0);
    // The entry count is halved with integer division. With 10 entries, indexes 0–4 stay on the
    // left and 5–9 go right. With 5 entries the half is 2, so indexes 2–4 go right.
    isOnRight = index + 1 > lineDataSet.getEntryCount() / 2;
    leftIcon.setVisibility(isOnRight ? GONE : VISIBLE);
    rightIcon.setVisibility(isOnRight ? VISIBLE : GONE);
    contentText.setGravity(isOnRight ? Gravity.START : Gravity.END);
    contentText.setBackgroundResource(isOnRight ? R.drawable.date_red_bg : R.drawable.date_red_bg2);
    // The x value is read as milliseconds since the epoch, because DateFormat.format accepts any
    // Number as a millisecond count.
    contentText.setText(dateFormat.format(e.getX()));
    super.refreshContent(e, highlight);
  }
}
