/*
 * Button whose setBackColor replaces the background with a pill-shaped fill that darkens while
 * pressed. Both states come from the same shape helper; only the value (brightness) of the color
 * changes between them.
 */
package com.zjjy.comment.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 圆角纯色背景的按钮，按下时颜色加深。未调用 setBackColor 时保留布局中的背景。
 */
public class ButtonZj extends AppCompatButton {

    public ButtonZj(Context context) {
        this(context, null);
    }

    public ButtonZj(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Brightness drops to 85% while hue, saturation and alpha are kept: a color with value 1.0
        // becomes 0.85 when pressed.
        hsv[2] *= 0.85f;
        StateListDrawable bg = new StateListDrawable();
        // The pressed entry goes first, because StateListDrawable uses the first entry that
        // matches and the empty set matches every state.
        bg.addState(new int[]{android.R.attr.state_pressed}, shape(Color.HSVToColor(Color.alpha(color), hsv)));
        bg.addState(new int[]{}, shape(color));
        setBackground(bg);
    }

    private GradientDrawable shape(int fill) {
        GradientDrawable d = new GradientDrawable();
        // A 100 dp radius exceeds half the height of an ordinary button, so the ends come out
        // fully round.
        d.setCornerRadius(getResources().getDisplayMetrics().density * 100);
        d.setColor(fill);
        return d;
    }
}
