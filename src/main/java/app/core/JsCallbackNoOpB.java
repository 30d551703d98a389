/*
 * Shared no-op result callback for invokeScriptBoolInt; each value is cast to String and ignored.
 */
package app.core;

import android.webkit.ValueCallback;

final class JsCallbackNoOpB<T> implements ValueCallback {
    public static final JsCallbackNoOpB instance = new JsCallbackNoOpB();

    public void onReceiveValue(Object value) {
        this.ignore((String)value);
    }

    public final void ignore(String it) {
    }
}
