package com.privenix.hydra.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除的列表行: the first child is the action (e.g. a delete button) at the right edge, hidden under
 * the second child, the row's content; dragging the content to the left reveals the action. A row only
 * takes over a drag that starts on a child that handles touches (clickable content), so taps and long
 * presses elsewhere still reach the list.
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close
    }

    private final ViewDragHelper dragHelper;
    private Status status = Status.Close;

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    /**
     * Opens or closes the row, sliding if {@code smooth}, else at once.
     */
    public void setStatus(Status status, boolean smooth) {
        View hiddenView = getChildAt(0);
        View itemView = getChildAt(1);
        if (itemView == null) {
            this.status = status;
            return;
        }
        int left = status == Status.Open ? -hiddenView.getWidth() : 0;
        if (smooth) {
            startSettling(status, left);
        } else {
            itemView.offsetLeftAndRight(left - itemView.getLeft());
            invalidate();
            this.status = status;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View hiddenView = getChildAt(0);
        View itemView = getChildAt(1);
        if (itemView == null) {
            return;
        }
        int width = getWidth();
        hiddenView.layout(width - hiddenView.getMeasuredWidth(), hiddenView.getTop(), width, hiddenView.getBottom());
        if (status == Status.Open) {
            itemView.offsetLeftAndRight(-hiddenView.getWidth() - itemView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getChildCount() > 1 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return event.getActionMasked() != MotionEvent.ACTION_DOWN || dragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void startSettling(Status target, int left) {
        View itemView = getChildAt(1);
        if (dragHelper.smoothSlideViewTo(itemView, left, itemView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        status = target;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == getChildAt(1);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getChildAt(0).getWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-getChildAt(0).getWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = getChildAt(0).getWidth();
            boolean open = xvel < 0 || (xvel == 0 && releasedChild.getLeft() < -range / 2);
            startSettling(open ? Status.Open : Status.Close, open ? -range : 0);
        }
    }

    /**
     * The swipe callbacks MineCarPageAdapter's row listener implements (starts sliding open or closed,
     * status changed); the app hands no row a listener.
     */
    public interface OnSwipeStatusListener {
        void onStatusChanged(Status status);

        void onStartCloseAnimation();

        void onStartOpenAnimation();
    }
}
