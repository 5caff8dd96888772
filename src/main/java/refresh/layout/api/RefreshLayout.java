package refresh.layout.api;

import refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout that refreshes its content on a pull and loads more of it at the end of the list.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /**
     * Ends the load and marks that no more data is left, so no further load is asked for.
     */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setNoMoreData(boolean noMoreData);
}
