package com.telleren.gpscustomer.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.a.c.d_2;
import c.b.a.e.a_2;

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
    private final a_2 today = new a_2();

    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateText = (TextView) findViewById(R.id.date);
        markerView = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);
    }

    /**
     * Same layout resource for every copy, as the calendar clones this view per cell.
     */
    @Override public c.b.a.d.a_2 a() {
        return new com.telleren.gpscustomer.widget.ThemeDayView(b, c_4);
    }

    /**
     * A simpler theme cell without markers or greyed days; only the today label and the selection
     * background change.
     */
    @Override public void b() {
        a_2 date    = this.a.a();
        d_2 type  = this.a.d();
        if (date != null) {
            if (date.b(today)) {
                dateText.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateText.setText(date.c_4 + "");
                todayBackground.setVisibility(GONE);
            }
        }
        if (type == d_2.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
        } else {
            selectedBackground.setVisibility(GONE);
        }

        super.b();
    }
}
