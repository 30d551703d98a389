package app.core;

import com.google.gson.Gson;

/**
 * The shared Gson of the event upload.
 */
public final class JsonProvider {
    private static final Gson gson = new Gson();

    private JsonProvider() {
    }

    public static Gson gson() {
        return gson;
    }
}
