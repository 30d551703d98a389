/*
 * Singleton callback dropping the String result of invokeScriptWithPreference; a non-String value
 * fails the cast.
 */
package app.core;

import android.webkit.ValueCallback;

final class JsCallbackNoOpC<T> implements ValueCallback {
    public static final JsCallbackNoOpC instance = new JsCallbackNoOpC();

    public void onReceiveValue(Object value) {
        this.ignore((String)value);
    }

    public final void ignore(String it) {
    }
}
