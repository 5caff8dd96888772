/*
 * Parses server answers shaped as an object with code, message and result fields, and converts
 * objects to and from JSON through one shared Gson. getString is the base. optString wraps it to
 * turn parse errors into null, and getCode, getMessage and getResult are optString on fixed keys.
 * The class also holds static context fields, posts events to the default EventBus and measures
 * two bar heights in pixels.
 */
package app.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * The app context, the JSON envelope {"code", "message", "result"} of every answer, and the event
 * bus. The application class sets appContext and application when it starts.
 */
public class JsonUtils {

    public static Context appContext;
    public static Application application;

    /**
     * One Gson serves every call; Gson instances keep no per-call state and may be shared across
     * threads.
     */
    public static final Gson gson = new Gson();

    /**
     * The field's text, or null when the JSON is empty or the field is missing or null. Objects and
     * arrays come back as JSON text.
     */
    public static String getString(String json, String key) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        JSONObject object = new JSONObject(json);
        // isNull is true both for a missing key and for a JSON null. Example:
        // {"code":200,"result":{"id":7}} gives "200" for code and {"id":7} for result. Text that
        // is not a JSON object throws.
        return object.isNull(key) ? null : object.get(key).toString();
    }

    /**
     * Like getString, but a body that is not JSON gives null instead of an exception.
     */
    public static String optString(String json, String key) {
        try {
            return getString(json, key);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The business code; an empty string when the body has none.
     */
    public static String getCode(String json) {
        String code = optString(json, "code");
        // A missing code, a null code and an unparsable body all come out as the same empty
        // string, so callers can compare with equals without a null check.
        return code == null ? "" : code;
    }

    public static String getMessage(String json) {
        return optString(json, "message");
    }

    public static String getResult(String json) {
        return optString(json, "result");
    }

    /**
     * Null JSON gives a null list.
     */
    public static <T> List<T> parseList(String json, Class<T> type) {
        // Element types are erased at run time, so the List-of-type is built explicitly; without
        // it Gson would fill the list with maps instead of type instances.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /**
     * The object's fields as form parameters; null fields are left out.
     */
    public static Map<String, String> toMap(Object object) {
        // Round-trips through JSON text: Gson writes the object's fields, then reads them back as
        // strings. Example: a field pageNo = 2 comes back as "pageNo" -> "2". Fields holding
        // objects or arrays cannot be read as strings, so the object must be flat.
        return gson.fromJson(gson.toJson(object), new TypeToken<Map<String, String>>() {
        }.getType());
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and the height is then
        // 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The height of the pickers' bar with their cancel and finish buttons: 50dp.
     */
    public static int getPickerBarHeight(Activity activity) {
        // Converts 50dp to pixels, rounding to nearest: at density 2.75, 137.5 + 0.5 gives 138.
        return (int) (50 * activity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
