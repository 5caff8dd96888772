/*
 * Handles the header buttons on the search results screen. A tap on the right icon closes the
 * screen with its transition, and taps on the left icon or the text are ignored.
 */
package app.ui.listener;

import com.talnoria.lubanjob.activity.SearchResultActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class SearchResultHeaderListener implements HeaderView.OnButtonClickListener {

    public final SearchResultActivity activity;

    public SearchResultHeaderListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftIconClick() {

    }

    @Override
    public void onTextClick() {

    }

    @Override
    public void onRightIconClick() {
        activity.finishWithTransition();
    }
}
