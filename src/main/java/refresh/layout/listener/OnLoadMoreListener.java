/*
 * Callback for a load-more request, given the RefreshLayout that raised it.
 */
package refresh.layout.listener;

import refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout layout);
}
