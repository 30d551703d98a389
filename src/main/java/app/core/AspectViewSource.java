/*
 * Ad view source that also supplies an aspect ratio as a float.
 */
package app.core;

public interface AspectViewSource extends AdViewSource {
    float getAspectRatio();
}
