/* Stand-in for the MPAndroidChart library's LineDataSet (not served here): a labelled list of
 * entries drawn as one line in one colour, optionally with a circle at each point. */
package com.github.mikephil.charting.data;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final List<Entry> entries;
    private final String label;
    private int[] colors = {Color.DKGRAY};
    private boolean drawCircles = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<Entry>();
        this.label = label;
    }

    /** The ints are colour resource ids, resolved through the context. */
    public void setColors(int[] colorResourceIds, Context context) {
        int[] resolved = new int[colorResourceIds.length];
        for (int i = 0; i < colorResourceIds.length; i++) {
            resolved[i] = context.getColor(colorResourceIds[i]);
        }
        if (resolved.length > 0) {
            colors = resolved;
        }
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** The set's line colour (the first colour given). */
    public int getColor() {
        return colors[0];
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }
}
