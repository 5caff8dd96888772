/*
 * Extends RecyclerView so any adapter set on it is wrapped in a HeaderFooterAdapter, while change
 * notifications still come from the adapter the caller supplied. setAdapter records that original
 * adapter, installs the wrapper and registers an observer on the original. The observer forwards
 * each change to the wrapper, then shows or hides the empty view based on the original's item
 * count. Header views can be added only once a wrapper exists.
 */
package com.talnoria.lubanjob.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.lib.app.widget.HeaderFooterAdapter;

public class WrapRecyclerView  extends RecyclerView {
    public View emptyView;
    public HeaderFooterAdapter headerFooterAdapter;
    public View footerView;
    /**
     * The adapter passed to setAdapter; it is the wrapper itself when a HeaderFooterAdapter was
     * passed in.
     */
    public Adapter originalAdapter;

    public AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {//改变数据源的整体
            if (originalAdapter == null) {
                return;
            }
            // When the caller passed a HeaderFooterAdapter, wrapper and original are the same
            // object, which has already notified its own observers, so forwarding is skipped. The
            // same check guards every callback below.
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyDataSetChanged();
            }
            updateEmptyViewVisibility(WrapRecyclerView.this);
        }


        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (originalAdapter == null) {
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                // Positions are forwarded exactly as the original adapter reported them.
                headerFooterAdapter.notifyItemRangeInserted(positionStart, itemCount);
            }
            updateEmptyViewVisibility(WrapRecyclerView.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            if (originalAdapter == null) {
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
            updateEmptyViewVisibility(WrapRecyclerView.this);
        }


        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            if (originalAdapter == null) {
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyItemRangeChanged(positionStart, itemCount);
            }
            updateEmptyViewVisibility(WrapRecyclerView.this);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (originalAdapter == null) {
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                headerFooterAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
            }
            updateEmptyViewVisibility(WrapRecyclerView.this);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            if (originalAdapter == null) {
                return;
            }
            if (headerFooterAdapter != originalAdapter) {
                // Only the from and to positions are passed on; itemCount is not.
                headerFooterAdapter.notifyItemMoved(fromPosition, toPosition);
            }
            updateEmptyViewVisibility(WrapRecyclerView.this);
        }
    };


    /**
     * Counts items of the original adapter, so header and footer views never count. It assumes
     * originalAdapter is set, which each observer callback checks before calling, and does nothing
     * when no emptyView is set.
     */
    public static void updateEmptyViewVisibility(WrapRecyclerView recyclerView) {
        int itemCount = recyclerView.originalAdapter.getItemCount();
        View emptyView = recyclerView.emptyView;
        if (itemCount == 0) {
            if (emptyView == null) {
                return;
            }
            emptyView.setVisibility(VISIBLE);
        } else {
            if (emptyView == null) {
                return;
            }
            emptyView.setVisibility(GONE);
        }
    }

    /**
     * Ignored when no adapter has been set. A view already present, compared by identity through
     * indexOfValue, is not added twice, but the wrapper is notified either way. Keys come from a
     * counter on the HeaderFooterAdapter class, so they keep rising across adapters.
     */
    public void addHeaderView(View headerView) {
        if (this.headerFooterAdapter != null) {
            HeaderFooterAdapter adapter = this.headerFooterAdapter;
            if (adapter.headerViews.indexOfValue(headerView) < 0) {
                adapter.headerViews.put(HeaderFooterAdapter.nextHeaderKey++, headerView);
            }
            adapter.notifyDataSetChanged();
        }

    }

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous adapter first, so that adapter's later changes
        // no longer reach this view or the new wrapper.
        if (originalAdapter != null) {
            originalAdapter.unregisterAdapterDataObserver(dataObserver);
            originalAdapter = null;
        }
        originalAdapter = adapter;
        // A null adapter clears the list, with no wrapper to observe.
        if (adapter == null) {
            headerFooterAdapter = null;
            super.setAdapter(null);
            return;
        }
        if (adapter instanceof HeaderFooterAdapter) {
            this.headerFooterAdapter = (HeaderFooterAdapter) adapter;
        } else {
            this.headerFooterAdapter = new HeaderFooterAdapter(adapter);
        }
        super.setAdapter(headerFooterAdapter);
        // Registered after the wrapper is installed, so the first notification finds
        // headerFooterAdapter already set.
        originalAdapter.registerAdapterDataObserver(dataObserver);//handle当前刷新操作
        headerFooterAdapter.attachRecyclerView(this);
        // Each new adapter starts with the footer hidden if it was showing.
        if (footerView != null) {
            if (footerView.getVisibility() == View.VISIBLE) {
                footerView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnItemClickListener(HeaderFooterAdapter.OnItemClickListener listener) {
    }

    public void setOnLongClickListener(HeaderFooterAdapter.OnItemLongClickListener listener) {
    }
}
