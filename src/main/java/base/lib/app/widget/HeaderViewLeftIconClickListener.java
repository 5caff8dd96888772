/*
 * Holds one HeaderView and reads its onButtonClickListener afresh on each click, so a listener
 * that is set or replaced after this one is attached still receives onLeftIconClick.
 */
package base.lib.app.widget;

import android.view.View;

import com.talnoria.lubanjob.view.HeaderView;

/**
 * Passes a click on the header's left icon to its button listener, if one is set.
 */
public class HeaderViewLeftIconClickListener implements View.OnClickListener {
    public final HeaderView headerView;

    public HeaderViewLeftIconClickListener(HeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(View v) {
        if (headerView.onButtonClickListener != null) {
            headerView.onButtonClickListener.onLeftIconClick();
        }
    }
}
