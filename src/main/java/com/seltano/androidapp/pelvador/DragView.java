/*
 * A RelativeLayout that takes every touch away from its children, lets the user drag it anywhere
 * inside its parent, and reports a tap as a click when the finger never moves past the system
 * touch slop. The three gesture cases share the down coordinates and the isDrag flag: ACTION_DOWN
 * resets them, ACTION_MOVE sets the flag and moves the view, and ACTION_UP reads the flag to
 * decide on the click.
 */
package com.seltano.androidapp.pelvador;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zjjy.comment.utils.SysUtils;

/**
 * 可拖动的小屏容器，点击（未拖动）时回调
 */
public class DragView extends RelativeLayout {
    /**
     * Distance in pixels a finger must move from the down point before the gesture counts as a
     * drag, read once from ViewConfiguration for this context.
     */
    private final int touchSlop;
    private float downX, downY;
    private boolean isDrag;
    private onDragViewClickListener listener;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDragViewClickListener(onDragViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 横屏（全屏）时小屏放大
     */
    public void setSizeByOut(boolean isFull) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Full screen uses 192x108 dp and normal uses 128x72 dp, both 16:9, converted to pixels
        // for the screen density; call it only once the view has layout params from its parent.
        lp.width = SysUtils.dp2px(getContext(), isFull ? 192 : 128);
        lp.height = SysUtils.dp2px(getContext(), isFull ? 108 : 72);
        setLayoutParams(lp);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so children never see touches and every gesture lands in onTouchEvent
        // below.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                isDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once isDrag is set, every later move follows the finger even when it is tiny.
                // Before that, a move must exceed touchSlop on either axis; with a slop of 8 px, a
                // dx of 10 px starts a drag.
                if (isDrag || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    isDrag = true;
                    View parent = (View) getParent();
                    // Clamps the new left edge to 0 through parent width minus own width, so the
                    // view stays inside its parent. The down point is then reset, so dx and dy are
                    // per-event deltas, not running totals.
                    setX(Math.max(0, Math.min(getX() + dx, parent.getWidth() - getWidth())));
                    setY(Math.max(0, Math.min(getY() + dy, parent.getHeight() - getHeight())));
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap is reported only if no move since the down event passed the slop.
                if (!isDrag && listener != null) {
                    listener.onDragViewClick();
                }
                break;
        }
        return true;
    }

    public interface onDragViewClickListener {
        void onDragViewClick();
    }
}
