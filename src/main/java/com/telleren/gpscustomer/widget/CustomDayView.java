/*
 * Renders one day cell of the calendar. refreshContent reads the cell's date and state from the
 * inherited day field and sets the label first, then the text color and selected background, then
 * the marker, and finally calls the base refresh. Each instance keeps its own today date, created
 * once when the instance is constructed. copy() builds a fresh instance from the same layout, so
 * each copy gets a new today.
 */
package com.telleren.gpscustomer.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;

import com.telleren.gpscustomer.R;
import com.ldf.calendar.Utils;
import com.ldf.calendar.view.DayView;

@SuppressLint("ViewConstructor")
public class CustomDayView extends DayView {
    private TextView                      dateText;
    private ImageView                     markerView;
    private View                          selectedBackground;
    private View                          todayBackground;
    private final CalendarDate today = new CalendarDate();

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);

        dateText           = findViewById(R.id.date);
        markerView         = findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground    = findViewById(R.id.today_background);
    }

    @Override public com.ldf.calendar.interf.IDayRenderer copy() {
        return new CustomDayView(context, layoutResource);
    }

    @Override public void refreshContent() {
        CalendarDate date    = this.day.getDate();
        State type  = this.day.getState();
        updateDateText(date);
        updateTextColor(date, type);
        updateMarker(date, type);

        super.refreshContent();
    }

    private void updateTextColor(CalendarDate date,State type) {

        // SELECT is tested first, so a selected cell keeps the selected color even when it lies in
        // another month or after today. Cells of other months and days after today get the dimmed
        // color; all remaining cells get the normal color.
        if (type == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
           dateText.setTextColor(Color.parseColor("#FF5555"));

        } else if (type == State.PAST_MONTH||type == State.NEXT_MONTH||date.after(today)) {

            selectedBackground.setVisibility(GONE);
            dateText.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            selectedBackground.setVisibility(GONE);
          dateText.setTextColor(Color.parseColor("#111111"));
        }
    }

    private void updateDateText(CalendarDate date) {
        // A null date leaves the label and the today background as they were.
        if (date != null) {
            if (date.isSameDate(today)) {
                dateText.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateText.setText(date.getDay() + "");
               todayBackground.setVisibility(GONE);
            }
        }
    }

    private void updateMarker(CalendarDate date,State type) {
        // Marks are looked up by the date's string form. A marked cell shows the marker unless it
        // is selected or is today. The marker is enabled when the stored value is "0" and disabled
        // for any other value, which leaves the look of each state to its drawable.
        if(Utils.loadMarkData().containsKey(date.toString())) {

            if (type == State.SELECT||date.toString().equals(today.toString())) {
                markerView.setVisibility(GONE);
            } else{
                markerView.setVisibility(VISIBLE);
                if (Utils.loadMarkData().get(date.toString()).equals("0")){
                    markerView.setEnabled(true);
                } else {
                    markerView.setEnabled(false);
                }
            }
        } else {
         markerView.setVisibility(GONE);
        }
    }
}
