/*
 * Contract for opening urls, in place or in an activity, and for attaching a JavaScript bridge to
 * a WebView.
 */
package app.core;

import android.webkit.WebView;

public interface JsBridgeApi {
        void openUrl(String url);
        
        void addJsInterface(WebView webView);
        
        WebAdJsBridge attachBridge(WebView webView);

        void openInActivity(String url);
}
