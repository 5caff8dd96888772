/*
 * Robolectric tests of the app's entry and home screen. They check that the launch screen hands
 * over to MainActivity whether or not the server answers. They check that the home fragment pages
 * its job list, recovers from a failed page load and reloads page one on a pull. They also check
 * that its banner, category, search box and job rows open their screens. Each test gets the app
 * and server from the AppHost rule, then polls fields of the activity or fragment with
 * AppHost.waitFor until the asynchronous work has landed.
 */
package com.talnoria.lubanjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeFragment;
import app.http.ApiClient;

import com.talnoria.lubanjob.activity.LaunchActivity;
import com.talnoria.lubanjob.activity.LoginActivity;
import com.talnoria.lubanjob.activity.SearchActivity;
import com.talnoria.lubanjob.activity.home.MyHomeFourActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import refresh.layout.state.RefreshState;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void launchShowsStartUpImageThenOpensMainScreen() throws Exception {
        Activity launch = host.launch();
        assertTrue(launch instanceof LaunchActivity);
        // The launch screen starts the next activity only after asynchronous work, so the test
        // polls with peekNextStartedActivity, which leaves the intent queued for
        // getNextStartedActivity below.
        AppHost.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchOpensMainScreenWhenTheServerIsDown() throws Exception {
        // With the server stopped before launch, every request fails, yet the hand-over to
        // MainActivity must still happen.
        host.server.stop();
        Activity launch = host.launch();
        AppHost.waitFor(() -> shadowOf(launch).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeListShowsFirstPageThenNextPageOnLoadMore() throws Exception {
        MainActivity main = host.start(new Intent().setClassName("com.talnoria.lubanjob", MainActivity.class.getName()));
        HomeFragment home = main.homeFragment;
        AppHost.waitFor(() -> home.jobs.size() == 20);
        RecyclerView list = home.recyclerView;
        // Twenty jobs give 21 adapter rows, one more than the jobs, so position 20 is the last
        // row; scrolling there asks for the next page.
        assertEquals(21, list.getAdapter().getItemCount());
        // A load that fails ends, and the next one asks for the same page.
        ApiClient.baseUrl = host.server.url() + "down/";
        list.scrollToPosition(20);
        // RefreshState.None shows the failed load has ended, and pageNo still at 1 shows the
        // failed page was not counted.
        AppHost.waitFor(() -> home.refreshLayout.state == RefreshState.None);
        assertEquals(1, home.pageNo);
        ApiClient.baseUrl = host.server.url();
        // Going back to the top and idling first lets the next scroll to row 20 start a new
        // load-more.
        list.scrollToPosition(0);
        AppHost.idle();
        list.scrollToPosition(20);
        // 26 jobs means page two added 6 to the first 20, and pageNo moved to 2.
        AppHost.waitFor(() -> home.jobs.size() == 26);
        assertEquals(2, home.pageNo);

        // A pull down from the top refreshes: the first page again.
        AppHost.pull(list);
        // Back to exactly 20 jobs and pageNo 1: the refresh replaced the list rather than
        // appending to it.
        AppHost.waitFor(() -> home.jobs.size() == 20);
        assertEquals(1, home.pageNo);
    }

    @Test
    public void bannerCategorySearchAndLoggedOutJobClickOpenTheirScreens() throws Exception {
        MainActivity main = host.start(new Intent().setClassName("com.talnoria.lubanjob", MainActivity.class.getName()));
        HomeFragment home = main.homeFragment;
        AppHost.waitFor(() -> home.jobs.size() == 20);

        // Banners come from their own request, so wait both for the data and for the three pages
        // built from it.
        AppHost.waitFor(() -> home.banners != null && home.banner.pages.size() == 3);
        home.banner.pages.get(1).performClick();
        Intent banner = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, banner.getAction());
        // Tapping the second banner page opens that banner's jump URL with ACTION_VIEW.
        assertEquals(home.banners.get(1).getJumpUrl(), banner.getDataString());

        home.categoryThree.performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(MyHomeFourActivity.class.getName(), category.getComponent().getClassName());
        // The third category passes type "3" to MyHomeFourActivity.
        assertEquals("3", category.getStringExtra("type"));

        home.searchLayout.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        home.recyclerView.measure(0, 0);
        home.recyclerView.layout(0, 0, 480, 2000);
        home.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Nobody is logged in here, so tapping the job at row 1 leads to LoginActivity instead of
        // the job.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
