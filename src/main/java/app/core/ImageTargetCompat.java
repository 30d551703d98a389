/*
 * Subtype of ImageTarget that declares no methods of its own.
 */
package app.core;

public interface ImageTargetCompat extends ImageTarget {
}
