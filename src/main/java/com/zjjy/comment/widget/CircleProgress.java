/*
 * Draws a score ring whose arc grows clockwise from 12 o'clock in proportion to value / maxValue,
 * with the number and its hint side by side in the middle and the unit below. All geometry is
 * recomputed from the current size on each draw, and each setter invalidates so the next frame
 * shows the change. Two Paints and one RectF are reused across draws instead of being created in
 * onDraw.
 */
package com.zjjy.comment.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度：环上按 value / maxValue 画出进度，中间显示数值与 hint（如 "分"），下方显示 unit（如 "得分"）。
 */
public class CircleProgress extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float maxValue = 100;
    private float value;
    private String hint = "分";
    private String unit = "得分";

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setHint(String hint) {
        this.hint = hint;
        invalidate();
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke scales with the view: a 280 px square gets a 20 px ring and radius 280 / 2 −
        // 20 = 120, so the ring's outer edge sits half a stroke inside the bounds.
        float stroke = size / 14;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2 - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.parseColor("#E8EEFD"));
        // The light full circle is drawn first as the track, and the progress arc is drawn over
        // it.
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.parseColor("#4C7AF2"));
        // Progress is capped at a full circle, and a maxValue of zero or less draws no arc.
        // Example: value 45 with maxValue 60 sweeps 270°.
        float sweep = maxValue > 0 ? 360 * Math.min(value / maxValue, 1f) : 0;
        canvas.drawArc(oval, -90, sweep, false, ringPaint);

        // Whole values print without ".0": 85f shows "85", while 85.5f shows "85.5".
        String num = value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        textPaint.setColor(Color.parseColor("#2A3036"));
        textPaint.setTextSize(r / 2.2f);
        float numWidth = textPaint.measureText(num);
        textPaint.setTextSize(r / 5);
        float hintWidth = textPaint.measureText(hint);
        // The number is large (r / 2.2) and the hint small (r / 5); both widths are measured first
        // so the pair is centred as one group around cx. With r = 120, the number is about 54.5 px
        // tall and the hint 24 px.
        float left = cx - (numWidth + hintWidth) / 2;
        textPaint.setTextSize(r / 2.2f);
        // textPaint is centre-aligned, so each piece is drawn at its own midpoint; y = cy is the
        // baseline, so the text sits just above the centre line.
        canvas.drawText(num, left + numWidth / 2, cy, textPaint);
        textPaint.setTextSize(r / 5);
        canvas.drawText(hint, left + numWidth + hintWidth / 2, cy, textPaint);
        textPaint.setColor(Color.parseColor("#ADB1B7"));
        // The unit keeps the small size set for the hint and is drawn r / 2.5 below the centre
        // baseline.
        canvas.drawText(unit, cx, cy + r / 2.5f, textPaint);
    }
}
