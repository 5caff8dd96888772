/*
 * Combines the refresh, load-more and state-change callbacks with notices of header and footer
 * changes. These notices say whether the user is dragging, and for the header give its height and
 * maximum drag height.
 */
package refresh.layout.listener;

import refresh.layout.api.RefreshFooter;
import refresh.layout.api.RefreshHeader;

public interface OnRefreshEventListener extends OnRefreshLoadMoreListener, OnStateChangedListener {

    void onFooterChanged(RefreshFooter refreshFooter, boolean isDragging);

    void onHeaderChanged(RefreshHeader refreshHeader, boolean isDragging);

    void onHeaderSizeChanged(RefreshHeader refreshHeader, int height, int maxDragHeight);
}
