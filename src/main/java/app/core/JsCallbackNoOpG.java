/*
 * Shared callback for invokeScriptFlag; it accepts the script's String result and throws it away.
 */
package app.core;

import android.webkit.ValueCallback;

final class JsCallbackNoOpG<T> implements ValueCallback {
    public static final JsCallbackNoOpG instance = new JsCallbackNoOpG();

    public void onReceiveValue(Object value) {
        this.ignore((String)value);
    }

    public final void ignore(String it) {
    }
}
