package app.core;

/**
 * Holds one mutable int that code sharing the object by reference can read and update.
 */
public class IndexHolder {
  public int index;
}
