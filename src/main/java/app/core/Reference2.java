/*
 * Abstract self-typed base holding a package-visible ReferenceTarget field.
 */
package app.core;

public abstract class Reference2<T extends Reference2> {
    ReferenceTarget target;
}
