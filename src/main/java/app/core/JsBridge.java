/*
 * Exposes itself to a WebView's JavaScript under NAME, so page script can finish the host
 * activity, log analytics events and trigger ad callbacks. attach stores the activity and
 * registers the interface. detach unregisters it and clears the activity and listener. Ad calls
 * are forwarded to the IntEventListener together with the tabId given at construction.
 */
package app.core;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class JsBridge {
    public static final String NAME = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);
    private WebView webView;
    private Activity activity;
    private IntEventListener listener;
    /**
     * Sent as the first argument of every listener callback so the receiver can tell which bridge
     * called.
     */
    private final int tabId;

    public JsBridge(int i) {
        this.tabId = i;
    }

    public final void attach(Activity activity2, WebView webView2) {
        Intrinsics.checkNotNullParameter(activity2, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(webView2, StringDecoder.decode(""));
        this.activity = activity2;
        this.webView = webView2;
        webView2.addJavascriptInterface(this, NAME);
    }

    public final void setListener(IntEventListener intEventListener) {
        this.listener = intEventListener;
    }

    /**
     * Page script invokes these methods on a WebView background thread; finish is skipped once
     * detach has cleared the activity.
     */
    @JavascriptInterface
    public final void exit() {
        Activity activity2 = this.activity;
        if (activity2 != null) {
            activity2.finish();
        }
    }

    @JavascriptInterface
    public final void uDataByJson(String str, String str2) {
        // Both arguments must be non-null. The JSON becomes a Map<String, Object>, so {"n":1}
        // gives n=1.0, since Gson reads untyped numbers as Double. A null parse result is not
        // logged.
        if (str != null && str2 != null) {
            Object fromJson = GsonHelper.instance.fromJson(str2, new MapTypeToken().getType());
            Map<String, Object> map = (Map) fromJson;
            if (map != null) {
                AppHolder.services.getEventTracker().logEvent(str, map);
            }
        }
    }

    public final void detach() {
        WebView webView2 = this.webView;
        if (webView2 != null) {
            webView2.removeJavascriptInterface(NAME);
        }
        // With activity and listener cleared, later script calls do nothing even if the page still
        // holds the bridge.
        this.activity = null;
        this.listener = null;
    }

    @JavascriptInterface
    public final void callFragmentActIncentiveAd() {
        // The field is copied to a local so a detach between the null check and the call cannot
        // cause a NullPointerException; each forwarding method below does the same.
        IntEventListener intEventListener = this.listener;
        if (intEventListener != null) {
            intEventListener.onStop(this.tabId);
        }
    }

    @JavascriptInterface
    public final void callFragmentActPopAd() {
        IntEventListener intEventListener = this.listener;
        if (intEventListener != null) {
            intEventListener.onStart(this.tabId);
        }
    }

    @JavascriptInterface
    public final void preLoadPopAds(int i) {
        IntEventListener intEventListener = this.listener;
        if (intEventListener != null) {
            intEventListener.onRange(this.tabId, i);
        }
    }

    @JavascriptInterface
    public final void callIncentiveAds(int i) {
        IntEventListener intEventListener = this.listener;
        if (intEventListener != null) {
            intEventListener.onChange(this.tabId, i);
        }
    }

    @JavascriptInterface
    public final void callPopAds(int i) {
        IntEventListener intEventListener = this.listener;
        if (intEventListener != null) {
            intEventListener.onUpdate(this.tabId, i);
        }
    }

    @JavascriptInterface
    public final boolean hasCached(int i) {
        return AdGate.INSTANCE.isLoaded(i);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
