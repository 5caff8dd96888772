/*
 * Refresh and load-more hooks for search results. Refresh sets pageNo to 1 before calling
 * reloadJobs. Load-more calls reloadJobs and leaves pageNo unchanged in this class.
 */
package app.ui.listener;

import refresh.layout.api.RefreshLayout;
import refresh.layout.listener.OnRefreshLoadMoreListener;

import com.talnoria.lubanjob.activity.SearchResultActivity;

public class SearchResultDataListener implements OnRefreshLoadMoreListener {

    public final SearchResultActivity activity;

    public SearchResultDataListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        activity.pageNo = 1;
        SearchResultActivity.reloadJobs(activity);
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        SearchResultActivity.reloadJobs(activity);
    }
}
