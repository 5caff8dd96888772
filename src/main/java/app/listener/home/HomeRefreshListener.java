/*
 * Connects a refresh layout's pull-down and pull-up gestures to one static refresh call on the
 * home activity; the two gestures differ only in whether pageNo is reset first.
 */
package app.listener.home;

import refresh.layout.api.RefreshLayout;
import refresh.layout.listener.OnRefreshLoadMoreListener;

import com.talnoria.lubanjob.activity.home.MyHomeFourActivity;

public class HomeRefreshListener implements OnRefreshLoadMoreListener {
    /**
     * Its pageNo field is written here before the activity is passed back to refresh.
     */
    private final MyHomeFourActivity activity;

    public HomeRefreshListener(MyHomeFourActivity activity) {
        this.activity = activity;
    }

    /**
     * onRefresh resets pageNo to 1 before reloading, so the list starts over from the first page.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.pageNo = 1;
        MyHomeFourActivity.refresh(activity);
    }

    /**
     * onLoadMore reloads with pageNo left as it stands.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        MyHomeFourActivity.refresh(activity);
    }
}
