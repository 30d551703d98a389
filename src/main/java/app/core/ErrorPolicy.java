/*
 * Names two error-handling choices, discard and recover; the code that reads them decides their
 * effect.
 */
package app.core;

public enum ErrorPolicy {
    OnErrorDiscard,
    OnErrorRecover
}
