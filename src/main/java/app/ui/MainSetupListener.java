/*
 * A BaseCallback for the main screen whose onEntries receives the persistent entry map and leaves
 * it untouched. Nothing from the activity is kept.
 */
package app.ui;

import app.util.callback.BaseCallback;
import app.util.callback.CallbackEntry;

import com.talnoria.lubanjob.MainActivity;

import java.util.Map;

public class MainSetupListener extends BaseCallback {

    public MainSetupListener(MainActivity activity) {
    }

    @Override
    public void onEntries(Map<String, CallbackEntry> persistent) {

    }
}
