package app.core;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content formats the app accepts, and the reading of a push's content with them.
 */
public final class PushDispatcher {
    private static final String TAG = "PushDispatcher";
    private static final List<PushType> pushTypes = new CopyOnWriteArrayList<>();

    private PushDispatcher() {
    }

    public static void registerPushTypes(PushType[] types) {
        if (types != null) {
            pushTypes.addAll(Arrays.asList(types));
        }
    }

    /**
     * The push's content read in its format, or null when the format is not accepted or the
     * content does not read.
     */
    public static Object parse(PushMessage message) {
        if (message == null || TextUtils.isEmpty(message.getCustom())) {
            return null;
        }
        for (PushType type : pushTypes) {
            if (type.name().equalsIgnoreCase(message.getDataType())) {
                try {
                    return type.parse(message.getCustom());
                } catch (Exception e) {
                    EventDispatcher2.notifyError(TAG, e.toString());
                    return null;
                }
            }
        }
        return null;
    }
}
