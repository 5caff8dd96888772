/*
 * Drives paging for the system message list. Pull-to-refresh resets pageNo to 1 and reloads.
 * Load-more advances pageNo by one before loading, so for example page 2 becomes page 3.
 */
package app.ui.listener;

import refresh.layout.api.RefreshLayout;
import refresh.layout.listener.OnRefreshLoadMoreListener;

import com.talnoria.lubanjob.activity.SystemMessageActivity;

public class MessageDataListener implements OnRefreshLoadMoreListener {

    public final SystemMessageActivity activity;

    public MessageDataListener(SystemMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        activity.pageNo = 1;
        activity.loadMessages();
    }

    @Override
    public void onLoadMore(RefreshLayout layout) {
        activity.pageNo++;
        activity.loadMessages();
    }
}
