/*
 * Singleton around one Gson built when the class loads; fromJson returns null for null, empty or
 * whitespace-only input and otherwise hands the string to Gson, so a JsonSyntaxException from
 * malformed text reaches the caller.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * JSON工具类。
 * <p>
 * Holds a shared Gson instance; parsing returns null for null or blank input.
 */
public final class JsonUtils {

    public static final JsonUtils INSTANCE = new JsonUtils();

    private static final Gson gson;

    static {
        Gson created = new GsonBuilder().create();
        Intrinsics.checkNotNullExpressionValue(created, StringDecoder.decode(""));
        gson = created;
    }

    private JsonUtils() {
        // singleton
    }

    public final Gson getGson() {
        return gson;
    }

    public final <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        Intrinsics.checkNotNullParameter(clazz, StringDecoder.decode(""));

        // Stays true for null or blank text, for example "  ", so no parse is attempted.
        boolean isEmpty = true;
        CharSequence cs = (CharSequence) json;
        if (cs != null && !StringsKt.isBlank(cs)) {
            // not blank => we will parse
            isEmpty = false;
        }

        if (isEmpty) {
            return null;
        }

        return gson.fromJson(json, clazz);
    }
}
