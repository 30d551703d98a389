/*
 * Holds a single string value, which is null until a caller sets it.
 */
package app.core;

public class VerificationParameters {
    public String value;
}
