// Stand-in for the Pushe push SDK's JsonArray (co.ronash.pushe.json.JsonArray): a list that is
// built from and turned back into an org.json JSONArray, nested maps and arrays included.
package co.ronash.pushe.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class JsonArray extends ArrayList<Object> {

    public static JsonArray fromJson(JSONArray array) throws JsonParseException {
        try {
            JsonArray result = new JsonArray();
            for (int i = 0; i < array.length(); i++) {
                Object val = array.get(i);
                if (val instanceof JSONObject) {
                    val = JsonMap.fromJson((JSONObject) val);
                } else if (val instanceof JSONArray) {
                    val = fromJson((JSONArray) val);
                }
                result.add(val);
            }
            return result;
        } catch (JSONException | NullPointerException e) {
            throw new JsonParseException(e);
        }
    }

    public JSONArray toJson() {
        JSONArray result = new JSONArray();
        for (Object val : this) {
            if (val instanceof JsonMap) {
                val = ((JsonMap) val).toJson();
            } else if (val instanceof JsonArray) {
                val = ((JsonArray) val).toJson();
            }
            result.put(val);
        }
        return result;
    }
}
