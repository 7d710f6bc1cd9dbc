/*
 * Copies a collection of values and serializes it as a JSON object whose "values" key holds an
 * array.
 */
package network.http;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;
import org.json.JSONObject;

public final class ValueListJson implements JsonSource {

    private final ArrayList values = new ArrayList();

    public ValueListJson(Collection data) {
        // A null collection leaves the list empty rather than failing.
        if (data != null) {
            this.values.addAll(data);
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        return new JSONObject().put("values", LoggerUtils.toJsonArray(values));
    }

    public final boolean isEmpty() {
        return values.isEmpty();
    }
}
