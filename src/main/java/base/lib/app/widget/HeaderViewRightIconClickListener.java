/*
 * Holds one HeaderView and reads its onButtonClickListener on each click rather than once at
 * construction, so a listener that is set later still has right-icon clicks routed to
 * onRightIconClick.
 */
package base.lib.app.widget;

import android.view.View;

import com.talnoria.lubanjob.view.HeaderView;

/**
 * Passes a click on the header's right icon to its button listener, if one is set.
 */
public class HeaderViewRightIconClickListener implements View.OnClickListener {
    public final HeaderView headerView;

    public HeaderViewRightIconClickListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (headerView.onButtonClickListener != null) {
            headerView.onButtonClickListener.onRightIconClick();
        }
    }
}
