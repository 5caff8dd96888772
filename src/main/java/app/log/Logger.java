/*
 * Writes debug log lines under the fixed tag unless one is given; a null message logs as "null".
 */
package app.log;

import android.util.Log;

public class Logger {

    public static final String TAG = "lubanjob";

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void log(String message) {
        log(TAG, message);
    }
}
