/*
 * Pans and pinch-zooms an ImageView by driving its image matrix from raw touch events. Each
 * gesture copies the current matrix into startMatrix. Each move then rebuilds matrix from that
 * copy plus the total change since, so errors don't accumulate across moves. isZoom chooses pinch
 * or drag and is cleared whenever a finger lifts.
 */
package com.seltano.androidapp.pelvador;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片/课件的单指拖动、双指缩放
 */
public class DocTouchListener implements View.OnTouchListener {
    private final Matrix matrix = new Matrix();
    private final Matrix startMatrix = new Matrix();
    private float startX, startY, startDistance;
    private boolean isZoom;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ImageView view = (ImageView) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Switching to MATRIX only once, seeded from the current image matrix, keeps the
                // image where the previous scale type drew it instead of making it jump.
                if (view.getScaleType() != ImageView.ScaleType.MATRIX) {
                    matrix.set(view.getImageMatrix());
                    view.setScaleType(ImageView.ScaleType.MATRIX);
                }
                startMatrix.set(matrix);
                startX = event.getX();
                startY = event.getY();
                isZoom = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // With fingers under 10 px apart, zoom is not started, so later moves keep panning
                // instead of scaling by a ratio over a tiny distance.
                if (startDistance > 10f) {
                    startMatrix.set(matrix);
                    isZoom = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                matrix.set(startMatrix);
                if (isZoom && event.getPointerCount() > 1) {
                    // Example: fingers 100 px apart at the start and 150 px apart now give a scale
                    // of 1.5 about their midpoint.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else if (!isZoom) {
                    matrix.postTranslate(event.getX() - startX, event.getY() - startY);
                }
                view.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isZoom = false;
                startMatrix.set(matrix);
                // Restarting the drag from the finger still down avoids a jump: lifting index 0
                // leaves index 1, and any other lift leaves index 0.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                startX = event.getX(index);
                startY = event.getY(index);
                break;
        }
        return true;
    }

    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
