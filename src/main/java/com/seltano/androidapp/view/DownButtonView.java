/*
 * Draws a pill-shaped download button whose look depends on type and progress, set together
 * through setType, which also triggers a redraw. Types 0 and 3 fill the pill in one colour with
 * fixed text. Other types paint a grey track, then redraw the pill clipped to the progress share
 * of the width, orange when paused and blue otherwise. A click passes the current type to the
 * listener and leaves any state change to the caller.
 */
package com.seltano.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.seltano.androidapp.R;

/**
 * 带进度的下载按钮。type 0：未下载 1：下载开始 2：暂停 3：完成 4：下载中，点击时回调当前type
 */
public class DownButtonView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int type;
    private int progress;
    private OnDownCtrlClick onDownCtrlClick;

    public DownButtonView(Context context) {
        this(context, null);
    }

    public DownButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp converted to pixels through scaledDensity, so the text follows the user's font
        // size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        // Reads type at click time, so the listener always gets the state last passed to setType.
        setOnClickListener(v -> {
            if (onDownCtrlClick != null) {
                onDownCtrlClick.onClick(type);
            }
        });
    }

    public interface OnDownCtrlClick {
        void onClick(int type);
    }

    public void setOnDownCtrlClick(OnDownCtrlClick onDownCtrlClick) {
        this.onDownCtrlClick = onDownCtrlClick;
    }

    public void setType(int type, int progress) {
        this.type = type;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height turns the ends of the rectangle into semicircles.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        String text;
        int textColor = Color.WHITE;
        if (type == 0) {
            text = "下载";
            paint.setColor(ContextCompat.getColor(getContext(), R.color.c_blue_ef));
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else if (type == 3) {
            text = "打开";
            paint.setColor(Color.parseColor("#2FB36B"));
            canvas.drawRoundRect(rect, radius, radius, paint);
        } else {
            text = type == 1 ? "等待中" : type == 2 ? "继续 " + progress + "%" : progress + "%";
            textColor = ContextCompat.getColor(getContext(), R.color.c_33);
            paint.setColor(ContextCompat.getColor(getContext(), R.color.c_ee_f4));
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.save();
            // The clip width is progress percent of the view width, e.g. 40 on a 300 px view clips
            // at 120 px, so the second drawRoundRect shows only that slice with its rounded left
            // end. restore drops the clip before the text is drawn.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            paint.setColor(Color.parseColor(type == 2 ? "#FFC59E" : "#8FB0F7"));
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        paint.setColor(textColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline by half of ascent plus descent so the text is centred vertically
        // instead of sitting on the centre line.
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, paint);
    }
}
