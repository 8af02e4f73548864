package com.callalio.xyjpk.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lenient JSON access: bad input parses to null, and an absent (or JSON null) field reads as
 * null, 0 or false instead of throwing.
 */
public class JsonHelper {

    public static JSONObject parseObject(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // Callers cannot tell malformed text from a null input; both give null.
            return null;
        }
    }

    public static JSONArray parseArray(String json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return null;
        }
    }

    private static boolean isAbsent(JSONObject json, String key) {
        // A JSON null counts as absent, so getString gives null rather than the text "null".
        return json == null || !json.has(key) || json.isNull(key);
    }

    /**
     * A nested object or array comes back as its JSON text.
     */
    public static String getString(JSONObject json, String key) {
        if (isAbsent(json, key)) {
            return null;
        }
        return json.optString(key);
    }

    /**
     * Numeric strings such as "2048" are read as numbers.
     */
    public static int getInt(JSONObject json, String key) {
        if (isAbsent(json, key)) {
            return 0;
        }
        // A non-numeric string such as "abc" gives 0, and "2.9" gives 2.
        return json.optInt(key);
    }

    public static long getLong(JSONObject json, String key) {
        if (isAbsent(json, key)) {
            return 0;
        }
        return json.optLong(key);
    }

    /**
     * true or the string "true"; anything else is false.
     */
    public static boolean getBoolean(JSONObject json, String key) {
        if (isAbsent(json, key)) {
            return false;
        }
        return json.optBoolean(key);
    }
}
