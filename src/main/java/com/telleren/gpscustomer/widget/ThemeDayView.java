/*
 * Renders a simpler calendar day cell. refreshContent shows a label for the cell's date and
 * toggles the today and selected backgrounds, without the text colors or markers of CustomDayView,
 * and then calls the base refresh.
 */
package com.telleren.gpscustomer.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;

import com.telleren.gpscustomer.R;
import com.ldf.calendar.view.DayView;

/**
 * 主题dayView
 */
public class ThemeDayView extends DayView {
    private TextView                      dateText;
    private ImageView                     markerView;
    private View                          selectedBackground;
    private View                          todayBackground;
    private final CalendarDate today = new CalendarDate();

    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateText = findViewById(R.id.date);
        markerView = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    @Override public com.ldf.calendar.interf.IDayRenderer copy() {
        return new ThemeDayView(context, layoutResource);
    }

    @Override public void refreshContent() {
        CalendarDate date    = this.day.getDate();
        State type  = this.day.getState();
        // A null date keeps the old label. "今" replaces the day number only when the date matches
        // the today field, which is created once at construction, and the today background shows
        // only in that case.
        if (date != null) {
            if (date.isSameDate(today)) {
                dateText.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateText.setText(date.getDay() + "");
                todayBackground.setVisibility(GONE);
            }
        }
        // Selection is judged by state alone, so the background is toggled even when the date is
        // null.
        if (type == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
        } else {
            selectedBackground.setVisibility(GONE);
        }

        super.refreshContent();
    }
}
