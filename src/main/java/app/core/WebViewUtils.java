package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WebViewUtils {
    public static final WebViewUtils INSTANCE = new WebViewUtils();
    private static Boolean cookieSupported;

    private WebViewUtils() {
    }

    public final boolean isCookieSupported(Context context) {
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        if (cookieSupported == null) {
            try {
                CookieSyncManager.createInstance(context);
                CookieManager.getInstance();
                cookieSupported = true;
            } catch (Throwable e) {
                cookieSupported = false;
            }
        }
        Boolean supported = cookieSupported;

        if (supported != null) {
            return supported.booleanValue();
        } else
            return false;
    }

    public final boolean isInstalledByStore(Context context) {
        if (context == null) {
            return false;
        }
        String installerPackageName = context.getPackageManager().
                getInstallerPackageName(context.getPackageName());

        if (StringsKt.equals(StringDecoder.decode(""), installerPackageName, true)) {
            return true;
        } else {
            return false;
        }
    }

    public final WebView findWebView(ViewGroup component) {
        Intrinsics.checkNotNull(component, StringDecoder.decode(""));

        int childCount = component.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = component.getChildAt(i);
            if (childAt instanceof WebView) {
                return (WebView) childAt;
            } else if (childAt instanceof ViewGroup) {
                WebView findWebView = WebViewUtils.INSTANCE.findWebView((ViewGroup) childAt);
                if (findWebView != null) {
                    return findWebView;
                }
            }
        }
        return null;
    }

    public final void destroyWebView(WebView webView) {
        Intrinsics.checkNotNull(webView, StringDecoder.decode(""));

        webView.removeAllViews();

        try {
            webView.clearHistory();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        webView.loadUrl(StringDecoder.decode(""));
        webView.destroy();
    }
}
