/*
 * Receives AppBarLayout offset changes while holding an OffsetCallback and a RefreshLayout.
 * onOffsetChanged leaves both, and the offset, unused.
 */
package refresh.layout.util;

import refresh.layout.api.RefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final OffsetCallback listener;
    public final RefreshLayout layout;

    public AppBarOffsetListener(OffsetCallback listener, RefreshLayout layout) {
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    }

}
