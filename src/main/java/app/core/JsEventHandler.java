/*
 * Callbacks for a web view's JavaScript alerts and console messages, each returning a boolean
 * result.
 */
package app.core;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;

public interface JsEventHandler {
    boolean handleJsAlert(String message, JsResult result);
    boolean handleConsoleMessage(ConsoleMessage consoleMessage);
}
