/*
 * Accepts event callbacks for the main screen. The activity argument is not stored, and onData
 * does nothing with any topic or message.
 */
package app.ui;

import app.util.callback.DataCallback;
import app.util.callback.ResultInfo;

import com.talnoria.lubanjob.MainActivity;

public class MainEventListener implements DataCallback {

    public MainEventListener(MainActivity activity) {
    }

    @Override
    public void onData(String topic, boolean droppable, ResultInfo msg) {

    }
}
