/*
 * WebChromeClient whose alert hook only defers to the default handling; WebViewController creates
 * it through the package-private constructor.
 */
package app.core;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class JsAlertChromeClient extends WebChromeClient {
    JsAlertChromeClient() {
    }

    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
