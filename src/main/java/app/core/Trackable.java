/*
 * Declares an empty interface, so implementing classes gain a type but no required methods.
 */
package app.core;

public interface Trackable {
}
