/*
 * Header button listener for MyCollectionActivity in which only the right icon acts, closing the
 * screen through finishWithTransition; taps on the left icon and the text do nothing.
 */
package app.listener.mine;

import com.talnoria.lubanjob.activity.mine.MyCollectionActivity;
import com.talnoria.lubanjob.view.HeaderView;

public class CollectionHeaderListener implements HeaderView.OnButtonClickListener {
    public final MyCollectionActivity activity;


    public CollectionHeaderListener(MyCollectionActivity activity) {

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
