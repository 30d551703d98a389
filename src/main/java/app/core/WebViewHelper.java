/*
 * Static helpers for a WebView. One pauses it, optionally stopping and reloading first. The other
 * installs a chrome client that handles each JavaScript dialog itself: it reports the message and
 * confirms.
 */
package app.core;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebViewHelper {

    public static void resetWebView(WebView view, boolean forceReload) {
        // With forceReload, the current load is stopped and a new one is issued before pausing.
        // Without it, only onPause runs.
        if (forceReload) {
            view.stopLoading();
            view.loadUrl("");
        }
        view.onPause();
    }

    public static void setupChromeClient(final WebView view) {
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Returning true after confirm() means the WebView shows no dialog, and the page
                // continues as if OK was pressed.
                ErrorReporter.report(message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, final JsResult result) {
                // Confirming a before-unload dialog lets navigation away from the page go ahead.
                ErrorReporter.report(message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // For a confirm dialog this answers yes, so the page's code always takes its
                // accept branch.
                ErrorReporter.report(message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, final JsPromptResult result) {
                ErrorReporter.report(message);
                result.confirm();
                return true;
            }
        });
    }
}
