/*
 * Change hook with no arguments, registered through ImageViewTarget.setImageBitmapChangeListener.
 */
package app.core;

public interface ImageChangeListener {
    void onChanged();
}
