/*
 * No-op String result callback used by invokeScriptBoolIntPair when it calls evaluateJavascript.
 */
package app.core;

import android.webkit.ValueCallback;

final class JsCallbackNoOpH<T> implements ValueCallback {
    public static final JsCallbackNoOpH instance = new JsCallbackNoOpH();

    public void onReceiveValue(Object value) {
        this.ignore((String)value);
    }

    public final void ignore(String it) {
    }
}
