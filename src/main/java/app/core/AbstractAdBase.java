/*
 * Declares an abstract subclass of AdBase that adds no members.
 */
package app.core;

public abstract class AbstractAdBase extends AdBase {
}
