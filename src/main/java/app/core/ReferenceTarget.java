package app.core;

/**
 * The object a Reference2 points at.
 */
public class ReferenceTarget {
}
