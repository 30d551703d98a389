/*
 * Keeps one lazily created instance that, when run, asks the app-links SDK for deferred link data
 * and stores the target Uri it reports. The provider's getInstance creates the instance under a
 * lock, publishes it in the volatile field and registers it with the shared services. run clears
 * the flags and starts a fetch whose handler logs the result and saves a non-empty Uri into
 * resolvedUri.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DeepLinkResolver implements CrashCallback {

    /**
     * Use this provider to obtain the instance; the static getInstance only reads the field and
     * returns null before the first creation.
     */
    public static final StartupRecordsQuery provider = new StartupRecordsQuery(null);
    /**
     * volatile so a thread reading it outside the lock sees a fully published instance.
     */
    private static volatile DeepLinkResolver instance;
    private static final Object lock = new Object();
    private static String label = StringDecoder.decode("");
    private static String tagName = StringDecoder.decode("");
    private Uri resolvedUri;
    private boolean started;
    private boolean resolved;


    private DeepLinkResolver() { }

    public DeepLinkResolver(DefaultConstructorMarker marker) {
        this();
    }

    public static final DeepLinkResolver getInstance() {
        return instance;
    }

    public static final String getLabel() {
        return label;
    }

    public static final void setInstance(DeepLinkResolver resolver) {
        instance = resolver;
    }

    public static final void setResolvedUri(DeepLinkResolver resolver, Uri uri) {
        resolver.resolvedUri = uri;
    }

    public static final class StartupRecordsQuery {
        private StartupRecordsQuery() { }

        public StartupRecordsQuery(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Double-checked locking: the second read under the lock stops two threads from each
         * creating and registering an instance, so registration happens once, right after
         * publishing.
         */
        public DeepLinkResolver getInstance() {
            DeepLinkResolver deepLinkResolver = DeepLinkResolver.getInstance();
            if (deepLinkResolver == null) {
                synchronized (this) {
                    DeepLinkResolver deepLinkResolver2 = DeepLinkResolver.getInstance();
                    if (deepLinkResolver2 == null) {
                        DeepLinkResolver deepLinkResolver3 = new DeepLinkResolver(null);
                        DeepLinkResolver.setInstance(deepLinkResolver3);
                        deepLinkResolver2 = deepLinkResolver3;
                        AppHolder.services.register(deepLinkResolver2);
                    }
                    deepLinkResolver = deepLinkResolver2;
                }
            }
            return deepLinkResolver;
        }
    }


    @Override
    public void run() {
        reset();
        // The result arrives through the handler rather than as a return value; the fetch uses the
        // shared services' context.
        com.facebook.applinks.AppLinkData.fetchDeferredAppLinkData(AppHolder.services.getContext(), new com.facebook.applinks.AppLinkData.CompletionHandler() {
            @Override
            public final void onDeferredAppLinkDataFetched(com.facebook.applinks.AppLinkData data) {
                // A null result is only logged under the label with a decoded message; nothing is
                // stored.
                if (data != null) {
                    Uri uri = data.getTargetUri();
                    AppHolder.services.log(DeepLinkResolver.getLabel(), StringDecoder.decode("") + uri);
                    // The Uri is logged even when null, but saved only when present with non-empty
                    // text, so otherwise any previously saved Uri is kept.
                    if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                        DeepLinkResolver.setResolvedUri(DeepLinkResolver.this, uri);
                    }
                } else {
                    AppHolder.services.log(DeepLinkResolver.getLabel(), StringDecoder.decode(""));
                }
            }
        });
    }

    public void reset() {
        this.resolved = false;
        this.started = false;
    }
}
