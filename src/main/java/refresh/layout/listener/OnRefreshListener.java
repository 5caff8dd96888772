/*
 * Callback fired for a refresh request, given the RefreshLayout that issued it.
 */
package refresh.layout.listener;

import refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout layout);
}
