// 替身: MPAndroidChart 3.0.x 本机无法获得, 只含应用调用的成员 (图表持有的一组折线)
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> dataSets;

    public LineData(ILineDataSet... dataSets) {
        this(Arrays.asList(dataSets));
    }

    /**
     * The stub copies the list; MPAndroidChart keeps the caller's list itself.
     */
    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }
}
