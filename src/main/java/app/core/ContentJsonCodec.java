/*
 * Converts between JSON text and a list of FPContentBean using Gson.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import workout.fit.health.abs.fat.muscle.bean.response.FPContentBean;

public class ContentJsonCodec {

    public List<FPContentBean> parseContents(String json) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // FPContentBean objects rather than untyped maps.
        Type listType = new TypeToken<List<FPContentBean>>() {}.getType();
        return gson.fromJson(json, listType);
    }

    public String serializeContents(List<FPContentBean> list) {
        Gson gson = new Gson();
        return gson.toJson(list);
    }

}
