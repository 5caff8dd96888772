/*
 * Receives data callbacks for the main screen, but the constructor keeps no reference to the
 * activity and onData ignores every message it gets.
 */
package app.ui;

import app.util.callback.DataCallback;
import app.util.callback.ResultInfo;

import com.talnoria.lubanjob.MainActivity;

public class MainDataListener implements DataCallback {

    public MainDataListener(MainActivity activity) {
    }

    @Override
    public void onData(String topic, boolean droppable, ResultInfo msg) {

    }
}
