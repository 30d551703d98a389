/*
 * Package-private contract for objects that can report a text label.
 */
package app.core;

interface Labeled {
    String getLabel();
}
