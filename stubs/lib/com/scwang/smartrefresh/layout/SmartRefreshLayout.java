// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout
// around one list that refreshes on a pull down at the top and loads more at the end of the list.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import refresh.layout.api.RefreshLayout;
import refresh.layout.listener.OnRefreshLoadMoreListener;
import refresh.layout.state.RefreshState;

/**
 * Holds one content child. A downward drag while the content is at its top, released past
 * refreshDistance, starts a refresh; a list scrolled to its end starts a load. Each lasts until
 * its finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public OnRefreshLoadMoreListener listener;
    public RefreshState state = RefreshState.None;
    public boolean noMoreData;
    /** The first child. */
    public View content;
    /** How far (px) the finger must drag down for a refresh. */
    public final int refreshDistance;

    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (64 * getResources().getDisplayMetrics().density);
    }

    /**
     * Loads are watched only through a RecyclerView content's scroll callback, so other content
     * never loads more; the library's layout also loads on a pull up.
     */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null) {
            content = child;
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        checkLoadMore();
                    }
                });
            }
        }
    }

    /**
     * Starts a load when the list has been scrolled to its end (it has scrolled away from its top
     * and cannot go further down) and nothing else runs.
     */
    private void checkLoadMore() {
        if (listener != null && state == RefreshState.None && !noMoreData && content instanceof RecyclerView
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            state = RefreshState.Loading;
            // Posted: the listener may change the list, which must not happen inside a scroll or layout.
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore(SmartRefreshLayout.this);
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        if (dragging) {
            float distance = Math.max(0, ev.getY() - downY);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Only the content shifts, by half the drag, and no header view is drawn,
                    // unlike the library's layout, which shows a header above the content.
                    content.setTranslationY(distance / 2);
                    break;
                case MotionEvent.ACTION_UP:
                    dragging = false;
                    if (distance >= refreshDistance && listener != null) {
                        state = RefreshState.Refreshing;
                        content.setTranslationY(refreshDistance / 2f);
                        listener.onRefresh(this);
                    } else {
                        content.setTranslationY(0);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    content.setTranslationY(0);
                    break;
            }
        }
        return true;
    }

    /**
     * Notes where a touch starts, and begins a drag once it moves down past the touch slop while
     * the content is at its top and nothing runs.
     */
    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && state == RefreshState.None
                && content != null && ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
            dragging = true;
        }
    }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Ends at once and snaps the content back, where the library's layout ends the refresh with an
     * animation.
     */
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            content.setTranslationY(0);
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        noMoreData = true;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }
}
