/*
 * Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart, served only by JitPack): a view that
 * draws its PieData as a ring of slices (each slice's angle in proportion to its absolute value, starting at the
 * top and going clockwise), a hole of the given colour and radius (percent of the pie radius), the centre text,
 * each slice's formatted value (its percent of the whole when percent values are on) when its data set draws values,
 * and the description text. Only the members the app calls; touch, rotation, legend and animation are not drawn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

public class PieChart extends View {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * This stub never draws the legend, whereas the library draws it with the chart unless it is
     * switched off.
     */
    private final Legend legend = new Legend();
    private Description description = new Description();
    private PieData data;
    private CharSequence centerText = "";
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;
    /**
     * Kept but never read here, while the library draws each entry's label on its slice when this
     * is on.
     */
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;
    /**
     * Both flags are only stored. This stub handles no touch, while the library lets the user spin
     * the pie by dragging when they are on.
     */
    private boolean rotationEnabled = true;
    private boolean touchEnabled = true;
    private Highlight[] highlighted;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Older name of setDrawEntryLabels. */
    public void setDrawSliceText(boolean enabled) {
        setDrawEntryLabels(enabled);
    }

    /** Slice values are drawn as percentages of the whole (value / sum * 100) instead of the raw values. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setData(PieData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    public void setLastHighlighted(Highlight[] highs) {
        // Highlights are stored but never drawn, whereas the library draws a highlighted slice
        // pushed out from the centre.
        highlighted = highs;
    }

    public void highlightValues(Highlight[] highs) {
        setLastHighlighted(highs);
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        if (data != null && data.getYValueSum() > 0f) {
            IPieDataSet set = data.getDataSet();
            List<PieEntry> entries = set.getEntries();
            float total = data.getYValueSum();
            float angle = 270f;
            float gapDegrees = (float) Math.toDegrees(set.getSliceSpace() / radius);
            for (int i = 0; i < entries.size(); i++) {
                float sweep = 360f * Math.abs(entries.get(i).getValue()) / total;
                if (sweep > 0f) {
                    slicePaint.setColor(set.getColor(i));
                    float gap = sweep > gapDegrees ? gapDegrees : 0f;
                    canvas.drawArc(bounds, angle + gap / 2f, sweep - gap, true, slicePaint);
                }
                angle += sweep;
            }
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, slicePaint);
            if (set.isDrawValuesEnabled()) {
                drawValues(canvas, set, entries, total, cx, cy, radius);
            }
        } else {
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, slicePaint);
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(Utils.convertDpToPixel(12f));
        if (centerText.length() > 0) {
            canvas.drawText(centerText.toString(), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2f, textPaint);
        }
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom() - textPaint.descent(), textPaint);
        }
    }

    private void drawValues(Canvas canvas, IPieDataSet set, List<PieEntry> entries, float total, float cx, float cy, float radius) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(set.getValueTextColor());
        textPaint.setTextSize(set.getValueTextSize());
        // values sit halfway across the ring
        float textRadius = radius * (1f + holeRadiusPercent / 100f) / 2f;
        float angle = 270f;
        for (PieEntry entry : entries) {
            float sweep = 360f * Math.abs(entry.getValue()) / total;
            double middle = Math.toRadians(angle + sweep / 2f);
            float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
            String text = set.getValueFormatter() != null
                    ? set.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            if (sweep > 0f) {
                canvas.drawText(text, cx + (float) Math.cos(middle) * textRadius, cy + (float) Math.sin(middle) * textRadius, textPaint);
            }
            angle += sweep;
        }
    }
}
