// Stand-in for the Matomo SDK's org.matomo.sdk.extra.CustomVariables (not served).
package trackingdata;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Custom variables by index (1-based). The app only sends the visit variable 1, whose value is
 * the member's region code (or "20"); its name is not in the code, so every variable is sent
 * under {@link #NAME}. JSON form (parameter _cvar / cvar): {"1":["region_cd","13"]}.
 */
public final class CustomVariables {

    public static final String NAME = "region_cd";

    public final Map<Integer, String> values = new TreeMap<>();

    public CustomVariables() {
    }

    /** Parses the JSON form; null or malformed JSON gives an empty set. */
    public CustomVariables(String json) {
        if (json == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(Integer.valueOf(key), object.getJSONArray(key).getString(1));
            }
        } catch (Exception e) {
            values.clear();
        }
    }

    /** Sets variable 1 to value. */
    public CustomVariables add(String value) {
        values.put(1, value);
        return this;
    }

    /** The JSON form, or null when there are no variables. */
    @Override
    public String toString() {
        if (values.isEmpty()) {
            return null;
        }
        try {
            JSONObject object = new JSONObject();
            for (Map.Entry<Integer, String> entry : values.entrySet()) {
                JSONArray pair = new JSONArray();
                pair.put(NAME);
                pair.put(entry.getValue() == null ? "" : entry.getValue());
                object.put(String.valueOf(entry.getKey()), pair);
            }
            return object.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
