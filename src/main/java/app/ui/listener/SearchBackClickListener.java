/*
 * Closes the search screen with its transition when the attached view is clicked. The click's view
 * argument is not used.
 */
package app.ui.listener;

import android.view.View;

import com.talnoria.lubanjob.activity.SearchActivity;

public class SearchBackClickListener implements View.OnClickListener {

    public final SearchActivity activity;

    public SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finishWithTransition();
    }
}
