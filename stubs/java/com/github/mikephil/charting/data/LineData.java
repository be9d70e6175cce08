/* Stand-in for the MPAndroidChart library's LineData (not served here): the ordered data sets
 * a line chart draws. */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<LineDataSet> dataSets = new ArrayList<>();

    public LineData() {
    }

    public void addDataSet(LineDataSet set) {
        if (set != null) {
            dataSets.add(set);
        }
    }

    public List<LineDataSet> getDataSets() {
        return dataSets;
    }
}
