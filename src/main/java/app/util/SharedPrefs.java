/*
 * Gives lazy, shared access to one private preferences file and reads the stored login token from
 * it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.common.JsonUtils;

/**
 * sp取值
 */
public class SharedPrefs {
    public static SharedPrefs instance;
    public String prefsName;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    /**
     * JsonUtils.appContext must be set before the first getInstance; the editor is made once and
     * kept for reuse.
     */
    public SharedPrefs() {
        prefsName = "share_dateKXL";
        prefs = JsonUtils.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
    public static SharedPrefs getInstance() {
        if (instance == null) {
            synchronized (SharedPrefs.class) {
                if (instance == null) {
                    instance = new SharedPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Returns an empty string when no token is stored.
     */
    public String getToken() {
        return prefs.getString("user_token", "");
    }
    public boolean isLoggedIn() {
        // Logged in means a token is stored and is not empty.
        return !TextUtils.isEmpty(prefs.getString("user_token", ""));
    }
}
