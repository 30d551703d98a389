/*
 * Singleton that ignores the String result of invokeScript's evaluateJavascript call; it holds no
 * state.
 */
package app.core;

import android.webkit.ValueCallback;

final class JsCallbackNoOpE<T> implements ValueCallback {
    public static final JsCallbackNoOpE instance = new JsCallbackNoOpE();

    public void onReceiveValue(Object value) {
        this.ignore((String)value);
    }

    public final void ignore(String it) {
    }
}
