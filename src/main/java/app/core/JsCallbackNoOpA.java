/*
 * Stateless shared callback that discards the String result of the script run by
 * WebViewController.invokeScriptFlagInt.
 */
package app.core;

import android.webkit.ValueCallback;

final class JsCallbackNoOpA<T> implements ValueCallback {
    public static final JsCallbackNoOpA instance = new JsCallbackNoOpA();

    public void onReceiveValue(Object value) {
        this.ignore((String)value);
    }

    public final void ignore(String it) {
    }
}
