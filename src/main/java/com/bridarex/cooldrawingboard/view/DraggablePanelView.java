/*
 * Lets the user slide this panel vertically by dragging anywhere on it, except when the press
 * starts inside one chosen child. onInterceptTouchEvent watches gestures headed for children and
 * claims one once its vertical travel passes the touch slop. From then on onTouchEvent moves the
 * panel through translationY, asks the callback to clamp each target and reports the end of the
 * drag. Both methods share the down position, the starting translation and the dragging flag,
 * which ACTION_DOWN must set before any move is judged.
 */
package com.bridarex.cooldrawingboard.view;

import callback.PanelDragCallback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 可拖动浮动面板。
 * 拖动由整个面板处理，按下位置落在排除的子视图内时不触发拖动。
 */
public class DraggablePanelView extends LinearLayout {

    public final int touchSlop;
    public float downRawY;
    public float startTranslationY;
    public boolean dragging;

    public View excludedChild;
    public boolean startedOnExcludedChild;

    public PanelDragCallback dragCallback;

    public DraggablePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragCallback(PanelDragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void setExcludedChild(View excludedChild) {
        this.excludedChild = excludedChild;
    }

    /**
     * Compares raw screen coordinates with the child's bounds on screen, so the result does not
     * depend on where the child sits inside the panel. The right and bottom edges are exclusive,
     * and an unset or non-visible child never excludes anything.
     */
    public final boolean isInsideExcludedChild(MotionEvent ev) {
        if (excludedChild == null || excludedChild.getVisibility() != VISIBLE) {
            return false;
        }
        int[] loc = new int[2];
        excludedChild.getLocationOnScreen(loc);
        float left = loc[0];
        float top = loc[1];
        float right = left + excludedChild.getWidth();
        float bottom = top + excludedChild.getHeight();
        return ev.getRawX() >= left && ev.getRawX() < right
                && ev.getRawY() >= top && ev.getRawY() < bottom;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = ev.getRawY();
                startTranslationY = getTranslationY();
                dragging = false;
                // Recorded only at the press, so a gesture that starts on the excluded child never
                // becomes a drag, even after the finger leaves it.
                startedOnExcludedChild = isInsideExcludedChild(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // With a touch slop of 24 px and a press at rawY 500, a move to 520 still goes to
                // the children, but one to 530 returns true and takes the rest of the gesture.
                if (!dragging && !startedOnExcludedChild && Math.abs(ev.getRawY() - downRawY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                startTranslationY = getTranslationY();
                dragging = false;
                startedOnExcludedChild = isInsideExcludedChild(event);
                // Returning true for the press keeps move events coming when no child consumed the
                // down.
                return true;
            case MotionEvent.ACTION_MOVE: {
                // Delta is measured from the press, not from the last event. A start translation
                // of -100 and a delta of +40 ask for -60 before clamping.
                float deltaY = event.getRawY() - downRawY;
                if (!dragging && !startedOnExcludedChild && Math.abs(deltaY) > touchSlop) {
                    dragging = true;
                }
                // Without a callback a drag is still detected, but the panel does not move.
                if (dragging && dragCallback != null) {
                    setTranslationY(dragCallback.clampTranslationY(startTranslationY + deltaY));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && dragCallback != null) {
                    dragCallback.onDragEnd();
                }
                // Cleared so the next gesture starts idle.
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
