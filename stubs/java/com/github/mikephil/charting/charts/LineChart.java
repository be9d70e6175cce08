/* Stand-in for the MPAndroidChart library's LineChart (not served here): a View that draws each
 * data set as a polyline in its colour, scaled to fit the view, with a legend of the sets' labels. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {

    private LineData data;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * dp);
        circlePaint.setStyle(Paint.Style.FILL);
        legendPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(12f * dp);
    }

    /** Replaces the chart's data and redraws. */
    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, where the library shows its no-data text.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }

        // No axes, grid lines, description text or per-point value labels are drawn, all of which
        // the library shows by default.
        float margin = 8f * dp;
        float legendHeight = textPaint.getTextSize() + 2f * margin;
        float left = margin;
        float top = margin;
        float right = getWidth() - margin;
        float bottom = getHeight() - legendHeight;
        if (right <= left || bottom <= top) {
            return;
        }

        // Value range over all sets.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        boolean hasPoints = minX <= maxX;
        if (hasPoints) {
            if (maxX == minX) {
                maxX += 1f;
                minX -= 1f;
            }
            if (maxY == minY) {
                maxY += 1f;
                minY -= 1f;
            }
            float sx = (right - left) / (maxX - minX);
            float sy = (bottom - top) / (maxY - minY);

            for (LineDataSet set : data.getDataSets()) {
                if (set.getEntries().isEmpty()) {
                    continue;
                }
                Path path = new Path();
                boolean first = true;
                for (Entry e : set.getEntries()) {
                    float px = left + (e.getX() - minX) * sx;
                    float py = bottom - (e.getY() - minY) * sy;
                    if (first) {
                        path.moveTo(px, py);
                        first = false;
                    } else {
                        path.lineTo(px, py);
                    }
                }
                linePaint.setColor(set.getColor());
                canvas.drawPath(path, linePaint);

                if (set.isDrawCirclesEnabled()) {
                    // Circles take the set's line colour here; the library keeps separate circle
                    // colours.
                    circlePaint.setColor(set.getColor());
                    for (Entry e : set.getEntries()) {
                        float px = left + (e.getX() - minX) * sx;
                        float py = bottom - (e.getY() - minY) * sy;
                        canvas.drawCircle(px, py, 4f * dp, circlePaint);
                    }
                }
            }
        }

        drawLegend(canvas, margin, getHeight() - margin);
    }

    /** One coloured square and label per set, left to right along the bottom. */
    private void drawLegend(Canvas canvas, float x, float baseline) {
        float box = textPaint.getTextSize();
        for (LineDataSet set : data.getDataSets()) {
            String label = set.getLabel() != null ? set.getLabel() : "";
            legendPaint.setColor(set.getColor());
            canvas.drawRect(x, baseline - box, x + box, baseline, legendPaint);
            x += box + 4f * dp;
            canvas.drawText(label, x, baseline, textPaint);
            x += textPaint.measureText(label) + 12f * dp;
        }
    }
}
