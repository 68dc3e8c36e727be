// Stand-in for the telpoo frame library's BaseObject, which no registry serves: an ordered map of key to value.
package com.telpoo.frame.object;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseObject {
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public void set(String key, String value) {
        values.put(key, value);
    }

    public String get(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }

    public ArrayList<String> getKeys() {
        return new ArrayList<>(values.keySet());
    }

    /** Drops the keys whose value is null or "". */
    public void removeEmpty() {
        values.values().removeIf(value -> value == null || value.isEmpty());
    }

    public String toJson() {
        return new JSONObject(values).toString();
    }

    /** The values as URL-encoded k=v pairs joined by &amp;, in the order they were set. */
    public String convert2NetParrams() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            if (out.length() > 0) out.append('&');
            out.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), StandardCharsets.UTF_8));
        }
        return out.toString();
    }
}
