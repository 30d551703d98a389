/*
 * Converts between JSON text and a List of String with Gson, using a TypeToken so the element type
 * survives erasure.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StringListCodec {

    public List<String> parseStringList(String json) {
        Gson gson = new Gson();
        Type listType = new TypeToken<List<String>>() {}.getType();
        return gson.fromJson(json, listType);
    }

    public String serializeStringList(List<String> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }
}
