/*
 * Turns an incoming URI into an activity start. The path without its first character is the route
 * key, and each query parameter is copied into both the intent extras and a map sent to the
 * session's tracker. The session's route list is scanned in order; the first matching entry whose
 * start succeeds logs success and returns. A failed start logs failure and the scan continues. An
 * empty path, no match, or only failing matches fall back to the app's launch intent.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkRouter {
    public final void route(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(uri, StringDecoder.decode(""));
        String path = uri.getPath();
        if (path == null || path.isEmpty()) {
            openLauncher(context);
            return;
        }
        // Drops the first character, so "/home" becomes the key "home".
        String routePath = path.substring(1, path.length());
        Intrinsics.checkNotNullExpressionValue(routePath, StringDecoder.decode(""));
        Intent intent = new Intent();
        // Allows the start from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Map urlParams = new HashMap();
        Iterator paramNames = uri.getQueryParameterNames().iterator();
        while (paramNames.hasNext()) {
            String key = (String) paramNames.next();
            // getQueryParameter returns the first value, so a repeated key contributes only its
            // first value.
            String value = uri.getQueryParameter(key);
            Intrinsics.checkNotNullExpressionValue(key, StringDecoder.decode(""));
            Intrinsics.checkNotNullExpressionValue(value, StringDecoder.decode(""));
            urlParams.put(key, value);
            intent.putExtra(key, value);
        }

        // Tracking is optional and is skipped when there is no session or tracker.
        SessionHolder session = SessionHolder.Companion.getInstance();
        if (session != null) {
            DeepLinkTracker eventTracker = session.getSettings();
           if (eventTracker != null) eventTracker.track(routePath, urlParams);
        }
        SessionHolder instance = SessionHolder.Companion.getInstance();
        // Routing itself needs a session, so a missing one raises a NullPointerException here.
        if (instance == null) {
            Intrinsics.throwNpe();
        }

        List items = instance.getItems();
        if (items != null) {
            Iterator entries = items.iterator();
            while (entries.hasNext()) {
                RouteEntry deepLinkEntry = (RouteEntry) entries.next();
                if (Intrinsics.areEqual(routePath, deepLinkEntry.getPath())) {
                    Class targetClass = deepLinkEntry.getTargetClass();
                    // With no target class, the intent is started without an explicit component.
                    if (targetClass != null) {
                         intent.setClass(context, targetClass);
                    }
                    if (AppHolder.services.isDebug()) {
                        AppHolder service = AppHolder.services;
                        String tag = DeepLinkRouter.TAG;
                        Intrinsics.checkNotNullExpressionValue(tag, StringDecoder.decode(""));
                        service.logDebug(tag, StringDecoder.decode("") + deepLinkEntry.getTargetClass());
                    }
                    try {
                        context.startActivity(intent);
                        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart34(), MapConverter.convert(buildParams(MapFactory.INSTANCE.getKeyTwo(), routePath)));
                        return;
                    } catch (Exception e) {
                        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart33(), MapConverter.convert(buildParams(MapFactory.INSTANCE.getKeyOne(), StringDecoder.decode(""))));
                        e.printStackTrace();
                    }
                }
            }
        }
        // Reached when nothing matched or every matching start threw.
        openLauncher(context);
    }

    private final void openLauncher(Context context) {
        try {
            // A null launch intent or a failed start is caught and printed; the launch event is
            // logged before the start is attempted.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart34(), MapConverter.convert(buildParams(MapFactory.INSTANCE.getKeyTwo(), StringDecoder.decode(""))));
            context.startActivity(launchIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
     /**
      * Builds a single-entry map for event parameters.
      */
     private final Map<String, Object> buildParams(String key, Object value) {
        Map map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        public final String getTag() {
            return DeepLinkRouter.getTag();
        }
    }
    public static final Companion companion = new Companion(null);
    /**
     * The class's simple name, used as the debug log tag.
     */
    private static final String TAG = DeepLinkRouter.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
