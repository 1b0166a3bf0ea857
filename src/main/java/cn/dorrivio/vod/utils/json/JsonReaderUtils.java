/*
 * The one shared instance holds a single parsed object that load swaps out whole, so keys are
 * never merged across loads, and before the first load every read sees an empty object.
 */
package cn.dorrivio.vod.utils.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the app's JSON config, one shared instance. A missing key reads as "" or 0.
 */
public class JsonReaderUtils {
    private static final JsonReaderUtils INSTANCE = new JsonReaderUtils();

    private JSONObject config = new JSONObject();

    public static JsonReaderUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the given JSON text the config that is read.
     */
    public void load(String json) throws JSONException {
        // If the text does not parse, JSONException is thrown before the assignment, so the
        // previous config stays in place.
        config = new JSONObject(json);
    }

    /**
     * The top-level value as text; an array or object comes back as its JSON text.
     */
    public String stringForKey(String key) {
        return config.optString(key, "");
    }

    public String stringForKeys(String key, String subKey) {
        // Gives "" both when key is absent and when its value is not an object, for example
        // {"lebo":"x"}.
        JSONObject object = config.optJSONObject(key);
        return object == null ? "" : object.optString(subKey, "");
    }

    public float floatForKeys(String key, String subKey) {
        JSONObject object = config.optJSONObject(key);
        // optDouble also parses a numeric string such as "12.9"; the double is then narrowed to
        // float, so 12.9 comes back as about 12.9f.
        return object == null ? 0f : (float) object.optDouble(subKey, 0);
    }
}
