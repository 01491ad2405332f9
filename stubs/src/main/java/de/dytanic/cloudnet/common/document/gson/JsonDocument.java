package de.dytanic.cloudnet.common.document.gson;

// Stand-in for CloudNet's JSON document, on Gson.

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class JsonDocument {

    private final JsonObject object = new JsonObject();

    public JsonDocument append(String key, Object value) {
        object.add(key, new Gson().toJsonTree(value));
        return this;
    }

    public String getString(String key) {
        return object.has(key) ? object.get(key).getAsString() : null;
    }

    public boolean contains(String key) {
        return object.has(key);
    }

    public void remove(String key) {
        object.remove(key);
    }
}
