/*
 * Stand-in for the SwipeToLoadLayout library (no registry serves it): a layout around its child
 * R.id.swipe_target. With refresh enabled, a downward pull while the target is at its top calls
 * onRefresh(); setRefreshing(false) ends the refresh. A touch listener watches every event of a
 * gesture, those that the target takes too, before the layout handles it.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private final int touchSlop;
    private float downY;
    private boolean pulling;
    private OnTouchListener touchWatcher;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private boolean targetAtTop() {
        View target = findViewById(getResources().getIdentifier("swipe_target", "id", getContext().getPackageName()));
        return target == null || !target.canScrollVertically(-1);
    }

    /**
     * In a ViewGroup, Android calls a listener set here only for events that no child takes; this
     * stub keeps it apart and calls it first in dispatchTouchEvent.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchWatcher = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchWatcher != null && touchWatcher.onTouch(this, event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!pulling && refreshEnabled && !refreshing && event.getY() - downY > touchSlop && targetAtTop()) {
                    pulling = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    setRefreshing(true);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event) || pulling;
    }
}
