/*
 * Runs a search when the keyboard's search action fires on the search field. Non-blank text is
 * trimmed and passed to SearchResultActivity in a Bundle. Blank text shows a prompt toast instead.
 */
package app.ui.listener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talnoria.lubanjob.activity.SearchActivity;
import com.talnoria.lubanjob.activity.SearchResultActivity;

public class SearchSubmitListener implements TextView.OnEditorActionListener{

    public final SearchActivity activity;

    public SearchSubmitListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            if (!TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
                activity.hideKeyboard();
                Bundle bundle = new Bundle();
                bundle.putString("", activity.searchInput.getText().toString().trim());
                activity.navigateTo(SearchResultActivity.class, bundle);
            } else {
                activity.showToast("请输入搜索关键字");
            }
            // Returning true marks the search action as handled, even for blank input. Any other
            // action returns false, so the editor's default handling still runs.
            return true;
        }
        return false;
    }
}
