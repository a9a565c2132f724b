/* Replacement for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout, not served by any registry): a
 * FrameLayout around one content view (a ListView, ScrollView, ...). Pulling the content down when it is at its
 * top, or up when it is at its bottom, past a threshold calls the refresh or load-more listener; the content then
 * stays shifted with a short text in the gap until finishRefresh/finishLoadmore. No header/footer views and no
 * XML attributes: the 1.0.x API the app calls only. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 下拉刷新、上拉加载更多的布局，内容为它的第一个子视图。
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    /** Damped pull distance that starts a refresh or load on release; also the gap kept while busy. */
    private final float triggerDistance;
    private final float maxDistance;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    /** Off until a load-more listener is set, unless setEnableLoadmore decided it. */
    private boolean enableLoadmore;
    private boolean manualLoadmore;
    private boolean refreshing;
    private boolean loading;

    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = getResources().getDisplayMetrics().density;
        triggerDistance = 60 * density;
        maxDistance = 150 * density;
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /** The layout itself, e.g. for postDelayed. */
    public ViewGroup getLayout() {
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
        enableLoadmore = enableLoadmore || (!manualLoadmore && listener != null);
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        manualLoadmore = true;
        enableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            setOffset(0);
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            setOffset(0);
        }
        return this;
    }

    /**
     * Enters the refreshing state and calls the refresh listener on the next turn of the main loop, as a pull-down
     * would; false if busy.
     */
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        setOffset(triggerDistance);
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    startDragIfPulled(dy);
                }
                if (dragDirection > 0) {
                    setOffset(Math.max(0, Math.min(maxDistance, dy / 2)));
                } else if (dragDirection < 0) {
                    setOffset(Math.min(0, Math.max(-maxDistance, dy / 2)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    View content = getContent();
                    boolean pulledFar = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(content.getTranslationY()) >= triggerDistance;
                    int direction = dragDirection;
                    dragDirection = 0;
                    if (pulledFar && direction > 0) {
                        refreshing = true;
                        setOffset(triggerDistance);
                        if (refreshListener != null) {
                            refreshListener.onRefresh(this);
                        }
                    } else if (pulledFar) {
                        loading = true;
                        setOffset(-triggerDistance);
                        if (loadmoreListener != null) {
                            loadmoreListener.onLoadmore(this);
                        }
                    } else {
                        setOffset(0);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /** Starts a pull-down at the content's top or a pull-up at its bottom once the finger moved past the slop. */
    private void startDragIfPulled(float dy) {
        View content = getContent();
        if (content == null || refreshing || loading) {
            return;
        }
        if (dy > touchSlop && !canScroll(content, -1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && enableLoadmore && !canScroll(content, 1)) {
            dragDirection = -1;
        }
    }

    /**
     * Whether the view or any visible view inside it can still scroll vertically in that direction. Text views
     * don't count: a clipped text (a title cut to its lines) reports it can scroll, but a finger doesn't scroll it.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE || view instanceof TextView) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void setOffset(float offset) {
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        invalidate();
    }

    /** Draws the state text in the gap the shifted content leaves. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View content = getContent();
        if (content == null || content.getTranslationY() == 0) {
            return;
        }
        float offset = content.getTranslationY();
        String text;
        float centerY;
        if (offset > 0) {
            text = refreshing ? "正在刷新..." : offset >= triggerDistance ? "释放立即刷新" : "下拉刷新";
            centerY = content.getTop() + offset / 2;
        } else {
            text = loading ? "正在加载..." : -offset >= triggerDistance ? "释放立即加载" : "上拉加载更多";
            centerY = content.getBottom() + offset / 2;
        }
        canvas.drawText(text, getWidth() / 2f, centerY + textPaint.getTextSize() / 3, textPaint);
    }
}
