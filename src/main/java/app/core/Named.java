/*
 * Single-method contract for anything that exposes a string name.
 */
package app.core;

public interface Named {
    String getName();
}
