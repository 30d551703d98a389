/*
 * Singleton wrapper that parses JSON into a given reflective Type, using one shared Gson built
 * with default settings.
 */
package app.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import kotlin.jvm.internal.Intrinsics;

public final class GsonHelper {
    public static final GsonHelper instance = new GsonHelper();

    private static Gson gson = new GsonBuilder().create();

    private GsonHelper() {
    }

    /**
     * Throws NullPointerException for a null value. A null type or empty text returns null, and
     * malformed JSON is printed and yields null.
     */
    public final <T> T fromJson(final String value, final Type type) {
        Intrinsics.checkNotNull(value, StringDecoder.decode(""));
        if (type == null)
            return null;
        if (TextUtils.isEmpty(value))
            return null;

        try {
            return gson.fromJson(value, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
