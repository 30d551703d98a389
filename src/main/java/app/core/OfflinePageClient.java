/*
 * Web view client that answers requests for one fixed resource name with an in-memory response and
 * sends every other request down the default path.
 */
package app.core;

import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.util.Locale;

public class OfflinePageClient extends WebViewClient {

    private static final String stubPath = StringDecoder.decode("") + TextConstants.text;

    private WebResourceResponse buildStubResponse() {
        // The body is the bytes of stubPath in the platform default charset, wrapped in a new
        // stream per request so each response reads from the start.
        ByteArrayInputStream bis = new ByteArrayInputStream(stubPath.getBytes());
        WebResourceResponse resp = new WebResourceResponse(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                bis);
        return resp;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (isStubUrl(url)) {
            return buildStubResponse();
        }
        return super.shouldInterceptRequest(view, url);
    }

    boolean isStubUrl(final String url) {
        // Lowercasing with Locale.US keeps the match independent of the device locale. A URL with
        // no path gives a null segment, which never equals the name.
        final Uri uri = Uri.parse(url.toLowerCase(Locale.US));
        final String resource = uri.getLastPathSegment();
        return StringDecoder.decode("").equals(resource);
    }
}
