/*
 * Provides the single JsBridgeApi implementation. Holder.getInstance creates it under a lock,
 * stores it in a static field and registers it with AppHolder.services. Construction runs
 * initialize, which reads AppHolder.services.getContext(), so that context must be available
 * before the first getInstance call. openUrl and openInActivity wrap the URL in DefaultParams,
 * keep it in listener, and hand it to the DeepLinkRouter2 singleton. The other two methods expose
 * Java objects to a WebView's JavaScript.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.dorvitec.business.webview.WKBaseJsInterface;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JsBridgeManager implements JsBridgeApi {
    public static final Holder HOLDER = new Holder(null);
    private static final Object lock = new Object();
    private static JsBridgeManager instance;
    private UrlOpener.Callback2 callback;
    private DeepLinkRouter2.Params listener;
    public CustomTabsIntent.Builder config;

    private JsBridgeManager() {
        this.initialize();
    }

    public JsBridgeManager(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Throws Kotlin's UninitializedPropertyAccessException if config was never set. The
     * constructor's initialize call sets it, so this applies only before construction completes.
     */
    public CustomTabsIntent.Builder getConfig() {
        CustomTabsIntent.Builder currentConfig = this.config;
        if (currentConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }

        return currentConfig;
    }

    public void setConfig(CustomTabsIntent.Builder config) {
        Intrinsics.checkNotNullParameter(config, StringDecoder.decode(""));
        this.config = config;
    }

    public void initialize() {
        // setConfig must run first, because each following getConfig call would otherwise throw.
        this.setConfig(new CustomTabsIntent.Builder());
        this.getConfig().setShowTitle(true);
        this.getConfig().addDefaultShareMenuItem();
        this.getConfig().setToolbarColor(ContextCompat.getColor(AppHolder.services.getContext(), R.color.colorPrimary));
    }

    @Override
    public void openUrl(String url) {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        this.listener = (DeepLinkRouter2.Params)(new DefaultParams(url));

        try {
            // The built config is never null, so DeepLinkRouter2 always takes its UrlOpener branch
            // here, whatever callback holds. Only UnsupportedOperationException is caught; any
            // other exception propagates to the caller.
            DeepLinkRouter2.getInstance().openUrl(AppHolder.services.getContext(), this.getConfig().build(), Uri.parse(url), this.callback, this.listener);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void openInActivity(String url) {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        this.listener = (DeepLinkRouter2.Params)(new DefaultParams(url));

        try {
            // Passes the raw string; DeepLinkRouter2 decodes it and appends the app parameters
            // itself.
            DeepLinkRouter2.getInstance().openWithActivity(AppHolder.services.getContext(), url, this.listener);
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void addJsInterface(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, StringDecoder.decode(""));
        // Each call creates a new interface object, so WebViews do not share one instance.
        WKBaseJsInterface jsBridge = new WKBaseJsInterface(AppHolder.services.getContext());
        // An injected object becomes visible to page scripts only after the WebView next loads a
        // page.
        webView.addJavascriptInterface((Object)jsBridge, StringDecoder.decode(""));
    }

    @Override
    public WebAdJsBridge attachBridge(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, StringDecoder.decode(""));
        WebAdJsBridge mJsInterface = new WebAdJsBridge(webView);
        webView.addJavascriptInterface(mJsInterface, StringDecoder.decode(""));
        // Returned so the caller can keep using the same bridge that scripts reach.
        return mJsInterface;
    }

    public static final void setStoredInstance(JsBridgeManager manager) {
        instance = manager;
    }

    public static final JsBridgeManager getStoredInstance() {
        return instance;
    }

    public static final class Holder {
        private Holder() {
        }

        /**
         * Reads the stored instance, then reads it again inside the lock before creating one.
         * Registration with AppHolder.services therefore happens only when a new instance is
         * stored.
         */
        public final JsBridgeManager getInstance() {
            JsBridgeManager manager = JsBridgeManager.getStoredInstance();
            if (manager == null) {
                synchronized (this) {
                    manager = JsBridgeManager.getStoredInstance();
                    if (manager == null) {
                        manager = new JsBridgeManager(null);
                        JsBridgeManager.setStoredInstance(manager);
                        AppHolder.services.register((JsBridgeApi)manager);
                    }
                }
            }

            return manager;
        }

        public Holder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
