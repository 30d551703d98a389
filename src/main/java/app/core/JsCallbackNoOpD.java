/*
 * No-op evaluateJavascript callback used by runScript; the result is cast to String and discarded.
 */
package app.core;

import android.webkit.ValueCallback;

final class JsCallbackNoOpD<T> implements ValueCallback {
    public static final JsCallbackNoOpD instance = new JsCallbackNoOpD();

    public void onReceiveValue(Object value) {
        this.ignore((String)value);
    }

    public final void ignore(String it) {
    }
}
