/*
 * Signature pad that draws the stroke in progress as a live Path and, when the finger lifts, bakes
 * it into an off-screen bitmap sized to the view. onDraw paints the bitmap with the live path over
 * it. clear erases both, and save writes the bitmap out as a PNG. The touched flag records whether
 * any finger movement has happened since the last clear.
 */
package com.zjjy.comment.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手写签名板：手指画出的笔迹可清除，或保存为 PNG。
 */
public class LinePathView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas cacheCanvas;
    private float lastX;
    private float lastY;
    private boolean touched;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 4);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is recreated on every size change, so earlier strokes are dropped when the
        // view is resized; save reads bitmap directly, so the view must have been laid out first.
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Each move curves toward the midpoint of the previous and current points, using
                // the previous point as the control, which smooths the sampled points; lastX and
                // lastY are updated after the switch for this use.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                // A tap with no movement leaves touched false, so a single dot doesn't count as a
                // signature.
                touched = true;
                break;
            case MotionEvent.ACTION_UP:
                // On lift, the stroke is finished at the finger, copied into the bitmap and reset,
                // so the live path only ever holds the stroke in progress.
                path.lineTo(x, y);
                if (cacheCanvas != null) {
                    cacheCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true claims the down event, so the view goes on receiving the moves and the
        // lift.
        return true;
    }

    /**
     * 是否已经签过名。
     */
    public boolean getTouched() {
        return touched;
    }

    public void clear() {
        if (bitmap != null) {
            // The bitmap is erased to transparent, not white, so a PNG saved later has a
            // transparent background.
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        path.reset();
        touched = false;
        invalidate();
    }

    /**
     * 把签名保存为目录 dirPath 下的 qm.png。
     */
    public void save(String dirPath) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        // The file name is fixed, so each save overwrites the previous qm.png in that directory.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "qm.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
