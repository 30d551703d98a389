/*
 * Receives a single string result through one callback method.
 */
package app.core;

public interface TextCallback {

    void onTextResult(String value);
}
