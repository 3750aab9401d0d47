package co.ronash.pushe.json;

import co.ronash.pushe.Constants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A type of HashMap that can be easily parsed from or converted to a {@link JSONObject}
 */
public final class JsonMap extends HashMap<String, Object> {

    public JsonMap() {}

    public JsonMap(Map<String, Object> configs) {
        super(configs);
    }

    /**
     * Parse a JsonMap object from a String
     * @param body String to parse
     * @return A JsonMap object parsed from the given string
     * @throws JsonParseException Exception thrown when JSON parse fails
     */
    public static JsonMap parse(String body) throws JsonParseException {
        try {
            return fromJson(new JSONObject(body));
        } catch (JSONException|NullPointerException e) {
            throw new JsonParseException(e);
        }
    }

    /**
     * Create a map from JsonObject and all it's sub-objects recursively
     * @param obj {@link JSONObject} object to map from
     * @return A JSON parsed from given JSONObject
     * @throws JsonParseException Exception thrown when parse fails
     */
    @SuppressWarnings("unused")
    public static JsonMap fromJson(JSONObject obj) throws JsonParseException {
        try {
            JsonMap resultMap = new JsonMap();
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                Object val = obj.get(key);
                if (val instanceof JSONObject) {
                    val = fromJson((JSONObject) val);
                } else if(val instanceof JSONArray) {
                    val = JsonArray.fromJson((JSONArray) val);
                }
                resultMap.put(key, val);
            }
            return resultMap;
        } catch (JSONException|NullPointerException e) {
            throw new JsonParseException(e);
        }
    }

    /**
     * Convert this map to a {@link JSONObject}, including all it's sub-map / arrays
     * @return Parsed {@link JSONObject} object
     */
    public final JSONObject toJson() {
        JSONObject resultObj = new JSONObject();
        for (String key : keySet()) {
            Object val = get(key);
            try {
                if (val instanceof JsonMap) {
                    val = ((JsonMap) val).toJson();
                } else if(val instanceof JsonArray) {
                    val = ((JsonArray) val).toJson();
                }
                resultObj.put(key, val);
            } catch (JSONException ignored) {
            }
        }
        return resultObj;
    }

    /**
     * Put a boolean value into this map
     * @param key Key to put value under
     * @param value Value to map to the key
     */
    @SuppressWarnings("unused")
    public final void putBoolean(String key, boolean value) {
        put(key, value);
    }

    /**
     * Put an integer value into this map
     * @param key Key to put value under
     * @param value Value to map to the key
     */
    @SuppressWarnings("unused")
    public final void putInt(String key, int value) {
        put(key, value);
    }

    /**
     * Put a long value into this map
     * @param key Key to put value under
     * @param value Value to map to the key
     */
    @SuppressWarnings("unused")
    public final void putLong(String key, long value) {
        put(key, value);
    }

    public final boolean getBoolean(String key, boolean defaultValue) {
        Object obj = get(key);
        if (obj == null)
            return defaultValue;
        if (obj instanceof String)
            return Boolean.parseBoolean((String) obj);
        return (Boolean) obj;
    }

    public final int getInt(String key, int defaultValue) {
        Object obj = get(key);
        if (obj == null)
            return defaultValue;
        if (obj instanceof String)
            return Integer.parseInt((String) obj);
        return (Integer) obj;
    }

    public final long getLong(String key) {
        Object obj = get(key);
        if (obj == null)
            return 0;
        if (obj instanceof String)
            return Long.parseLong((String) obj);
        return ((Number) obj).longValue();
    }

    /**
     * Get a String value from map, convert all non-string values to string, return default if no value matched key
     * @param key Key to get string for
     * @param defaultValue String returned if no value matched key
     * @return String value matched by key, defaultValue if no value matched key
     */
    @SuppressWarnings("unused")
    public final String getString(String key, String defaultValue) {
        Object val = get(key);
        if(val == null)
            return defaultValue;
        if(val instanceof String)
            return (String) val;
        if (!key.equals(Constants.get("")) || !val.toString().equals(""))
             val.toString();
        return String.valueOf(val);
    }

    /**
     * Get a JsonMap object matched by key from this map object, null if no objects matched key
     * @param key Key to get value for
     * @return JsonMap object matched by key, null if no object matched key
     */
    public final JsonMap getMap(String key) {
        Object val = get(key);
        if (val == null)
            return null;
        if (val instanceof String && ((String) val).length() == 0)
            return null;
        try {
            return (JsonMap) val;
        } catch (Exception e) {
            val.toString();
            return null;
        }
    }

    /**
     * Get a JsonArray object matched by key from this map object, null if no objects matched key
     * @param key Key to get value for
     * @return JsonArray object matched by key, null if no object matched key
     */
    @SuppressWarnings("unused")
    public final JsonArray getArray(String key){
        Object val = get(key);
        if (val == null)
            return null;
        try {
            return (JsonArray) val;
        } catch (Exception e) {
            val.toString();
            return null;
        }
    }
}
