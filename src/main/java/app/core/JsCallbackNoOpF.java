/*
 * Result callback for invokeScriptBoolean that casts the returned value to String and does
 * nothing.
 */
package app.core;

import android.webkit.ValueCallback;

final class JsCallbackNoOpF<T> implements ValueCallback {
    public static final JsCallbackNoOpF instance = new JsCallbackNoOpF();

    public void onReceiveValue(Object value) {
        this.ignore((String)value);
    }

    public final void ignore(String it) {
    }
}
