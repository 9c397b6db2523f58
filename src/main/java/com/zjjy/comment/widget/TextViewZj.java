/*
 * TextView whose setters each rebuild a pill-shaped StateListDrawable from four stored values:
 * fill, pressed fill, stroke width and stroke color. Every setter replaces the whole background,
 * so the order of calls doesn't matter, and the layout's background lasts only until the first
 * call.
 */
package com.zjjy.comment.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 圆角背景的 TextView：填充色、按下时的填充色、描边宽度与颜色。未调用设置方法时保留布局中的背景。
 */
public class TextViewZj extends AppCompatTextView {
    /**
     * The defaults are transparent with no stroke, so setting only the fill leaves the pressed
     * state transparent.
     */
    private int contentColor = Color.TRANSPARENT;
    private int pressedColor = Color.TRANSPARENT;
    private int strokeColor = Color.TRANSPARENT;
    private int strokeWidth;

    public TextViewZj(Context context) {
        this(context, null);
    }

    public TextViewZj(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContentColor(int color) {
        contentColor = color;
        updateBackground();
    }

    public void setPressedColor(int color) {
        pressedColor = color;
        updateBackground();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        updateBackground();
    }

    /**
     * The width is in pixels, as GradientDrawable.setStroke takes it.
     */
    public void setStrokeWidth(int width) {
        strokeWidth = width;
        updateBackground();
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(getResources().getDisplayMetrics().density * 100);
        d.setColor(fill);
        // The pressed and normal shapes share the same stroke; with the default transparent color,
        // no stroke is visible.
        d.setStroke(strokeWidth, strokeColor);
        return d;
    }

    private void updateBackground() {
        StateListDrawable bg = new StateListDrawable();
        // The pressed entry goes first, because StateListDrawable uses the first match and the
        // empty set matches every state.
        bg.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor));
        bg.addState(new int[]{}, shape(contentColor));
        setBackground(bg);
    }
}
